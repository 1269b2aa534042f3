package com.ralrobex.sarthak;

public interface StreamRewinder {
    Object resetAndGet();

    void flushBuffer();
}
