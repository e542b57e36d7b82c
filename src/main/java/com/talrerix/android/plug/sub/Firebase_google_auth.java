/*
 * Signs the player in to Firebase with a Google account. onCreate builds a Google sign-in client
 * on the UI thread that asks for an ID token, using the app key as the server client ID, and for
 * the email. An EnterGame message opens the Google sign-in screen, and onActivityResult turns the
 * returned account into a Firebase credential. Results are only logged and nothing is reported
 * back to the caller.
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class Firebase_google_auth extends PlugBase {
    /**
     * Request code that tags the sign-in activity, so onActivityResult can tell its result apart
     * from other activities' results delivered to this plug.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * GoogleSignInClient
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * 初始化
     *
     * @param savedInstanceState 状态通过存储
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //创建登陆信息
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ID token requested here is what firebaseAuthWithGoogle later hands to
                // GoogleAuthProvider.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestIdToken(_plugInfo.GetAppKey())
                        .requestEmail()
                        .build();
                mGoogleSignInClient = GoogleSignIn.getClient(_activity, gso);
                mAuth = FirebaseAuth.getInstance();
            }
        });
    }

    @Override
    public void onExecution(int funMsg, Object data, int premsType) {
        // The client is created later in onCreate's UI-thread runnable, so messages that arrive
        // before that runnable runs are dropped instead of failing.
        if (mGoogleSignInClient == null) return;
        if (funMsg == PlatformMsgType.EnterGame.ordinal()) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            _activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }
    private FirebaseAuth mAuth;

    @Override
    public void onStart() {
        mAuth.getCurrentUser();
    }


    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) rethrows a failed Google sign-in as ApiException,
            // which sends control to the catch block.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
                // Logged once the Google sign-in has succeeded and the Firebase sign-in has been
                // started; the Firebase outcome arrives later in the completion listener.
                Logger.Info("登陆成功");
            } catch (ApiException e) {
                Logger.Info("登陆失败:" + e.getMessage());
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Only the ID token is passed; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(_activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Logger.Info("login email=" + mAuth.getCurrentUser().getEmail());
                        } else {
                            Logger.Error("signInWithCredential:failure" + task.getException().getMessage());
                        }

                    }
                });


    }


}
