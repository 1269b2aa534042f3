/*
 * Shows a full-screen splash with a version label, then fetches a session store from the shared
 * component cache. After one second it posts a navigator whose mode is 0 when no user is logged in
 * and 1 otherwise. Back presses are ignored while it shows.
 */
package com.ralrobex.sarthak.view.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ComponentCache;
import com.ralrobex.sarthak.ComponentRegistry;
import com.ralrobex.sarthak.ContextComponent;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.SplashListener;
import com.ralrobex.sarthak.SplashNavigator;

@SuppressLint("NonConstantResourceId")
public class Splash extends HostActivity implements SplashListener {

    @BindView(R.id.versionCode) public TextView versionCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        // Binding runs after the layout is inflated so that the view lookups find the version
        // label.
        ButterKnife.bind(this);
        versionCode.setText("5.7v");
        // Session store resolved through the shared component cache
        TaskDispatcher data = (TaskDispatcher) ((ContextComponent) ComponentCache.getOrCreate(
                ComponentRegistry.getInstance(),
                new ContextComponent(getApplicationContext(), 18)).value).value;

        // Both branches use the current thread's looper, which is the main thread during onCreate.
        if (data.getLoggedInUser() == null){
            new Handler().postDelayed(new SplashNavigator(this, 0), 1000);
        } else {
            new Handler().postDelayed(new SplashNavigator(this, 1), 1000);
        }
    }

    /**
     * The body is empty and super is not called, so Back does not close this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onSplashStart() {
    }
}
