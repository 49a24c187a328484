/*
 * Binds an Instagram element cell. It builds a request URL from the element's URL and the
 * configured Facebook app id and client token, fetches it through the shared connections
 * interface, and fills the image, caption and author views from an InstagramCell built from the
 * response. A token object created on each bind ties every asynchronous response to the bind that
 * started it, so callbacks that arrive after the holder was rebound are dropped. When credentials
 * are missing or the request fails, an error cell with a load-error text and the original URL is
 * shown instead. Taps on image or author open the original post URL in a Custom Tab, with a plain
 * view intent as fallback.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEFacebookConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.noticias.InstagramCell;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper;

public class InstagramCellViewHolder extends UEViewHolder {

    /**
     * Each view may be absent from the layout; every use checks for null.
     */
    protected ImageView mInstagramImage;
    protected TextView mInstagramText;
    protected TextView mInstagramAuthor;
    /**
     * Replaced on every bind and compared by reference in the request callbacks.
     */
    private Object mBindToken;

    public InstagramCellViewHolder(View itemView) {
        super(itemView);
        mInstagramImage = itemView.findViewById(R.id.ue_cell_instagram_image);
        mInstagramText = itemView.findViewById(R.id.ue_cell_instagram_text);
        mInstagramAuthor = itemView.findViewById(R.id.ue_cell_instagram_user);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent) {
        return new InstagramCellViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(getLayoutToLoad(), parent, false));
    }

    /**
     * Static, so it is hidden rather than overridden: onCreateViewHolderInstagramCell always calls
     * this version.
     */
    protected static int getLayoutToLoad() {
        return R.layout.ue_cell_instagram;
    }

    /**
     * Clears text and image so the previous cell's content does not show while a new request is
     * pending.
     */
    @Override
    public void recycleHolder() {

        if (mInstagramText != null) {
            mInstagramText.clearComposingText();
            mInstagramText.setText(null);
        }

        if (mInstagramAuthor != null) {
            mInstagramAuthor.clearComposingText();
            mInstagramAuthor.setText(null);
        }

        if (mInstagramImage != null) {
            mInstagramImage.setImageDrawable(null);
        }
    }

    public void onBindViewHolderInstagramCell(CMSCell cell) {
        final ElementInstagram element = (ElementInstagram)cell;
        final Object bindToken = new Object();
        mBindToken = bindToken;

        // Nothing is requested when the URL is empty, the master is not initialized or the
        // configuration is null, so the views keep what recycleHolder left.
        if (!TextUtils.isEmpty(element.getUrl()) && UEMaster.isInitialized()) {

            final UEConfig config = UEMaster.getMaster(getContext()).getmConfig();

            if (config != null) {

                final UEFacebookConfig ueFacebookConfig = config.getUeFacebookConfig();

                if (ueFacebookConfig != null && !TextUtils.isEmpty(ueFacebookConfig.getAppId()) && !TextUtils.isEmpty(ueFacebookConfig.getClientToken())) {

                    // The access token is the app id and client token joined by "|", inserted with
                    // the post URL into the url_instagram_api format string.
                    final String appIDAndToken = ueFacebookConfig.getAppId() + "|" + ueFacebookConfig.getClientToken();

                    final String requestUrl = getContext().getString(R.string.url_instagram_api, element.getUrl(), appIDAndToken);
                    // Commas are percent-encoded only in finalUrl, which is stored on the
                    // resulting cell; the request itself is made with requestUrl.
                    final String finalUrl = requestUrl.replaceAll(",", "%2C");

                    // The callback may arrive after this holder has been recycled and bound to
                    // another cell, in which case the result is ignored.
                    UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(requestUrl, true, new ConnectionsInterface() {

                        @Override
                        public void onSuccess(String response) {
                            if (bindToken != mBindToken) return;
                            onInstagramResult(new InstagramCell(response, finalUrl, element.getUrl()));
                        }

                        @Override
                        public void onError(String error) {
                            if (bindToken != mBindToken) return;
                            showError(element.getUrl());
                        }
                    });
                } else {
                    // Missing credentials show the error cell at once, without a request.
                    showError(element.getUrl());
                }
            }
        }
    }

    /**
     * The error cell keeps the original URL, so author taps still open the post.
     */
    private void showError(final String url) {
        final InstagramCell errorCell = new InstagramCell(getContext().getString(R.string.error_instagram_load));
        errorCell.setOriginalUrl(url);
        onInstagramResult(errorCell);
    }

    /**
     * Opens the original URL in a Custom Tab, and the fallback launches a view intent. Any
     * exception while opening is caught and printed.
     */
    protected void onImageClick(InstagramCell instagramCell) {
        try {
            Utils.openOnChromeCustomTab((Activity) itemView.getContext(), instagramCell.getOriginalUrl(), new CustomTabActivityHelper.CustomTabFallback() {
                @Override
                public void openUri(Activity activity, Uri uri) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramCell.getOriginalUrl())));
                }

                @Override
                public String getCustomAction() {
                    return "android.support.customtabs.action.CustomTabsService";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same behaviour as onImageClick, but exceptions are not caught here.
     */
    protected void onAuthorClick(InstagramCell instagramCell) {
        Utils.openOnChromeCustomTab((Activity)itemView.getContext(), instagramCell.getOriginalUrl(), new CustomTabActivityHelper.CustomTabFallback() {
            @Override
            public void openUri(Activity activity, Uri uri) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramCell.getOriginalUrl())));
            }

            @Override
            public String getCustomAction() {
                return "android.support.customtabs.action.CustomTabsService";
            }
        });
    }

    /**
     * The image is loaded and made clickable only when its URL is non-empty, and the caption is
     * set only for a non-empty title. The author is always set and clickable. preventMultiClick
     * guards against repeated taps.
     */
    private void onInstagramResult(InstagramCell instagramCell) {

        if (instagramCell != null) {
            if (this.mInstagramImage != null && instagramCell.getUrlImage() != null && !TextUtils.isEmpty(instagramCell.getUrlImage())) {

                UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(getContext(), instagramCell.getUrlImage(), this.mInstagramImage);

                this.mInstagramImage.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);

                    onImageClick(instagramCell);
                });
            }

            if (this.mInstagramText != null && !TextUtils.isEmpty(instagramCell.getTitle())) {
                this.mInstagramText.setText(Html.fromHtml(instagramCell.getTitle()));
            }

            if (this.mInstagramAuthor != null) {
                this.mInstagramAuthor.setText(Html.fromHtml(instagramCell.getAuthor()));
                this.mInstagramAuthor.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);

                    onAuthorClick(instagramCell);
                });
            }
        }
    }

    /**
     * By default, Instagram don't preload
     * @return false
     */
    @Override
    public boolean hasToPreload() {
        return false;
    }
}
