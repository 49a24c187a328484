package com.telnoto.marca.activities;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.telnoto.marca.purchases.PurchaseManager;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecoreeditorial.UEBaseActivity;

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
}
