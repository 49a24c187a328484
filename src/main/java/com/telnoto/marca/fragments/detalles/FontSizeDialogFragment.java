/*
 * Lets the user pick a font size offset with a seek bar and two step buttons, then passes it to a
 * listener and stores it in the default shared preferences. The stored value counts from 0, while
 * the seek bar shows it shifted up by 5. The static size field carries the choice between the seek
 * bar, the buttons and the apply button.
 */
package com.telnoto.marca.fragments.detalles;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;

public class FontSizeDialogFragment extends DialogFragment implements View.OnClickListener {

	public static final String SHARED_FONT_SIZE = "shared_font_size";
	private OnChangeFontSizeListener mListener;
	private SeekBar seekBar;
	/**
	 * Static, so every instance shares it; onCreateDialog reloads it from preferences each time
	 * the dialog is built.
	 */
	private static int size = 0;

	public static FontSizeDialogFragment newInstance() {
		return new FontSizeDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		size = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(SHARED_FONT_SIZE, 0);
		AlertDialog dialog;
		View viewDialog = View.inflate(getContext(), R.layout.dialog_fontsize_seekbar, null);
		dialog = new AlertDialog.Builder(getActivity())
				.setView(viewDialog)
				.setCancelable(true)
				.create();
		dialog.setCanceledOnTouchOutside(true);

		seekBar = viewDialog.findViewById(R.id.seekbar_control);
		// Stored 0 shows as progress 5, and stored -2 as progress 3.
		seekBar.setProgress(size + 5);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Reverses the shift, so progress 7 gives size 2. Changes made by the step buttons
				// also pass through here.
				size = progress - 5;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});

		viewDialog.findViewById(R.id.font_decrement).setOnClickListener(this);
		viewDialog.findViewById(R.id.font_increment).setOnClickListener(this);
		viewDialog.findViewById(R.id.button_fontsize).setOnClickListener(this);
		return dialog;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (getParentFragment() != null && getParentFragment() instanceof OnChangeFontSizeListener) {
			mListener = (OnChangeFontSizeListener) getParentFragment();
		} else if (activity instanceof OnChangeFontSizeListener)
			mListener = (OnChangeFontSizeListener) activity;
	}

	@Override
	public void onDetach() {
		mListener = null;
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		Utils.preventMultiClick(v);
		switch (v.getId()) {
			case R.id.button_fontsize:
				changeFontSize();
				getDialog().dismiss();
				break;
			case R.id.font_decrement:
				// Steps the seek bar rather than size, so the bar keeps the value in its range and
				// onProgressChanged updates size: with size 2, progress goes from 7 to 6.
				seekBar.setProgress(size + 5 - 1);
				break;
			case R.id.font_increment:
				seekBar.setProgress(size + 5 + 1);
				break;
		}
	}

	private void changeFontSize() {
		if (mListener != null)
			mListener.changeFontSize(size);
		// Written with apply even when no listener is attached.
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt(SHARED_FONT_SIZE, size).apply();
	}

	@Override
	public void onPause() {
		// Pausing closes the dialog without saving; only the apply button stores the size.
		if (getDialog() != null)
			getDialog().dismiss();
		super.onPause();
	}

	public interface OnChangeFontSizeListener {
		void changeFontSize(int size);
	}
}
