/*
 * Wraps the service class object whose meta-data names the component registrars to load.
 */
package com.ralrobex.sarthak;

/**
 * Holds the service class whose meta-data lists the component registrars.
 */
public final class RegistrarServiceHolder {
    public final Object serviceClass;

    public RegistrarServiceHolder(Object serviceClass) {
        this.serviceClass = serviceClass;
    }
}
