package com.ralrobex.sarthak;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.TintTypedArray;
import androidx.cardview.widget.CardView;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialResources;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.Alert;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.ContactUs;
import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.Update;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.login.Login;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;

public class TaskDispatcher implements DataLoadCallback, Callback, ActionModeCallback, CancellationSignal.OnCancelListener, OnFailureListener, ResourceEncoder, ResourceTranscoder, ResourceDecoder
{
    /**
     * Attribute ids read by loadAttributes for type 0; index 0 is the indeterminate drawable and
     * index 1 the progress drawable, matching tintArray.getDrawable(0) and getDrawable(1) there.
     */
    public static final int[] progressAttrs = { android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable };
    public static TaskDispatcher sharedInstance;
    /**
     * Role object whose class depends on type and constructor; every method casts it, so its class
     * must match the role that method serves.
     */
    public Object primary;
    public Object secondary;
    /**
     * Selects the constructor branch and the branch taken in onFailure, onResponse, onSuccess,
     * toString and loadAttributes.
     */
    public final int type;
    /**
     * Monitor guarding the lazy creation of connector in bindToService so concurrent callers end
     * up with one instance.
     */
    public static final Object lock = new Object();
    /**
     * One ServiceConnector shared by every bindToService call; it keeps the Context passed on the
     * first call that creates it.
     */
    public static ServiceConnector connector;

    public static final Status connectionLostStatus = new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play services was lost", null);
    /**
     * Attendance preference file, static so the static saveAttendance and getTodayAttendance can
     * reach it; it stays null until a type 11 Context constructor runs, and the latest such
     * construction replaces it.
     */
    public static SharedPreferences prefs;

