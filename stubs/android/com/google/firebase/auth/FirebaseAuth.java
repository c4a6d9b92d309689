/*
 * Stand-in for Firebase Authentication's FirebaseAuth (a sign-in service, not served here).
 * Accounts live in memory for the life of the process: creating one signs it in, and an email
 * that already has an account is refused, as the real service does.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    /** The app only declares a field of this type. */
    public interface AuthStateListener {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (accounts.containsKey(email)) {
            source.setException(new IllegalStateException("The email address is already in use by another account."));
        } else {
            currentUser = new FirebaseUser(UUID.randomUUID().toString(), email);
            accounts.put(email, currentUser);
            source.setResult(new AuthResult() {
            });
        }
        return source.getTask();
    }
}
