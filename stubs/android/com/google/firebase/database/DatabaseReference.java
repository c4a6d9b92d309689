/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (a cloud service, not served
 * here): a path in the in-memory FirebaseDatabase stand-in. getValue reads back what setValue
 * wrote at the same path.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Throws on a null path, as the real database does. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("A child path can't be null");
        }
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        database.values.put(path, value);
        return Tasks.forResult(null);
    }

    public Object getValue() {
        return database.values.get(path);
    }
}
