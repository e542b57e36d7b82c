/*
 * Robolectric tests of the SDK's central entry point. They cover the startup values read from the
 * package and the SIM, the fan-out of lifecycle calls and game messages to each loaded plug,
 * platform messages to the Activity, login results sent to a callback or to the game, and exit
 * requests. Two RecordingPlug instances are loaded by class name, so every broadcast is checked
 * against both.
 */
package com.talrerix.androidSdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.plug.RecordingPlug;
import com.talrerix.androidSdk.type.CallbackResultInfo;
import com.talrerix.androidSdk.type.LoginResultInfo;
import com.talrerix.androidSdk.utils.Utils;
import com.talrerix.example.ExampleActivity;
import com.talrerix.example.ExampleApplication;
import com.talrerix.example.GameTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class DbAndroidTest extends GameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both use an empty id, and the test expects two separate instances, not one shared plug.
     */
    private void loadRecordingPlugs() {
        ExampleApplication.loadPlug(context, "", RecordingPlug.class.getName(), "");
        ExampleApplication.loadPlug(context, "", RecordingPlug.class.getName(), "");
    }

    private static void assertEveryPlugGot(String event) {
        // The count is checked first, so the loop cannot pass on an empty list.
        assertEquals(2, RecordingPlug.plugs.size());
        for (RecordingPlug plug : RecordingPlug.plugs) {
            assertTrue(event, plug.events.contains(event));
        }
    }

    private void setSimOperator(String operator) {
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator(operator);
    }

    @Test
    public void startupReadsTheManifestVersionAndTheCarrier() {
        // The operator is set before onCreate runs again, so the carrier number read at startup is
        // 2 for "46001".
        setSimOperator("46001");
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals("1.0.0", DbAndroid.GetVersionName());
        assertEquals(1, DbAndroid.GetVersionCode());
        assertEquals(2, DbAndroid.GetImsi());
    }

    @Test
    public void carrierTypeFollowsTheSimOperator() {
        String[][] cases = {{"46007", "1"}, {"46003", "3"}, {"310260", "0"}};
        for (String[] c : cases) {
            setSimOperator(c[0]);
            assertEquals(c[0], Integer.parseInt(c[1]), Utils.getProvidersType(context));
        }
    }

    @Test
    public void lifecycleEventsReachEveryPlug() {
        loadRecordingPlugs();
        // newIntent goes to the running activity. The activity result, the permission result and
        // the back press are then called on it directly, before the controller runs the rest of
        // the lifecycle.
        ActivityController<ExampleActivity> game = Robolectric.buildActivity(ExampleActivity.class)
                .create().start().resume().newIntent(new Intent());
        ExampleActivity second = game.get();
        shadowOf(second).callOnActivityResult(1, Activity.RESULT_OK, null);
        second.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        second.onBackPressed();
        // stop runs twice, once before restart and once after it, since restart only follows a
        // stop.
        game.pause().stop().restart().stop().destroy();

        // Every event name must appear in both plugs' lists; the order is not checked.
        for (String event : new String[]{"create", "start", "resume", "newIntent", "result", "permissions",
                "back", "pause", "stop", "restart", "destroy"}) {
            assertEveryPlugGot(event);
        }
    }

    @Test
    public void messageFromTheGameReachesEveryPlugAndTheActivity() {
        loadRecordingPlugs();

        send(PlatformMsgType.GameOver, "3");

        assertEveryPlugGot("message " + PlatformMsgType.GameOver.ordinal());
        assertTrue(logged(ExampleActivity.TAG, "onExecution type:" + PlatformMsgType.GameOver.ordinal() + " parame:3"));
    }

    @Test
    public void sendPlatformMessageReachesTheActivity() {
        DbAndroid.SendPlatformMessage(PlatformMsgType.Share.ordinal(), "score 42");

        assertTrue(gameReceived(PlatformMsgType.Share, "score 42"));
    }

    @Test
    public void loginResultReachesTheCallbackOrTheGame() {
        loadRecordingPlugs();
        final List<CallbackResultInfo> results = new ArrayList<>();

        // player1 has a callback, so its failed result goes only to the callback: it gets Fail
        // with "denied", and the game gets no Login for player1.
        DbAndroid.Login("player1", new IDbAndroidCallback() {
            @Override
            public void CallbackResult(CallbackResultInfo info) {
                results.add(info);
            }
        });
        // lastParame holds the parameter the plugs were sent last, the one this Login built, so it
        // must be read before the next Login replaces it.
        DbAndroid.PlugMngr().loginResult(new LoginResultInfo(false, "denied"), (ParameInfo) RecordingPlug.lastParame);
        // Without a callback, the result becomes a platform message carrying the login string:
        // Login for player2 on success, LoginFail for player3 on failure.
        DbAndroid.Login("player2", null);
        DbAndroid.PlugMngr().loginResult(new LoginResultInfo(true, "welcome"), (ParameInfo) RecordingPlug.lastParame);
        DbAndroid.Login("player3", null);
        DbAndroid.PlugMngr().loginResult(new LoginResultInfo(false, "denied"), (ParameInfo) RecordingPlug.lastParame);

        assertEquals(ResultType.Fail, results.get(0).get_resultType());
        assertEquals("denied", results.get(0).get_msg());
        assertTrue(gameReceived(PlatformMsgType.Login, "player2"));
        assertTrue(gameReceived(PlatformMsgType.LoginFail, "player3"));
        assertFalse(gameReceived(PlatformMsgType.Login, "player1"));
    }

    @Test
    public void exitGameReachesEveryPlugAndAPlugCanAskToExit() {
        loadRecordingPlugs();
        assertFalse(DbAndroid.PlugMngr().getIsExit());

        // RecordingPlug sets its exit flag on ExitGame, so getIsExit turns true once the message
        // has reached the plugs.
        DbAndroid.exitGame(null);

        assertEveryPlugGot("message " + PlatformMsgType.ExitGame.ordinal());
        assertTrue(DbAndroid.PlugMngr().getIsExit());
    }
}