    /**
     * Type 7 gets two Rects, type 29 gets the key-to-lock map used by releaseLock plus a pool that
     * takes freed locks, and any other type gets a weakly held result set and a ResultReleaser for
     * releaseResults.
     */
    public TaskDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.primary = new Rect();
                this.secondary = new Rect();
                break;
            case 29:
                this.primary = new HashMap<>();
                this.secondary = new WriteLockPool(1);
                break;
            default:
                // The WeakHashMap-backed set holds its members weakly, and the synchronized
                // wrapper makes the toArray snapshot in releaseResults consistent with concurrent
                // adds and removes.
                this.primary = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
                this.secondary = new ResultReleaser(this);
                break;
        }
    }

    /**
     * Leaves primary and secondary null; any method that casts them needs them assigned before it
     * is called.
     */
    public TaskDispatcher(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 11 opens three private preference files: user info in primary, remember-me in secondary
     * and attendance in the static prefs. Type 18 reads calendar styles, and every other type,
     * including 12 to 17, stores the context with a TaskContinuation executor that process uses.
     */
    public TaskDispatcher(Context context, int type) {
        this.type = type;
        switch(type) {
            case 11:
                this.primary = context.getSharedPreferences("USER_INFO_SARTHAK_NEW1", Context.MODE_PRIVATE);
                this.secondary = context.getSharedPreferences("REMEMBER_ME_SARTHAK_NEW1", Context.MODE_PRIVATE);
                prefs = context.getSharedPreferences("Attendance_SARTHAK_NEW1", Context.MODE_PRIVATE);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            default:
                this.primary = context;
                this.secondary = new TaskContinuation(1);
                break;
            case 18:
                // The resolved theme value's data field is the style resource the calendar
                // attributes are read from; getResourceId below returns 0 for any index the style
                // does not set.
                TypedArray array = context.obtainStyledAttributes(ThemeHelper.resolveOrThrow(R.attr.materialCalendarStyle, context, MaterialCalendar.class.getCanonicalName()).data, CalendarStyleable.materialCalendar);
                StringMapCreator.fromStyle(context, array.getResourceId(4, 0));
                StringMapCreator.fromStyle(context, array.getResourceId(2, 0));
                StringMapCreator.fromStyle(context, array.getResourceId(3, 0));
                StringMapCreator.fromStyle(context, array.getResourceId(5, 0));
                ColorStateList colors = MaterialResources.getColorStateList(context, array, 7);
                // Only the styles at indices 9 and 10 are kept, in primary and secondary; the
                // results for 2, 3, 4, 5 and 8 are discarded.
                this.primary = StringMapCreator.fromStyle(context, array.getResourceId(9, 0));
                StringMapCreator.fromStyle(context, array.getResourceId(8, 0));
                this.secondary = StringMapCreator.fromStyle(context, array.getResourceId(10, 0));
                (new Paint()).setColor(colors.getDefaultColor());
                // Recycled only after the last read, since reading a recycled TypedArray throws.
                array.recycle();
        }

    }

    /**
     * Type 9: secondary wraps the EditText in an InputHelper whose impl is what setEmojiEnabled
     * and onCreateInputConnection reach into.
     */
    public TaskDispatcher(EditText editText) {
        this.type = 9;
        this.primary = editText;
        this.secondary = new InputHelper(editText);
    }

    /**
     * Type 0: secondary starts null and is filled by toRoundedDrawable with the first bitmap it
     * meets.
     */
    public TaskDispatcher(ProgressBar progressBar) {
        this.type = 0;
        this.primary = progressBar;
    }

    /**
     * Type 20: the card goes into secondary, which setShadowPadding casts; primary stays null.
     */
    public TaskDispatcher(CardView cardView) {
        this.type = 20;
        this.secondary = cardView;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the overload
     * below, so argument order must match what the role's methods cast.
     */
    public TaskDispatcher(Object second, Object first, int type) {
        this.type = type;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Same as the overload above but first goes to primary; the boolean only tells the two
     * signatures apart.
     */
    public TaskDispatcher(Object first, Object second, int type, boolean unused) {
        this.type = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Type 23 for getFactory and toString: primary is the creator map and secondary the
     * ReflectionAccessor used to open non-public no-arg constructors.
     */
    public TaskDispatcher(Map creators) {
        this.type = 23;
        this.secondary = ReflectionAccessor.getInstance();
        this.primary = creators;
    }

    /**
     * Removes every key in primary; for a type 11 instance that includes IS_USER_LOGGED_IN, so
     * getLoggedInUser returns null afterwards. apply commits in the background but updates the
     * in-memory values at once.
     */
    public void clearPreferences() {
        SharedPreferences.Editor editor = ((SharedPreferences)this.primary).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The key is MY_ATTENDANCE_INFO_ plus the user id, with _ and the selected shift added when
     * multi-shift is 1; user 42 on shift 2 gives MY_ATTENDANCE_INFO_42_2. A null attendance stores
     * an empty string, which getTodayAttendance reads as nothing stored.
     */
    public static void saveAttendance(UserNew user, Attendance attendance) {
        SharedPreferences.Editor editor = prefs.edit();
        LoggerFactory tree = LoggerFactory.tag("ABCD_ATTENDANCE");
        if(attendance != null && attendance.getCheckIn() != null) {
            attendance.getCheckIn().getCaptureDateTime();
        }
        tree.log(new Object[0]);

        String key;
        String json;
        // Only the value 1 enables per-shift keys; any other value shares the single unsuffixed
        // key.
        if(user.getMultiShiftEnable() == 1) {
            int selectedShift = user.getSelectedShift();
            if(attendance == null) {
                key = "MY_ATTENDANCE_INFO_" + user.getUserID() + "_" + selectedShift;
                editor.putString(key, "");
            } else {
                // Mutates the caller's object: the date is written in dd-MMM-yyyy from
                // dateForShift(midTime), the same string getTodayAttendance builds, because the
                // two are compared with equals.
                attendance.setDate((new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)).format(LoadingDialog.dateForShift(user.getMidTime())));
                attendance.setUserId(user.getUserID());
                json = new Gson().toJson(attendance);
                key = "MY_ATTENDANCE_INFO_" + user.getUserID() + "_" + selectedShift;
                editor.putString(key, json);
            }
        } else if(attendance == null) {
            key = "MY_ATTENDANCE_INFO_" + user.getUserID();
            editor.putString(key, "");
        } else {
            attendance.setDate((new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)).format(LoadingDialog.dateForShift(user.getMidTime())));
            attendance.setUserId(user.getUserID());
            json = new Gson().toJson(attendance);
            key = "MY_ATTENDANCE_INFO_" + user.getUserID();
            editor.putString(key, json);
        }

        // apply writes to disk in the background, but the in-memory map is already updated, so an
        // immediate getTodayAttendance sees the new value.
        editor.apply();
    }

    // Takes an exclusive file lock shared across processes; returns null when it cannot be acquired.
    public static TaskDispatcher acquireProcessLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            // The lock file sits in the app's files directory, so every process of the app that
            // calls this contends for the same file.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks until the exclusive lock on the whole file is granted; if this process
            // already holds an overlapping lock on the file it throws OverlappingFileLockException
            // instead, which the catch handles.
            fileLock = channel.lock();
            // Type 24 with the channel in primary and the lock in secondary, the layout
            // releaseProcessLock casts.
            return new TaskDispatcher(channel, fileLock, 24, false);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Undoes whatever was acquired before the failure, lock first and then channel, so no
            // handle is left open when null is returned.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Must only be called on the type 24 instance returned by acquireProcessLock; the lock is
     * released before the channel that owns it is closed.
     */
    public void releaseProcessLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Reads the key saveAttendance writes and returns the record only when its stored date equals
     * today's dd-MMM-yyyy shift date; an empty or missing value, or a record from another day,
     * gives null.
     */
    public static Attendance getTodayAttendance(UserNew user) {
        String key;
        if(user.getMultiShiftEnable() == 1) {
            int selectedShift = user.getSelectedShift();
            key = "MY_ATTENDANCE_INFO_" + user.getUserID() + "_" + selectedShift;
            String json = prefs.getString(key, "");
            if(!json.isEmpty()) {
                Log.e("ABCD 1", json);
                Attendance attendance = new Gson().fromJson(json, Attendance.class);
                String today = (new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)).format(LoadingDialog.dateForShift(user.getMidTime()));
                Log.e("ABCD 2", today);
                // A record from an earlier shift day is not deleted here, only ignored; the next
                // saveAttendance overwrites it.
                if(attendance.getDate().equals(today)) {
                    return attendance;
                }
                return null;
            }
        } else {
            key = "MY_ATTENDANCE_INFO_" + user.getUserID();
            String json = prefs.getString(key, "");
            if(!json.isEmpty()) {
                Attendance attendance = new Gson().fromJson(json, Attendance.class);
                String today = (new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)).format(LoadingDialog.dateForShift(user.getMidTime()));
                if(attendance.getDate().equals(today)) {
                    return attendance;
                }
            }
        }

        return null;
    }

    /**
     * A null update stores an empty string, which getAvailableUpdate and isUpdateRequired both
     * treat as no update available.
     */
    public void saveUpdate(Update update) {
        SharedPreferences.Editor editor = ((SharedPreferences)this.primary).edit();
        String json = "";
        if(update != null) {
            json = new Gson().toJson(update);
        }

        editor.putString("APP_VERSION_AVAILABLE", json);
        editor.apply();
    }

    public Update getAvailableUpdate() {
        String json = ((SharedPreferences)this.primary).getString("APP_VERSION_AVAILABLE", "");
        if(!json.isEmpty()) {
            return new Gson().fromJson(json, Update.class);
        } else {
            return null;
        }
    }

    /**
     * True for any stored version name that differs from 5.7 after trimming, older or newer: " 5.8
     * " trims to 5.8 and gives true, "5.7 " trims to 5.7 and gives false; no stored update gives
     * false.
     */
    public boolean isUpdateRequired() {
        String json = ((SharedPreferences)this.primary).getString("APP_VERSION_AVAILABLE", "");
        return !json.isEmpty() && !new Gson().fromJson(json, Update.class).getNewVersionName().trim().equals("5.7");
    }

    /**
     * Every key written here is read back by getLoggedInUser, and IS_USER_LOGGED_IN set to true is
     * what makes that read succeed. getContactUs() must not be null, or this throws before apply.
     * A null string value removes its key, so it reads back as the getter's default.
     */
    public void saveUser(UserNew user) {
        SharedPreferences.Editor editor = ((SharedPreferences)this.primary).edit();
        editor.putString("UUID", user.getUUID());
        editor.putInt("USER_ID", user.getUserID());
        editor.putString("USER_NAME", user.getUsername());
        editor.putString("MOBILE_NUMBER", user.getMobileNumber());
        editor.putString("EMAIL_ID", user.getEmailID());
        editor.putString("OFFICE", user.getOffice());
        editor.putInt("OFFICE_ID", user.getOfficeID());
        editor.putString("OFFICE_LAT", user.getLat());
        editor.putString("OFFICE_LNG", user.get_long());
        editor.putString("DISTRICT", user.getDistrict());
        editor.putInt("DISTRICT_ID", user.getDistrictCode());
        editor.putString("DESIGNATION", user.getDesignation());
        editor.putString("GENDER", user.getGender());
        editor.putString("TOKEN", user.getAccessToken());
        editor.putString("ROLE", user.getRole());
        editor.putString("PROFILE_PICTURE", user.getProfilePicture());
        editor.putString("LOGIN_ID", user.getLoginId());
        editor.putString("CONTACT_NAME", user.getContactUs().getContactPersonName());
        editor.putString("CONTACT_MOBILE_NUMBER", user.getContactUs().getContactPersonMobileNumber());
        editor.putString("CONTACT_EMAIL_ID", user.getContactUs().getContactPersonEmailId());
        editor.putString("CONTACT_DESIGNATION", user.getContactUs().getContactPersonDesignation());
        editor.putString("CONTACT_ROLE", user.getContactUs().getContactPersonRole());
        editor.putBoolean("IS_OFFICE_LOCATION_MARKED", user.getIsOfficeLocationMarked());
        editor.putString("FACE", user.getFaceidentityPicture());
        editor.putBoolean("FACE_FLAG", user.isIsfaceactive());
        editor.putString("ALERT_CHECKIN_MSG", user.getAlert_check_in_msg());
        editor.putString("ALERT_CHECKOUT_MSG", user.getAlert_check_out_msg());
        editor.putString("SHIFT_CHECKIN_TIME", user.getShift_Check_In_Time());
        editor.putString("SHIFT_CHECKOUT_TIME", user.getShift_Check_out_Time());
        editor.putInt("SHIFT_MID_TIME", user.getMidTime());
        editor.putBoolean("ALERT_FLAG", user.isShiftFlag());
        editor.putInt("IS_ACTIVITY_MANDATORY", user.getActivityMandatory());
        editor.putInt("MULTI_SHIFT_FLAG", user.getMultiShiftEnable());
        editor.putInt("LAST_SHIFT_DAY_INC", user.getLastShiftNext());
        editor.putInt("MULTI_SELECTED_SHIFT", user.getSelectedShift());
        editor.putBoolean("IS_USER_LOGGED_IN", true);
        editor.apply();
    }

    /**
     * Returns null unless saveUser has run since the last clearPreferences. Missing keys fall back
     * to defaults: "0" for office latitude and longitude, -1 for district id, 0 for other ints,
     * false for flags and "" for strings. Each call builds a new user, so changes to it are not
     * stored.
     */
    public UserNew getLoggedInUser() {
        SharedPreferences preferences = (SharedPreferences)this.primary;
        if(preferences.getBoolean("IS_USER_LOGGED_IN", false)) {
            UserNew user = new UserNew();
            ContactUs contact = new ContactUs();
            user.setUserID(preferences.getInt("USER_ID", 0));
            user.setOfficeID(preferences.getInt("OFFICE_ID", 0));
            user.setUUID(preferences.getString("UUID", ""));
            user.setUsername(preferences.getString("USER_NAME", ""));
            user.setEmailID(preferences.getString("EMAIL_ID", ""));
            user.setMobileNumber(preferences.getString("MOBILE_NUMBER", ""));
            user.setOffice(preferences.getString("OFFICE", ""));
            user.setLat(preferences.getString("OFFICE_LAT", "0"));
            user.set_long(preferences.getString("OFFICE_LNG", "0"));
            user.setDistrict(preferences.getString("DISTRICT", ""));
            user.setDistrictCode(preferences.getInt("DISTRICT_ID", -1));
            user.setDesignation(preferences.getString("DESIGNATION", ""));
            user.setGender(preferences.getString("GENDER", ""));
            user.setAccessToken(preferences.getString("TOKEN", ""));
            user.setRole(preferences.getString("ROLE", ""));
            user.setProfilePicture(preferences.getString("PROFILE_PICTURE", ""));
            user.setIsOfficeLocationMarked(preferences.getBoolean("IS_OFFICE_LOCATION_MARKED", false));
            user.setLoginId(preferences.getString("LOGIN_ID", ""));
            user.setIsfaceactive(preferences.getBoolean("FACE_FLAG", false));
            user.setFaceidentityPicture(preferences.getString("FACE", ""));
            user.setShiftFlag(preferences.getBoolean("ALERT_FLAG", false));
            user.setShift_Check_In_Time(preferences.getString("SHIFT_CHECKIN_TIME", ""));
            user.setShift_Check_out_Time(preferences.getString("SHIFT_CHECKOUT_TIME", ""));
            user.setMidTime(preferences.getInt("SHIFT_MID_TIME", 0));

            user.setAlert_check_in_msg(preferences.getString("ALERT_CHECKIN_MSG", ""));
            user.setAlert_check_out_msg(preferences.getString("ALERT_CHECKOUT_MSG", ""));
            user.setMultiShiftEnable(preferences.getInt("MULTI_SHIFT_FLAG", 0));
            user.setLastShiftNext(preferences.getInt("LAST_SHIFT_DAY_INC", 0));
            user.setSelectedShift(preferences.getInt("MULTI_SELECTED_SHIFT", 0));
            user.setActivityMandatory(preferences.getInt("IS_ACTIVITY_MANDATORY", 0));
            contact.setContactPersonName(preferences.getString("CONTACT_NAME", ""));
            contact.setContactPersonMobileNumber(preferences.getString("CONTACT_MOBILE_NUMBER", ""));
            contact.setContactPersonEmailId(preferences.getString("CONTACT_EMAIL_ID", ""));
            contact.setContactPersonDesignation(preferences.getString("CONTACT_DESIGNATION", ""));
            contact.setContactPersonRole(preferences.getString("CONTACT_ROLE", ""));
            user.setContactUs(contact);
            return user;
        } else {
            return null;
        }
    }

    /**
     * Stores the day (yyyy-MM-dd) the user is on leave; getAlertForNextShift skips it.
     */
    public void saveLeaveDay(String day) {
        // getAlertForNextShift compares this value with equals against its yyyy-MM-dd alert day
        // and clears it once today's attendance has a check-in.
        SharedPreferences.Editor editor = ((SharedPreferences)this.primary).edit();
        editor.putString("OnLeave", day);
        editor.apply();
    }

    /**
     * Marks the random attendance screen as open; the same stored flag as setNotificationEnabled.
     */
    public void setRandomAttendanceActive(boolean active) {
        setNotificationEnabled(active);
    }

    /**
     * After attendance is marked: schedules the next shift alert from the stored user.
     */
    public void refresh(Context context) {
        // The Alert returned by getAlertForNextShift is dropped; only its alarm scheduling or
        // cancelling takes effect, and it needs a type 11 instance.
        getAlertForNextShift(context);
    }

    /**
     * Stored under RNotification in primary, the same key setRandomAttendanceActive writes.
     */
    public void setNotificationEnabled(boolean enabled) {
        SharedPreferences.Editor editor = ((SharedPreferences)this.primary).edit();
        editor.putBoolean("RNotification", enabled);
        editor.apply();
    }

    /**
     * Does nothing when the watcher already has the requested state. Otherwise the watcher's init
     * callback is first removed from the loader's initCallbacks under the loader's write lock,
     * which guards that list. Enabling then reprocesses the current text with the loader's load
     * state.
     */
    public void setEmojiEnabled(boolean enabled) {
        TextWatcherImpl watcher = (TextWatcherImpl) ((InputHelper) this.secondary).impl.textWatcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiLoader loader = EmojiLoader.get();
                InitCallback callback = watcher.initCallback;
                Preconditions.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock rwLock = loader.lock;
                rwLock.writeLock().lock();
                try {
                    loader.initCallbacks.remove(callback);
                } finally {
                    rwLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiLoader.get().getLoadState();
                TextWatcherImpl.updateText(watcher.editText, loadState);
            }
        }
    }

    /**
     * A non-null connection is wrapped once; one that is already a WrappedInputConnection is
     * returned as it is, and null stays null.
     */
    public WrappedInputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        InputHelper helper = (InputHelper) this.secondary;
        if (connection != null) {
            Crashlytics impl = helper.impl;
            if (!(connection instanceof WrappedInputConnection)) {
                connection = new WrappedInputConnection((EditText) impl.editText, connection, info);
            }
        }
        return (WrappedInputConnection) connection;
    }

    /**
     * Wraps any listener except null, a NumberKeyListener, which is returned unchanged, or one
     * that is already wrapped, so repeated calls never nest wrappers.
     */
    public KeyListener getKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener) && !(listener instanceof WrappedKeyListener) && listener != null) {
            listener = new WrappedKeyListener(listener);
        }
        return listener;
    }

    /**
     * Each side's padding becomes the shadow inset plus the card's content padding; a left inset
     * of 4 with content padding 8 gives a left padding of 12.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        Rect contentPadding = new Rect(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(), cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
        cardView.setPadding(left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    /**
     * primary is the callback and secondary the Handler; result code 0 posts the typeface to the
     * callback, any other code posts a failure carrying that code, so the callback runs on the
     * handler's thread either way.
     */
    public void onTypefaceResult(FetchResult result) {
        int resultCode = result.resultCode;
        Handler handler = (Handler) this.secondary;
        LogTree callback = (LogTree) this.primary;
        if (resultCode == 0) {
            handler.post(new TypefaceRetrievedTask(callback, result.typeface, 4, false));
        } else {
            handler.post(new FetchFailedTask(callback, resultCode, 0));
        }
    }

    /**
     * Type 29: the lock for the key carries a count of interested threads. The count is dropped
     * under this object's monitor; at 2 it becomes 1 and the lock stays mapped, at 1 it becomes 0
     * and the lock is removed and offered back to the pool. A missing key or a count below 1
     * throws.
     */
    public void releaseLock(String key) {
        WriteLock writeLock;
        synchronized (this) {
            Object value = ((HashMap) this.primary).get(key);
            Preconditions.checkNotNull(value, "Argument must not be null");
            writeLock = (WriteLock) value;
            int threads = writeLock.interestedThreads;
            if (threads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads = threads - 1;
            if (writeLock.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(key);
                // The removed entry must be the one just looked up; anything else means the map
                // changed while the monitor was held.
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((WriteLockPool) this.secondary).offer(removed);
            }
        }
        // Unlocking happens after the monitor is released, so a thread blocked on the lock does
        // not also keep others out of the map.
        writeLock.lock.unlock();
    }

    /**
     * Iterates over an array snapshot so entries can be removed from the set inside the loop. Each
     * result gets zan(null), and only those for which zam() then returns true are removed; the
     * rest stay for a later call.
     */
    public void releaseResults() {
        Set results = (Set) this.primary;
        for (BasePendingResult result : (BasePendingResult[]) results.toArray(new BasePendingResult[0])) {
            result.zan(null);
            if (result.zam()) {
                results.remove(result);
            }
        }
    }

    public Task process(Intent intent) {
        String rawData64 = intent.getStringExtra("gcm.rawData64");
        // Replaces the base64 string extra with its decoded bytes under rawData before delivery;
        // Base64.decode throws IllegalArgumentException on malformed input.
        if (rawData64 != null) {
            intent.putExtra("rawData", Base64.decode(rawData64, Base64.DEFAULT));
            intent.removeExtra("gcm.rawData64");
        }
        boolean atLeastO = PlatformVersion.isAtLeastO();
        Context context = (Context) this.primary;
        // From Android O, an app targeting SDK 26 or higher binds to the service for intents
        // without FLAG_RECEIVER_FOREGROUND. Other intents try to start the service, and the continuation may
        // still bind if that fails.
        boolean shouldBind = atLeastO && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
        boolean isForeground = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0;
        if (shouldBind && !isForeground) {
            // Background intents on targetSdk 26 or higher on Android O and later skip the start
            // attempt and go straight to binding, with isForeground false so the task waits for
            // the service's reply.
            return bindToService(context, intent, isForeground);
        }
        // The start attempt and its bind fallback both run on the TaskContinuation executor that
        // the Context constructor puts in secondary.
        StartServiceCallable startService = new StartServiceCallable(context, intent);
        TaskContinuation executor = (TaskContinuation) this.secondary;
        return Tasks.call(executor, startService).continueWithTask(executor, new BindFallbackContinuation(context, intent, isForeground));
    }

    /**
     * Recurses through layers: existing wrappers and unknown drawables are returned unchanged,
     * each layer of a LayerDrawable is converted, and a BitmapDrawable becomes a rounded
     * ShapeDrawable painted with its bitmap. clip asks for a ClipDrawable so the shape can show a
     * partial level.
     */
    public Drawable toRoundedDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof DrawableWrapperBase) {
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[layerCount];
            for (int i = 0; i < layerCount; i++) {
                int id = layerDrawable.getId(i);
                // Only progress and secondaryProgress layers are clipped; background layers are
                // converted without a ClipDrawable so they always draw in full.
                outDrawables[i] = toRoundedDrawable(layerDrawable.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }
            // A new LayerDrawable starts with default ids, gravity, sizes and insets, so each of
            // those is copied from the source layer; these setters exist from API 23.
            LayerDrawable newLayerDrawable = new LayerDrawable(outDrawables);
            for (int i = 0; i < layerCount; i++) {
                int id = layerDrawable.getId(i);
                newLayerDrawable.setId(i, id);
                newLayerDrawable.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                newLayerDrawable.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                newLayerDrawable.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                newLayerDrawable.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                newLayerDrawable.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                newLayerDrawable.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                newLayerDrawable.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                newLayerDrawable.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                newLayerDrawable.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }
            return newLayerDrawable;

        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Keeps the first bitmap met; later bitmaps do not replace it.
            if (this.secondary == null) {
                this.secondary = bitmap;
            }
            float radius = 5;
            // Eight values give the x and y radius of each of the four corners, all 5.
            float[] outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable shape = new ShapeDrawable(roundRectShape);
            // REPEAT tiles the bitmap across a wide bar, and CLAMP extends its edge rows
            // vertically; the source paint's color filter is carried over so tinting survives.
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shape.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A horizontal ClipDrawable with LEFT gravity shows a left portion proportional to its
            // level, from 0 for nothing to 10000 for the whole width.
            return (clip) ? new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shape;
        } else {
            return drawable;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ((ActionModeCallback) this.primary).onDestroyActionMode(mode);
        // After the wrapped callback runs, the delegate cancels any pending popup show, fades the
        // action mode view out, clears actionMode and reapplies insets.
        DelegateImpl delegate = (DelegateImpl) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            ViewPropertyAnimatorCompat fadeAnim = delegate.fadeAnim;
            // A running fade is cancelled first so two animators do not drive the same view's
            // alpha.
            if (fadeAnim != null) {
                fadeAnim.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.actionModeView);
            animator.alpha(0.0F);
            delegate.fadeAnim = animator;
            animator.setListener(new FadeOutListener(this, 2));
        }
        delegate.actionMode = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
        delegate.updateBackInvokedCallbackState();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Insets are requested before the wrapped callback prepares the mode.
        ViewCompat.requestApplyInsets(((DelegateImpl) this.secondary).subDecor);
        return ((ActionModeCallback) this.primary).onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return ((ActionModeCallback) this.primary).onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return ((ActionModeCallback) this.primary).onActionItemClicked(mode, item);
    }

    @Override
    public void onCancel() {
        ((Animator) this.primary).end();
        // Ends the animator, which jumps it to its final state, and then logs secondary as the
        // canceled operation at verbose level.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + this.secondary + " has been canceled.");
        }
    }

    @Override
    public void onFailure(Call request, Throwable t) {
        // Type 5 ends the activity submission with a server error; every other type hands primary
        // and the throwable to a PostedCallback run on the callbackExecutor of the
        // ExecutorDispatcher in secondary, with last argument 1 where onResponse uses 0.
        switch (this.type){
            default:
                ((ExecutorDispatcher) this.secondary).callbackExecutor.execute(new PostedCallback(this, this.primary, t, 1));
                break;
            case 5:
                LoadingDialog.dismiss();
                ((Activity)((ActivityPresenter)this.secondary).view).showServerError();
                break;
        }

    }

    /**
     * Decodes through ImageDecoder, which needs Android P or later, with a ResizingListener
     * carrying the target size and options. A source that decodes to a still drawable is rejected
     * with IOException rather than returned.
     */
    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int targetWidth, int targetHeight, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ResizingListener(targetWidth, targetHeight, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        } else {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable, 0);
        }
    }

    @Override
    public void onResponse(Call request, retrofit2.Response result) {
        // Every type other than 5 forwards the response to primary through the
        // ExecutorDispatcher's callbackExecutor, like onFailure.
        switch(this.type){
            default:
                ((ExecutorDispatcher) this.secondary).callbackExecutor.execute(new PostedCallback(this, this.primary, result, 0));
                break;
            case 5:
                boolean successful = result.isSuccessful();
                ActivityPresenter activityPresenter = (ActivityPresenter)this.secondary;
                Object body = result.body();
                // Success needs an HTTP success, a non-null body and a body reporting success.
                // Only then is the stored request with the serId of the first request in
                // primary deleted, so that list must not be empty.
                if(successful && body != null && ((Response) body).isSuccess()) {
                    // On success the loading dialog stays up while the stored request is removed
                    // from the local database reached through the presenter's handler.
                    ActionHolder holder = (ActionHolder)((MultiRoleHandler)activityPresenter.handler).secondary;
                    LocalDataSource dataSource = new LocalDataSource((Database) holder.payload);
                    Integer serId = ((ActivityRequest)((List)this.primary).get(0)).getSerId();
                    AssignedActivityCallback callback = new AssignedActivityCallback(this, 3);
                    new ActivityRequestQuery(dataSource, callback, serId, 1).execute();
                } else {
                    // A body with success false and an error object ends here. A 403 code clears
                    // the stored user, shows the session expired toast and switches to Login; any
                    // other code shows the server's message.
                    if(body != null) {
                        Response response = (Response) body;
                        if(!response.isSuccess() && response.getError() != null) {
                            LoadingDialog.dismiss();
                            if(response.getError().getErrorCode() == 403) {
                                ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler)activityPresenter.handler).secondary).extra).clearPreferences();

                                Activity fragment = (Activity)activityPresenter.view;
                                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.session_expired_message), Toast.LENGTH_LONG).show();
                                ((HostActivity)fragment.requireActivity()).startAndFinish(fragment.requireActivity(), Login.class);
                                // Returns so the generic server error below is not shown on top of
                                // the session handling.
                                return;
                            }
                            ((Activity)activityPresenter.view).showError(response.getError().getErrorMessage());
                            return;
                        }
                    }
                    // Reached for an HTTP failure, a null body, or a failed body without an error
                    // object.
                    LoadingDialog.dismiss();
                    ((Activity)activityPresenter.view).showServerError();
                }
                break;
        }

    }

    @Override
    public boolean encodeResource(Object data, File file, Options options) {
        // Unwraps the BitmapDrawable held by the resource into a bitmap resource backed by the
        // BitmapPool in primary and lets the encoder in secondary write it; getEncodeStrategy
        // below defers to that same encoder.
        BitmapFrameResource bitmapResource = new BitmapFrameResource(((BitmapDrawable) ((Resource) data).get()).getBitmap(), (BitmapPool) primary);
        return ((ResourceEncoder) secondary).encodeResource(bitmapResource, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) secondary).getEncodeStrategy(options);
    }

    @Override
    public Type getType() {
        // Valid only for instances whose primary holds a Type.
        return (Type) primary;
    }

    @Override
    public Object adapt(RemoteCall call) {
        Executor executor = (Executor) this.secondary;
        // With an executor in secondary, the call is wrapped in an ExecutorDispatcher; with none,
        // the call is returned unchanged.
        return executor != null ? new ExecutorDispatcher(executor, call) : call;
    }

    @Override
    public void onFailure(Exception exception) {
        // Type 3 treats a failed address lookup like a null address and shows the raw coordinates,
        // type 4 dismisses the loading dialog and shows the exception message, and other types
        // only log.
        switch(this.type){
            default:
                LoggerFactory.tag("ABCD_SHIFT_MP").log(new Object[]{exception.getMessage()});
                LoggerFactory.tag("ABCD_SHIFT_MP").log(new Object[0]);
                break;
            case 3:
                ((Activity)((ActivityPresenter)this.secondary).view).locationProgressLayout.setVisibility(View.GONE);
                String coordinates = LocationUtils.formatCoordinates((Location)this.primary);
                ((Activity)((ActivityPresenter)this.secondary).view).showLocationAddress(coordinates, (Location)this.primary);
                break;
            case 4:
                LoadingDialog.dismiss();
                ((Activity)((ActivityPresenter)this.secondary).view).showError(exception.getMessage());
                break;
        }

    }

    @Override
    public void onError(Exception e) {
        // Routes to onFailure(Exception), so the same type-dependent handling applies.
        onFailure(e);
    }

    @Override
    public void onSuccess(Object result) {
        // Type 3 receives an address, type 4 a list of pending requests, type 13 the shift list to
        // label, and the default branch the shift list in which to select primary.
        switch(this.type){
            case 3:
                String address = (String)result;
                Location location = (Location)this.primary;
                ActivityPresenter presenter = (ActivityPresenter)this.secondary;
                if(address != null) {
                    // The presenter's address changes only on a non-null result, so a null result
                    // keeps whatever address was stored before.
                    presenter.address = address;
                    Activity fragment = (Activity)presenter.view;
                    fragment.locationProgressLayout.setVisibility(View.GONE);
                    fragment.showLocationAddress(address, location);
                } else {
                    ((Activity)presenter.view).locationProgressLayout.setVisibility(View.GONE);
                    String coordinates = LocationUtils.formatCoordinates(location);
                    ((Activity)presenter.view).showLocationAddress(coordinates, location);
                }
                break;
            case 4:
                List requests = (List)result;
                // The list returned by the task is mutated by appending primary, so it must be
                // modifiable before it goes to sendNextActivity.
                requests.add(this.primary);
                ActivityPresenter.sendNextActivity((ActivityPresenter)this.secondary, requests);
                break;
            case 13:
                List shifts = (List)result;
                // More than two shifts select the shift_3 label template and two or fewer select
                // shift_2, the same template for every button; three shifts all use shift_3.
                int size = shifts.size();

                for(int i = 0; i < size; ++i) {
                    MultiShift multiShift = (MultiShift)shifts.get(i);
                    LoggerFactory tree = LoggerFactory.tag("ABCD_SHIFT_MP");
                    new Gson().toJson(multiShift);
                    tree.log(new Object[0]);
                    com.ralrobex.sarthak.view.home.fragments.attendance.Attendance attendanceFragment = (com.ralrobex.sarthak.view.home.fragments.attendance.Attendance)((AttendanceHolder)this.secondary).view;
                    boolean isSelected = multiShift.getId() == ((UserNew)this.primary).getSelectedShift();
                    int labelRes;
                    if(size > 2) {
                        labelRes = R.string.shift_3;
                    } else {
                        labelRes = R.string.shift_2;
                    }

                    // monthSelected is set for each button change and cleared after it, and the
                    // surrounding try blocks swallow exceptions so the reset is reached even when
                    // labelling fails.
                    attendanceFragment.monthSelected = true;

                    try {
                        // Only existing radio buttons are filled; a shift whose index is beyond
                        // the group's child count is skipped.
                        if(attendanceFragment.radioGroupShift.getChildCount() > i) {
                            RadioButton button = (RadioButton)attendanceFragment.radioGroupShift.getChildAt(i);
                            button.setVisibility(View.VISIBLE);

                            boolean labelled = true;
                            try {
                                String name = multiShift.getName().toUpperCase();
                                // Reformats 24-hour HH:mm:ss times to 12-hour form and upper-cases
                                // them; 14:30:00 becomes 02:30 PM.
                                String start = (new SimpleDateFormat("hh:mm a", Locale.UK)).format((new SimpleDateFormat("HH:mm:ss", Locale.UK)).parse(multiShift.getStart())).toUpperCase(Locale.UK);
                                String end = (new SimpleDateFormat("hh:mm a", Locale.UK)).format((new SimpleDateFormat("HH:mm:ss", Locale.UK)).parse(multiShift.getEnd())).toUpperCase(Locale.UK);
                                button.setText(Html.fromHtml(attendanceFragment.getResources().getString(labelRes, new Object[]{name, start, end})));
                            } catch (Exception e) {
                                // Falls back to the unformatted shift times.
                                try {
                                    String name = multiShift.getName().toUpperCase();
                                    String start = multiShift.getStart();
                                    String end = multiShift.getEnd();
                                    button.setText(Html.fromHtml(attendanceFragment.getResources().getString(labelRes, new Object[]{name, start, end})));
                                } catch (Exception e1) {
                                    // An unlabelled button gets no tag and is never checked.
                                    labelled = false;
                                }
                            }

                            if(labelled) {
                                try {
                                    button.setTag(multiShift);
                                    // Only the shift whose id equals the user's selected shift is
                                    // checked and drives the subtitle.
                                    if(isSelected) {
                                        button.setChecked(true);
                                        attendanceFragment.updateSubtitle(multiShift);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    attendanceFragment.monthSelected = false;
                }

                LoggerFactory.tag("ABCD_SHIFT_MP").log(new Object[0]);
                break;
            default:
                List loadedShifts = (List)result;
                MultiShift selectedShift = (MultiShift)this.primary;

                int index = 0;
                // Finds the position of the shift whose id equals primary's; with ids 5, 7, 9 and
                // selected 7 the index is 1, and a selected id of 4 matches nothing, so index
                // falls back to 0 below.
                for(; index < loadedShifts.size(); ++index) {
                    MultiShift multiShift = (MultiShift)loadedShifts.get(index);
                    LoggerFactory tree = LoggerFactory.tag("ABCD_SHIFT_MP");
                    new Gson().toJson(selectedShift);
                    tree.log(new Object[0]);
                    if(multiShift.getId() == selectedShift.getId()) {
                        break;
                    }
                }
                if(index >= loadedShifts.size()) {
                    index = 0;
                }

                AttendanceHolder holder = (AttendanceHolder)this.secondary;
                com.ralrobex.sarthak.view.home.fragments.attendance.Attendance attendanceFragment = (com.ralrobex.sarthak.view.home.fragments.attendance.Attendance)holder.view;
                attendanceFragment.monthSelected = true;

                try {
                    if(attendanceFragment.radioGroupShift.getChildCount() > index) {
                        RadioButton button = (RadioButton)attendanceFragment.radioGroupShift.getChildAt(index);
                        button.setChecked(true);
                        // The subtitle comes from the button's tag, which the type 13 labelling
                        // sets; a button left untagged passes null.
                        attendanceFragment.updateSubtitle((MultiShift)button.getTag());
                    }
                } catch (Exception e) {
                }

                attendanceFragment.monthSelected = false;
                // Records the chosen shift id, then reloads attendance with selectedMonth + 1 and
                // selectedYear as strings, so a selectedMonth of 2 is sent as 3.
                holder.selectedShiftId = selectedShift.getId();
                com.ralrobex.sarthak.view.home.fragments.attendance.Attendance current = (com.ralrobex.sarthak.view.home.fragments.attendance.Attendance)holder.view;
                current.presenter.loadAttendance(String.valueOf(current.selectedMonth + 1), String.valueOf(current.selectedYear));
                LoggerFactory.tag("ABCD_SHIFT_MP").log(new Object[0]);
        }

    }

    @Override
    public String toString() {
        switch (this.type) {
            case 23:
                // Type 23 prints its creator map; every other type uses Object's default.
                return ((Map) this.primary).toString();
            default:
                break;
        }
        return super.toString();
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array;
        switch (this.type) {
            default:
                // The default branch serves the EditText helper: index 14 of editTextAttrs enables
                // emoji, and an absent value leaves it true. The array is recycled in finally
                // before setEmojiEnabled runs.
                array = ((EditText) this.primary).getContext().obtainStyledAttributes(attrs, AttrIds.editTextAttrs, defStyleAttr, 0);
                boolean enabled = true;
                try {
                    if (array.hasValue(14)) {
                        enabled = array.getBoolean(14, true);
                    }
                } finally {
                    array.recycle();
                }
                setEmojiEnabled(enabled);
                break;
            case 0:
                ProgressBar progressBar = (ProgressBar) this.primary;
                TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(progressBar.getContext(), attrs,
                        progressAttrs, defStyleAttr, 0);
                Drawable drawable = tintArray.getDrawable(0);
                if (drawable != null) {
                    // Frames of an AnimationDrawable are rebuilt one by one with their durations
                    // and oneShot flag, each converted with clipping.
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable newAnimationDrawable = new AnimationDrawable();
                        newAnimationDrawable.setOneShot(animationDrawable.isOneShot());
                        for (int i = 0; i < numberOfFrames; i++) {
                            Drawable frame = toRoundedDrawable(animationDrawable.getFrame(i), true);
                            // Level 10000 is the full range, so each clipped frame and the
                            // animation show their whole width.
                            frame.setLevel(10000);
                            newAnimationDrawable.addFrame(frame, animationDrawable.getDuration(i));
                        }
                        newAnimationDrawable.setLevel(10000);
                        drawable = newAnimationDrawable;
                    }
                    progressBar.setIndeterminateDrawable(drawable);
                }
                // The progress drawable is converted unclipped at its top level; clipping is
                // applied inside a LayerDrawable to the progress and secondaryProgress layers
                // only.
                drawable = tintArray.getDrawable(1);
                if (drawable != null) {
                    progressBar.setProgressDrawable(toRoundedDrawable(drawable, false));
                }
                tintArray.recycle();
                break;
        }
    }

    /**
     * Creates the shared connector under lock on first use. A foreground intent is sent without
     * waiting, through the wakeful path only if the wake lock permission is held, and the task
     * completes with -1 at once. Otherwise the send result is continued with an ErrorContinuation
     * on a new TaskContinuation executor.
     */
    public static Task bindToService(Context context, Intent intent, boolean isForeground) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceConnector serviceConnector;
        synchronized (lock) {
            if (connector == null) {
                connector = new ServiceConnector(context);
            }
            serviceConnector = connector;
        }
        // With isForeground set, the intent is sent without waiting and the task completes with -1 at once.
        // The wakeful path is used only when the wake lock permission is held.
        if (isForeground) {
            if (ItemRepository.getInstance().hasWakeLockPermission(context)) {
                ForegroundDispatcher.sendWakefulIntent(context, serviceConnector, intent);
            } else {
                serviceConnector.sendIntent(intent);
            }
            return Tasks.forResult(-1);
        }
        return serviceConnector.sendIntent(intent).continueWith(new TaskContinuation(1), new ErrorContinuation(8));
    }

    /**
     * Reads the meta-data of the service class held in secondary and returns one RegistrarProvider
     * per registrar name found. A missing PackageManager, service info or meta-data, or
     * NameNotFoundException, logs a warning and yields an empty list.
     */
    public ArrayList discoverRegistrars() {
        ArrayList registrars = new ArrayList<>();
        RegistrarServiceHolder holder = (RegistrarServiceHolder) this.secondary;
        Context context = (Context) this.primary;
        Class serviceClass = (Class) holder.serviceClass;
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // GET_META_DATA asks for the service's meta-data bundle. Without it, metaData would
                // be null.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), PackageManager.GET_META_DATA);
                if (serviceInfo != null) {
                    metadata = serviceInfo.metaData;
                } else {
                    Log.w("ComponentDiscovery", serviceClass + " has no service info.");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List names;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            names = Collections.emptyList();
        } else {
            ArrayList found = new ArrayList<>();
            names = found;
            for (String key : metadata.keySet()) {
                // A key counts only when its value is the ComponentRegistrar marker and it starts
                // with the components prefix; substring(31) drops that 31-character prefix, so a
                // key ending in :a.b.Reg yields a.b.Reg.
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    found.add(key.substring(31));
                }
            }
        }
        // Providers come in the order of the bundle's key set, with mode 0 for each.
        for (String name : (List<String>) names) {
            registrars.add(new RegistrarProvider(name, 0));
        }
        return registrars;
    }

    // Picks an instance factory for the type: its no-arg constructor, a default collection or map, or unsafe allocation.
    public InstanceFactory getFactory(TypeKey key) {
        Type type = key.type;
        Map creators = (Map) this.primary;
        creators.get(type);
        Class rawType = key.rawType;
        creators.get(rawType);
        InstanceFactory factory = null;
        DefaultConstructorFactory defaultFactory = null;
        try {
            // Looks up the no-arg constructor of any visibility and opens it through the
            // ReflectionAccessor when needed; an interface or a class without one throws
            // NoSuchMethodException and falls through to the collection checks.
            AccessibleObject constructor = rawType.getDeclaredConstructor(null);
            if (!constructor.isAccessible()) {
                ((ReflectionAccessor) this.secondary).makeAccessible(constructor);
            }
            defaultFactory = new DefaultConstructorFactory(constructor, 10);
        } catch (NoSuchMethodException ignored) {
        }
        if (defaultFactory != null) {
            return defaultFactory;
        }
        // More specific types are tested first because SortedSet is also a Set and
        // ConcurrentNavigableMap is also a ConcurrentMap; an interface such as List or Queue,
        // which has no constructor, gets its default creator here.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new TreeSetCreator(8);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                factory = new AssignedActivityCallback(type, 10);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new HashSetCreator(8);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new QueueCreator(9);
            } else {
                factory = new ListCreator(9);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new ConcurrentMapCreator(9);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new ConcurrentMapCreator(8);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new TreeMapCreator(8);
            } else {
                // A plain Map with String-assignable keys, or a raw Map with no type arguments,
                // gets StringMapCreator; Map<Integer, X> gets LinkedMapCreator.
                boolean stringKeys = true;
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    Type canonical = $Gson$Types.canonicalize(keyType);
                    Class keyClass = $Gson$Types.getRawType(canonical);
                    canonical.hashCode();
                    stringKeys = String.class.isAssignableFrom(keyClass);
                }
                if (stringKeys) {
                    factory = new StringMapCreator(8);
                } else {
                    factory = new LinkedMapCreator(8);
                }
            }
        }
        if (factory != null) {
            return factory;
        }
        // Last resort for a class that has no no-arg constructor and is neither a collection nor a
        // map.
        return new UnsafeAllocatorCreator(rawType, type);
    }

    /**
     * Needs a type 11 instance and a saved user. For a single-shift user with the shift flag set,
     * it picks the next working day not in the holiday list, decides between a check-in alert
     * (type 1) and a check-out alert (type 2), advances past now and schedules an alarm. Otherwise
     * it cancels the alarm and returns null, and any exception also gives null.
     */
    public Alert getAlertForNextShift(Context context) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
        UserNew user = getLoggedInUser();
        if (user == null) {
            return null;
        }
        try {
            LoggerFactory.tag("ABCD_ALERT_SHIFT").log(new Object[0]);
            if (user.isShiftFlag() && user.getMultiShiftEnable() != 1) {
                Attendance attendance = getTodayAttendance(user);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // DAY_OF_WEEK is 1 on Sunday, and adding 1 to the DATE field moves
                // one calendar day. "2,3,4,5,6" accepts Monday through Friday. A contains test is
                // enough because the value is a single digit from 1 to 7.
                while (!"2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                    calendar.add(Calendar.DATE, 1);
                }
                String day = simpleDateFormat.format(calendar.getTime());
                // The holiday list is matched by substring, so it must contain each holiday
                // written as yyyy-MM-dd for a day to be skipped.
                String holidayList = sharedPreferences.getString("HolidayList", "");
                LoggerFactory.tag("ABCD").log(new Object[]{holidayList});
                while (holidayList.contains(day)) {
                    calendar.add(Calendar.DATE, 1);
                    day = simpleDateFormat.format(calendar.getTime());
                }
                // Skipping holidays can land on a weekend, so the weekday loop runs again.
                while (!"2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                    calendar.add(Calendar.DATE, 1);
                }
                String alertDay = simpleDateFormat.format(calendar.getTime());
                Alert alert = new Alert();
                alert.setType(1);
                long currentTimeMillis = System.currentTimeMillis();
                // A check-in today clears the leave day so it no longer pushes the alert forward.
                if (attendance != null && attendance.getCheckIn() != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("OnLeave", "");
                    editor.apply();
                }
                String alertDateTime;
                // On the leave day the alert moves to the next working day at check-in time, and
                // this loop always advances at least one day before testing. Without a check-in it
                // is check-in on alertDay, after check-out it is check-in on the next working day,
                // and with check-in only it is check-out on alertDay.
                if (sharedPreferences.getString("OnLeave", "").equals(alertDay)) {
                    while (true) {
                        calendar.add(Calendar.DATE, 1);
                        if ("2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                            break;
                        }
                    }
                    while (holidayList.contains(simpleDateFormat.format(calendar.getTime()))) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    while (!"2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    alertDateTime = simpleDateFormat.format(calendar.getTime()) + " " + user.getShift_Check_In_Time();
                } else if (attendance == null || attendance.getCheckIn() == null) {
                    alertDateTime = alertDay + " " + user.getShift_Check_In_Time();
                } else if (attendance.getCheckOut() != null) {
                    while (true) {
                        calendar.add(Calendar.DATE, 1);
                        if ("2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                            break;
                        }
                    }
                    while (holidayList.contains(simpleDateFormat.format(calendar.getTime()))) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    while (!"2,3,4,5,6".contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                        calendar.add(Calendar.DATE, 1);
                    }
                    alertDateTime = simpleDateFormat.format(calendar.getTime()) + " " + user.getShift_Check_In_Time();
                } else {
                    alert.setType(2);
                    alertDateTime = alertDay + " " + user.getShift_Check_out_Time();
                }
                // Adds 30 minutes at least once and keeps adding until the time is in the future;
                // an alert at 09:00 with now 10:10 becomes 10:30, and with now 08:00 it becomes
                // 09:30.
                long alertTime = AlarmUtils.parseDateTime(alertDateTime);
                while (true) {
                    alertTime += 1800000;
                    if (currentTimeMillis < alertTime) {
                        break;
                    }
                }
                alert.setTime(alertTime);
                // A null context skips scheduling but still returns the alert, and a scheduling
                // error only shows a toast before returning it.
                if (context != null) {
                    try {
                        AlarmUtils.scheduleAlarm(context, alert.getTime());
                    } catch (Exception e) {
                        Toast.makeText(context, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return alert;
            }
            // Reached when the shift flag is off or multi-shift is 1, so no alert stays scheduled
            // for those users.
            AlarmUtils.cancelAlarm(context);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * True only when SHIFT_MID_TIME is 0 and today's date joined with the stored checkout time
     * parses to a moment before punchTime; any exception while reading or parsing gives false.
     */
    public boolean isCheckoutWindowOpen(long punchTime) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
        try {
            Calendar calendar = Calendar.getInstance();
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
            if (sharedPreferences.getInt("SHIFT_MID_TIME", 0) == 0
                    && AlarmUtils.parseDateTime(today + " " + sharedPreferences.getString("SHIFT_CHECKOUT_TIME", "")) < punchTime) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetParser constraintSet = new ConstraintSetParser();
        int attrCount = parser.getAttributeCount();

        for(int i = 0; i < attrCount; ++i) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            // Only the first id attribute on the current tag is used; the break after the set is
            // stored ends the attribute scan.
            if(attrName != null && attrValue != null && "id".equals(attrName)) {
                int resId;
                // A value with a slash is resolved by the name after the slash as an id resource
                // of this package.
                if(attrValue.contains("/")) {
                    String idName = attrValue.substring(attrValue.indexOf('/') + 1);
                    resId = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                } else {
                    resId = -1;
                }

                if(resId == -1) {
                    // Without a slash the first character is dropped and the rest parsed as an
                    // int, so a value such as @12 gives 12; non-digits there throw
                    // NumberFormatException, which is not caught below.
                    if(attrValue.length() > 1) {
                        resId = Integer.parseInt(attrValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }

                try {
                    ConstraintEntry entry = null;
                    // Reading stops at the end of the document or at a ConstraintSet end tag, in
                    // any letter case.
                    for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        if(eventType == XmlPullParser.START_DOCUMENT) {
                            parser.getName();
                        } else if(eventType == XmlPullParser.START_TAG) {
                            switch(parser.getName()) {
                                case "Constraint":
                                    entry = ConstraintSetParser.fillFromAttributeList(context, Xml.asAttributeSet(parser), false);
                                    break;
                                case "ConstraintOverride":
                                    entry = ConstraintSetParser.fillFromAttributeList(context, Xml.asAttributeSet(parser), true);
                                    break;
                                case "Guideline":
                                    entry = ConstraintSetParser.fillFromAttributeList(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    entry = ConstraintSetParser.fillFromAttributeList(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.helperType = 1;
                                    break;
                                case "PropertySet":
                                    // Property, transform, layout, motion and custom tags fill the
                                    // current entry, so they must appear inside a Constraint,
                                    // ConstraintOverride, Guideline or Barrier; outside one they
                                    // throw with the parser's line number.
                                    if(entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }

                                    entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Transform":
                                    if(entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }

                                    entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Layout":
                                    if(entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }

                                    entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Motion":
                                    if(entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }

                                    entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case "CustomAttribute":
                                case "CustomMethod":
                                    if(entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }

                                    CustomAttributeParser.parse(context, parser, entry.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        } else if(eventType == XmlPullParser.END_TAG) {
                            String tag = parser.getName().toLowerCase(Locale.ROOT);
                            if("constraintset".equals(tag)) {
                                break;
                            }
                            // Closing one of these tags files the entry under its view id and
                            // clears it, so the next nested tag needs a new entry.
                            if("constraint".equals(tag) || "constraintoverride".equals(tag) || "guideline".equals(tag)) {
                                constraintSet.mapIdToConstraintEntry.put(entry.viewId, entry);
                                entry = null;
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are printed and the partly filled set is still stored below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ((SparseArray)this.secondary).put(resId, constraintSet);
                break;
            }
        }

    }
}
