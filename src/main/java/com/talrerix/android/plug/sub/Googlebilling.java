/*
 * Handles Google Play in-app purchases through IabHelper. onCreate runs google_init on the UI
 * thread to start helper setup. On success, setup marks the plug ready, queries owned items so a
 * leftover purchase gets consumed, and fetches localized prices on a background thread. startPay
 * launches the purchase flow, whose result goes from onActivityResult into the helper and then
 * mPurchaseFinishedListener, which reports to PlugMngr and consumes the item. The helper, the
 * listeners and the SKU/price lists are static and shared by every instance. onDestroy disposes
 * the helper and sets it to null, and the listeners check for that null to stop work after
 * disposal.
 */
package com.talrerix.android.plug.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.talrerix.androidSdk.billing.PayInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.plug.PlugBase;
import com.talrerix.androidSdk.utils.Logger;
import com.googlebilling.helper.IabHelper;
import com.googlebilling.helper.IabResult;
import com.googlebilling.helper.Inventory;
import com.googlebilling.helper.Purchase;
import com.googlebilling.helper.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Googlebilling extends PlugBase {
    /**
     * Set in google_init and reset to null in onDestroy; the static listeners read it directly.
     */
    static IabHelper mHelper;
    private static IInAppBillingService billingservice;
    /**
     * Parallel to sku_list: price_list at index i holds the price for sku_list at index i,
     * starting as a single space until getPrice fills it in.
     */
    private static ArrayList<String> price_list;
    private static ArrayList<String> sku_list;

    /**
     * 是否已经初始化
     */
    private boolean _isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    google_init();
                }
            });
        } catch (Exception e) {
            Logger.Error(e.getMessage());
        }

        _isExit = false;
    }

    public void google_init() {
        Logger.Info("Creating IAB helper.");
        // The app key from _plugInfo is passed as the helper's second argument.
        mHelper = new IabHelper(_activity, _plugInfo.GetAppKey());
        mHelper.enableDebugLogging(true);

        Logger.Info("Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Logger.Info("Setup finished.");
                if (!result.isSuccess()) {
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                // _isInit is set before the inventory query and price lookup start, so startPay
                // accepts payments from this point on.
                if (result.isSuccess()) {
                    _isInit = true;
                    Logger.Info("----------GooglePlay 初始化成功");
                    // The query runs asynchronously and reports to mGotInventoryListener.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                    GetOrder();
                } else {
                    Logger.Error("Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Logger.Info("查询库存完成.");

            // Is it a failure?
            if (result.isFailure()) {
                Logger.Info("查询库存失败: " + result);
                return;
            }

            Logger.Info("查询库存成功: " + result);

            if (inventory == null) {
                return;
            }

            // Consume the first owned purchase found
            for (PayInfo info : DbAndroid.BillingMngr().GetPayInfoByType("google")) {
                // Pay infos are walked in the order BillingMngr returns them, and only the first
                // owned one that passes verification is consumed; any other owned items are left
                // as they are.
                Purchase purchase = inventory.getPurchase(info.get_billingCode());
                if (purchase != null && verifyDeveloperPayload(purchase)) {

                    Logger.Info("We have gas. Consuming it.");
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    return;
                }

            }
        }
    };

    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Logger.Info("Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (mHelper == null) {
                return;
            }
            // Only logged here: a successful recharge was already reported to PlugMngr in
            // mPurchaseFinishedListener before consumption began.
            if (result.isSuccess()) {
                Logger.Info("----------Consumption successful. Provisioning.");
            } else {
                Logger.Info("----------Consumption no-successful. Provisioning.");
            }
        }
    };

    // The developer payload is not checked; every purchase is accepted
    static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    @Override
    public void startPay() {
        // Rejects payment until setup has succeeded, and for good if setup failed.
        if (!_isInit) {
            Toast.makeText(_activity, "billing Initialization Failed, Please re-enter", Toast.LENGTH_SHORT).show();
            return;
        }
        final PayInfo pay = _plugInfo.getPayInfo();
        if (pay == null) {
            Toast.makeText(_activity, "billing error", Toast.LENGTH_SHORT).show();
            return;
        } else if (pay.get_billingCode().equals("")) {
            Toast.makeText(_activity, "billing error", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Request code 10001 must match the value onActivityResult checks, or the purchase
            // result never reaches the helper.
            mHelper.launchPurchaseFlow(_activity, pay.get_billingCode(),
                    10001, mPurchaseFinishedListener);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Results for any other request code are ignored, so the helper only sees purchase
        // results.
        if (requestCode != 10001) {
            return;
        }

        Logger.Info("onActivityResult(" + requestCode + "," + responseCode + "," + intent);
        if (mHelper == null) return;

        // The helper parses the purchase data and calls mPurchaseFinishedListener with the
        // outcome.
        if (mHelper.handleActivityResult(requestCode, responseCode, intent)) {
            Logger.Info("onActivityResult handled by IABUtil.");
        }
    }

    //onIabPurchaseFinished
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Logger.Info("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
                return;
            }

            // A success is reported to PlugMngr before consumption starts. Every non-success
            // result reports Fail with the same message.
            if (result.isSuccess()) {
                DbAndroid.PlugMngr().rechargeResult(ResultType.Success, "success");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (result.isFailure()) {
                DbAndroid.PlugMngr().rechargeResult(ResultType.Fail, "resultMsg:fail");
            }
            else {
                DbAndroid.PlugMngr().rechargeResult(ResultType.Fail, "resultMsg:fail");
            }
        }
    };

    public void GetOrder() {
        // Rebuilds both lists on each call, one entry per "google" pay info, then runs getPrice
        // off the main thread because getSkuDetails is a blocking remote call.
        sku_list = new ArrayList<String>();
        price_list = new ArrayList<String>();
        for (PayInfo info : DbAndroid.BillingMngr().GetPayInfoByType("google")) {
            sku_list.add(info.get_billingCode());
            price_list.add(" ");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                getPrice();
            }
        }).start();
    }

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private void getPrice() {
        ArrayList<String> skulist = new ArrayList<String>();
        List<PayInfo> payInfos = DbAndroid.BillingMngr().GetPayInfoByType("google");
        for (int i = 0; i < payInfos.size(); i++) {
            skulist.add(payInfos.get(i).get_billingCode());
        }

        // The billing service comes from the helper, which is why getPrice only runs after setup
        // has succeeded.
        billingservice = mHelper.getService();
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skulist);
        try {
            // Uses billing API version 3 and the "inapp" item type; the returned details are
            // matched back to sku_list by SKU.
            Bundle skuDetails = billingservice.getSkuDetails(3, _activity.getPackageName(), "inapp", querySkus);

            if (!skuDetails.isEmpty()) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                if (responseList != null) {

                    // Each detail is parsed as JSON and its price is written at every index whose
                    // SKU matches. Entries that fail to parse are skipped, and SKUs missing from
                    // the response keep their placeholder.
                    for (String thisResponse : responseList) {
                        try {
                            SkuDetails sd = new SkuDetails(thisResponse);
                            for (int i = 0; i < sku_list.size(); i++) {
                                if (sku_list.get(i).equals(sd.getSku())) {
                                    price_list.set(i, sd.getPrice());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.Info("--------getPrice:" + price_list);
                } else {
                    // A missing DETAILS_LIST or an empty bundle leaves all prices as placeholders
                    // and is logged as having no network.
                    Logger.Info("--------No NetWork getPrice:" + price_list);
                }
            } else {
                Logger.Info("--------No NetWork getPrice:" + price_list);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
