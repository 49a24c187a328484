/*
 * Shows the email, an optional password field and legal texts whose links open in-app dialogs
 * instead of a browser. getInstance stores the email in the arguments and sets the listener and
 * password visibility directly on the instance. The main button notifies the
 * CondicionesLegalesListener. Without one, it asks RegistroActivity to log in with "on", the email
 * and the password. makeTextViewLinckable and makeLinkClickable turn each URLSpan of the HTML
 * texts into a ClickableSpan that maps its href to the privacy, cookies or terms dialog of
 * UtilUERegistro.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

public class FragmentLoginPasswordCondiciones extends FragmentWithTitle {

	public static final String TAG = "FragmentLoginPasswordCondiciones";

	private UEEditPasswordLayout inputPasswordRegistroUnico;
	/**
	 * Defaults to showing the password. False only hides the field, which still exists, so
	 * getInputPasswordText and the login call keep reading it.
	 */
	private boolean mShowPass = true;
	/**
	 * Optional. When set, it replaces the default login call of the main button.
	 */
	private CondicionesLegalesListener mCondicionesLegalesListener;
	public String getInputPasswordText() {
		return inputPasswordRegistroUnico.getText();
	}

	/**
	 * Convenience form with the password shown and no listener, so the main button logs in through
	 * RegistroActivity.
	 */
	public static FragmentLoginPasswordCondiciones getInstance(String mailUser) {
		return getInstance(mailUser, true, null);
	}
	public static FragmentLoginPasswordCondiciones getInstance(String mailUser, boolean showPass, CondicionesLegalesListener listener) {

		FragmentLoginPasswordCondiciones fragmentLoginPassword = new FragmentLoginPasswordCondiciones();

		Bundle args = new Bundle();
		args.putString("mailUser", mailUser);
		fragmentLoginPassword.setArguments(args);
		// These two values are set as fields on the new instance, while only the email goes into
		// the arguments bundle.
		fragmentLoginPassword.mCondicionesLegalesListener = listener;
		fragmentLoginPassword.mShowPass = showPass;
		return fragmentLoginPassword;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login_password_condiciones, container, false);
		UERegistroManager.getInstance().getCodPortal();
		UETextViewLayout textoEmailRegistroUnico = view.findViewById(R.id.texto_email_registro_unico);
		inputPasswordRegistroUnico = view.findViewById(R.id.input_password_registro_unico);
		if (!mShowPass){
			inputPasswordRegistroUnico.setVisibility(View.GONE);
		}
		Button botonRecordarPassword = view.findViewById(R.id.boton_recordar_password_registro_unico);
		Button botonPrincipal = view.findViewById(R.id.boton_principal_registro_unico);

		UtilUERegistro.iluminarLogoPieFragment(view);

		if (getArguments() != null && getArguments().containsKey("mailUser")){
			String mailUser = getArguments().getString("mailUser");
			textoEmailRegistroUnico.setText(mailUser);
		}

		botonPrincipal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener takes priority. The activity path runs only when no listener was
				// given and the host is a RegistroActivity; otherwise the click does nothing.
				if (mCondicionesLegalesListener != null){
					mCondicionesLegalesListener.onAccepted();
				}else if(getActivity() instanceof RegistroActivity){
					((RegistroActivity) getActivity()).goLoginAction("on", textoEmailRegistroUnico.getText().toString(), inputPasswordRegistroUnico.getText());
				}
			}
		});
		botonRecordarPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing when the host is not a RegistroActivity, including when the
				// fragment is detached.
				if(getActivity() instanceof RegistroActivity){
					((RegistroActivity) getActivity()).irRecuperarPassword();
				}
			}
		});


		// legal_text keeps the text set in the layout. Only its movement method is set, so any
		// links in that text respond to taps.
		TextView legalText = view.findViewById(R.id.legal_text);
		legalText.setMovementMethod(LinkMovementMethod.getInstance());
		TextView text1b = view.findViewById(R.id.legal_text_1b);
		// The href values are never opened as addresses. They act as keys that
		// makeTextViewLinckable matches to choose a dialog.
		CharSequence sequence1b = Html.fromHtml(
				"Tiene derecho a acceder, rectificar y suprimir los datos, así como a revocar su consentimiento y otros derechos, como se explica en la información adicional y detallada que puede consultar en la " +
						"<a href='http://privacy'>Política de Privacidad</a>.");
		this.makeTextViewLinckable(text1b, sequence1b);


		TextView legal2 = view.findViewById(R.id.legal_text_2);
		CharSequence sequence2 = Html.fromHtml
				("Al registrarte declaras aceptar los <a href='http://terms'>términos y condiciones de uso</a>, así como la <a href='http://privacy'>política de privacidad</a> y la <a" +
				" href='http://cookies'>política de cookies</a>.");
		this.makeTextViewLinckable(legal2, sequence2);

		return view;
	}

	/**
	 * Sustituye cada {@link URLSpan} del texto por un span que abre el diálogo legal correspondiente
	 * y lo asigna al {@link TextView}.
	 *
	 * @param t
	 * @param str
	 */
	public void makeTextViewLinckable(TextView t, CharSequence str) {
		// Spans are read from a SpannableStringBuilder copy and replaced there, and that copy is
		// then set on the TextView. Example: sequence2 holds three URLSpans, so three
		// ClickableSpans are created and three URLSpans removed.
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		int length = str.length();
		URLSpan[] urls = ssb.getSpans(0, length, URLSpan.class);
		for (final URLSpan span : urls) {
			ClickableSpan clickable = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					String urlString = span.getURL();
					// An href that is none of the three keys matches no case and does nothing.
					// Nothing happens either unless the host is a RegistroActivity.
					if (getActivity() != null && getActivity() instanceof RegistroActivity) {
						switch (urlString) {
							case "http://privacy":
								UtilUERegistro.openPrivacyDialog((RegistroActivity)getActivity());
								break;

							case "http://cookies":
								UtilUERegistro.openCookiesDialog((RegistroActivity)getActivity());
								break;

							case "http://terms":
								UtilUERegistro.openTermYCondDialog((RegistroActivity)getActivity());
								break;
						}
					}
				}
			};
			makeLinkClickable(ssb, span, clickable);
		}

		t.setText(ssb);
		// ClickableSpans only receive taps when the TextView has LinkMovementMethod.
		t.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * replaces a given {@link URLSpan} into a given {@link SpannableStringBuilder}
	 * with a new {@link ClickableSpan}
	 *
	 * @param strBuilder
	 * @param span
	 * @param clickable
	 */
	protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final ClickableSpan clickable) {
		// The new span reuses the old span's start, end and flags, so the same characters stay
		// linked. The URLSpan is removed afterwards so a tap no longer triggers its default action
		// of opening the address.
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan myActivityLauncher = new ClickableSpan() {
			public void onClick(View view) {
				clickable.onClick(view);
			}
		};
		strBuilder.setSpan(myActivityLauncher, start, end, flags);
		strBuilder.removeSpan(span);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			setFragmentTitle(getString(R.string.iniciar_sesi_n));
		}
	}

	/**
	 * Same rule as the password screen: a non-empty message is shown, and an empty or null one
	 * clears the error. There is no resend button here.
	 */
	public void setErrorLogin(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)) {
			inputPasswordRegistroUnico.setError(errorMessage);
		} else {
			inputPasswordRegistroUnico.removeError();
		}
	}

	/**
	 * Implemented by the caller of getInstance to take over the main button's action.
	 */
	public interface CondicionesLegalesListener{
		public void onAccepted();
	}
}
