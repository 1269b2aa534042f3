package com.ralrobex.sarthak;

import android.view.View;

public final class ViewInsets {
    private ViewInsets() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
