/*
 * Wraps Google Play Billing subscription queries for a list of product ids read from the edition
 * configuration under "active_subs". Inventory and current-purchase queries run asynchronously.
 * The public methods start a main-thread polling loop that checks shared fields every 200 ms until
 * the billing listener fills them or a 5-second budget runs out, then hands the result to the
 * caller. Subscription status is worked out from purchase lists and mirrored into default
 * SharedPreferences (a flag, a product id and a pending start time), alongside a cached boolean
 * that callers compare with the stored flag. Four store and payment methods are empty here.
 */
package com.telnoto.marca.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainPurchaseManager {
    public static final String MARCA_PRO = "MARCAPro";
    public static final String MARCA_PRO_SKU = "MARCAProSku";
    public static final String MARCA_PRO_PEND_TIME = "MARCAProPendingTime";
    /**
     * Number of whole days a pending purchase of the remembered product keeps counting as
     * subscribed, measured from when it was first seen pending.
     */
    public static final int MARGIN_DAYS_PENDING_RENEW = 1;
    private static final String ACTIVE_SUBSCRIPTIONS = "active_subs";
    protected static MainPurchaseManager INSTANCE;
    public static final String TAG = "PurchaseManager";
    /**
     * Remaining polling budget in milliseconds, reset to 5000 by each wait method and lowered by
     * mDelay per poll; both polling loops share it, so overlapping inventory and purchase waits
     * draw on the same budget.
     */
    private long timeout = 5000;
    private final int mDelay = 200;
    /**
     * Replaced with an empty list at each inventory request; the poll treats a non-empty list as
     * loaded.
     */
    protected ArrayList<SkuItem> mSkuItems;
    /**
     * The Product id.
     */
    protected String productId;
    /**
     * The Subscribe.
     */
    protected boolean subscribe;
    /**
     * List of available subscriptions
     */
    protected List<String> activeSubs;
    /**
     * Reset to null together with mBillingResult before each purchase query; the poll treats both
     * being non-null as completion.
     */
    private List<Purchase> mPurchases;
    private BillingResult mBillingResult;

    protected MainPurchaseManager(Context context) {
        initPurchaseManager(context);
    }

    /**
     * Must run before the billing query is sent, because the query's listener appends into the
     * fresh list created here.
     */
    private void waitInventoryLoaded(final ProductsCallback callback) {
        timeout = 5000;
        mSkuItems = new ArrayList<>();
        checkInventoryLoadedMainThread(mDelay, callback);
    }

    private void waitPurchasesLoaded(final PurchasesResponseListener callback) {
        timeout = 5000;
        mPurchases = null;
        mBillingResult = null;
        checkPurchasesLoadedMainThread(mDelay, callback);
    }

    /**
     * Each call spends one delay of budget and reposts itself on the main looper. Starting from
     * 5000 with delay 200, entries see 5000, 4800 and so on down to 0, which is 26 scheduled
     * checks, and the 27th entry sees -200 and calls onError, about 5.2 seconds in.
     */
    private void checkInventoryLoadedMainThread(final long delay, final ProductsCallback callback) {
        if (timeout < 0) {
            callback.onError();
            return;
        }
        timeout -= delay;

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
                    // An empty list counts as not loaded, so a response with no configured match
                    // keeps polling until the budget runs out.
                    if (mSkuItems == null || mSkuItems.isEmpty()) {
                        checkInventoryLoadedMainThread(delay, callback);
                    } else {
                        callback.onInventoryLoaded(mSkuItems);
                    }
                },
                delay);
    }

    /**
     * Same loop as for inventory, but when the budget is spent it returns without calling the
     * listener.
     */
    private void checkPurchasesLoadedMainThread(final long delay, final PurchasesResponseListener callback) {
        if (timeout < 0) {
            return;
        }
        timeout -= delay;

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
                    if (mPurchases == null || mBillingResult == null) {
                        checkPurchasesLoadedMainThread(delay, callback);
                    } else {
                        callback.onQueryPurchasesResponse(mBillingResult, mPurchases);
                    }
                },
                delay);
    }

    public boolean hasActiveSubs() {
        return activeSubs != null && !activeSubs.isEmpty();
    }

    /**
     * A failed or empty response calls onError at once; otherwise only products whose ids are in
     * activeSubs are wrapped and appended to mSkuItems, and the polling loop delivers them on the
     * main thread.
     */
    public void getInventory(
            BillingClient billingClient,
            final ProductsCallback callback) {
        waitInventoryLoaded(callback);

        getInventory(billingClient, (billingResult, list) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                callback.onError();
            } else {
                ArrayList<SkuItem> tempList = new ArrayList<>();
                for (ProductDetails result : list) {
                    // activeSubs is non-null here, since the query below is only sent when it is
                    // set.
                    if (activeSubs.contains(result.getProductId())) {
                        tempList.add(new SkuItem(result));
                    }
                }
                mSkuItems.addAll(tempList);
            }
        });
    }

    /**
     * Builds one SUBS product entry per configured id; when activeSubs is null nothing is sent, so
     * the listener never fires.
     */
    private void getInventory(BillingClient billingClient, ProductDetailsResponseListener callback) {
        if (activeSubs != null) {
            List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
            for (String subs : activeSubs) {
                skuList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(subs)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
            }
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    callback
            );
        }
    }

    /**
     * The history covers every subscription product and is passed on unfiltered; nothing is
     * queried when activeSubs is null.
     */
    public void getPurchasesHistory(
            BillingClient billingClient, PurchaseHistoryResponseListener callback) {
        if (activeSubs != null) {
            QueryPurchaseHistoryParams params =
                    QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
            billingClient.queryPurchaseHistoryAsync(params, callback);
        }
    }

    public void getPurchasesAsync(
            BillingClient billingClient,
            final PurchasesResponseListener callback
    ) {
        if (activeSubs != null) {
            waitPurchasesLoaded(callback);

            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            // The listener only stores the result; delivery to the caller happens in the polling
            // loop.
            billingClient.queryPurchasesAsync(params, (billingResult, list) -> {
                mBillingResult = billingResult;
                mPurchases = list;
            });
        }
    }

    public boolean isSubscribed() {
        return subscribe;
    }

    /**
     * Stops at the first purchase that qualifies, storing the flag as true; a null or empty list,
     * or no qualifying purchase, stores false. The cached subscribe field is updated either way.
     */
    public boolean isSubscribed(Context context, List<Purchase> purchases) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (isSuscribed(preferences, purchase)) {
                    preferences.edit().putBoolean(MARCA_PRO, true).apply();
                    subscribe = true;
                    return true;
                }
            }
        }
        preferences.edit().putBoolean(MARCA_PRO, false).apply();
        subscribe = false;
        return false;
    }

    /**
     * Uses only the first product id of the purchase. A purchased state clears the pending
     * timestamp, remembers the id and qualifies. A pending purchase is checked further; any other
     * state fails.
     */
    private boolean isSuscribed(SharedPreferences preferences, Purchase product) {
        if (product == null || preferences == null || product.getProducts().isEmpty()) {
            return false;
        }

        String purchaseId = product.getProducts().get(0);

        if (product.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            preferences.edit().remove(MARCA_PRO_PEND_TIME).apply();
            preferences.edit().putString(MARCA_PRO_SKU, purchaseId).apply();
            return true;
        }

        // The stored flag defaults to true here, so a pending purchase can qualify before any flag
        // was saved, provided its id matches the remembered one.
        if (!preferences.getBoolean(MARCA_PRO, true)
                || !TextUtils.equals(purchaseId, preferences.getString(MARCA_PRO_SKU, ""))
                || product.getPurchaseState() != Purchase.PurchaseState.PENDING) {
            return false;
        }

        long now = Calendar.getInstance().getTimeInMillis();
        long pendTime = preferences.getLong(MARCA_PRO_PEND_TIME, 0);
        // A missing or zero timestamp marks the first pending sighting, which is stamped with the
        // current time and accepted.
        if (pendTime <= 0) {
            preferences.edit().putLong(MARCA_PRO_PEND_TIME, now).apply();
            return true;
        }

        // Whole days are truncated. A purchase stamped 20 hours ago gives 0 days and qualifies;
        // one stamped 30 hours ago gives 1 and does not.
        return TimeUnit.MILLISECONDS.toDays(now - pendTime) < MARGIN_DAYS_PENDING_RENEW;
    }

    /**
     * Splits on whitespace. Tokens that Utils.isNum accepts, also after a comma is turned into a
     * dot, become the price with a dot separator. Any other token is taken as currency. The last
     * token of each kind wins. Example: "9,99 EUR" gives price "9.99" and the default-locale
     * symbol for EUR.
     */
    public static Pair<String, String> getPriceAndCurrency(String inAppPrice) {
        String[] values = inAppPrice.split("\\s+");

        String currencySymbol;
        try {
            // Currency.getInstance(Locale) throws for a locale it cannot map to a currency, which
            // is why a fixed euro symbol is used as fallback.
            currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Exception e) {
            currencySymbol = "€";
        }
        String price = "";

        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (!Utils.isNum(value) && !Utils.isNum(value.replace(",", "."))) {
                    try {
                        // A token that is not an ISO 4217 code, such as "$", throws
                        // IllegalArgumentException and is kept as written.
                        Currency curInfo = Currency.getInstance(value);

                        if (curInfo != null && curInfo.getSymbol() != null) {
                            value = curInfo.getSymbol();
                        }
                    } catch (IllegalArgumentException dontcare) {
                    }
                    currencySymbol = value;
                } else {
                    price = value.replace(",", ".");
                }
            }
        }
        return new Pair<>(price, currencySymbol);
    }

    /**
     * Returns the live list that the inventory listener appends to, not a copy.
     */
    public List<SkuItem> getItems() {
        return mSkuItems;
    }

    public SkuItem getItem() {
        if (mSkuItems != null) {
            return mSkuItems.get(0);
        }
        return null;
    }

    /**
     * Nothing is set unless the editorial master is initialised and the edition carries the key.
     * The value is split on commas with optional spaces, so "a, b ,c" becomes [a, b, c], and the
     * first id becomes productId.
     */
    private void initPurchaseManager(Context context) {
        if (UEMaster.isInitialized() && context != null) {
            Edition edition = UEMaster.getMaster(context).getEdition();
            if (edition != null) {
                if (edition.getConfiguration() != null && edition.getConfiguration().containsKey(ACTIVE_SUBSCRIPTIONS)) {
                    String activeSubs = (String) edition.getConfiguration().get(ACTIVE_SUBSCRIPTIONS);
                    if (activeSubs != null) {
                        this.activeSubs = new ArrayList<>(Arrays.asList(activeSubs.split("\\s*,\\s*")));
                    }
                    productId = this.activeSubs.get(0);
                }
            }
        }
    }

    /**
     * True when the stored flag and the cached subscribe field disagree.
     */
    public boolean isPendingToCheck(Context context) {
        return checkSubscriptionLocally(context) != isSubscribed();
    }

    public boolean checkSubscriptionLocally(Context context) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to false here, unlike the pending check in isSuscribed, which defaults to
            // true.
            return prefs.getBoolean(MARCA_PRO, false);
        }
        return false;
    }

    /**
     * Only unacknowledged purchases are sent for acknowledgement, and the response is just logged
     * on success.
     */
    public void confirmPurchase(BillingClient billingClient, Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build(),
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d(getClass().getSimpleName(), "onAcknowledgePurchaseResponse: Confirmed");
                            }
                        }
                    });
        }
    }

    public void gotoPaySubs(final Activity activity, final SkuItem item) {
        // Do nothing
    }

    public void verifyPurchaseResult(final Activity activity, Intent data) {
        // Do nothing
    }

    public void getHmsInventory(Activity activity, final ProductsCallback callback) {
        // Do nothing
    }

    public void getPurchased(Activity activity, PurchasesResult callback) {
        // Do nothing
    }

    /**
     * Receives the result of the inventory polling loop; both methods are called from main-looper
     * posts or the billing listener.
     */
    public interface ProductsCallback {
        /**
         * When data is loaded
         *
         * @param items list of inventory
         */
        void onInventoryLoaded(List<SkuItem> items);

        /**
         * When there is an internal error
         */
        void onError();
    }
}
