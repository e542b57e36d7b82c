// Stand-in for the Google Play billing helper and the store behind it (see README). No store is
// reached and nothing is charged. Setup succeeds and listeners are called at once. A purchase
// opens the store's screen and is answered when its activity result comes back: unpaid (a failed
// IabResult) unless a test's own call to setStorePays(true) makes the store pay. A paid purchase
// stays owned until it is consumed; the inventory answers the owned purchases, and getSkuDetails
// answers an entry for each requested SKU whose price a test's call to setPrice set.
package com.googlebilling.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {
    private static boolean storePays;
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static final Map<String, String> prices = new ConcurrentHashMap<>();

    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;
    private Purchase pendingPurchase;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /** Test call: whether the store pays for the purchases launched after it. */
    public static void setStorePays(boolean pays) {
        storePays = pays;
    }

    /** Test call: the price that the store answers for a SKU. */
    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    /** Test call: an unpaying store with no prices and nothing owned. */
    public static void resetStore() {
        storePays = false;
        owned.clear();
        prices.clear();
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void dispose() {
        purchaseListener = null;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(new HashMap<>(owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        pendingPurchase = storePays ? new Purchase(sku, "") : null;
        if (pendingPurchase != null) {
            // The purchase is owned at launch, before any result, so the inventory shows it even
            // if the screen never answers.
            owned.put(sku, pendingPurchase);
        }
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the helper, this checks neither resultCode nor data: a cancelled screen with a
        // null Intent still answers as paid when the store pays.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (pendingPurchase != null) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), pendingPurchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "Purchase not paid"), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean wasOwned = owned.remove(purchase.getSku()) != null;
        listener.onConsumeFinished(purchase, wasOwned ? new IabResult(0, "Successful consume")
                : new IabResult(8, "Item not owned"));
    }

    public IInAppBillingService getService() {
        return new IInAppBillingService() {
            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                ArrayList<String> details = new ArrayList<>();
                for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                    if (prices.containsKey(sku)) {
                        details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"price\":" + JSONObject.quote(prices.get(sku)) + "}");
                    }
                }
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 0);
                answer.putStringArrayList("DETAILS_LIST", details);
                return answer;
            }
        };
    }
}
