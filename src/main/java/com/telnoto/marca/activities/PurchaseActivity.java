/*
 * Runs the subscription landing screen: it fills the promo texts, counts visits by
 * non-subscribers, sends a page-view event and loads the purchasable subscription. completeContent
 * reads the comma-separated list of active subscriptions from the edition configuration. It then
 * connects to Play Billing when Google services are present, or asks the purchase manager for the
 * HMS inventory otherwise. Either path ends in bindViews on success or in showErrorView on
 * failure. bindViews reads the item the purchase manager holds, shows its price, and wires the
 * subscribe button either to explain how to cancel an existing subscription or to start checkout.
 */
package com.telnoto.marca.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.purchases.MainPurchaseManager;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.purchases.SkuItem;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueregistro.UERegistroManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Actividad basada en el layout activity_purchase_cafe_pro.xml
 * Se encarga de generar la vista de suscripción.
 */

public class PurchaseActivity extends BaseActivity {

    public static final String FROM_COUNTER = "fromCounter";
    /**
     * Key in the default shared preferences that holds how many times a non-subscriber has opened
     * this screen.
     */
    public static final String LANDING_COUNTER = "LANDING_COUNTER";
    /**
     * Key in the edition configuration whose value is a comma-separated list of subscription ids.
     */
    private static final String ACTIVE_SUBSCRIPTIONS = "active_subs";

    /**
     * Parsed from that configuration value in completeContent; a null or empty list sends the
     * screen to its error view.
     */
    private List<String> activeSubs;


    @Override
    protected int getMainLayout() {
        return R.layout.activity_purchase_cafe_pro;
    }

    @Override
    public void refreshData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** TEXTO DEL DESAYUNO **/
        TextView tv = (TextView) findViewById(R.id.breakfast_tv_purchase);
        if (tv != null) {
            tv.setText(Html.fromHtml(getString(R.string.marcapro_breakfast_text)));
        }
        /** FIN TEXTO DEL DESAYUNO **/

        /** DISFRUTA DE UNA SEMANA GRATIS**/
        TextView semanaGratis = (TextView) findViewById(R.id.semana_gratis_tv);
        if(semanaGratis != null){
            semanaGratis.setText(Html.fromHtml(getString(R.string.disfruta_semana_gratis)));
        }
        /** FIN DISFRUTA DE UNA SEMANA GRATIS **/


        completeContent();

        //Contador de veces que se ha visitado la landing
        countVisit();

