package com.talrerix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.googlebilling.helper.IabHelper;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.plug.RecordingPlug;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each test in the example game, started as ExampleGameRun starts it, with an unpaying store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public abstract class GameTest {
    protected ActivityController<ExampleActivity> controller;
    protected ExampleActivity activity;

    @Before
    public void startGame() {
        IabHelper.resetStore();
        RecordingPlug.plugs.clear();
        controller = Robolectric.buildActivity(ExampleActivity.class).create().start().resume();
        activity = controller.get();
    }

    /** Sends a message as the game's native side does, and lets the main looper handle it. */
    protected static void send(PlatformMsgType type, String prmes) {
        // The type goes as its ordinal, so the order of PlatformMsgType's constants is the
        // numbering both sides share.
        DbAndroid.ReceivePlatformMessage(prmes, type.ordinal());
        // Runs what the SDK posted to the main looper, so the test's checks see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the game's activity received this platform message from the SDK. */
    protected static boolean gameReceived(PlatformMsgType type, String prmes) {
        // This is a substring match: with an empty prmes, any message of that type matches, yet
        // "type:3 prmes:" never matches type 31, because of the space.
        return logged(ExampleActivity.TAG, "SendPlatformMessage type:" + type.ordinal() + " prmes:" + prmes);
    }

    /** The store's screen returns to the game; answers the SKU that the purchase asked for. */
    protected String storeAnswers() {
        // This Intent is taken before the result comes back. If no screen was started it is null,
        // and the return line throws.
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, null);
        return purchase.getStringExtra("sku");
    }

    /** The request codes of the screens started for a result since the last call. */
    protected List<Integer> startedRequests() {
        List<Integer> codes = new ArrayList<>();
        // Each call removes the Intent it returns, so a second call straight after gives an empty
        // list.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            codes.add(started.requestCode);
        }
        return codes;
    }
}
