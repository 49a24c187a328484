/*
 * Lets the user pick a font size offset with a seek bar and minus/plus buttons, then sends it to
 * the parent fragment or activity and saves it in default shared preferences. Seek bar progress is
 * always the offset plus 5. The offset is read when the dialog is built and updated on every
 * progress change, but it is sent and saved only when the confirm button is pressed. The dialog is
 * dismissed whenever the fragment pauses.
 */
package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import tv.obs.ovp.android.AMXGEN.R;

public class FontSizeDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Preference key for the offset; a missing value reads as 0.
	 */
	public static final String SHARED_FONT_SIZE = "shared_font_size";
	private OnChangeFontSizeListener mListener;

	public static FontSizeDialogFragment newInstance() {
		return new FontSizeDialogFragment();
	}

	private SeekBar seekBar;
	/**
	 * Static, so the current offset is shared across instances. It always equals the seek bar
	 * progress minus 5.
	 */
	private static int size;

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		size = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(SHARED_FONT_SIZE, 0);

		final LayoutInflater inflater = getActivity().getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_fontsize_seekbar, null);
		final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setCancelable(true).create();
		mAlertDialog.setCanceledOnTouchOutside(true);
		seekBar = (SeekBar) dialogView.findViewById(R.id.seekbar_control);
		// A stored 0 shows as progress 5, and a stored -2 as progress 3.
		seekBar.setProgress(size + 5);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
				// Every change, whether from dragging or from the buttons, updates the offset.
				size = progress - 5;
			}

			@Override
			public void onStartTrackingTouch(final SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(final SeekBar seekBar) {

			}
		});
		dialogView.findViewById(R.id.font_decrement).setOnClickListener(this);
		dialogView.findViewById(R.id.font_increment).setOnClickListener(this);
		dialogView.findViewById(R.id.button_fontsize).setOnClickListener(this);
		return mAlertDialog;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// A parent fragment that implements the listener takes priority over the activity.
		if (getParentFragment() != null && getParentFragment() instanceof OnChangeFontSizeListener) {
			mListener = (OnChangeFontSizeListener) getParentFragment();
		} else if (activity instanceof OnChangeFontSizeListener) {
			mListener = (OnChangeFontSizeListener) activity;
		}
	}

	@Override
	public void onDetach() {
		mListener = null;
		super.onDetach();
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.font_decrement:
				// The buttons step progress by one, and onProgressChanged then updates size.
				// Example: size 1 gives progress 6, a decrement sets 5, and size becomes 0.
				// SeekBar clamps to its range.
				seekBar.setProgress(size + 5 - 1);
				break;
			case R.id.font_increment:
				seekBar.setProgress(size + 5 + 1);
				break;
			case R.id.button_fontsize:
				// The size is sent and stored before the dialog closes. Cancelling instead stores
				// nothing.
				changeFontSize();
				getDialog().dismiss();
				break;
			default:
				break;
		}
	}

	private void changeFontSize() {
		if (mListener != null) {
			mListener.changeFontSize(size);
		}
		// apply() writes asynchronously. The listener has already received the value by this
		// point.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(SHARED_FONT_SIZE, size).apply();
	}

	public interface OnChangeFontSizeListener {
		void changeFontSize(int newFontSize);
	}

	@Override
	public void onPause() {
		if (getDialog() != null) {
			getDialog().dismiss();
		}
		super.onPause();
	}
}
