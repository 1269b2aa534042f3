/*
 * Abstract unchecked exception base whose three constructors pass a message, a cause, or both
 * straight to RuntimeException.
 */
package com.ralrobex.sarthak;

public abstract class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
