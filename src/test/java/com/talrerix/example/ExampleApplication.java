package com.talrerix.example;

import android.app.Application;
import android.content.Context;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.IDbAndroidCallback;
import com.talrerix.androidSdk.type.CallbackResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The example game's Application: starts the SDK, registers the four plugs while it starts, then
 * adds the game's Google products.
 */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        final Context context = this;
        // The four plugs are registered inside the startup callback.
        DbAndroid.onApplicationOnCreate(context, new IDbAndroidCallback() {
            @Override
            public void CallbackResult(CallbackResultInfo info) {
                // Only the billing plug has an id; the other three share an empty id.
                loadPlug(context, "google", "com.talrerix.android.plug.sub.Googlebilling", "example-billing-key");
                loadPlug(context, "", "com.talrerix.android.plug.sub.Firebase_google_auth", "example-web-client-id");
                loadPlug(context, "", "com.talrerix.android.plug.sub.Firebase_play_auth", "example-web-client-id");
                loadPlug(context, "", "com.talrerix.android.plug.sub.Talkingdata", "example-talkingdata-app-id");
            }
        });
        // The billing manager is made after the startup callback has run.
        DbAndroid.BillingMngr().AddPayInfo("google", "gold100", "gold_100", "100 gold", 0.99f);
        // Each product is added under plug id google, with its billing code and price.
        DbAndroid.BillingMngr().AddPayInfo("google", "gold500", "gold_500", "500 gold", 4.99f);
        DbAndroid.BillingMngr().AddPayInfo("google", "gold1000", "gold_1000", "1000 gold", 8.99f);
    }

    /** Registers a plug by class name, with the nine keys that LoadPlug reads. */
    public static void loadPlug(Context context, String id, String className, String appKey) {
        try {
            // All nine keys are present, even when empty, because LoadPlug rejects an entry that
            // is missing any key.
            JSONObject plug = new JSONObject().put("id", id).put("classname", className).put("appid", "")
                    .put("appkey", appKey).put("appsecret", "").put("channel", "")
                    .put("otherid1", "").put("otherid2", "").put("otherid3", "");
            DbAndroid.PlugMngr().LoadPlug(context, plug);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
