/*
 * Shows a single image whose URL comes from the "url" field of a JSON object fetched from the menu
 * item's JSON URL. The parsed item is kept in mMarcaPortadaHoyItem and restored from saved state
 * when present, so onViewCreated either fetches or goes straight to populate. populate loads the
 * image with UEImageLoader and changes the visible state in its callbacks. The share action in the
 * options menu is shown only after the image loads, and it shares the image's bitmap through a
 * dialog. The host activity must implement OnMarcaPortadaHoyInteractionListener, which receives
 * the attached menu item and image clicks.
 */
package com.telnoto.marca.fragments.secciones;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.marcaPortadaHoy.MarcaPortadaHoyItem;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.fragments.dialogs.ShareMarcaPortadaHoyFragmentDialog;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.parser.ParseUtils;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.json.JSONObject;

public class MarcaPortadaHoyFragment extends MenuItemFragment {

    private LinearLayout contentView;
    private View progressView, errorView;
    private ImageView mImageView;

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private OnMarcaPortadaHoyInteractionListener mListener;
    private MarcaPortadaHoyItem mMarcaPortadaHoyItem;
    private MenuItem mMenuItem;
    /**
     * Null until onCreateOptionsMenu runs, so refreshShareActionButton does nothing before that.
     */
    private android.view.MenuItem menuShareActionItem;

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String KEY_MARCA_PORTADA_ITEM = "key_marca_portada_item";
    private static final String TAG_SHARE_FRAGMENT = "tag_share_fragment";

    /**
     * The host activity must implement this interface; onAttach throws ClassCastException if it
     * does not.
     */
    public interface OnMarcaPortadaHoyInteractionListener {
        void onMarcaPortadaHoyAttached(MenuItem menuItem);
        void onPortadaHoyImageClick(View imageView);
    }

    public static MarcaPortadaHoyFragment newInstance(MenuItem menuItem) {
        MarcaPortadaHoyFragment fragment = new MarcaPortadaHoyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null && !tracked) {
            String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
            final UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null && mMenuItem != null) {
                analyticInterface.trackGfkImpression(mMenuItem.getActionType());
            }
            if (analiticaTags != null) {
                Analitica.sendAnalyticPageView(getActivity(), analiticaTags, null, null, null, null, "especial", null, null, null, null, null, null, false);
                tracked = true;
            }
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
        }
        // A restored item lets onViewCreated skip the network fetch.
        if (savedInstanceState != null){
            mMarcaPortadaHoyItem = savedInstanceState.getParcelable(KEY_MARCA_PORTADA_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portada_marca_hoy,
                container, false);
        mImageView = (ImageView) view.findViewById(R.id.marca_portada_hoy_imagen);
        progressView = view.findViewById(R.id.marca_portada_hoy_progress);
        errorView = view.findViewById(R.id.marca_portada_hoy_error);
        contentView = (LinearLayout) view.findViewById(R.id.marca_portada_hoy_content);
        // The multi-click guard is applied to the root view, and the clicked ImageView is passed
        // on to the host.
        mImageView.setOnClickListener(v -> {
            Utils.preventMultiClick(view);
            mListener.onPortadaHoyImageClick(v);
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        // Without this, onCreateOptionsMenu would not run and the share action would never appear.
        setHasOptionsMenu(true);
        if (getActionBar() != null) {
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
        }
        if (mMarcaPortadaHoyItem == null) {
            launchGetMarcaPortadaHoy();
        } else {
            populate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMarcaPortadaHoyInteractionListener) {
            mListener = (OnMarcaPortadaHoyInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnMarcaPortadaHoyInteractionListener");
        }
        // onAttach runs before onCreate, so the menu item is read from the arguments here as well,
        // so that the host gets it in onMarcaPortadaHoyAttached.
        if (mMenuItem == null && getArguments() != null) {
            mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);
        }
        mListener.onMarcaPortadaHoyAttached(mMenuItem);
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share menu item is saved so populate can show or hide it.
        if (inflater != null) {
            inflater.inflate(R.menu.menu_portada_hoy, menu);
            menuShareActionItem = menu.findItem(R.id.action_share);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_share:
                shareMarcaPortadaHoy();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshShareActionButton(boolean enable){
        if (menuShareActionItem != null){
            menuShareActionItem.setVisible(enable);
        }
    }

    private void shareMarcaPortadaHoy() {
        ShareMarcaPortadaHoyFragmentDialog shareFragment = null;
        // Opens the share dialog only when none is already showing under the tag and the image
        // holds a BitmapDrawable with a bitmap, so repeated taps cannot stack dialogs.
        if (getChildFragmentManager().findFragmentByTag(TAG_SHARE_FRAGMENT) == null &&
                mImageView != null && mImageView.getDrawable() != null &&
                mImageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) mImageView.getDrawable()).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
            if (bitmap != null) {
                shareFragment = ShareMarcaPortadaHoyFragmentDialog.newInstance(bitmap);
            }
        }

        if (shareFragment != null) {
            shareFragment.show(getChildFragmentManager(), TAG_SHARE_FRAGMENT);
        }
    }

    public boolean isTheSameItem(MenuItem menuItem){
        // Gives false when either menu item is null; otherwise it uses MenuItem.equals.
        return (menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem));
    }

    private void populate() {
        // Sharing stays hidden until the image has actually loaded, so a half-loaded or failed
        // image cannot be shared.
        refreshShareActionButton(false);
        if (mMarcaPortadaHoyItem != null && !TextUtils.isEmpty(mMarcaPortadaHoyItem.getUrl())) {
            UEImageLoader.Companion.loadImage(getContext(), mMarcaPortadaHoyItem.getUrl(), mImageView,
                    new ImageListener() {
                        @Override
                        public void onSuccess() {
                            // Views are touched only while the fragment is still added.
                            if (isAdded()){
                                showContent();
                                refreshShareActionButton(true);
                            }
                        }

                        @Override
                        public void onError() {
                            showError();
                            refreshShareActionButton(false);
                        }
                    });
        } else {
            // A missing item or an empty URL shows the error state without calling the loader.
            showError();
        }

        // Analytics are sent whatever the image load outcome is, including the error path.
        analiticaStart();
    }

    private void showProgress() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), progressView, contentView, errorView);
    }

    private void showError() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), errorView, progressView, contentView);
    }

    private void showContent() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), contentView, errorView, progressView);
    }

    private void launchGetMarcaPortadaHoy() {
        // The progress view is shown before the context check.
        showProgress();

        if (getContext() == null) {
            return;
        }

        VolleyConnection.Companion.getInstance(getContext())
                .createJSONObjectGetRequest(mMenuItem.getUrlJSON(), true, null, new VolleyJSONObjectConnectionListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only the "url" field is read from the response. ParseUtils.optString is used to
                // read it.
                String url = ParseUtils.optString(jsonObject, "url");
                mMarcaPortadaHoyItem = new MarcaPortadaHoyItem();
                mMarcaPortadaHoyItem.setUrl(url);
                // The item is stored even when the fragment is no longer added, so a later
                // onViewCreated can populate from it without a new request.
                if (isAdded()) {
                    populate();
                }
            }

            @Override
            public void onError(VolleyError error) {
                showError();
            }
        });
    }

}
