package com.ralrobex.sarthak;

/**
 * Unchecked base for app errors, so callers need not declare them.
 */
public abstract class AppException extends RuntimeException {
    public AppException(String str) {
        super(str);
    }

    public AppException(Throwable th) {
        super(th);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }
}
