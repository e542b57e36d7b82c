// Stand-in for Google sign-in (see README). No Google account is reached: the sign-in screen's
// result Intent carries the account in its extras ("id", "displayName", "email", "idToken",
// "serverAuthCode"), and the tokens of each account read here count as issued by this sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignIn {
    private static final List<GoogleSignInAccount> signedIn = new ArrayList<>();

    /**
     * Both arguments are ignored, so the options asked for have no effect.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** Fails with an ApiException when the result carries no account, as a cancelled sign-in does. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException("12501: sign-in cancelled"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("displayName"), data.getStringExtra("email"),
                data.getStringExtra("idToken"), data.getStringExtra("serverAuthCode"));
        signedIn.add(account);
        return new Task<>(account, null);
    }

    /** The account whose id token or server auth code this sign-in issued, or null. */
    public static GoogleSignInAccount findIssued(String token) {
        for (GoogleSignInAccount account : signedIn) {
            if (token != null && (token.equals(account.getIdToken()) || token.equals(account.getServerAuthCode()))) {
                return account;
            }
        }
        return null;
    }

    static GoogleSignInAccount lastSignedIn() {
        return signedIn.isEmpty() ? null : signedIn.get(signedIn.size() - 1);
    }
}
