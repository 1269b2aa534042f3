/*
 * Contract for reporting a result code with data and for logging a diagnostic.
 */
package com.ralrobex.sarthak;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void reportResult(int code, Serializable data);

    void logDiagnostic();
}
