/*
 * Shows a cancellable spinner while a background task saves a front-page bitmap to the cache, then
 * hands the image to another app. The bitmap is kept in a field of a retained instance and passed
 * to the task from onCreateDialog, and onDestroyView and onCancel cancel the task. On Android N
 * and later the saved file is opened with a view intent through a FileProvider content URI, with
 * no chooser and no fallback. On older versions it goes to a share chooser and is recorded as a
 * native share in analytics. Either way the dialog is dismissed afterwards when it still exists.
 */
package com.telnoto.marca.fragments.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.receivers.SharingBroadCastReceiver;
import com.telnoto.marca.utils.Utils;

import java.io.File;

public class ShareMarcaPortadaHoyFragmentDialog extends DialogFragment implements DialogInterface.OnCancelListener {

    private static String KEY_IMAGEN = "key_imagen";
    private ShareImageAsyntask mTask;
    /**
     * The only copy of the bitmap to be shared; it is not put in the arguments, so only the
     * retained instance carries it.
     */
    private Bitmap mImagen;

    public static ShareMarcaPortadaHoyFragmentDialog newInstance(Bitmap imagen) {
        ShareMarcaPortadaHoyFragmentDialog shareMPHfragmentDialog = new ShareMarcaPortadaHoyFragmentDialog();
        Bundle bundle = new Bundle();
        shareMPHfragmentDialog.mImagen = imagen;
        // The arguments bundle stays empty; it is set so that onCreateDialog finds non-null
        // arguments and reads mImagen.
        shareMPHfragmentDialog.setRetainInstance(true);
        shareMPHfragmentDialog.setArguments(bundle);
        return shareMPHfragmentDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        Bundle arguments = getArguments();
        Bitmap imagen = null;
        // The bitmap is read only when arguments exist, which newInstance guarantees for instances
        // built through it.
        if (arguments != null) {
            imagen = mImagen;
        }

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setMessage(getResources().getString(R.string.action_share_title_loading));

        // Drops any task left from an earlier dialog before possibly starting a new one, so only
        // one save is tracked.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }

        if (imagen != null) {
            mTask = new ShareImageAsyntask();
            // Uses the thread pool so the save runs in parallel with other AsyncTasks instead of
            // queuing on the serial executor.
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imagen);
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }

        // On a retained instance, clearing the dismiss message keeps the old view's teardown from
        // dismissing the fragment.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling here stops the save so that nothing is opened after the user backs out of the
        // spinner.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        dialog.dismiss();
        super.onCancel(dialog);
    }

    private class ShareImageAsyntask extends AsyncTask<Bitmap, Void, Uri> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Uri doInBackground(Bitmap... imagenes) {
            Uri uri = null;
            // Returns null when the fragment is detached, which makes onPostExecute skip straight
            // to dismissal.
            if (getActivity() != null) {
                uri = Utils.saveImagenToCache(getContext(), "portada_share_image", imagenes[0]);
            }
            return uri;
        }

        @Override
        protected void onPostExecute(Uri imagePath) {
            if (imagePath != null && !isCancelled() && getContext() != null) {

                // On N and later only a viewer is launched; the share chooser and the analytics
                // call happen only in the else branch.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(imagePath.getPath());

                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Subject and text extras ride on the view intent as well. For a subject, the
                    // share label and the cover title are joined by a single space.
                    viewIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        getResources().getString(R.string.action_share_app_name) +
                                        " " + getResources().getString(R.string.mph_share_title));

                    viewIntent.putExtra(Intent.EXTRA_TEXT,
                                        getResources().getString(R.string.app_name) +
                                        " - " + getResources().getString(R.string.mph_share_other_cover_sheet) + "\n\nhttps://www.sportsdaily.example/multimedia/primeras/");

                    // Only a NullPointerException is caught, and after it nothing else is opened
                    // for the user.
                    try {
                        final Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                        viewIntent.setDataAndType(uri, "image/jpg");
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(viewIntent);
                    } catch (NullPointerException e) {
                        Log.d("Share portada error", "onPostExecute: error getting package name");
                    }

                } else {
                    // Before N the raw file URI from the cache is shared directly, with no
                    // FileProvider wrapping or read-permission flag.
                    Intent share = new Intent();
                    share.setType("image/jpg");
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, imagePath);
                    share.putExtra(Intent.EXTRA_SUBJECT,
                                   getResources().getString(R.string.action_share_app_name) +
                                   " " + getResources().getString(R.string.mph_share_title));

                    share.putExtra(Intent.EXTRA_TEXT,
                                   getResources().getString(R.string.app_name) +
                                   " - " + getResources().getString(R.string.mph_share_other_cover_sheet) + "\n\nhttps://www.sportsdaily.example/multimedia/primeras/");

                    startActivity(SharingBroadCastReceiver.createChooser(getContext(), share, getString(R.string.action_share_app_name)));
                    // Records the share only after the chooser has been started; the viewer path
                    // above records nothing.
                    Analitica.trackSharingAction(getContext(), "native");
                }

            }
            // Null-checked so that finishing after the dialog is gone does not throw.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
