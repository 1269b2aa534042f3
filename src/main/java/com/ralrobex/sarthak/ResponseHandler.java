/*
 * ResponseHandler wraps one payload object and a kind number, and each interface method casts the
 * payload to the type its role needs, sometimes switching on kind to choose a behavior. Its roles
 * include the Retrofit API client built once by getClient, the shared storage singleton from
 * getInstance, and Retrofit callbacks that drive the forgot-password, login, attendance-marking
 * and activity-sync screens. It also handles navigation drawer item selection, window insets for a
 * CoordinatorLayout or a scrim layout, and thin map-delegate calls that write parcels. Nothing
 * checks the payload before a cast, so the constructor used decides which methods can be called
 * without a ClassCastException. The nested Storage holds one SharedPreferences file and a lock
 * that clearPreferences uses.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.ForgotResponse;
import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.modal.MarkAttendanceResponse;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.face.FaceReset;
import com.ralrobex.sarthak.view.forgot.Forgot;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;
import com.ralrobex.sarthak.view.login.Login;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One object serves many callback interfaces at once. Only the methods whose cast matches the
 * payload supplied at construction are usable; calling any other one throws ClassCastException.
 */
public final class ResponseHandler implements ValueHolder, Callback, MenuPresenter.Callback, MenuBuilder.Callback, Provider, OnApplyWindowInsetsListener, StoreLoaderFactory, StepResultListener, ActivityResultCallback, DataLoadCallback, Observer, ToolbarMenuListener {

    /**
     * Singleton created by getInstance with kind 0. It therefore takes the default branch of the
     * Context constructor and wraps the shared Storage.
     */
    public static ResponseHandler instance;

    /**
     * Singleton created by getClient with kind 1, whose payload is the generated ApiService.
     */
    public static ResponseHandler client;

    // Selects which of the wrapped roles this instance plays
    public final int kind;

    /**
     * The type depends on the constructor and kind. It is final, so a handler never changes role
     * after it is built.
     */
    public final Object payload;

    // Kind 6: the insets last applied to the CoordinatorLayout
    public WindowInsetsCompat lastInsets;

    @Override
    public final Object getValue() {
        // ValueHolder callers reach the wrapped object through this, for example the ApiService
        // when kind is 1.
        return this.payload;
    }

    // Lazily builds the Retrofit-backed API service
    public static ResponseHandler getClient()
    {
        // The client is built on the first call only. Later calls return the same handler and
        // reuse its OkHttp and Retrofit objects.
        if (client == null) {
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            // Gson's DEFAULT policy writes long and Long values as JSON numbers, not strings.
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            // Model fields are matched to JSON keys through their @SerializedName annotations.
            Gson gson = new GsonBuilder().setLongSerializationPolicy(longPolicy).create();
            converterFactories.add(GsonConverterFactory.create(gson));
            // The sarthak.server system property points the app at another server (the stub on this machine).
            HttpUrl baseUrl = HttpUrl.get(System.getProperty("sarthak.server", "https://portal.example/app/WCF/"));
            // For the default base URL the segments are "app", "WCF" and an empty last segment, so
            // the check passes. Without the trailing slash the last segment would be "WCF" and
            // construction would throw.
            List pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Both the connect and read timeouts are 10 seconds. A server slower than that ends
            // the call in onFailure, not onResponse.
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(10, timeUnit);
            clientBuilder.readTimeout(10, timeUnit);
            clientBuilder.build();
            PassThroughInterceptor interceptor = new PassThroughInterceptor();
            // OkHttp builders copy their interceptor list at build time, so only clients built
            // after this line, such as httpClient below, include this interceptor.
            clientBuilder.addInterceptor(interceptor);
            OkHttpClient httpClient = clientBuilder.build();
            // Replies reach the callbacks on the main thread, as with Android's platform executor.
            Executor executor = new android.os.Handler(android.os.Looper.getMainLooper())::post;
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).callbackExecutor(executor);
            for (Object factory : converterFactories) {
                retrofitBuilder.addConverterFactory((Converter.Factory) factory);
            }
            // callAdapterFactories is never filled here, so Retrofit uses its built-in adapter and
            // ApiService methods return Call objects.
            for (Object factory : callAdapterFactories) {
                retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
            }
            Retrofit retrofit = retrofitBuilder.build();
            // Checking here fails early with the same message Retrofit would give, before any
            // proxy is made.
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // This is a breadth-first walk over ApiService and every interface it extends. If
            // ApiService extended a generic Base<T>, the walk would throw "Type parameters are
            // unsupported on Base which is an interface of" followed by ApiService's name.
            ArrayDeque arrayDeque = new ArrayDeque<>(1);
            arrayDeque.add(ApiService.class);
            while (!arrayDeque.isEmpty()) {
                Class candidate = (Class) arrayDeque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != ApiService.class) {
                        builder.append(" which is an interface of ");
                        builder.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(arrayDeque, candidate.getInterfaces());
            }
            // Every call on the returned ApiService goes through the proxy Retrofit binds to
            // this retrofit.
            ApiService service = retrofit.create(ApiService.class);
            // Kind 1 makes payload the service, so callers get it back through getValue.
            client = new ResponseHandler(service, 1);
        }

