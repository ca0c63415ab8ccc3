/*
 * Part of the in-memory Firebase Realtime Database replacement: a place in the tree, optionally
 * narrowed to the children whose given property equals a value.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final String equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderKey, String equalValue) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderKey, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    DataSnapshot snapshot() {
        JsonElement value = database.read(path);
        if (orderKey == null || value == null || !value.isJsonObject()) {
            return new DataSnapshot(value);
        }
        JsonObject matches = new JsonObject();
        for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
            JsonElement property = child.getValue().isJsonObject()
                    ? child.getValue().getAsJsonObject().get(orderKey) : null;
            // A number or boolean matches its string form here, and matches keep their stored
            // order, while the real SDK compares typed values and orders children by the property.
            if (property != null && property.isJsonPrimitive() && property.getAsString().equals(equalValue)) {
                matches.add(child.getKey(), child.getValue());
            }
        }
        return new DataSnapshot(matches.size() == 0 ? null : matches);
    }
}
