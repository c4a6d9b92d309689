/*
 * Stand-in for Firebase Authentication's AuthResult (a sign-in service, not served here): the
 * result of a created account.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
