package com.talrerix.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the example game under Robolectric: its Application, its Activity through create, start
 * and resume, and EnterGame sent as the native side sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleGameRun {
    @Test
    public void startsTheGame() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).create().start().resume().get();

        DbAndroid.ReceivePlatformMessage("", PlatformMsgType.EnterGame.ordinal());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1.0.0", DbAndroid.GetVersionName());
        assertTrue(DbAndroid.PlugMngr().HasPlugById("google"));
        assertSame(activity, DbAndroid.Activity().getActivity());
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
