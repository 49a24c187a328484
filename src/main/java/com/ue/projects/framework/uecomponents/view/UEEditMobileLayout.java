/*
 * Combines a country-prefix spinner with a phone-number field. init reads a JSON country list from
 * a raw resource into paises and fills the spinner with one label per entry in the same order, so
 * spinner position i refers to paises.get(i); setPrefijo and getText depend on that alignment.
 * getText joins the selected prefix and the typed number with a dash. The default validator,
 * installed only when XML attributes are present, strips dashes and matches Patterns.PHONE. Helper
 * text, error display and the focus-loss check behave as in the mail field: setError hides the
 * helper and stores the message, and removeError restores the helper.
 */
package com.ue.projects.framework.uecomponents.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.listener.OnCheckUEEditMobileLayoutListener;
import com.ue.projects.framework.uecomponents.utils.UETypefaces;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UEEditMobileLayout extends LinearLayout
{
    private AppCompatSpinner uePrefixMobile;
    private TextInputLayout ueTextInputLayout;
    private TextView ueHelperEditText;
    private EditText ueEditText;

    /**
     * Message for failed validation. It is overwritten by a non-empty ue_text_error attribute and
     * by every setError call.
     */
    private String ueTextError = "Introduce un número de teléfono válido";
    /**
     * Parsed country entries, index-aligned with the spinner items; entries are added only in
     * init.
     */
    private ArrayList<Pais> paises = new ArrayList<>();

    /**
     * Validator read by the focus listener at the moment focus is lost.
     */
    private OnCheckUEEditMobileLayoutListener onCheckUEEditMobileLayoutListener;

    public UEEditMobileLayout(Context context)
    {
        super(context);
        init(context, null);
    }

    public UEEditMobileLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public UEEditMobileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UEEditMobileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs)
    {
        inflate(getContext(), R.layout.ue_view_edit_mobile, this);
        // Places the spinner and the text field side by side.
        setOrientation(HORIZONTAL);

        this.uePrefixMobile = findViewById(R.id.ue_prefix_mobile);
        this.ueEditText = findViewById(R.id.ue_edit_text);
        this.ueTextInputLayout = findViewById(R.id.ue_text_input_layout);
        this.ueHelperEditText = findViewById(R.id.ue_helper_edit_text);

        try
        {
            // Reads the whole resource as UTF-8 text in 1024-char chunks. The finally block closes
            // the stream even when reading throws.
            InputStream is = context.getResources().openRawResource(R.raw.paises_completos);
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            }
            finally
            {
                is.close();
            }

            String jsonString = writer.toString();

            // Expects a top-level object holding a paises array whose entries each carry codigo,
            // nombre, siglas and prefijo strings. getString and getJSONArray throw JSONException
            // on a missing key.
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("paises");

            int tamanio = jsonArray.length();
            String[] array = new String[tamanio];

            for(int i = 0; i < tamanio; i++)
            {
                JSONObject objeto = jsonArray.getJSONObject(i);

                Pais pais = new Pais();
                pais.setCodigo(objeto.getString("codigo"));
                pais.setNombre(objeto.getString("nombre"));
                pais.setSiglas(objeto.getString("siglas"));
                pais.setPrefijo(objeto.getString("prefijo"));

                // Each label is the name plus the prefix with "00" replaced by "+", e.g. nombre
                // "X" and prefijo "0034" give "X (+34) ". array[i] and paises share index i
                // because both are filled in the same loop.
                array[i] = pais.getNombre() + " (" + pais.getPrefijo().replace("00", "+") + ") ";
                this.paises.add(pais);
            }

            // The adapter is set only after every entry has parsed.
            this.uePrefixMobile.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, array));
        }
        catch(Exception e)
        {
            // Any read or parse failure is only printed. The spinner then has no adapter, and
            // paises may hold the entries parsed before the failure.
            e.printStackTrace();
        }

        // A null AttributeSet skips this block, so no default hint, validator or focus check is
        // installed.
        if(attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UETextLayout);

            String hint = typedArray.getString(R.styleable.UETextLayout_ue_hint);
            if(TextUtils.isEmpty(hint))
            {
                this.ueTextInputLayout.setHint("Teléfono");
            }
            else
            {
                this.ueTextInputLayout.setHint(hint);
            }

            String helper_text = typedArray.getString(R.styleable.UETextLayout_ue_helper_text);
            if(TextUtils.isEmpty(helper_text))
            {
                this.ueHelperEditText.setText("");
                this.ueHelperEditText.setVisibility(View.GONE);
            }
            else
            {
                this.ueHelperEditText.setText(helper_text);
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }

            // 0 is used when ue_font is absent; its meaning is resolved by
            // UETypefaces.getUETypeFace.
            int font = typedArray.getInt(R.styleable.UETextLayout_ue_font, 0);
            this.ueEditText.setTypeface(UETypefaces.getUETypeFace(getContext(), font));

            String text_error = typedArray.getString(R.styleable.UETextLayout_ue_text_error);
            if(!TextUtils.isEmpty(text_error))
            {
                this.ueTextError = text_error;
            }

            String text = typedArray.getString(R.styleable.UETextLayout_ue_text);
            if(!TextUtils.isEmpty(text))
            {
                this.setText(text);
            }
            else
            {
                this.setText("");
            }

            // The focus check defaults to on. It reads the validator field at focus loss, so
            // setting the validator below still takes effect.
            boolean ue_check = typedArray.getBoolean(R.styleable.UETextLayout_ue_check_focus_lost, true);
            this.setUECheckLostFocus(ue_check);

            this.setOnCheckUEEditMobileLayoutListener(new OnCheckUEEditMobileLayoutListener()
            {
                @Override
                public boolean onValidarContenido(UEEditMobileLayout ueEditMobileLayout)
                {
                    boolean result = true;

                    // getText yields prefix, dash and number, e.g. "0034-600111222". Every dash,
                    // including any the user typed, is removed before matching, giving
                    // "0034600111222".
                    String texto = ueEditMobileLayout.getText().replace("-", "");
                    if(!Patterns.PHONE.matcher(texto).matches())
                    {
                        result = false;
                        ueEditMobileLayout.setError(ueTextError);
                    }

                    return result;
                }
            });

            typedArray.recycle();
        }
    }

    public String getHelperText()
    {
        String result = null;
        if(this.ueHelperEditText != null)
        {
            // Returns null only when the helper view was not found.
            result = (String) this.ueHelperEditText.getText();
        }
        return result;
    }

    public void setHelperText(@NonNull String helperText)
    {
        if(this.ueHelperEditText != null)
        {
            // Empty input hides the helper with GONE, as init does.
            if(TextUtils.isEmpty(helperText))
            {
                this.ueHelperEditText.setText("");
                this.ueHelperEditText.setVisibility(View.GONE);
            }
            else
            {
                this.ueHelperEditText.setText(helperText);
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getHint()
    {
        String result = null;
        if(this.ueTextInputLayout != null)
        {
            result = (String) this.ueTextInputLayout.getHint();
        }
        return result;
    }

    public void setHint(@NonNull String hint)
    {
        if(this.ueTextInputLayout != null)
        {
            this.ueTextInputLayout.setHint(hint);
        }
    }

    /**
     * Compares against the raw prefijo strings from the JSON, so the argument must use that form,
     * e.g. "0034" rather than the "+34" shown in the label. The first matching entry is selected.
     * Null or empty input, or no match, leaves the selection unchanged.
     */
    public void setPrefijo(String prefijo)
    {
        if(!TextUtils.isEmpty(prefijo))
        {
            int i = 0;

            for(Pais pais : this.paises)
            {
                if(prefijo.equals(pais.getPrefijo()))
                {
                    if(this.uePrefixMobile != null)
                    {
                        // The loop counter equals the spinner position because paises and the
                        // adapter items share order.
                        this.uePrefixMobile.setSelection(i);
                        break;
                    }
                }
                i++;
            }
        }
    }

    /**
     * Returns null only when the EditText is missing, and an empty field is returned empty,
     * without any prefix. Otherwise the selected entry's prefijo and a dash are put in front, e.g.
     * "0034" and "600111222" give "0034-600111222". An entry with an empty prefijo produces
     * "0000-" instead.
     */
    public String getText()
    {
        String result = null;
        if(this.ueEditText != null)
        {
            result = this.ueEditText.getText().toString();

            if(!TextUtils.isEmpty(result))
            {
                if(this.uePrefixMobile != null)
                {
                    // The spinner position is used directly as the index into paises, which relies
                    // on both having been built in the same loop.
                    int i = this.uePrefixMobile.getSelectedItemPosition();
                    String prefijo = this.paises.get(i).getPrefijo();
                    if(!TextUtils.isEmpty(prefijo))
                    {
                        result = prefijo + "-" + result;
                    }
                    else
                    {
                        result = "0000-" + result;
                    }
                }
            }
        }
        return result;
    }

    public void setText(@NonNull String text)
    {
        if(this.ueEditText != null)
        {
            this.ueEditText.setText(text);
        }
    }

    public String getError()
    {
        return this.ueTextError;
    }

    public void setError(@NonNull CharSequence error)
    {
        if(this.ueTextInputLayout != null)
        {
            // Stores the message so later failed focus checks repeat it.
            this.ueTextError = error.toString();

            // Hides the helper so the error line replaces it.
            this.ueHelperEditText.setVisibility(View.GONE);

            this.ueTextInputLayout.setErrorEnabled(true);
            this.ueTextInputLayout.setError(error);
        }
    }

    public void removeError()
    {
        if(this.ueTextInputLayout != null)
        {
            // The helper reappears only if it still holds text.
            if(!TextUtils.isEmpty(this.ueHelperEditText.getText()))
            {
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }

            this.ueTextInputLayout.setError(null);
            this.ueTextInputLayout.setErrorEnabled(false);
        }
    }

    public OnCheckUEEditMobileLayoutListener getOnCheckUEEditMobileLayoutListener()
    {
        return onCheckUEEditMobileLayoutListener;
    }

    public void setOnCheckUEEditMobileLayoutListener(OnCheckUEEditMobileLayoutListener onCheckUEEditMobileLayoutListener)
    {
        this.onCheckUEEditMobileLayoutListener = onCheckUEEditMobileLayoutListener;
    }

    public void setUECheckLostFocus(final boolean verificar)
    {
        // Replaces any focus listener on the inner EditText. false removes it, including a
        // listener set by other code.
        if(verificar)
        {
            this.ueEditText.setOnFocusChangeListener(new OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // Only focus loss triggers validation; gaining focus leaves a shown error in
                    // place.
                    if(!hasFocus)
                    {
                        if(onCheckUEEditMobileLayoutListener != null)
                        {
                            // The default validator already calls setError on failure. This branch
                            // sets it again from ueTextError, or with an empty string when that
                            // message is empty.
                            boolean verificado = onCheckUEEditMobileLayoutListener.onValidarContenido(UEEditMobileLayout.this);
                            if(!verificado)
                            {
                                if(TextUtils.isEmpty(ueTextError))
                                {
                                    setError("");
                                }
                                else
                                {
                                    setError(ueTextError);
                                }
                            }
                            else
                            {
                                // Passing validation clears a previous error and restores a
                                // non-empty helper.
                                removeError();
                            }
                        }
                    }
                }
            });
        }
        else
        {
            this.ueEditText.setOnFocusChangeListener(null);
        }
    }

    /**
     * One country entry as read from the JSON. init fills all four fields, and the shown code
     * reads nombre for labels and prefijo for matching and for getText.
     */
    private class Pais implements Serializable
    {
        private String codigo;
        private String nombre;
        private String siglas;
        private String prefijo;

        public Pais()
        {
        }

        public String getCodigo()
        {
            return codigo;
        }

        public void setCodigo(String codigo)
        {
            this.codigo = codigo;
        }

        public String getNombre()
        {
            return nombre;
        }

        public void setNombre(String nombre)
        {
            this.nombre = nombre;
        }

        public String getSiglas()
        {
            return siglas;
        }

        public void setSiglas(String siglas)
        {
            this.siglas = siglas;
        }

        public String getPrefijo()
        {
            return prefijo;
        }

        public void setPrefijo(String prefijo)
        {
            this.prefijo = prefijo;
        }
    }
}
