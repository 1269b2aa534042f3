/*
 * Packs many small adapters into one class. They cover Retrofit replies for the attendance
 * calendar, the password change, the random attendance notification and the activity list, plus
 * profile-installer reporting, content-provider queries, ContentInfo building, stream buffering,
 * rewinding and file encoding, RecyclerView edge sums, overflow menu callbacks and permission
 * results. Each constructor fixes kind and target for good. Shared methods such as onResponse,
 * onFailure and onSuccess switch on kind, and single-role methods simply cast target. A caller may
 * invoke only the methods whose cast matches the target built for it. getHandlerInstance keeps one
 * lazily made instance bound to a background looper.
 */
package com.ralrobex.sarthak;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ralrobex.sarthak.data.modal.MyAttendance;
import com.ralrobex.sarthak.data.modal.RNotification;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.view.home.fragments.attendance.Attendance;
import com.ralrobex.sarthak.view.home.fragments.change_password.ChangePassword;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivity;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * One object serves many callback interfaces. kind picks the branch that shared methods such as
 * onResponse, onFailure and onSuccess run, and target holds the object that branch casts to.
 * Calling a method whose cast does not match target throws ClassCastException.
 */
public final class MultiRoleCallback implements MenuPresenter.Callback, UriFetcherFactory, LoaderFactory, AssetFetcherFactory, ContentBuilder, ProviderClient, DiagnosticsCallback, DataRewinder, DataLoadCallback, ActivityResultCallback, TypeProvider, LayoutManagerHelper, retrofit2.Callback, Encoder, HolderFactory, MenuItemClickHandler {
    /**
     * Guards the check-and-create of the shared instance in getHandlerInstance.
     */
    public static final Object lock = new Object();
    /**
     * Written only while holding lock in getHandlerInstance, and never cleared here.
     */
    public static MultiRoleCallback instance;
    /**
     * Kinds set by these constructors or read by the branches: 0 looper, 4 assets, 5 attendance
     * calendar, 6 password change, 8 ContentInfo builder, 9 MapCreator, 11 EditText, 13 provider
     * client, 16 buffered stream, 17 continuation, 18 location check, 19 random notification, 25
     * route set. Any other kind reaching a switch takes its default branch.
     */
    public final int kind;
    /**
     * Never reassigned after construction, and its runtime type must match every method the caller
     * uses.
     */
    public final Object target;

