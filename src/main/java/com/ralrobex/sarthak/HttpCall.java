/*
 * Adds parseResponse to a raw Retrofit Call; implementors turn an OkHttp response into a typed one
 * and may throw IOException.
 */
package com.ralrobex.sarthak;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A Retrofit call that turns the raw HTTP response into a typed one.
 */
public interface HttpCall extends Call {
    Response parseResponse(okhttp3.Response rawResponse) throws IOException;
}
