// Stand-in for Firebase Authentication (see README). No Firebase project is reached: a credential
// signs in when its token was issued by the Google sign-in stand-in, and the current user then
// carries that account's email and display name; any other token fails.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /**
     * There is no signOut here, so the user stays across tests.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.findIssued(credential.token);
        if (account == null) {
            return new Task<>(null, new Exception("The supplied auth credential is malformed or has expired."));
        }
        currentUser = new FirebaseUser(account.getEmail(), account.getDisplayName());
        return new Task<>(new AuthResult(), null);
    }
}
