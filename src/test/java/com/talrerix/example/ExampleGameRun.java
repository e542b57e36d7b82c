package com.talrerix.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;

import org.junit.Test;

/**
 * Starts the example game under Robolectric: its Application, its Activity through create, start
 * and resume (GameTest), and EnterGame sent as the native side sends it.
 */
public class ExampleGameRun extends GameTest {
    @Test
    public void startsTheGame() {
        // Every check below runs only after send has idled the main looper, so the SDK has already
        // handled EnterGame.
        send(PlatformMsgType.EnterGame, "");

        assertEquals("1.0.0", DbAndroid.GetVersionName());
        assertTrue(DbAndroid.PlugMngr().HasPlugById("google"));
        assertSame(activity, DbAndroid.Activity().getActivity());
        // getNextStartedActivity takes the oldest Intent not yet taken, so the sign-in screen must
        // be the first screen started since the activity was built.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
