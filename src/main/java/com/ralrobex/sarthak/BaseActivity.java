/*
 * Adds one step to HostActivity's creation: LoadingDialog is attached right after the parent's
 * onCreate returns. Subclasses must supply initViews, while setupFragments is an optional hook
 * that does nothing here.
 */
package com.ralrobex.sarthak;

import android.os.Bundle;

/**
 * Base of a drawer screen (Home). initViews runs right after setContentView; the loading dialog is
 * attached on create, so the screen's fragments can show it.
 */
public abstract class BaseActivity extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog.attach(this);
    }

    @Override
    public abstract void initViews();

    /**
     * Nothing to prepare here: screens are shown in R.id.container through showFragment.
     */
    public void setupFragments() {
    }
}
