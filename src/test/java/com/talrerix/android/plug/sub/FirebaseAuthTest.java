/*
 * Robolectric tests that drive the Google and Play sign-in plugs through game messages and faked
 * activity results, then check the log and which activities were started. Entering the game is
 * expected to start the sign-in requests. A result Intent with account extras acts as a success
 * and a null one as a cancel. Later steps check the leaderboard's best score and the analytics
 * events, and the last test counts failed Play sign-ins.
 */
package com.talrerix.android.plug.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.example.GameTest;

import java.util.List;

import org.junit.Test;

public class FirebaseAuthTest extends GameTest {
    private static final int GOOGLE_SIGN_IN = 9001;
    private static final int PLAY_SIGN_IN = 100003;

    /**
     * A null account is delivered as RESULT_CANCELED with no data and anything else as RESULT_OK,
     * so one helper covers both the success and the cancel path.
     */
    private void signInResult(int requestCode, Intent account) {
        shadowOf(activity).callOnActivityResult(requestCode, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, account);
    }

    @Test
    public void googleSignInLogsTheUserInToFirebase() {
        send(PlatformMsgType.EnterGame, "");
        assertTrue(startedRequests().contains(GOOGLE_SIGN_IN));

        signInResult(GOOGLE_SIGN_IN, new Intent().putExtra("id", "g1").putExtra("displayName", "Ann")
                .putExtra("email", "ann@example.com").putExtra("idToken", "id-token-g1"));
        assertTrue(logged("DbAndroid", "login email=ann@example.com"));

        // A cancelled result on the same request code must log the failure text.
        signInResult(GOOGLE_SIGN_IN, null);
        assertTrue(logged("DbAndroid", "登陆失败:"));
    }

    @Test
    public void playSignInThenLeaderboardScoresAndAnalytics() {
        send(PlatformMsgType.EnterGame, "");
        assertTrue(startedRequests().contains(PLAY_SIGN_IN));
        signInResult(PLAY_SIGN_IN, new Intent().putExtra("id", "p1").putExtra("displayName", "Bo")
                .putExtra("serverAuthCode", "auth-code-p1"));
        assertTrue(logged("DbAndroid", "Firebase_play_auth_id,user=:Bo"));

        // Scores go in as 42 then 7; the leaderboard Intent must carry 42, the larger score, not
        // the last one sent.
        send(PlatformMsgType.CommitScore, "42");
        send(PlatformMsgType.CommitScore, "7");
        send(PlatformMsgType.ButtonClick, "Ranking");
        Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(42L, leaderboard.getLongExtra("bestScore", 0));

        send(PlatformMsgType.GameOver, "3");
        send(PlatformMsgType.GamePass, "4");
        // Only the 42 commit is checked in the analytics log; the 7 is not asserted either way.
        assertTrue(logged("FirebaseAnalytics", "logEvent user_event commit_score=42"));
        assertTrue(logged("FirebaseAnalytics", "logEvent game_over level=3"));
        assertTrue(logged("FirebaseAnalytics", "logEvent game_pass level=4"));
    }

    @Test
    public void playSignInStopsAfterThreeFailures() {
        // Each pass cancels one Play sign-in and then re-enters the game. Google sign-in must
        // start every time, while Play sign-in starts again after one and two failures but not
        // after three.
        for (int failures = 1; failures <= 3; failures++) {
            signInResult(PLAY_SIGN_IN, null);
            send(PlatformMsgType.EnterGame, "");
            List<Integer> started = startedRequests();
            assertTrue(started.contains(GOOGLE_SIGN_IN));
            assertEquals("after " + failures + " failures", failures < 3, started.contains(PLAY_SIGN_IN));
        }
        // No Play sign-in succeeded here, so its user log line must not appear.
        assertFalse(logged("DbAndroid", "Firebase_play_auth_id"));
    }
}
