// Stand-in for Firebase Authentication's credential (see README): the token of a sign-in.
package com.google.firebase.auth;

public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
