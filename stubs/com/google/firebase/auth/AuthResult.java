// Stand-in for Firebase Authentication's sign-in result (see README); the plugs read only whether
// the sign-in task succeeded.
package com.google.firebase.auth;

public class AuthResult {
}
