/*
 * Contract by which a fetch reports back: success with its data and keys, failure with the
 * exception, or a request to run again.
 */
package com.ralrobex.sarthak;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Receives the outcome of a data fetch started by an ImageLoadTask.
 */
public interface Dispatcher {
    void reschedule();

    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