        sendAnalitica();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The counter is read, incremented and written back: a stored value of 2 becomes 3, a first
     * visit reads the default 0 and stores 1, and subscribers never change it.
     */
    private void countVisit() {
        boolean isSubscribed = PurchaseManager.get(PurchaseActivity.this).isSubscribed();
        if (!isSubscribed) { //counter
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            int n = prefs.getInt(LANDING_COUNTER, 0);
            prefs.edit().putInt(LANDING_COUNTER, n + 1).apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registration manager receives every result first; a request code of 1000 then
        // re-runs bindViews, so the button label and price are rebuilt from the purchase manager's
        // current state.
        UERegistroManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == 1000) {
            bindViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with finish() instead of the base back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Shows the progress view first; the branches below replace it with the content or the error
     * view once the billing service answers.
     */
    public void completeContent() {
        showLoadingView();

        // A failure to lock the orientation is only logged, so loading continues either way.
        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) { e.printStackTrace(); }
        }

        Edition appEdition = UEMaster.getMaster(this).getEdition();

        // Without an edition, a configuration or the active subscriptions key, the screen goes
        // straight to the error view.
        if (appEdition != null && appEdition.getConfiguration() != null && appEdition.getConfiguration().containsKey(ACTIVE_SUBSCRIPTIONS)) {
            String activeSubsStr = (String) appEdition.getConfiguration().get(ACTIVE_SUBSCRIPTIONS);

            // The regex also drops spaces around each comma, so "subA , subB" becomes [subA,
            // subB]; a null value leaves activeSubs unset, and the next check treats that as an
            // error.
            if (activeSubsStr != null)
                activeSubs = new ArrayList<>(Arrays.asList(activeSubsStr.split("\\s*,\\s*")));

            if (activeSubs == null || activeSubs.isEmpty()) {
                showErrorView();
                return;
            }

            // Google billing takes precedence when both services exist, and HMS is tried only when
            // GMS is absent; with neither service, no inventory request is made and the progress
            // view stays up.
            if (Utils.isGmsAvailable(this)) {
                newBilling()
                        .startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(BillingResult billingResult) {
                                // Only a successful setup goes on to load products; any other
                                // response code, or a later disconnect, shows the error view.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    loadInventory();
                                } else {
                                    showErrorView();
                                }
                            }

                            @Override
                            public void onBillingServiceDisconnected() {
                                showErrorView();
                            }
                        });
            } else if (Utils.isHmsAvailable(this)) {
                PurchaseManager.get(this).getHmsInventory(this, new MainPurchaseManager.ProductsCallback() {
                    @Override
                    public void onInventoryLoaded(List<SkuItem> skus) {
                        bindViews();
                    }

                    @Override
                    public void onError() {
                        showErrorView();
                    }
                });
            }

            // The close button is wired here and again in showErrorView, so it finishes the
            // activity whichever way loading ends.
            ImageView btnClose = findViewById(R.id.close_btn);
            btnClose.setOnClickListener(view -> finish());

            //Reset the values of the promo screen
            SharedPreferences prefs = getSharedPreferences("ofrecer_marcapro", MODE_PRIVATE);
            prefs.edit().putInt("COUNT_SCREENS", 0).apply();

        } else {
            showErrorView();
        }
    }


    /**
     * Passes the client from newBilling() to the purchase manager; the callback ends in bindViews
     * or in the error view, just like the HMS path.
     */
    private void loadInventory() {
        PurchaseManager.get(this).getInventory(newBilling(), new MainPurchaseManager.ProductsCallback() {
            @Override
            public void onInventoryLoaded(List<SkuItem> skus) {
                bindViews();
            }

            @Override
            public void onError() {
                showErrorView();
            }
        });
    }

    /**
     * Builds the content from the item cached in the purchase manager; when no item is available
     * it returns early and leaves whatever view is currently shown.
     */
    private void bindViews() {

        SkuItem skuItem = PurchaseManager.get(this).getItem();

        if (skuItem == null) return;

        Button subscribeBtn = findViewById(R.id.btnSubscribe);

        TextView infoTV = (TextView) findViewById(R.id.info_text);
        if (infoTV != null) {
            // From API 24 (N) the Html.fromHtml overload that takes flags is used, because older
            // versions only have the single-argument form; the same split repeats for each text
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                infoTV.setText(Html.fromHtml(getString(R.string.info_text), Html.FROM_HTML_MODE_LEGACY));
            } else {
                infoTV.setText(Html.fromHtml(getString(R.string.info_text)));
            }
        }

        TextView defaultPurchaseTV = findViewById(R.id.description_purchase);

        if (defaultPurchaseTV != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                defaultPurchaseTV.setText(Html.fromHtml(getString(R.string.test_description), Html.FROM_HTML_MODE_LEGACY));
            } else {
                defaultPurchaseTV.setText(Html.fromHtml(getString(R.string.test_description)));
            }
        }

        TextView firstWeekTV = findViewById(R.id.first_week_purchase);

        if (firstWeekTV != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                firstWeekTV.setText(Html.fromHtml(getString(R.string.test_first_week_purchase), Html.FROM_HTML_MODE_LEGACY));
            } else {
                firstWeekTV.setText(Html.fromHtml(getString(R.string.test_first_week_purchase)));
            }
        }

        TextView marcaProTV = findViewById(R.id.marcapro);

        if (marcaProTV != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                marcaProTV.setText(Html.fromHtml(getString(R.string.test_marcapro_purchase), Html.FROM_HTML_MODE_LEGACY));
            } else {
                marcaProTV.setText(Html.fromHtml(getString(R.string.test_marcapro_purchase)));
            }
        }


        // Unlike the texts above, this view and the subscribe button are used without null checks,
        // so every layout variant must contain them.
        TextView purchaseFree = (TextView) findViewById(R.id.purchase_free_info);
        // The purchase manager splits the raw price into two parts; first and second fill the two
        // placeholders of purchase_free_text in that order.
        Pair<String, String> formattedPrice = PurchaseManager.getPriceAndCurrency(skuItem.getPrice());
        purchaseFree.setText(getString(R.string.purchase_free_text, formattedPrice.first, formattedPrice.second));

        if (PurchaseManager.get(this).isSubscribed()) {
            subscribeBtn.setText(getString(R.string.purchase_already_owned));
        }

        // The subscription state is read again on each click rather than taken from the label set
        // above, so a purchase completed in the meantime is seen.
        subscribeBtn.setOnClickListener(view -> {

            Utils.preventMultiClick(view);

            if (PurchaseManager.get(PurchaseActivity.this).isSubscribed()) {
                // Devices with only HMS get a toast that gives the settings path for cancelling;
                // all others get a dialog with the Google cancellation text.
                if (!Utils.isGmsAvailable(this) && Utils.isHmsAvailable(this)) {
                    Toast.makeText(this,
                            getString(R.string.text_cancel_premium, "Ajustes > ID de Huawei > Pago y compras > Suscripciones"),
                            Toast.LENGTH_LONG).show();
                } else {
                    Utils.showDialog(PurchaseActivity.this,
                            R.string.purchase_already_owned,
                            R.string.text_cancel_google_premium);
                }
            } else {
                // Checkout is tracked before any flow starts, so it is counted even when no flow
                // is launched.
                StatsTracker.trackStartCheckout(PurchaseActivity.this, skuItem);

                // A non-null ProductDetails means the item came from Play Billing; otherwise an
                // HMS device goes to the HMS payment flow.
                if (skuItem.getSku() != null) {
                    ProductDetails skuDetails = skuItem.getSku();
                    if (skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty()) {
                        // Only the first subscription offer is used; an item whose offer list is
                        // null or empty does nothing on click.
                        String offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

                        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();

                        paramsList.add(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(skuDetails)
                                        .setOfferToken(offerToken)
                                        .build()
                        );

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(paramsList)
                                .build();

                        BillingClient client = newBilling();
                        client.launchBillingFlow(this, billingFlowParams);
                    }
                } else if (Utils.isHmsAvailable(this)) {
                    PurchaseManager.get(this).gotoPaySubs(this, skuItem);
                }
            }
        });

        // Reached only when an item was found, so the content replaces the progress view as the
        // last step.
        showContentView();
    }

    private void showLoadingView() {
        findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content, the progress view and the subscribe button and shows the error text; the
     * containers that some layout variants lack are null-checked, while the close button, error
     * text, error view and progress view must exist.
     */
    private void showErrorView() {
        ImageView btnClose = findViewById(R.id.close_btn);
        btnClose.setOnClickListener(view -> finish());

        TextView errorTV = (TextView) findViewById(R.id.ue_cms_item_error_text);
        errorTV.setText(getString(R.string.purchase_error_text));

        // Layouts provide either info_container or full_container; whichever one exists is hidden
        // here and shown again in showContentView.
        View infoContainer = findViewById(R.id.info_container);
        if (infoContainer != null) {
            infoContainer.setVisibility(View.GONE);
        } else {
            findViewById(R.id.full_container).setVisibility(View.GONE);
        }

        findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        findViewById(R.id.progress_view).setVisibility(View.GONE);
        findViewById(R.id.btnSubscribe).setVisibility(View.GONE);

        View priceFeatures = findViewById(R.id.purchase_free_info);
        if (priceFeatures != null) {
            priceFeatures.setVisibility(View.GONE);
        }

        View priceContainer = findViewById(R.id.price_container);
        if (priceContainer != null) {
            priceContainer.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        RelativeLayout infoContainer = findViewById(R.id.info_container);
        if (infoContainer != null) {
            infoContainer.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.full_container).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.error_view).setVisibility(View.GONE);
        findViewById(R.id.progress_view).setVisibility(View.GONE);
        findViewById(R.id.btnSubscribe).setVisibility(View.VISIBLE);
    }

    /**
     * Sends a single page view for the "suscripcion" path, marked as "especial"; all the other
     * parameters are null or false.
     */
    private void sendAnalitica() {
        final String URI = "suscripcion";

        Analitica.sendAnalyticPageView(this, new String[]{URI}, null, null, null, null, "especial", null, null, null, null, null, null, false);
    }
}
