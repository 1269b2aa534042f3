package com.ralrobex.sarthak;

/**
 * A contextual action mode.
 */
public abstract class ActionModeBase {
}
