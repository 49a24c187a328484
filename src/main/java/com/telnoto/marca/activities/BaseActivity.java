package com.telnoto.marca.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecoreeditorial.UEBaseActivity;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

public abstract class BaseActivity extends UEBaseActivity {

    @Override
    protected abstract int getMainLayout();

    /**
     * A new Play billing client whose purchase updates mark the subscription and acknowledge the
     * purchases.
     */
    protected BillingClient newBilling() {
        final BillingClient[] client = new BillingClient[1];
        client[0] = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
                            && PurchaseManager.get(this).isSubscribed(this, purchases)) {
                        for (Purchase purchase : purchases) {
                            PurchaseManager.get(this).confirmPurchase(client[0], purchase);
                        }
                    }
                })
                .build();
        return client[0];
    }

    @Override
    protected void onResume() {
        // Tracking is resumed before the base class resumes and paused before it pauses, so
        // lifecycle events bracket the activity's visible time.
        UETrackingManager.getInstance().resumeLifeCycle();
        super.onResume();
    }

    @Override
    protected void onPause(){
        UETrackingManager.getInstance().pauseLifeCycle();
        super.onPause();
    }

    // The videos of a live narration (NarracionFragment.OnNarracionImageClick), for the detail screens.

    /** A narration's YouTube video opens outside the app, as an article's does. */
    public void onYoutubeVideoClick(String idVideo) {
        if (!TextUtils.isEmpty(idVideo)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + idVideo)));
        }
    }

    /** A MediaPro video plays in its own cell, as in an article: the tap asks for nothing more. */
    public void onMultimediaMPVideoClick(ElementMediaPro idVideo) {
    }

    /** A narration's Dailymotion video opens in the Dailymotion player, as an article's does. */
    public void onDailymotionVideoClick(String idVideo) {
        if (UEMaster.getUeVideosInteractor() != null) {
            UEMaster.getUeVideosInteractor().openExternalVideo(idVideo, "dailymotion");
        }
    }

    /** A narration's video plays in the video screen, as an article's does. */
    public void onMultimediaVideoClick(MultimediaVideo multimedia) {
        Utils.launchVideoActivity(this, multimedia, null, null, null, null, null, null);
    }
}
