package com.ralrobex.sarthak;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's JSON converter. Field names follow their RemoteName keys, as in the API client.
 */
public final class DeviceInfoRequestBuilder {
    public final Gson gson = new GsonBuilder().setFieldNamingStrategy(RemoteName.NAMING).create();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
