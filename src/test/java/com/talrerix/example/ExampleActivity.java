/*
 * The example game's Activity and its IDbAndroidAdaptation. Every lifecycle callback, activity
 * result, new intent, back press and permission result is passed on to DbAndroid.Activity() with
 * the same arguments. Messages meant for the game are written to the log under TAG, where the
 * tests look for them.
 */
package com.talrerix.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.IDbAndroidAdaptation;

/**
 * The example game's Activity: forwards its lifecycle to the SDK, and logs what the game receives
 * where a real game hands it to its native side.
 */
public class ExampleActivity extends Activity implements IDbAndroidAdaptation {
    public static final String TAG = "ExampleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs before the SDK call, so the Activity is set up before the plugs are told
        // about it.
        super.onCreate(savedInstanceState);
        DbAndroid.Activity().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DbAndroid.Activity().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DbAndroid.Activity().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DbAndroid.Activity().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DbAndroid.Activity().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DbAndroid.Activity().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DbAndroid.Activity().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DbAndroid.Activity().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DbAndroid.Activity().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Unlike the other callbacks, the SDK sees the back press before super, since super may
        // finish the Activity.
        DbAndroid.Activity().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DbAndroid.Activity().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onExecution(int msgType, Object parame, int premsType) {
        // The type is logged as the message's ordinal number, and the parameter in its string
        // form, e.g. "parame:3" for a GameOver sent with "3".
        Log.i(TAG, "onExecution type:" + msgType + " parame:" + parame);
    }

    @Override
    public void SendPlatformMessage(int type, String prmes) {
        // The same format as onExecution, with the message's ordinal and its string.
        Log.i(TAG, "SendPlatformMessage type:" + type + " prmes:" + prmes);
    }
}
