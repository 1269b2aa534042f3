/*
 * Immutable pair of the result code and the data intent an activity returned.
 */
package com.ralrobex.sarthak;

import android.content.Intent;

/**
 * The result code and data an activity returned.
 */
public class ResultRecord {
    public final int resultCode;
    public final Intent data;

    public ResultRecord(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
