/*
 * Binds one video entry, or the list header, in a video list. Both layouts chosen by onCreate
 * share this holder, so any view a layout lacks stays null. onBind takes one of two paths. Entries
 * whose provider is "graphic" or "mediapro" play inside an embedded WebView sized to 16:9. All
 * others show a thumbnail whose tap opens the video screen through launchVideo. The title is bound
 * last, the same way on both paths.
 */
package com.telnoto.marca.holders.marcatv;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.secciones.MarcaTVFragment;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.clients.UEWebChromeClient;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

public class MarcaTVItemViewHolder
		extends RecyclerView.ViewHolder {

    private final TextView mTituloTextView;
    private final ImageView mVideoImageView;
    private final View mImageContainer;
    private final WebView mWebViewMediaPro;

    /**
     * Constructor privado.
     *
     * @param itemView Vista.
     */
    private MarcaTVItemViewHolder(View itemView) {
        super(itemView);
        mVideoImageView = itemView.findViewById(R.id.marcatv_item_imagen);
        mTituloTextView = itemView.findViewById(R.id.marcatv_item_titulo);
        mImageContainer = itemView.findViewById(R.id.ue_cms_list_item_imagen_container);
        mWebViewMediaPro = itemView.findViewById(R.id.mediapro_webview);
    }

    public static RecyclerView.ViewHolder onCreate(ViewGroup parent, int typeView) {
        if (typeView == MarcaTVFragment.TYPE_HEADER_MARCA_TV) {
            return new MarcaTVItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.marca_tv_header_item, parent, false));
        }

        return new MarcaTVItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.marca_tv_item, parent, false));
    }

    public void onBind(final MultimediaVideo marcaTvItem, final String videoSection,
            final String adUnitIdSection) {

        // Hides the WebView first, so a recycled row that showed embedded content returns to the
        // thumbnail layout unless the check below turns it on again.
        if (mWebViewMediaPro != null) {
            mWebViewMediaPro.setVisibility(View.GONE);
        }

        //Si tiene contenido externo
        if (mWebViewMediaPro != null && marcaTvItem.getVideoProvider() != null
                && (marcaTvItem.getVideoProvider().equalsIgnoreCase("graphic") || marcaTvItem.getVideoProvider().equalsIgnoreCase("mediapro"))) {
            // The provider check ignores case, so "MediaPro" also matches. A null provider falls
            // through to the thumbnail branch.
            mWebViewMediaPro.setVisibility(View.VISIBLE);
            mImageContainer.setVisibility(View.GONE);
            this.itemView.setOnClickListener(null);
            mWebViewMediaPro.getSettings().setJavaScriptEnabled(true);
            mWebViewMediaPro.getSettings().setDomStorageEnabled(true);
            mWebViewMediaPro.getSettings().setAppCacheEnabled(true);
            mWebViewMediaPro.getSettings().setBuiltInZoomControls(false);
            mWebViewMediaPro.getSettings().setSaveFormData(true);
            // The row's context is cast to Activity, so a context of any other type throws
            // ClassCastException here.
            UEWebChromeClient ueWebChromeClient = new UEWebChromeClient((Activity) this.itemView.getContext(), null);
            mWebViewMediaPro.setWebChromeClient(ueWebChromeClient);

            // Loading is handed to the helper returned by MediaProCellViewHolder.getInstance,
            // together with whether the user is subscribed.
            MediaProCellViewHolder.getInstance(itemView).loadMediaProUrl(this.itemView.getContext(), marcaTvItem.getUrlMediaPro(), mWebViewMediaPro, PurchaseManager.get(this.itemView.getContext()).isSubscribed());

            int screenWidth = this.itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            // Integer division runs first: a 1080 px wide screen gives 1080 / 16 = 67, then 67 * 9
            // = 603 px, not 607.
            final int height = (screenWidth / 16) * 9;

            ViewParent parent = mWebViewMediaPro.getParent();
            // Layout params must match the parent's type. The WebView gets LinearLayout params
            // only under a LinearLayout parent, and that parent gets them only when its own parent
            // is a LinearLayout; otherwise the inflated sizes stay.
            if (parent instanceof LinearLayout) {
                mWebViewMediaPro.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                if (parent.getParent() instanceof LinearLayout) {
                    ((LinearLayout) parent).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                }
            }
        } else { //Es un vídeo
            // In this branch the click listener is set on every bind, and the externally hosted
            // branch clears it, so a recycled row does not keep an old click action.
            mImageContainer.setVisibility(View.VISIBLE);
            // Analytics tags for videoSection are resolved at tap time, and their first two
            // entries go to launchVideo as section and title.
            this.itemView.setOnClickListener(v -> {
                Utils.preventMultiClick(v);
                String[] analiticaTags = Utils.getAnaliticaTags(videoSection);
                launchVideo(v.getContext(), marcaTvItem, analiticaTags[0], analiticaTags[1], adUnitIdSection);
            });

            // With an empty video id, no thumbnail is requested.
            if (!TextUtils.isEmpty(marcaTvItem.getId())) {
                int width = this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.noticias_list_image_width);
                int height = this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.noticias_list_image_height);

                // When the external image URL contains "cache_st/", the text after it becomes the
                // path: "x/cache_st/a.jpg" yields "a.jpg". With nothing after it, split returns
                // one element and the path stays null.
                String imagePath = null;
                if (marcaTvItem.getExternalImg() != null && marcaTvItem.getExternalImg().contains("cache_st")) {
                    String[] imageMarcaTVSplit = marcaTvItem.getExternalImg().split("cache_st/");
                    if (imageMarcaTVSplit.length > 1) {
                        imagePath = imageMarcaTVSplit[1];
                    }
                }

                String urlVideo = (imagePath != null) ? UtilsKaltura.generateImagenURLPXKaltura(marcaTvItem.getId(), width, height, imagePath) :
                        UtilsKaltura.generateImagenURLPXKaltura(marcaTvItem.getId(), width, height);

                if (!TextUtils.isEmpty(urlVideo)) {
                    // The loader gets the larger of the two dimensions. The image view is shown on
                    // success and hidden on error.
                    UEImageLoader.Companion.loadImage(this.itemView.getContext(), urlVideo, this.mVideoImageView, width > height ? width : height, new ImageListener() {

                        @Override
                        public void onSuccess() {
                            mVideoImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            mVideoImageView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

        // A layout without a title view leaves this field null. An empty title hides the view
        // rather than showing blank text.
        if (mTituloTextView != null) {
            String titulo = marcaTvItem.getTitle();
            if (!TextUtils.isEmpty(titulo)) {
                mTituloTextView.setText(Html.fromHtml(titulo));
                mTituloTextView.setVisibility(View.VISIBLE);
            } else {
                mTituloTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fixed "marcatv" value and null for the last two arguments are added here.
     */
    private void launchVideo(Context context, MultimediaVideo marcaTVItem, String seccionAnalitica,
            String tituloAnalitica, String adUnitIdSection) {
        Utils.launchVideoActivity(context, marcaTVItem, seccionAnalitica, tituloAnalitica,
                "marcatv", adUnitIdSection, null, null);
    }
}
