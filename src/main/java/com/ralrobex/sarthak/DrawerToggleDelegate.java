package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a drawer toggle needs from the action bar it drives.
 */
public interface DrawerToggleDelegate {
    boolean isHomeEnabled();

    Drawable getHomeAsUpIndicator();

    void setHomeAsUpIndicator(Drawable drawable, int contentDescription);

    void setSupportProgress(int contentDescription);

    Context getContext();
}
