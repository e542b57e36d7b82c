/*
 * Links the game to Google Play Games and Firebase: it signs the player in, submits scores to a
 * leaderboard and opens it, and logs game events to Firebase Analytics. onCreate creates the
 * sign-in client, Firebase auth and analytics on the UI thread. onExecution dispatches platform
 * messages by ordinal. After a successful sign-in, onActivityResult exchanges the server auth code
 * for a Firebase credential and creates mLeaderboardsClient. While that client is null, score and
 * leaderboard requests start sign-in instead, and _isLogin and _loginCount stop further sign-in
 * attempts after a success or after three failures.
 */
package com.talrerix.android.plug.sub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.plug.PlugBase;
import com.talrerix.androidSdk.utils.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PlayGamesAuthProvider;

public class Firebase_play_auth extends PlugBase {
    /**
     * Separate request codes keep the sign-in result apart from the leaderboard screen's result;
     * only RC_SIGN_IN is acted on in onActivityResult.
     */
    private static final int RC_SIGN_IN = 100003;
    private static final int RC_LEADERBOARD_UI = 10005;
    private static final String LeaderboardsID = "YOUR_LEADERBOARD_ID";
    /**
     * 是否登陆
     */
    private boolean _isLogin = false;
    /**
     * Number of failed sign-in results; once it reaches 3, startSignInIntent stops launching the
     * sign-in screen.
     */
    private int _loginCount = 0;


    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //创建登陆信息
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A server auth code is requested instead of an ID token because
                // PlayGamesAuthProvider.getCredential takes that code.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestServerAuthCode(_plugInfo.GetAppKey())
                        .build();
                mGoogleSignInClient = GoogleSignIn.getClient(_activity, gso);
                mAuth = FirebaseAuth.getInstance();
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
            }
        });
    }

    @Override
    public void onExecution(int funMsg, Object data, int premsType) {
        // Each message type is checked by its own if, and since ordinals are distinct at most one
        // branch runs per call.
        if (funMsg == PlatformMsgType.EnterGame.ordinal()) {
            startSignInIntent();
        }

        if (funMsg == PlatformMsgType.ButtonClick.ordinal()) {
            // For ButtonClick, data must be the button name; only "Ranking" does anything.
            String buttonName = (String) data;
            if (buttonName.equals("Ranking")) {
                showLeaderboard();
            }
        }

        if (funMsg == PlatformMsgType.GameOver.ordinal()) {
            // GameOver and GamePass both log the stage name under the "level" parameter and differ
            // only in the event name.
            String stageName = (String) data;
            Bundle params = new Bundle();
            params.putString("level", stageName);
            mFirebaseAnalytics.logEvent("game_over", params);
        }

        if (funMsg == PlatformMsgType.GamePass.ordinal()) {
            String stageName = (String) data;
            Bundle params = new Bundle();
            params.putString("level", stageName);
            mFirebaseAnalytics.logEvent("game_pass", params);
        }
        //积分
        if (funMsg == PlatformMsgType.CommitScore.ordinal()) {
            // When not signed in, sign-in is started and this score is dropped, not queued for
            // later.
            if (mLeaderboardsClient == null) {
                startSignInIntent();
                Logger.Info("未登录");
                return;
            }
            // If data is null or not a decimal integer, such as "12a", the exception is printed
            // and 0 is submitted and logged.
            int score = 0;
            try {
                score = Integer.parseInt((String) data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Logger.Info("CommitScore:" + score);
            mLeaderboardsClient.submitScore(LeaderboardsID, score);

            //统计积分
            Bundle params = new Bundle();
            // The score is stored as a string in "commit_score" of a generic "user_event" event.
            params.putString("commit_score", "" + score);
            mFirebaseAnalytics.logEvent("user_event", params);
        }

    }

    /**
     * 排行榜
     */
    private void showLeaderboard() {

        if (mLeaderboardsClient == null) {
            startSignInIntent();
            Logger.Info("未登录");
            return;
        }
        // The leaderboard intent is fetched asynchronously; on success the leaderboard screen
        // opens with RC_LEADERBOARD_UI, and a failure is only logged.
        mLeaderboardsClient.getLeaderboardIntent(LeaderboardsID)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        Logger.Info("getLeaderboardsClient success");
                        _activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger.Info("getLeaderboardsClient onFailure");
            }
        });
    }

    private void startSignInIntent() {
        // No sign-in is launched before onCreate's runnable has created the client, after a
        // successful sign-in, or after three failures.
        if (mGoogleSignInClient == null) return;
        //如果已经登陆成功
        if (_isLogin) return;
        //错误太多
        if (_loginCount >= 3) return;

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        _activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        //如果登陆成功
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // On success, the Firebase sign-in is started asynchronously, and _isLogin and the
                // leaderboard client are set right away whatever the Firebase result turns out to
                // be. On ApiException only the failure counter grows.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Logger.Info("登录成功：" + account.getDisplayName());
                firebaseAuthWithPlayGames(account);
                _isLogin = true;
                //LeaderboardsClient
                mLeaderboardsClient = Games.getLeaderboardsClient(_activity, account);

            } catch (ApiException e) {
                _loginCount++;
                Logger.Info("登陸失敗！" + e.getMessage());
            }
        }
    }


    /**
     * 认证firebase token
     *
     * @param acct 账号
     */
    private void firebaseAuthWithPlayGames(GoogleSignInAccount acct) {
        Logger.Info("Firebase_play_auth_id:" + acct.getId());
        // Without an account ID the Firebase step is skipped, but the caller still marks the
        // player as logged in and creates the leaderboard client.
        if (acct.getId() == null)
            return;
        //请求验证
        AuthCredential credential = PlayGamesAuthProvider.getCredential(acct.getServerAuthCode());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(_activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            Logger.Info("Firebase_play_auth_id,user=:" + mAuth.getCurrentUser().getDisplayName());
                        } else {
                            Logger.Info("signInWithCredential:failure" + task.getException());
                        }

                    }
                });
    }


    /**
     * Set only in onActivityResult after a successful sign-in, and used by score commits and
     * showLeaderboard as the signed-in check.
     */
    private LeaderboardsClient mLeaderboardsClient = null;

    private void signInSilently() {
        // Builds its own client with the default games options instead of reusing
        // mGoogleSignInClient. The silent sign-in result is not stored in any field, so _isLogin
        // and mLeaderboardsClient stay as they are.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(_activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

        signInClient.silentSignIn().addOnCompleteListener(
                _activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            GoogleSignInAccount signedInAccount = task.getResult();
                        }
                    }
                }
        );
    }

    /**
     * Runs every time the activity resumes.
     */
    @Override
    public void onResume() {
        //在运行中时调用
        signInSilently();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAuth.getCurrentUser();

    }
}
