package com.ralrobex.sarthak;

/**
 * A network route kept in a failed-route set.
 */
public final class Route {
}
