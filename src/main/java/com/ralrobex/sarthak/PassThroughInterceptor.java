/*
 * Interceptor that forwards each request unchanged to the rest of the chain and returns the
 * response the chain produces.
 */
package com.ralrobex.sarthak;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * The interceptor of the API client; requests pass through unchanged.
 */
public final class PassThroughInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
