// Stand-in for Firebase messaging's message type (the push backend can't be had here): the raw
// data bundle, the notification part (title in primary, body in secondary) and the data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.ralrobex.sarthak.MultiRoleHandler;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    public MultiRoleHandler notification;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Every string extra that is not a reserved "google."/"gcm."/"from" key. */
    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }
}