        return client;
    }


    /**
     * The payload must be the Storage, which the Context constructor installs for every kind
     * except 15. The method holds this handler's monitor and then the Storage lock. With
     * SharedPreferences, apply empties the in-memory values at once and writes to disk later.
     */
    public final synchronized void clearPreferences() {
        Storage storage = (Storage) payload;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    public static synchronized ResponseHandler fromContext(Context context) {
        // The first caller creates the singleton, and contexts passed on later calls are ignored.
        return getInstance(context.getApplicationContext());
    }

    /**
     * Requires a GoogleMapDelegate payload. Returns null when the remote side hands back no binder.
     * RemoteException is rethrown unchecked as MapRemoteException.
     */
    public MapMarker addMarker(MarkerOptions options) {
        // The payload must be the map delegate built by the GoogleMapDelegate constructor, kind
        // 13.
        try {
            GoogleMapDelegate delegate = (GoogleMapDelegate) payload;
            Parcel request = delegate.zza();
            zzc.zze(request, options);
            Parcel reply = delegate.zzJ(11, request);
            // The binder has to be read before the reply parcel is recycled on the next line,
            // because a recycled parcel can no longer be read.
            zzah markerDelegate = zzag.zzb(reply.readStrongBinder());
            reply.recycle();
            if (markerDelegate != null) {
                return new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    /**
     * The payload must be an AppCompatDelegateImpl. The close check is handed to it along with the
     * menu.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((AppCompatDelegateImpl) payload).checkCloseActionMenu(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Nothing happens without a Home in payload. Every handled item except nav_home closes the
        // drawer and returns false. nav_home closes it and returns true.
        if (payload != null) {
            Home home = (Home) payload;
            switch (item.getItemId()) {
                case R.id.nav_activity -> home.showFragment(home.activityFragment, false);
                case R.id.nav_holiday -> home.showFragment(home.holidaysFragment, false);
                case R.id.nav_logout -> {
                    // The logged-in user is reached through the repository's secondary holder and
                    // its dispatcher. With no user, attendance stays null and the normal confirm
                    // dialog is used.
                    MultiRoleHandler model = (MultiRoleHandler) home.presenter.repository;
                    UserNew user = ((TaskDispatcher) ((ActionHolder) model.secondary).extra).getLoggedInUser();
                    Attendance attendance = user != null ? TaskDispatcher.getTodayAttendance(user) : null;
                    DialogInterface.OnClickListener listener;
                    String title;
                    String message;
                    String positive;
                    String negative;
                    // Only a check-in whose base64 string is present takes the sync branch. No
                    // attendance, no check-in, or a check-in without that string all lead to the
                    // confirm dialog.
                    if (attendance != null && attendance.getCheckIn() != null && attendance.getCheckIn().getBase64String() != null) {
                        // Offline attendance must be synced before the session can end
                        listener = new ErrorContinuation(14);
                        title = "Please Sync Offline Attendance Before Logout.";
                        message = "Please note that your attendance is saved offline. Kindly sync it first and then log out. Thank you";
                        positive = "OK";
                        negative = null;
                    } else {
                        title = home.getResources().getString(R.string.are_you_sure);
                        message = home.getResources().getString(R.string.do_you_want_to_logout);
                        listener = new ExitConfirmListener(home, 1);
                        positive = "Yes";
                        negative = "No";
                    }
                    // This method only shows the dialog and never ends the session itself. After
                    // the dialog is shown the switch ends, and the drawer is closed below with a
                    // return of false.
                    DialogUtils.createDialog(home, title, message, true, positive, negative, listener, null).show();
                }
                case R.id.nav_profile -> home.showFragment(home.profileFragment, false);
                case R.id.nav_tour -> home.showFragment(home.tourFragment, false);
                // Unlike the other items, this opens the FaceReset activity rather than switching
                // fragments inside Home.
                case R.id.nav_reset_face -> HostActivity.launch(home, FaceReset.class);
                case R.id.nav_home -> {
                    ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
                    return true;
                }
                // An unknown item id still reaches the drawer close below and returns false.
                default -> {
                }
            }
            ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
        }
        return false;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 6 expects a CoordinatorLayout payload. Any other kind expects a
        // ScrimInsetsFrameLayout.
        switch (this.kind) {
            case 6: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
                // Equal insets return at once without another requestLayout, so dispatching the
                // same insets again causes no new layout pass.
                if (Objects.equals(lastInsets, insets)) {
                    return insets;
                }
                lastInsets = insets;
                // With a top inset of 63 the layout must draw its status-bar background. With a
                // top inset of 0 and no background, willNotDraw becomes true and drawing is
                // skipped.
                boolean drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
                coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
                WindowInsetsImpl impl = insets.impl;
                if (!impl.isConsumed()) {
                    int childCount = coordinatorLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = coordinatorLayout.getChildAt(i);
                        if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
                // The layout is requested again whenever the insets differ from the last ones
                // seen.
                coordinatorLayout.requestLayout();
                return insets;
            }
            default: {
                ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) payload;

                // The Rect is created once and then reused through set on every later inset pass.
                if (layout.insets == null) {
                    layout.insets = new Rect();
                }
                // For insets of 0 on the left, 63 on top, 0 on the right and 126 at the bottom,
                // the rect becomes (0, 63, 0, 126). The scrim foreground reads its size from this
                // rect.
                layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                NavigationMenuPresenter presenter = layout.presenter;
                int top = insets.getSystemWindowInsetTop();
                // The top padding is recomputed only when the top inset changes. For example, a
                // top of 63 with an empty header and isBehindStatusBar set gives top padding 63,
                // while a header with a child gives 0.
                if (presenter.paddingTopDefault != top) {
                    presenter.paddingTopDefault = top;
                    // The top inset pads the menu only when the header container is empty and
                    // presenter.isBehindStatusBar is set. Otherwise top padding is 0.
                    int topPadding = presenter.headerLayout.getChildCount() > 0 || !presenter.isBehindStatusBar ? 0 : presenter.paddingTopDefault;
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }
                View menuView = presenter.menuView;
                // The bottom inset is always applied as bottom padding, and the top padding set
                // above is kept.
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
                // The nested ViewCompat returns its argument and does nothing else, so the header
                // receives no insets from this call.
                ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);
                WindowInsetsImpl impl = insets.impl;

                // Drawing is skipped when the insets equal Insets.NONE or there is no inset foreground.
                layout.setWillNotDraw(impl.getSystemWindowInsets().equals(Insets.NONE) || layout.insetForeground == null);
                // This schedules a redraw on the next animation frame, so the scrim is painted
                // with the updated rect.
                layout.postInvalidateOnAnimation();
                return impl.consumeSystemWindowInsets();
            }
        }
    }

    /**
     * Requires a GoogleMapDelegate payload. Writes the camera update, the duration in milliseconds
     * and a null callback in the order the remote side reads them.
     */
    public final void animateCamera(ApiCallback update) {
        try {
            GoogleMapDelegate delegate = (GoogleMapDelegate) payload;
            // The update's objectWrapper must be an IObjectWrapper, or the cast fails before
            // anything is written.
            IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
            Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            parcel.writeInt(2000);
            zzc.zzg(parcel, null);
            // Unlike addMarker, no reply parcel is read after this call.
            delegate.zzc(7, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    /**
     * Drops the head of the list and hands the rest back to sendNextTour, one item per callback.
     * An empty list throws IndexOutOfBoundsException here.
     */
    @Override
    public final void onResult(Object result) {
        MultiRoleHandler model = (MultiRoleHandler) payload;
        ((List) model.primary).remove(0);
        // Removal happens before the call, so sendNextTour gets the list without the item just
        // finished. With three pending tours it receives the last two.
        ActivityPresenter.sendNextTour((ActivityPresenter) model.secondary, (List) model.primary);
    }

    @Override
    public final Object get() {
        // The payload is a Provider of a Context. The package name comes from whatever Context
        // that provider returns.
        String packageName = ((Context) ((Provider) payload).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        FragmentManager manager = (FragmentManager) this.payload;

        // pollFirst takes the oldest recorded launch, so results are matched to launches in the
        // order they were recorded. An empty deque gives null and only logs a warning.
        LaunchedFragmentInfo info = (LaunchedFragmentInfo) manager.launchedFragments.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentStore store = manager.fragmentStore;
            String who = info.who;
            // Fragments are found by their who string. If the fragment is gone, the result is
            // logged and dropped.
            Fragment fragment = store.findFragmentByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            } else {
                // The request code comes from the stored launch entry, while the result code and
                // data come from the ActivityResult.
                fragment.onActivityResult(info.requestCode, result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * Same payload rule as animateCamera, but only the update wrapper is written, with no duration
     * and no callback.
     */
    public final void moveCamera(ApiCallback update) {
        try {
            GoogleMapDelegate delegate = (GoogleMapDelegate) payload;
            IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
            Parcel parcel = delegate.zza();
            zzc.zzg(parcel, wrapper);
            delegate.zzc(4, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // The payload must be an AppCompatDelegateImpl with a window. The method returns true even
        // when the window has no callback to notify.
        Window.Callback callback = ((AppCompatDelegateImpl) payload).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    /**
     * The method is synchronized, so concurrent first calls cannot create two handlers or load the
     * saved state twice.
     */
    public static synchronized ResponseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseHandler(context, 0);
        }
        return instance;
    }

    /**
     * The payload must be a HiddenStateListener.
     */
    public final void hideView(View childView) {
        // A detached view is left as is, but the listener hears state 0 either way.
        if (childView.getParent() != null) {
            childView.setVisibility(View.GONE);
        }
        ((HiddenStateListener) this.payload).onStateChanged(0);
    }

    /**
     * The payload must be the RecyclerView itself.
     */
    public final void removeChildAt(int index) {
        ViewGroup recyclerView = (RecyclerView) this.payload;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            // A view that is still animating is kept drawn by ViewGroup after removal until the
            // animation ends. Clearing the animation first makes it disappear at once.
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * The value is written unchanged, with no range check here, and any RemoteException becomes a
     * MapRemoteException.
     */
    public final void setMapType(int mapType) {
        try {
            GoogleMapDelegate delegate = (GoogleMapDelegate) payload;
            Parcel parcel = delegate.zza();
            parcel.writeInt(mapType);
            delegate.zzc(16, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    public final void enableMyLocation() {
        try {
            GoogleMapDelegate delegate = (GoogleMapDelegate) payload;
            Parcel parcel = delegate.zza();
            // The value written is always 1, so this method offers no way to send a different
            // value.
            parcel.writeInt(1);
            delegate.zzc(22, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    /**
     * Nothing is validated here. The caller must pair a payload type with the kind that the called
     * methods expect.
     */
    public ResponseHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Only kind 14 gets an AssignedActivityCallback. Every other kind gets a TimedValue with a minutes
     * unit.
     */
    public ResponseHandler(int kind) {
        this.kind = kind;
        if (kind != 14) {
            TimeUnit unit = TimeUnit.MINUTES;
            // Each handler built this way gets its own TimedValue holding
            // SharedValues.PLACEHOLDER.
            this.payload = new TimedValue(SharedValues.PLACEHOLDER, unit);
            return;
        }
        this.payload = new AssignedActivityCallback(23);
    }

    @Override
    public final StoreLoader createLoader(FragmentStore store) {
        // This needs the AssignedActivityCallback that only kind 14 receives from the int
        // constructor. Any other kind built that way holds a TimedValue and throws
        // ClassCastException here.
        return new AssignedActivityLoader((AssignedActivityCallback) this.payload);
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // Kinds 4, 11, 16 and 17 have their own branches. Every other kind treats the payload as
        // an ActivitySync.
        switch (kind) {
            case 4:
                ((CompletableFuture) payload).completeExceptionally(error);
                return;
            case 11:
                LoggerFactory.tag("onFailureError");
                Diagnostics.record();
                // The loading dialog is dismissed before the error is shown, so the two never
                // appear together.
                LoadingDialog.dismiss();
                ((Forgot) ((ForgotPresenter) payload).view).showNetworkError();
                return;
            case 16:
                // Kind 16 moves from Login to Home even on a network failure. Finishing Login
                // keeps it off the back stack.
                Activity activity = (Login) ((ForgotPresenter) payload).view;
                HostActivity.launch(activity, Home.class);
                activity.finish();
                return;
            case 17:
                LoadingDialog.dismiss();
                ((MarkAttendance) ((MarkAttendancePresenter) ((MarkRequest) payload).presenter).view).showNetworkError();
                return;
            default:
                ((ActivitySync) payload).callback.onFinished();
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // onSuccess and onResult share the same MultiRoleHandler payload and list rules.
        onResult(result);
    }

    @Override
    public final void onError(Exception exception) {
        // The exception's message is shown as is and may be null.
        LoadingDialog.dismiss();
        ((Tour) ((ActivityPresenter) ((MultiRoleHandler) payload).secondary).view).showErrorMessage(exception.getMessage());
    }

    /**
     * HTTP success is checked with httpResponse.isSuccessful() and a non-null body before the Response
     * success flag is read.
     */
    @Override
    public final void onResponse(Call call, retrofit2.Response httpResponse) {
        switch (kind) {
            case 4:
                // A non-2xx status completes the future with an HttpException that carries the
                // whole response, so callers can read its code.
                if (httpResponse.isSuccessful()) {
                    ((CallFuture) payload).complete(httpResponse.body());
                } else {
                    ((CallFuture) payload).completeExceptionally(new retrofit2.HttpException(httpResponse));
                }
                return;
            case 11:
                LoadingDialog.dismiss();
                // Retrofit returns a null body for non-2xx replies, so both checks send the user
                // to the server error.
                if (!httpResponse.isSuccessful() || httpResponse.body() == null) {
                    ((Forgot) ((ForgotPresenter) payload).view).showServerError();
                    return;
                }
                Response resp = (Response) httpResponse.body();
                if (resp.isSuccess()) {
                    ((Forgot) ((ForgotPresenter) payload).view).applyResponse((ForgotResponse) resp.getData());
                    return;
                } else {
                    ((Forgot) ((ForgotPresenter) payload).view).showSuccess("Please enter correct username.");
                    return;
                }
            case 17: {
                LoadingDialog.dismiss();
                MarkRequest request = (MarkRequest) payload;
                Object body = httpResponse.body();
                if (httpResponse.isSuccessful() && body != null) {
                    Response response = (Response) body;
                    if (response.isSuccess()) {
                        MarkAttendanceResponse markAttendanceResponse = (MarkAttendanceResponse) response.getData();
                        Attendance attendance = new Attendance();
                        // An empty check-in string saves nothing and shows no dialog, yet the
                        // method still returns without an error message.
                        if (!markAttendanceResponse.getCheckIn().isEmpty()) {
                            com.ralrobex.sarthak.data.modal.MarkAttendance checkIn = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                            checkIn.setCaptureDateTime(markAttendanceResponse.getCheckIn());
                            attendance.setCheckIn(checkIn);
                            MarkAttendancePresenter presenter = (MarkAttendancePresenter) request.presenter;
                            UserNew user = (UserNew) request.user;
                            presenter.saveCheckIn(user, markAttendanceResponse.getCheckIn());
                            // Check-out is only looked at when check-in is present, and both
                            // values are saved through the presenter before the combined
                            // attendance is stored.
                            if (!markAttendanceResponse.getCheckOut().isEmpty()) {
                                com.ralrobex.sarthak.data.modal.MarkAttendance checkOut = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                                checkOut.setCaptureDateTime(markAttendanceResponse.getCheckOut());
                                attendance.setCheckOut(checkOut);
                                MarkAttendancePresenter.saveCheckOut(presenter, user, markAttendanceResponse.getCheckOut());
                            }
                            // The attendance holding the check-in, and the check-out when present,
                            // is stored only after the presenter has saved the individual times.
                            TaskDispatcher.saveAttendance(user, attendance);
                            ((MarkAttendance) presenter.view).showSuccessDialog(response.getMessage());
                        }
                        return;
                    }
                }
                // Retrofit gives a body only for 2xx replies, so a non-null body here means the
                // server answered but its success flag was false. The error message is used if
                // present, otherwise the timeout message.
                if (body != null) {
                    Response response = (Response) body;
                    if (response.getError() != null) {
                        ((MarkAttendance) ((MarkAttendancePresenter) request.presenter).view).showError(response.getError().getErrorMessage());
                        return;
                    }
                }
                ((MarkAttendance) ((MarkAttendancePresenter) request.presenter).view).showTimeoutError();
                return;
            }
            case 16:
                if (httpResponse.isSuccessful() && httpResponse.body() != null && ((Response) httpResponse.body()).isSuccess()) {
                    List<Holiday> list = (List<Holiday>) ((Response) httpResponse.body()).getData();
                    StringBuilder sb = new StringBuilder();
                    // Locale.UK makes month names parse in English regardless of the device
                    // locale.
                    Locale locale = Locale.UK;

                    DateFormat dayMonthYear = new SimpleDateFormat("dd MMMM yyyy", locale);
                    DateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", locale);
                    String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    for (Holiday holiday : list) {
                        try {
                            // Each holiday date in day and month-name form gets the current year
                            // appended, is parsed with the "dd MMMM yyyy" pattern, and is written
                            // back as yyyy-MM-dd.
                            String date = holiday.getHolidayDate() + " " + year;
                            Date parsed = dayMonthYear.parse(date);
                            Objects.requireNonNull(parsed);
                            // A comma is added only before the second and later entries, giving a
                            // list like "a,b,c" with no trailing comma.
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(isoDate.format(parsed));
                        } catch (Exception ignored) {
                        }
                    }
                    ForgotPresenter loginPresenter = (ForgotPresenter) payload;
                    ActionHolder holder = (ActionHolder) ((MultiRoleHandler) loginPresenter.repository).secondary;
                    TaskDispatcher dispatcher = (TaskDispatcher) holder.extra;
                    SharedPreferences.Editor editor = ((SharedPreferences) dispatcher.primary).edit();
                    // The joined dates are stored under the HolidayList key in the dispatcher's
                    // SharedPreferences. apply writes them to memory at once and to disk later.
                    editor.putString("HolidayList", sb.toString());
                    editor.apply();
                    LocalDataSource localSource = ((ActionHolder) ((MultiRoleHandler) loginPresenter.repository).secondary).createLocalDataSource();
                    // This handler and the HTTP response are wrapped in an ActionHolder for the
                    // database read started on the next line.
                    ActionHolder resultHolder = new ActionHolder(this, httpResponse, 19, false);

                    new DbReadTask(localSource, resultHolder, 1).execute();
                    // Login is left for Home right after the read is started, without waiting for
                    // it to finish.
                    Activity loginActivity = (Login) loginPresenter.view;
                    HostActivity.launch(loginActivity, Home.class);
                    loginActivity.finish();
                    return;
                }
                // An unsuccessful reply does not stop login either, as in onFailure.
                Activity login = (Login) ((ForgotPresenter) payload).view;
                HostActivity.launch(login, Home.class);
                login.finish();
                return;
            default:
                ActivitySync sync = (ActivitySync) payload;
                // A failed status, a missing body or a false success flag all end the sync through
                // its callback without touching the database.
                if (!httpResponse.isSuccessful() || httpResponse.body() == null || !((Response) httpResponse.body()).isSuccess()) {
                    if (httpResponse.body() != null) {
                        ((Response) httpResponse.body()).isSuccess();
                    }
                    sync.callback.onFinished();
                    return;
                }
                ActionHolder source = (ActionHolder) ((MultiRoleHandler) sync.presenter.handler).secondary;
                LocalDataSource dataSource = new LocalDataSource((Database) source.payload);
                // Only the first request's serId is used, so sync.requests must hold at least one
                // entry or get throws.
                Integer serId = ((ActivityRequest) sync.requests.get(0)).getSerId();
                // The chain continues through a SyncedRequestCallback that wraps this handler with
                // kind 20.
                SyncedRequestCallback resultCallback = new SyncedRequestCallback(this, 20);
                new ActivityRequestQuery(dataSource, resultCallback, serId, 1).execute();
                return;
        }
    }

    @Override
    public final void onChanged(Object owner) {
        // A null owner is ignored, and so is a fragment that does not show a dialog.
        if (owner != null) {
            DialogFragment fragment = (DialogFragment) this.payload;
            if (fragment.getShowsDialog()) {
                View view = fragment.requireView();
                // The dialog view must have no parent, and a view already in a container throws.
                // With no dialog, the content view is left unset.
                if (view.getParent() == null) {
                    if (fragment.getDialog() != null) {
                        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                        }
                        fragment.getDialog().setContentView(view);
                        return;
                    }
                    return;
                }
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
        }
    }

    /**
     * Every kind except 15 wraps the same Storage singleton, so clearPreferences called on any of
     * those handlers clears the same preferences file.
     */
    public ResponseHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                // Kind 15 wraps an ActionHolder. Every other kind wraps the shared Storage and
                // loads its saved account and options at once.
                ActionHolder holder = new ActionHolder(context, 14);
                payload = holder;
                return;

            default:
                Storage storage = Storage.getInstance(context);
                payload = storage;
                storage.loadSavedAccount();
                storage.loadSavedOptions();
                return;

        }
    }

    public ResponseHandler(TextView textView) {
        kind = 9;
        // A null TextView is rejected here, before the kind 9 holder is built.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        payload = new TextViewHolder(textView);
    }

    public ResponseHandler(WindowInsetsController windowInsetsController) {
        kind = 25;
        InsetsControllerHolder controller = new InsetsControllerHolder(null, 28);
        // The controller is set on the holder after construction, and the holder is built with a
        // null view.
        controller.controller = windowInsetsController;
        payload = controller;

    }

    public ResponseHandler(View view) {
        SyncedRequestCallback controller;
        kind = 25;
        // API 30 and later get InsetsControllerHolder; older versions fall back to SyncedRequestCallback, both under kind 25.
        if (Build.VERSION.SDK_INT >= 30) {
            // The view is passed to the constructor and then also assigned to the holder's view
            // field.
            InsetsControllerHolder holder = new InsetsControllerHolder(view, 28);
            holder.view = view;
            controller = holder;
        } else {
            controller = new SyncedRequestCallback(view, 28);
        }
        payload = controller;
    }

    public ResponseHandler(GoogleMapDelegate googleMapDelegate) {
        this.kind = 13;
        new HashMap<>();
        new HashMap<>();
        // A null delegate throws here. Every map method later casts this payload without checking
        // it.
        Preconditions.checkNotNull(googleMapDelegate);
        this.payload = googleMapDelegate;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 26:
                // For kind 26 the payload must be a String. A payload of "abc" prints as "<abc>",
                // and every other kind uses Object's default text.
                return "<" + ((String) this.payload) + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    // Smallest forms of the library parts the roles above reach.

    public static final class Storage {
        /**
         * There is one Storage per process, created on first use by getInstance.
         */
        public static Storage instance;
        /**
         * This is the lock clearPreferences holds while it edits the preferences.
         */
        public final ReentrantLock lock = new ReentrantLock();
        public final SharedPreferences preferences;

        public Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public static synchronized Storage getInstance(Context context) {
            if (instance == null) {
                // The application context is used, so the singleton does not keep a reference to
                // the Activity or Service that first asked for it. MODE_PRIVATE keeps the file
                // readable only by this app.
                instance = new Storage(context.getApplicationContext().getSharedPreferences("com.ralrobex.sarthak.storage", Context.MODE_PRIVATE));
            }
            return instance;
        }

        public void loadSavedAccount() {
        }

        public void loadSavedOptions() {
        }
    }

    public static final class ViewCompat {
        /**
         * The insets come back unchanged and nothing is sent to the view.
         */
        public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
            return insets;
        }
    }

    public static final class FragmentManager {
        /**
         * These are launch entries that onActivityResult takes from the front, oldest first.
         */
        public final ArrayDeque launchedFragments = new ArrayDeque();
        /**
         * onActivityResult uses this store to find the target fragment by its who string.
         */
        public final FragmentStore fragmentStore = new FragmentStore();
    }
}
