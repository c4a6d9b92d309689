/*
 * Stand-in for Firebase Authentication's FirebaseUser (a sign-in service, not served here): an
 * account of the in-memory FirebaseAuth stand-in. Accounts made with an email have no photo.
 */
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
