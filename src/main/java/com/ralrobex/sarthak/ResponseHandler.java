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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.maps.zza;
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
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A single class serving many unrelated callbacks. The kind field decides which role an instance
 * plays. Each method casts payload to the type its role expects, so calling a method on an
 * instance built for another role throws ClassCastException.
 */
public final class ResponseHandler implements ValueHolder, ErrorListener, MenuPresenter.Callback, MenuBuilder.Callback, Provider, OnApplyWindowInsetsListener, StoreLoaderFactory, StepResultListener, PJ, DataLoadCallback, Observer, ToolbarMenuListener {

    /**
     * Shared Storage-backed instance created by getInstance with kind 0. Once set, it is never
     * replaced.
     */
    public static ResponseHandler instance;

    /**
     * Shared API instance from getClient, wrapping the service proxy with kind 1.
     */
    public static ResponseHandler client;

    // Selects which of the wrapped roles this instance plays
    public final int kind;

    public final Object payload;

    // Kind 6: the insets last applied to the CoordinatorLayout
    public WindowInsetsCompat lastInsets;

    @Override
    public final Object getValue() {
        return this.payload;
    }

    // Lazily builds the Retrofit-backed API service
    public static ResponseHandler getClient()
    {
        // Everything below runs only on the first call. Later calls reuse the cached proxy and its
        // HTTP client.
        if (client == null) {
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
            // Model fields are matched to JSON keys through their @SerializedName annotations.
            Gson gson = new GsonBuilder().setLongSerializationPolicy(longPolicy).create();
            converterFactories.add(GsonConverterFactory.create(gson));
            // The sarthak.server system property points the app at another server (the stub on this machine).
            HttpUrl baseUrl = HttpUrl.get(System.getProperty("sarthak.server", "https://portal.example/app/WCF/"));
            List pathSegments = baseUrl.pathSegments();
            // Retrofit resolves endpoint paths relative to the base URL. A base without a trailing
            // slash is therefore rejected here at startup, instead of producing wrong request URLs
            // later.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(10, timeUnit);
            clientBuilder.readTimeout(10, timeUnit);
            clientBuilder.build();
            PassThroughInterceptor interceptor = new PassThroughInterceptor();
            // Only the client built after this add carries the interceptor.
            clientBuilder.addInterceptor(interceptor);
            OkHttpClient httpClient = clientBuilder.build();
            // Replies reach the callbacks on the main thread, as with Android's platform executor.
            Executor executor = new android.os.Handler(android.os.Looper.getMainLooper())::post;
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).callbackExecutor(executor);
            for (Object factory : converterFactories) {
                retrofitBuilder.addConverterFactory((Converter.Factory) factory);
            }
            for (Object factory : callAdapterFactories) {
                retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
            }
            Retrofit retrofit = retrofitBuilder.build();
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque arrayDeque = new ArrayDeque<>(1);
            arrayDeque.add(ApiService.class);
            // Walks ApiService and every interface it extends. Any of them declaring type
            // parameters is rejected, because the proxy cannot bind them to concrete types.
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
            client = new ResponseHandler(service, 1);
        }

