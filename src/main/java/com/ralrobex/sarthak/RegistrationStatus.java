/*
 * States a persisted installation moves through, from migration and generation to registration or
 * a registration error.
 */
package com.ralrobex.sarthak;

/**
 * Registration state of a persisted installation.
 */
public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