    /**
     * The Retrofit kinds 5, 6, 17 and 19, the default list branch, and kinds 4 and 18 must get
     * their target from here. The other constructors build targets of other types, which those
     * branches would fail to cast.
     */
    public MultiRoleCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 25 holds a LinkedHashSet, which removeRoute edits. Every other kind gets a MapCreator
     * built with 9.
     */
    public MultiRoleCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                target = new LinkedHashSet();
                break;
            default:
                target = new MapCreator(9);
        }
    }

    /**
     * Kind 0 wraps a Looper. getHandlerInstance uses it for its background thread.
     */
    public MultiRoleCallback(Looper looper) {
        this.kind = 0;
        this.target = new zza(looper);
    }

    /**
     * Returns at once. The callable runs on TaskExecutor, and its result or exception completes
     * the returned task.
     */
    public static Task runAsync(Callable callable) {
        // Nothing here completes the source. If the queued runnable never sets a result or an
        // exception, the returned task stays pending.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        TaskExecutor.INSTANCE.execute(new CallbackRunnable(callable, taskCompletionSource, 16, false));
        return taskCompletionSource.getTask();
    }


    /**
     * Lazily builds one shared MultiRoleCallback bound to an "MLHandler" thread. Holding the lock makes
     * concurrent first callers see the same instance, so only one thread is ever started.
     */
    public static MultiRoleCallback getHandlerInstance() {
        MultiRoleCallback handler;
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                // The thread must be started first, because getLooper returns null for a thread
                // that is not alive.
                handlerThread.start();
                instance = new MultiRoleCallback(handlerThread.getLooper());
            }
            // instance is read inside the lock, so every caller sees the fully built instance once
            // the first caller has made it.
            handler = instance;
        }
        return handler;
    }

    @Override
    public int getChildEnd(View view) {
        // Right edge plus decoration inset and margin, for example right 100, inset 4, margin 8
        // gives 116.
        RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        // A null layout manager throws NullPointerException here, before the sum is taken.
        Objects.requireNonNull(((RecyclerLayoutManager) this.target));
        return view.getRight() + layoutParams.decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public void setFlags(int flags) {
        // target must be the kind 8 ContentInfo builder, or the cast inside fails.
        ContentInfoApi31.setFlags((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Kind 16 buffers the stream and marks 5242880 bytes (5 x 1024 x 1024), so rewindAndGet can
     * rewind to the start after reading ahead.
     */
    public MultiRoleCallback(InputStream delegate, ByteArrayPool byteArrayPool) {
        this.kind = 16;
        this.target = new BufferState(delegate, byteArrayPool);
        ((BufferState) this.target).mark(5242880);
    }

    /**
     * Synchronized so removals do not interleave with other synchronized calls on this instance. A
     * null route is rejected before the set is touched.
     */
    public synchronized void removeRoute(Route route) {
        MapsHelper.checkParameterNotNull(route, "route");
        ((LinkedHashSet) target).remove(route);
    }

    public void setException(Exception e) {
        // target must be a ResolvableFuture. FutureFailure wraps the exception as the value the
        // future will hold.
        ResolvableFuture future = (ResolvableFuture) this.target;
        FutureFailure failure = new FutureFailure(e);
        // Compare-and-set from null means only the first completion wins. Calling again, or after
        // the future already holds a result, changes nothing and does not rerun complete.
        if (AbstractFutureBase.ATOMIC_HELPER.casValue(future, null, failure)) {
            AbstractFutureBase.complete(future);
        }
    }


    @Override
    public ImageTarget openContentStream(Uri uri) {
        // Every call makes a new ContentUriFetcher over the stored resolver for the given uri; no
        // fetcher is reused.
        return new ContentUriFetcher((ContentResolver) this.target, uri, 0);
    }

    @Override
    public void cleanup() {
        ((BufferState) this.target).release();
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Choosing from a submenu closes the whole root menu before the event is forwarded. It is
        // forwarded only when a callback is set.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        // The callback is read at close time, so one set after this object was built is still
        // used.
        MenuPresenter.Callback callback = ((OverflowMenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void close() {
        // Releases the client acquired by the Context and Uri constructor. A null client, where no
        // provider matched the uri, is skipped.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;

        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public ContentInfoHolder build() {
        // Every call builds a new ContentInfo from the builder's current flags, link uri and
        // extras, and wraps it in a TaggedWrapper inside a ContentInfoHolder.
        return new ContentInfoHolder(new TaggedWrapper(((ContentInfo.Builder) this.target).build()));

    }

    /**
     * Turns a profile-install result code into a log message. Codes 6, 7 and 8 log as errors with
     * detail as the cause, so for them it must be a Throwable or null. Unknown codes log an
     * empty message. The code is stored on the receiver in every case.
     */
    @Override
    public void reportResult(int code, Serializable detail) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Code 9, 0, negative codes and anything above 11 land here and log an empty debug
                // message.
                message = "";
                break;
        }
        // For example, code 7 with an IOException logs RESULT_IO_EXCEPTION as an error with that
        // exception's stack trace. Code 1 logs RESULT_INSTALL_SUCCESS at debug level and ignores
        // detail.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) detail);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        // No client was acquired, so the caller gets null. A failed remote call also yields null
        // rather than an exception.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // selectionArgs supplies the value bound to the single "?" in the selection.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The cast runs before the switch, so even kind 18 must be given a List or null.
        List list = (List) result;
        // Kind 18 ignores the list and reports success to the attendance presenter.
        switch (this.kind) {
            case 18:
                // The ActionHolder's extra carries the attendance owner and the measured distance,
                // both passed on as they are.
                LocationCheckCallback attendanceCallback = (LocationCheckCallback) ((ActionHolder) this.target).extra;
                MarkAttendancePresenter.handleSuccess(attendanceCallback.owner, attendanceCallback.distance);
                return;
            default:
                // A null list leaves the badge untouched. An empty list hides it (GONE) and resets
                // the count to "0". Otherwise the badge is shown (VISIBLE) with the list size, for
                // example 3 items shows "3".
                if (list != null) {
                    if (!list.isEmpty()) {
                        Menu menu = (Menu) ((ItemRepository) this.target).host;
                        int size = list.size();
                        menu.assignedActivityBadgeLayout.setVisibility(View.VISIBLE);
                        menu.assignedActivityCount.setText(String.valueOf(size));
                    } else {
                        Menu menu = (Menu) ((ItemRepository) this.target).host;
                        menu.assignedActivityBadgeLayout.setVisibility(View.GONE);
                        menu.assignedActivityCount.setText("0");
                    }
                }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        Map results = (Map) result;
        // Keys and values come from the same map, so index i in both arrays refers to the same
        // permission.
        String[] permissions = (String[]) results.keySet().toArray(new String[0]);
        // The values are copied into a list so they can be read by index, in the same order as the
        // keys.
        ArrayList grants = new ArrayList(results.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            // true becomes granted and false denied, the values
            // onRequestPermissionsResult expects.
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) this.target;
        // Pending requests are consumed oldest first. A result with no pending request is logged
        // and dropped.
        PermissionRequest request = fragmentManager.pendingRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        // The fragment is looked up in the manager's store by the who id recorded with the
        // request.
        ItemRepository store = fragmentManager.fragmentStore;
        String who = request.who;
        Fragment fragment = store.findFragment(who);
        // The request is already consumed here, so a result for a fragment that can no longer be
        // found is lost.
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getParentEnd() {
        // Right content edge, for example width 1080 minus right padding 24 gives 1056.
        return ((RecyclerLayoutManager) this.target).width - ((RecyclerLayoutManager) this.target).getPaddingRight();
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi31.setExtras((ContentInfo.Builder) this.target, extras);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
        boolean opened = false;
        // Selecting the root menu itself returns false and records nothing. Any other item is cast
        // to SubMenuBuilder and its id is remembered as the open submenu.
        if (presenter.menu != subMenu) {
            // The stored id is that of the menu item that opened this submenu.
            presenter.openSubMenuId = ((SubMenuBuilder) subMenu).getItem().getItemId();
            MenuPresenter.Callback callback = presenter.callback;
            if (callback != null) {
                // Only the callback's answer decides the result. Without a callback the id is
                // still stored and false is returned.
                opened = callback.onOpenSubMenu(subMenu);
            }
        }
        return opened;
    }

    @Override
    public int getChildStart(View view) {

        RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        Objects.requireNonNull(((RecyclerLayoutManager) this.target));
        // Left edge minus decoration inset and margin, for example 50 - 4 - 8 gives 38.
        return view.getLeft() - layoutParams.decorInsets.left - layoutParams.leftMargin;
    }

    public MultiRoleCallback(EditText editText) {
        this.kind = 11;
        // A null EditText is rejected before ActionHolder is built.
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.target = new ActionHolder(editText);
    }

    @Override
    public Object asFlow(InstallationTask installationTask) {
        // The awaiter is registered through DelegatingCallback kind 9 and returned at once. It
        // need not be complete when the caller gets it.
        TaskAwaiter awaiter = new TaskAwaiter(installationTask);
        installationTask.addListener(new DelegatingCallback(awaiter, 9));
        return awaiter;
    }

    @Override
    public Object createHolder() {
        // The seven HolderArgs slots map in order to the HolidayHolder constructor: four
        // SourceProviders, then the options, the callbacks and the DAO. A slot of the wrong type
        // throws ClassCastException.
        HolderArgs holderArgs = (HolderArgs) this.target;
        return new HolidayHolder((SourceProvider) holderArgs.first, (SourceProvider) holderArgs.second, (SourceProvider) holderArgs.third, (SourceProvider) holderArgs.fourth, (HolderOptions) holderArgs.fifth, (HolderCallbacks) holderArgs.sixth, (HolidayDao) holderArgs.seventh);
    }

    public MultiRoleCallback(ClipData clipData, int source) {
        this.kind = 8;
        // Kind 8 wraps a ContentInfo builder, which setFlags, setLinkUri, setExtras and
        // build then act on.
        this.target = ContentInfoApi31.createBuilder(clipData, source);
    }

    public MultiRoleCallback(Context context, Uri uri) {
        this.kind = 13;
        // acquireUnstableContentProviderClient returns null when no provider matches the uri.
        // close and queryProvider both allow for this.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public ImageTarget openAsset(AssetManager assetManager, String assetPath) {
        // Reads neither kind nor target. Each call makes a new fetcher for the given asset path.
        return new AssetStreamFetcher(assetManager, assetPath, 0);
    }

    @Override
    public ModelLoaderRef createFor(ItemRepository repository) {
        // Kind 4 loads assets, kind 9 loads from the MapCreator, and every other kind loads by
        // uri.
        switch (this.kind) {
            case 4:
                // This instance is passed along, and target must be the AssetManager given to the
                // two-argument constructor.
                return new AssetLoader((AssetManager) this.target, this, 0);
            case 9:
                return new MapLoader((MapCreator) this.target, 1);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public Type getType() {
        // For the TypeProvider role, target is the reflective Type itself, returned as given.
        return (Type) this.target;
    }

    @Override
    public Object rewindAndGet() {
        // Rewinds to the mark set in the constructor and returns the same buffered stream.
        BufferState bufferState = (BufferState) this.target;
        bufferState.reset();
        return bufferState;
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        // Network failure handling per kind. Kind 5 shows the retry notice, 6 shows a no-network
        // alert, 17 resumes the continuation with the failure, and 19 disables the notification.
        // The default stops the spinner and shows an empty list.
        switch (this.kind) {
            case 5: {
                // The retry text, the retry control and the notifier appear together, and the
                // spinner is hidden.
                Attendance attendance = (Attendance) ((AttendanceHolder) this.target).view;
                attendance.message.setText(attendance.getString(R.string.network_error_retry));
                attendance.progress.setVisibility(View.GONE);
                attendance.retry.setVisibility(View.VISIBLE);
                attendance.notifierView.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                LoadingDialog.dismiss();
                ChangePassword changePassword = (ChangePassword) ((ChangePasswordPresenter) this.target).view;
                // The dialog goes on the fragment's activity, so the fragment must still be
                // attached, or requireActivity throws.
                DialogUtils.createDialog(changePassword.requireActivity(), changePassword.getResources().getString(R.string.network_not_available), changePassword.getResources().getString(R.string.internet_connection_not_available), true, "Ok", "", null, null).show();
                break;
            }
            case 17: {
                // A null call is rejected first. The failure is then wrapped so that the
                // continuation is resumed with it in place of a response.
                MapsHelper.checkParameterNotNull(call, "call");
                ResultFailure failure = DialogUtils.createFailure(error);
                ((CallContinuation) this.target).resumeWith(failure);
                break;
            }
            case 19: {
                MarkRandomPresenter attendancePresenter = (MarkRandomPresenter) this.target;
                ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(false);
                LoadingDialog.dismiss();
                ((MarkRandom) attendancePresenter.view).showErrorDialog("Network Error");
                break;
            }
            default:
                ((MyActivity) ((MultiRoleHandler) this.target).secondary).loading.setVisibility(View.GONE);
                ((MyActivity) ((MultiRoleHandler) this.target).secondary).showActivities(new ArrayList());
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // Only kind 18 reacts. All other kinds ignore the error.
        switch (this.kind) {
            case 18:
                LocationCheckCallback attendanceCallback = (LocationCheckCallback) ((ActionHolder) this.target).extra;
                ((MarkAttendance) attendanceCallback.owner.view).showError("Error : " + e.getMessage());
                break;
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response apiResult) {
        Response response;
        String errorMessage;
        String message;
        switch (this.kind) {
            case 5:
                // An unsuccessful HTTP status or a missing body leaves the screen unchanged and
                // does not redraw the calendar.
                if (apiResult.isSuccessful() && apiResult.body() != null) {
                    HashMap attendanceByDay = new HashMap();
                    Response attendanceResponse = (Response) apiResult.body();
                    if (attendanceResponse.isSuccess()) {
                        Attendance attendance = (Attendance) ((AttendanceHolder) this.target).view;
                        // The notifier slides to its rest position and fades out over 3000 ms.
                        // AnimatorEndListener kind 2 acts when the animation ends.
                        attendance.notifierView.animate().translationY(0.0f).setDuration(3000L).alpha(0.0f).setListener(new AnimatorEndListener(attendance, 2));
                        // Entries are keyed by day of month, so a day part of "07" gives key 7. A
                        // later entry for the same day replaces an earlier one. Times are
                        // reformatted, so "09:15:00" shows as "09.15 AM".
                        for (MyAttendance myAttendance : (List<MyAttendance>) attendanceResponse.getData()) {
                            // Server times use the 24-hour yyyy-MM-dd HH:mm:ss form with English
                            // names.
                            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            // A ParseException in any date skips only this entry, and the loop
                            // goes on. A check-in already reformatted before a failing check-out
                            // stays changed on the object, although that entry is not added.
                            try {
                                int day = Integer.parseInt(android.text.format.DateFormat.format("dd", serverFormat.parse(myAttendance.getAttendanceDate())).toString());
                                Date checkIn = serverFormat.parse(myAttendance.getCheckIn());
                                SimpleDateFormat timeFormat = new SimpleDateFormat("hh.mm aa", Locale.ENGLISH);
                                Objects.requireNonNull(checkIn);
                                myAttendance.setCheckIn(timeFormat.format(checkIn));
                                // An empty check-out is kept as an empty string instead of being
                                // parsed.
                                if (!myAttendance.getCheckOut().isEmpty()) {
                                    Date checkOut = serverFormat.parse(myAttendance.getCheckOut());
                                    Objects.requireNonNull(checkOut);
                                    myAttendance.setCheckOut(timeFormat.format(checkOut));
                                }
                                attendanceByDay.put(day, myAttendance);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Attendance attendance = (Attendance) ((AttendanceHolder) this.target).view;
                        message = attendanceResponse.getMessage();
                        attendance.message.setText(message);
                        attendance.progress.setVisibility(View.GONE);
                        attendance.retry.setVisibility(View.VISIBLE);
                        attendance.notifierView.setVisibility(View.VISIBLE);
                    }
                    // Reached after a server-reported failure too, and then the calendar is drawn
                    // with an empty map.
                    Attendance attendance = (Attendance) ((AttendanceHolder) this.target).view;
                    // The calendar is drawn for the screen's stored month and year, not for any
                    // month taken from the reply.
                    attendance.updateCalendar(attendance.metrics, attendanceByDay, attendance.selectedMonth, attendance.selectedYear);
                }
                return;
            case 6: {
                // The loading dialog is dismissed first, on every path below.
                LoadingDialog.dismiss();
                ChangePasswordPresenter presenter = (ChangePasswordPresenter) this.target;
                if (apiResult.isSuccessful() && apiResult.body() != null) {
                    Response passwordResponse = (Response) apiResult.body();
                    if (passwordResponse.isSuccess()) {
                        ChangePassword changePassword = (ChangePassword) presenter.view;
                        DialogUtils.createDialog(changePassword.requireActivity(), changePassword.getResources().getString(R.string.success), changePassword.getString(R.string.password_changed_successfully), true, "Ok", "", null, null).show();
                        ((HostActivity) changePassword.requireActivity()).navigateTo(new Menu(), false);
                        return;
                    }
                    Dialog dialog;
                    // With an error object the server's message is shown. Without one a generic
                    // "server unavailable" text is shown.
                    if (passwordResponse.getError() != null) {
                        ChangePassword changePassword = (ChangePassword) presenter.view;
                        // The branch is chosen by the error object, but the text shown is the
                        // response's own message.
                        message = passwordResponse.getMessage();
                        dialog = DialogUtils.createDialog(changePassword.requireActivity(), changePassword.getResources().getString(R.string.something_went_worng), message, true, "Ok", "", null, null);
                    } else {
                        ChangePassword changePassword = (ChangePassword) presenter.view;
                        String serverUnavailable = ((Context) presenter.context).getResources().getString(R.string.server_unavailable);
                        dialog = DialogUtils.createDialog(changePassword.requireActivity(), changePassword.getResources().getString(R.string.something_went_worng), serverUnavailable, true, "Ok", "", null, null);
                    }
                    dialog.show();
                    return;
                }
                // Reached for an unsuccessful status or a missing body, and shows the time-out
                // text.
                ChangePassword changePassword = (ChangePassword) presenter.view;
                DialogUtils.createDialog(changePassword.requireActivity(), changePassword.getResources().getString(R.string.something_went_worng), changePassword.getResources().getString(R.string.server_time_out_error), true, "Ok", "", null, null).show();
                return;
            }
            case 17:
                MapsHelper.checkParameterNotNull(call, "call");
                ((CallContinuation) this.target).resumeWith(apiResult);
                return;
            case 19: {
                LoadingDialog.dismiss();
                MarkRandomPresenter attendancePresenter = (MarkRandomPresenter) this.target;
                // The notification is enabled only for a successful response with at least one
                // item, whose first id is kept. Every other outcome disables it and shows a
                // message.
                if (apiResult.isSuccessful() && apiResult.body() != null && (response = (Response) apiResult.body()).isSuccess()) {
                    // For example, with two notifications in the list the first one's id is kept.
                    // An empty list switches the notification off and shows "Notification is
                    // wrong.".
                    if (((List) response.getData()).size() > 0) {
                        ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(true);
                        attendancePresenter.notificationId = ((RNotification) ((List) response.getData()).get(0)).getNotificationId();
                        return;
                    }
                    ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(false);
                    errorMessage = "Notification is wrong.";
                } else if (apiResult.body() != null) {
                    Response errorResponse = (Response) apiResult.body();
                    if (errorResponse.getError() != null) {
                        ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(false);
                        errorMessage = errorResponse.getError().getErrorMessage();
                    } else {
                        ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(false);
                        errorMessage = "Time Out";
                    }
                } else {
                    ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) attendancePresenter.multiRoleHandler).secondary).extra).setNotificationEnabled(false);
                    errorMessage = "Time Out";
                }
                ((MarkRandom) attendancePresenter.view).showErrorDialog(errorMessage);
                return;
            }
            default:
                ((MyActivity) ((MultiRoleHandler) this.target).secondary).loading.setVisibility(View.GONE);
                MyActivity myActivity = (MyActivity) ((MultiRoleHandler) this.target).secondary;
                // Any unsuccessful status, missing body or server-reported failure shows an empty
                // list.
                myActivity.showActivities((!apiResult.isSuccessful() || apiResult.body() == null || !((Response) apiResult.body()).isSuccess()) ? new ArrayList() : (List) ((Response) apiResult.body()).getData());
                return;
        }
    }

    @Override
    public boolean encode(Object source, File file, Options options) {
        boolean written = false;
        InputStream inputStream = (InputStream) source;
        ByteArrayPool pool = (ByteArrayPool) this.target;
        // Borrows a 65536-byte buffer from the pool; the finally block puts it back on every path.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Writes only the bytes just read, because the last read can fill the buffer
                // partly.
                fileOutputStream.write(buffer, 0, read);
            }
            // Closed inside try, so a failing close is reported as false rather than as success.
            fileOutputStream.close();
            written = true;
        } catch (IOException e) {
            // I/O failures are logged only when DEBUG logging is enabled for the tag, and are
            // reported as false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode source onto the OutputStream", e);
            }
        } finally {
            // The second close after success is harmless, and errors from it are ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.put(buffer);
        }
        return written;
    }

    @Override
    public void logDiagnostic() {
        // Logs a fixed diagnostic line without reading kind or target.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public View getChildAt(int index) {
        // Delegates to the layout manager, and getChildCount gives the bound for index.
        return ((RecyclerLayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        // The left content edge is just the left padding, the start counterpart of getParentEnd.
        return ((RecyclerLayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi31.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public int getChildCount() {
        // Counts the children the layout manager currently reports, in the same order getChildAt
        // indexes them.
        return ((RecyclerLayoutManager) this.target).getChildCount();
    }
}
