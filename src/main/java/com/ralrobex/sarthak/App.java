/*
 * Application subclass that adds nothing to the platform defaults.
 */
package com.ralrobex.sarthak;

import android.app.Application;

public class App extends Application {
}
