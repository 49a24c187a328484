/*
 * Shows a cancellable spinner dialog while a background task saves a bitmap to the cache, then
 * opens the saved image for the user. newInstance keeps the bitmap in a field and the CMS item in
 * the arguments. onCreateDialog reads both and starts the task, and onDestroyView and onCancel
 * cancel it. When the task returns a URI on Android N or later, the code first tries to show the
 * image in a viewer through a FileProvider content URI. If that throws, or on older versions, it
 * opens a share chooser with the item's title and link.
 */
package com.telnoto.marca.fragments.dialogs;

import android.app.Activity;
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
import com.telnoto.marca.receivers.SharingBroadCastReceiver;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;

import java.io.File;

public class ShareAlbumFragmentDialog extends DialogFragment implements DialogInterface.OnCancelListener {

    private static String KEY_IMAGEN = "key_imagen";
    private static String KEY_CMS_ITEM = "key_cms_item";
    private ShareImageAsyntask mTask;

    /**
     * The bitmap is held only as a field, not in the arguments, so it lasts only as long as this
     * retained instance; it is the single input passed to the task.
     */
    private Bitmap mImagen;

    private CMSItem mCMSItem;

    /**
     * Retaining the instance keeps mImagen across configuration changes, where a recreated
     * fragment would come back with it null. The parcelable item goes through the arguments
     * instead.
     */
    public static ShareAlbumFragmentDialog newInstance(Bitmap imagen, CMSItem cmsItem) {
        ShareAlbumFragmentDialog shareAlbumFragmentDialog = new ShareAlbumFragmentDialog();
        Bundle bundle = new Bundle();
        shareAlbumFragmentDialog.mImagen = imagen;
        shareAlbumFragmentDialog.setRetainInstance(true);
        bundle.putParcelable(KEY_CMS_ITEM, cmsItem);
        shareAlbumFragmentDialog.setArguments(bundle);
        return shareAlbumFragmentDialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        Bundle arguments = getArguments();
        Bitmap imagen = mImagen;
        if (arguments != null) {
            // mCMSItem must be set before the task finishes, because the share fallback in
            // onPostExecute reads its title and link.
            mCMSItem = arguments.getParcelable(KEY_CMS_ITEM);
        }

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setMessage(getResources().getString(R.string.action_share_title_loading));

        // Cancels any earlier task so that only one save is tracked per dialog. A new task starts
        // only when there is both a context and a bitmap; otherwise the spinner stays until the
        // user cancels it.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }

        if (getContext() != null && imagen != null) {
            mTask = new ShareImageAsyntask();
            // Uses the thread pool rather than the default serial executor, so the save does not
            // wait behind other AsyncTasks.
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

        // On a retained instance, clearing the dismiss message stops the teardown of the old view
        // from being delivered as a dismissal of the fragment itself.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back-press cancellation stops the pending save, so no viewer or chooser opens after the
        // user has backed out.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        dialog.dismiss();
        super.onCancel(dialog);
    }

    private class ShareImageAsyntask extends AsyncTask<Bitmap, Void, Uri> {

        @Override
        protected Uri doInBackground(Bitmap... imagenes) {
            Uri uri = null;
            Activity activity = getActivity();
            // Saves with the application context. When the fragment is detached the result is
            // null, and onPostExecute only dismisses the dialog.
            if (activity != null) {
                uri = Utils.saveImagenToCache(activity.getApplicationContext(), "marca_share_image", imagenes[0]);
            }
            return uri;
        }

        @Override
        protected void onPostExecute(Uri imagePath) {
            // Nothing is opened when the save returned null, the task was cancelled or the context
            // is gone; the dialog is still dismissed below.
            if (imagePath != null && !isCancelled() && getContext() != null) {
                // flag para saber cuando ha fallado la aplicación de viewer
                boolean error = true;
                Uri shareUri = imagePath;

                // On N and later a file URI cannot be handed to another app, so the path is
                // wrapped by the FileProvider registered under the package name plus ".provider".
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && imagePath.getPath()!= null) {
                    File file = new File(imagePath.getPath());

                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);

                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        final Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                        // shareUri is updated as soon as the content URI exists, so if
                        // startActivity then throws, the fallback streams the content URI rather
                        // than the raw file URI.
                        shareUri = uri;
                        viewIntent.setDataAndType(uri, "image/jpg");
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(viewIntent);
                        error = false;
                    } catch (Exception e) {
                        Log.d("ShareAlbumDialog", "onPostExecute: error getting package name");
                    }
                }


                // Reached on pre-N devices or after a viewer failure. For an item titled T with
                // link L, the subject is the app name, then ": T", and the text is "T\n\nL".
                if(error) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpg");
                    share.putExtra(Intent.EXTRA_SUBJECT,
                                   getResources().getString(R.string.app_name) + ": " +
                                           mCMSItem.getTitulo());
                    share.putExtra(Intent.EXTRA_TEXT, mCMSItem.getTitulo() + "\n\n" + mCMSItem.getLink());
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(SharingBroadCastReceiver.createChooser(getContext(), share,
                            getResources().getString(R.string.action_share_app_name)));
                }
            }
            // Runs on every path through onPostExecute, so the spinner closes whether or not an
            // image was opened.
            getDialog().dismiss();
        }
    }
}
