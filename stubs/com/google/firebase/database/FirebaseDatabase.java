/*
 * Replacement for the Firebase Realtime Database server, kept in memory for the life of the
 * process: it stores what is written as JSON trees (mapped by Gson), answers reads and queries,
 * and calls the listeners again after every write at or beneath their place, until they are
 * removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final JsonObject root = new JsonObject();
    /**
     * Listeners are keyed by the listener alone, so adding one listener to a second place replaces
     * its first place, while the real SDK keeps both.
     */
    private final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String name) {
        return new DatabaseReference(this, Collections.<String>emptyList()).child(name);
    }

    synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    synchronized void write(List<String> path, JsonElement value) {
        JsonObject node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            JsonElement next = node.get(key);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(key, next);
            }
            node = next.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            // Removing a child leaves its emptied parent objects in place, so a later read of a
            // parent gives an empty object that exists, while the real database drops empty nodes.
            node.remove(last);
        } else {
            node.add(last, value);
        }
        for (Map.Entry<ValueEventListener, Query> listener : listeners.entrySet()) {
            List<String> place = listener.getValue().path;
            if (startsWith(path, place) || startsWith(place, path)) {
                deliver(listener.getValue(), listener.getKey());
            }
        }
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        if (keep) {
            listeners.put(listener, query);
        }
        deliver(query, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static void deliver(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = query.snapshot();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
