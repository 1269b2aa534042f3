/*
 * Keeps a private, read-only copy of the scope set.
 */
package com.ralrobex.sarthak;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings a client is built with; scopes are the ones it may ask for.
 */
public final class ClientSettings {
    public final Set scopes;

    public ClientSettings(Set scopes) {
        // A null set becomes empty. Otherwise the set is copied before wrapping, so later changes
        // to the caller's set do not show here.
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet(scopes));
    }
}
