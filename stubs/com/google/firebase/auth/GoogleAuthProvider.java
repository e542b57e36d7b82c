// Stand-in for Firebase Authentication's Google provider (see README).
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is ignored.
        return new AuthCredential(idToken);
    }
}
