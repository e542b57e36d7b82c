/*
 * A PlugBase subclass for tests: each instance adds itself to a shared static list when it is
 * built, and appends an event name for each lifecycle call, message and payment it receives. Tests
 * read these lists and lastParame to see what the SDK delivered and in what order.
 */
package com.talrerix.androidSdk.plug;

import android.content.Intent;
import android.os.Bundle;

import com.talrerix.androidSdk.core.PlatformMsgType;

import java.util.ArrayList;
import java.util.List;

/**
 * A test plug, loaded by its class name beside the example's plugs: records what reaches it, and
 * asks to exit on ExitGame.
 */
public class RecordingPlug extends PlugBase {
    /**
     * Nothing in this class removes entries, so the list holds every instance built since it was
     * last cleared.
     */
    public static final List<RecordingPlug> plugs = new ArrayList<>();
    /**
     * Each message overwrites it, so only the latest parameter of any type is kept.
     */
    public static Object lastParame;
    public final List<String> events = new ArrayList<>();

    public RecordingPlug() {
        plugs.add(this);
    }

    @Override
    public void startPay() {
        // Requires the PlugInfo to carry a PayInfo already; gem10 records as "startPay gem10".
        events.add("startPay " + _plugInfo.getPayInfo().get_productId());
    }

    @Override
    public void onExecution(int msgType, Object parame, int premsType) {
        events.add("message " + msgType);
        lastParame = parame;
        // Only ExitGame sets the inherited exit flag; other messages leave it as it was.
        if (msgType == PlatformMsgType.ExitGame.ordinal()) {
            _isExit = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        events.add("create");
    }

    @Override
    public void onStart() {
        events.add("start");
    }

    @Override
    public void onResume() {
        events.add("resume");
    }

    @Override
    public void onPause() {
        events.add("pause");
    }

    @Override
    public void onStop() {
        events.add("stop");
    }

    @Override
    public void onRestart() {
        events.add("restart");
    }

    @Override
    public void onDestroy() {
        events.add("destroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.add("result");
    }

    @Override
    public void onNewIntent(Intent intent) {
        events.add("newIntent");
    }

    @Override
    public void onBackPressed() {
        events.add("back");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        events.add("permissions");
    }
}
