package com.ralrobex.sarthak;

/**
 * A reply callback of the API client. Raw, so one implementation serves calls of any reply type.
 */
public interface AnyReplyCallback extends retrofit2.Callback {
}
