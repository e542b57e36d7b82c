// Stand-in for Google sign-in's client (see README).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Answers the last account signed in, or fails when there is none. */
    public Task<GoogleSignInAccount> silentSignIn() {
        // This is the last account read by any test, and the list is never cleared.
        GoogleSignInAccount last = GoogleSignIn.lastSignedIn();
        return new Task<>(last, last == null ? new ApiException("Sign in required") : null);
    }
}
