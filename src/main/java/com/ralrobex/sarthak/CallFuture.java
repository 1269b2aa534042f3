package com.ralrobex.sarthak;

import java.util.concurrent.CompletableFuture;

/**
 * The future a call completes with its body or its error.
 */
public class CallFuture extends CompletableFuture {
}