        return client;
    }


    /**
     * Requires a Storage payload. All keys are cleared under the storage lock. apply() updates
     * memory at once and writes to disk in the background, so the call returns before the file is
     * rewritten.
     */
    public final synchronized void clearPreferences() {
        Storage storage = (Storage) payload;
        ReentrantLock lock = storage.a;
        lock.lock();
        try {
            storage.b.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passes the application context so the cached instance does not hold on to an Activity.
     */
    public static synchronized ResponseHandler fromContext(Context paramContext) {
        return getInstance(paramContext.getApplicationContext());
    }

    /**
     * Requires a GoogleMapDelegate payload. Returns null when the remote side hands back no binder.
     * RemoteException is rethrown unchecked as MapRemoteException.
     */
    public MapMarker addMarker(MarkerOptions options) {
        try {
            zza zzaVar = (GoogleMapDelegate) payload;
            Parcel parcel2 = zzaVar.zza();
            zzc.zze(parcel2, options);
            Parcel parcel = zzaVar.zzJ(11, parcel2);
            zzah zzb = zzag.zzb(parcel.readStrongBinder());
            // The reply parcel is recycled before wrapping; only the binder read from it is kept.
            parcel.recycle();
            if (zzb != null) {
                return new MapMarker(zzb);
            }
            return null;
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((AppCompatDelegateImpl) payload).q(menu);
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
                    MultiRoleHandler model = (MultiRoleHandler) home.presenter.repository;
                    UserNew user = ((TaskDispatcher) ((ActionHolder) model.secondary).extra).getLoggedInUser();
                    Attendance attendance = user != null ? TaskDispatcher.getTodayAttendance(user) : null;
                    DialogInterface.OnClickListener listener;
                    String title;
                    String message;
                    String positive;
                    String negative;
                    // A check-in that still holds its base64 image blocks logout. The dialog then
                    // offers only an OK button and never logs out.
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
                    DialogUtils.createDialog(home, title, message, true, positive, negative, listener, null).show();
                }
                case R.id.nav_profile -> home.showFragment(home.profileFragment, false);
                case R.id.nav_tour -> home.showFragment(home.tourFragment, false);
                case R.id.nav_reset_face -> HostActivity.launch(home, FaceReset.class);
                case R.id.nav_home -> {
                    ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
                    return true;
                }
                default -> {
                }
            }
            ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
        }
        return false;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 6: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
                // Unchanged insets return at once, skipping the relayout below.
                if (Objects.equals(lastInsets, windowInsetsCompat)) {
                    return windowInsetsCompat;
                }
                lastInsets = windowInsetsCompat;
                boolean z = windowInsetsCompat.d() > 0;
                // The layout draws only when there is a top inset or a background to paint.
                coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                WindowInsetsImpl impl = windowInsetsCompat.impl;
                if (!impl.m()) {
                    int childCount = coordinatorLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = coordinatorLayout.getChildAt(i);
                        WeakHashMap animators = ViewCompat.a;
                        if (childAt.getFitsSystemWindows() && ((Cc) childAt.getLayoutParams()).a != null && impl.m()) {
                            break;
                        }
                    }
                }
                coordinatorLayout.requestLayout();
                return windowInsetsCompat;
            }
            default: {
                ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) payload;

                if (layout.b == null) {
                    layout.b = new Rect();
                }
                layout.b.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
                NavigationMenuPresenter presenter = layout.o;
                int d = windowInsetsCompat.d();
                if (presenter.F != d) {
                    presenter.F = d;
                    // The top inset pads the menu only when the header container is empty and
                    // presenter.D is set. Otherwise top padding is 0.
                    int i2 = presenter.b.getChildCount() > 0 || !presenter.D ? 0 : presenter.F;
                    View menuView = presenter.a;
                    menuView.setPadding(0, i2, 0, menuView.getPaddingBottom());
                }
                View menuView = presenter.a;
                // The bottom inset is always applied as bottom padding, whether or not the top
                // value changed.
                menuView.setPadding(0, menuView.getPaddingTop(), 0, windowInsetsCompat.a());
                ViewCompat.b(presenter.b, windowInsetsCompat);
                WindowInsetsImpl impl = windowInsetsCompat.impl;

                // Drawing is skipped when the insets equal Insets.e or layout.a is null.
                layout.setWillNotDraw(impl.j().equals(Insets.e) || layout.a == null);
                layout.postInvalidateOnAnimation();
                return impl.c();
            }
        }
    }

    /**
     * Requires a GoogleMapDelegate payload. Writes the wrapper, an int and a null wrapper in the order the remote
     * side reads them.
     */
    public final void writeRemoteState(ApiCallback update) {
        try {
            zza zzaVar = (GoogleMapDelegate) payload;
            IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
            Parcel parcel = zzaVar.zza();
            zzc.zzg(parcel, wrapper);
            parcel.writeInt(2000);
            zzc.zzg(parcel, null);
            zzaVar.zzc(7, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    /**
     * Drops the head of the list and hands the rest back to processQueue, one item per callback.
     * An empty list throws IndexOutOfBoundsException here.
     */
    @Override
    public final void onResult(Object result) {
        MultiRoleHandler model = (MultiRoleHandler) payload;
        ((List) model.primary).remove(0);
        ActivityPresenter.processQueue((ActivityPresenter) model.secondary, (List) model.primary);
    }

    @Override
    public final Object get() {
        // A null package name is turned into an exception instead of being returned.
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

        // Each result consumes the oldest pending record, so results are matched to requests in
        // launch order.
        LaunchedFragmentInfo info = (LaunchedFragmentInfo) manager.C.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentStore store = manager.c;
            String who = info.a;
            Fragment fragment = store.u(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            } else {
                // An unknown fragment id or an empty queue only logs, and the result is dropped.
                fragment.b(info.b, result.a, result.b);
            }
        }
    }

    public final void sendRemoteRequest(ApiCallback update) {
        try {
            zza zzaVar = (GoogleMapDelegate) payload;
            IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
            Parcel parcel = zzaVar.zza();
            zzc.zzg(parcel, wrapper);
            zzaVar.zzc(4, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // The window callback can be absent; the submenu still counts as handled.
        Window.Callback callback = ((AppCompatDelegateImpl) payload).r.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * Synchronized so only one instance is made. The context of the first call is kept and later
     * ones are ignored.
     */
    public static synchronized ResponseHandler getInstance(Context paramContext) {
        if (instance == null) {
            instance = new ResponseHandler(paramContext, 0);
        }
        return instance;
    }

    public final void hideView(View childView) {
        // A detached view is left as is, but HiddenStateListener.a(0) runs either way.
        if (childView.getParent() != null) {
            childView.setVisibility(8);
        }
        ((HiddenStateListener) this.payload).a(0);
    }

    public final void removeChildAt(int index) {
        ViewGroup recyclerView = (RecyclerView) this.payload;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            // Animation is cleared before removal. A null child is skipped, but removeViewAt still
            // runs with the same index.
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public final void setRemoteMode(int i) {
        try {
            zza zzaVar = (GoogleMapDelegate) payload;
            Parcel parcel = zzaVar.zza();
            parcel.writeInt(i);
            zzaVar.zzc(16, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    public final void resetRemoteState() {
        try {
            zza zzaVar = (GoogleMapDelegate) payload;
            Parcel parcel = zzaVar.zza();
            int i = zzc.zza;
            parcel.writeInt(1);
            zzaVar.zzc(22, parcel);
        } catch (RemoteException remoteException) {
            throw new MapRemoteException(remoteException);
        }
    }

    public ResponseHandler(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Only kind 14 gets an AssignedActivityCallback. Every other kind gets an TimedValue with a minutes
     * unit.
     */
    public ResponseHandler(int i) {
        this.kind = i;
        if (i != 14) {
            TimeUnit unit = TimeUnit.MINUTES;
            this.payload = new TimedValue(SharedValues.h, unit);
            return;
        }
        this.payload = new AssignedActivityCallback(23);
    }

    @Override
    public final StoreLoader createLoader(FragmentStore store) {
        return new AssignedActivityLoader((AssignedActivityCallback) this.payload);
    }

    /**
     * Network failures are handled per role, and each case reports to its own screen.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 4:
                I.v((CompletableFuture) payload, th);
                return;
            case 11:
                LoggerFactory.tag("onFailureError");
                Diagnostics.record();
                LoadingDialog.dismiss();
                ((Forgot) (ForgotView) ((ForgotPresenter) payload).view).showNetworkError();
                return;
            case 16:
                // A failed holiday fetch does not stop login; the user still moves on to Home.
                Activity activity = (Login) (LoginView) ((ForgotPresenter) payload).view;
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
        onResult(result);
    }

    @Override
    public final void onError(Exception exception) {
        LoadingDialog.dismiss();
        ((Tour) ((ActivityPresenter) ((MultiRoleHandler) payload).secondary).view).showErrorMessage(exception.getMessage());
    }

    /**
     * HTTP success is checked with q2.isSuccessful() and a non-null body before the Response
     * success flag is read.
     */
    @Override
    public final void onResponse(Call call, retrofit2.Response q2) {
        switch (kind) {
            case 4:
                if (q2.isSuccessful()) {
                    I.u((CallFuture) payload, q2.body());
                } else {
                    I.t((CallFuture) payload, new retrofit2.HttpException(q2));
                }
                return;
            case 11:
                LoadingDialog.dismiss();
                if (!q2.isSuccessful() || q2.body() == null) {
                    ((Forgot) (ForgotView) ((ForgotPresenter) payload).view).showServerError();
                    return;
                }
                Response resp = (Response) q2.body();
                if (resp.isSuccess()) {
                    ((Forgot) (ForgotView) ((ForgotPresenter) payload).view).applyResponse((ForgotResponse) resp.getData());
                    return;
                } else {
                    ((Forgot) (ForgotView) ((ForgotPresenter) payload).view).showSuccess("Please enter correct username.");
                    return;
                }
            case 17: {
                LoadingDialog.dismiss();
                MarkRequest request = (MarkRequest) payload;
                Object body = q2.body();
                if (q2.isSuccessful() && body != null) {
                    Response response = (Response) body;
                    if (response.isSuccess()) {
                        MarkAttendanceResponse markAttendanceResponse = (MarkAttendanceResponse) response.getData();
                        Attendance attendance = new Attendance();
                        // Nothing is stored or shown when the reply has an empty check-in. A
                        // check-out is only looked at after a check-in.
                        if (!markAttendanceResponse.getCheckIn().isEmpty()) {
                            com.ralrobex.sarthak.data.modal.MarkAttendance markAttendance = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                            markAttendance.setCaptureDateTime(markAttendanceResponse.getCheckIn());
                            attendance.setCheckIn(markAttendance);
                            MarkAttendancePresenter attendancePresenter2 = (MarkAttendancePresenter) request.presenter;
                            String checkIn = markAttendanceResponse.getCheckIn();
                            UserNew userNew = (UserNew) request.user;
                            attendancePresenter2.saveCheckIn(userNew, checkIn);
                            boolean empty = markAttendanceResponse.getCheckOut().isEmpty();
                            MarkAttendancePresenter presenter = (MarkAttendancePresenter) request.presenter;
                            if (!empty) {
                                com.ralrobex.sarthak.data.modal.MarkAttendance markAttendance2 = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                                markAttendance2.setCaptureDateTime(markAttendanceResponse.getCheckOut());
                                attendance.setCheckOut(markAttendance2);
                                MarkAttendancePresenter.saveCheckOut(presenter, userNew, markAttendanceResponse.getCheckOut());
                            }
                            TaskDispatcher.saveAttendance(userNew, attendance);
                            ((MarkAttendance) presenter.view).showSuccessDialog(response.getMessage());
                        }
                        return;
                    }
                }
                // The server's error text is preferred. The generic server error shows only when
                // the body is missing or carries no error.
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
                if (q2.isSuccessful() && q2.body() != null && ((Response) q2.body()).isSuccess()) {
                    List<Holiday> list = (List<Holiday>) ((Response) q2.body()).getData();
                    StringBuilder sb = new StringBuilder();
                    Locale locale = Locale.UK;

                    // Holiday dates arrive as day and month name. The current year is appended,
                    // the result is parsed with UK month names, rewritten as yyyy-MM-dd and joined
                    // by commas.
                    DateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);
                    DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", locale);
                    String valueOf = String.valueOf(Calendar.getInstance().get(1));
                    for (Holiday next : list) {
                        // An entry that fails to parse is skipped without stopping the rest.
                        try {
                            String str = next.getHolidayDate() + " " + valueOf;
                            Date parse = simpleDateFormat.parse(str);
                            Objects.requireNonNull(parse);
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(simpleDateFormat2.format(parse));
                        } catch (Exception ignored) {
                        }
                    }
                    ForgotPresenter loginPresenter = (ForgotPresenter) payload;
                    ActionHolder holder = (ActionHolder) ((MultiRoleHandler) loginPresenter.repository).secondary;
                    TaskDispatcher dispatcher = (TaskDispatcher) holder.extra;
                    SharedPreferences.Editor edit = ((SharedPreferences) dispatcher.primary).edit();
                    // Stored under HolidayList as one comma-separated string.
                    edit.putString("HolidayList", sb.toString());
                    edit.apply();
                    LocalDataSource activityCallback = ((ActionHolder) ((MultiRoleHandler) loginPresenter.repository).secondary).createRequestQueue();
                    ActionHolder resultHolder = new ActionHolder(this, q2, 19, false);

                    new DbReadTask(activityCallback, resultHolder, 1).execute();
                    Activity loginActivity = (Login) (LoginView) loginPresenter.view;
                    HostActivity.launch(loginActivity, Home.class);
                    loginActivity.finish();
                    return;
                }
                // An unsuccessful reply does not stop login either, as in onFailure.
                Activity login = (Login) (LoginView) ((ForgotPresenter) payload).view;
                HostActivity.launch(login, Home.class);
                login.finish();
                return;
            default:
                ActivitySync sync = (ActivitySync) payload;
                // A failed or unsuccessful reply just finishes the sync.
                if (!q2.isSuccessful() || q2.body() == null || !((Response) q2.body()).isSuccess()) {
                    if (q2.body() != null) {
                        ((Response) q2.body()).isSuccess();
                    }
                    sync.callback.onFinished();
                    return;
                }
                ActionHolder source = (ActionHolder) ((MultiRoleHandler) sync.presenter.handler).secondary;
                LocalDataSource dataSource = new LocalDataSource((Database) source.payload);
                // Requires at least one queued request. Only the first request's serId is passed
                // on.
                Integer serId = ((ActivityRequest) sync.requests.get(0)).getSerId();
                SyncedRequestCallback resultCallback = new SyncedRequestCallback(this, 20);
                new ActivityRequestQuery(dataSource, resultCallback, serId, 1).execute();
                return;
        }
    }

    @Override
    public final void onChanged(Object owner) {
        if (owner != null) {
            DialogFragment fragment = (DialogFragment) this.payload;
            if (!(!fragment.j0)) {
                View view = fragment.b0();
                // The dialog view must have no parent, and a view already in a container throws.
                // With no dialog in n0, the content view is left unset.
                if (view.getParent() == null) {
                    if (fragment.n0 != null) {
                        if (Log.isLoggable("FragmentManager", 3)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.n0);
                        }
                        fragment.n0.setContentView(view);
                        return;
                    }
                    return;
                }
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
        }
    }

    public ResponseHandler(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 15:
                // Kind 15 wraps an ActionHolder. Every other kind wraps the shared Storage and
                // calls its b() and c() at once.
                ActionHolder holder = new ActionHolder(context, 14);
                payload = holder;
                return;

            default:
                Storage storage = Storage.a(context);
                payload = storage;
                storage.b();
                storage.c();
                return;

        }
    }

    public ResponseHandler(TextView textView) {
        kind = 9;
        DialogUtils.checkNotNull(textView, "textView cannot be null");
        payload = new TextViewHolder(textView);
    }

    public ResponseHandler(WindowInsetsController windowInsetsController) {
        kind = 25;
        InsetsControllerHolder controller = new InsetsControllerHolder(null, 28);
        controller.d = windowInsetsController;
        payload = controller;

    }

    public ResponseHandler(View viewB) {
        SyncedRequestCallback controller;
        kind = 25;
        // API 30 and later get InsetsControllerHolder; older versions fall back to SyncedRequestCallback, both under kind 25.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerHolder gg = new InsetsControllerHolder(viewB, 28);
            gg.c = viewB;
            controller = gg;
        } else {
            controller = new SyncedRequestCallback(viewB, 28);
        }
        payload = controller;
    }

    public ResponseHandler(GoogleMapDelegate googleMapDelegate) {
        this.kind = 13;
        new HashMap<>();
        new HashMap<>();
        DialogUtils.checkNotNull(googleMapDelegate);
        this.payload = googleMapDelegate;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 26:
                // Kind 26 needs a String payload and prints it in angle brackets. Other kinds use
                // the default form.
                return "<" + ((String) this.payload) + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    // Smallest forms of the library parts the roles above reach.

    public static final class I {
        public static void v(CompletableFuture future, Throwable error) {
            future.completeExceptionally(error);
        }

        public static void u(CallFuture future, Object value) {
            future.complete(value);
        }

        public static void t(CallFuture future, Throwable error) {
            future.completeExceptionally(error);
        }
    }

    public static final class Storage {
        public static Storage instance;
        public final ReentrantLock a = new ReentrantLock();
        public final SharedPreferences b;

        public Storage(SharedPreferences preferences) {
            this.b = preferences;
        }

        public static synchronized Storage a(Context context) {
            if (instance == null) {
                instance = new Storage(context.getApplicationContext().getSharedPreferences("com.ralrobex.sarthak.storage", 0));
            }
            return instance;
        }

        public void b() {
        }

        public void c() {
        }
    }

    public static final class ViewCompat {
        public static final WeakHashMap a = new WeakHashMap();

        public static WindowInsetsCompat b(View view, WindowInsetsCompat insets) {
            return insets;
        }
    }

    public static final class Insets {
        public static final Object e = androidx.core.graphics.Insets.NONE;
    }

    public static final class ActivityResult {
        public int a;
        public Intent b;
    }

    public static class Fragment {
        public void b(int requestCode, int resultCode, Intent data) {
        }
    }

    public static final class FragmentManager {
        public final ArrayDeque C = new ArrayDeque();
        public final FragmentStore c = new FragmentStore();
    }

    public static class DialogFragment {
        public boolean j0;
        public Dialog n0;
        public View view;

        public View b0() {
            return view;
        }
    }
}
