/*
 * A single class that plays many unrelated roles, chosen by the integer kind and by which
 * constructor filled the two untyped slots, primary and secondary. One role keeps a sparse int
 * array of span positions, grown by doubling and filled with -1 for unset slots, alongside a list
 * of SpanItem records that insert, remove and invalidate keep in step. Another walks layout
 * children against a reused ViewBounds. Others act as Retrofit and task callbacks that update
 * Tour, MyTeam and Profile screens, persist an installation record as JSON, cache key digests and
 * map class triples or names to registries. Most methods cast the slots to the types their role
 * expects, so calling a method on an instance built for another role fails with a
 * ClassCastException.
 */
package com.ralrobex.sarthak;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.internal.Preconditions;
import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.GetMyActivityByMonthRequest;
import com.ralrobex.sarthak.data.modal.GetMyTourByMonthRequest;
import com.ralrobex.sarthak.data.modal.GetTeamAvailableStatusRequest;
import com.ralrobex.sarthak.data.modal.MarkAttendance;
import com.ralrobex.sarthak.data.modal.ProfilePicture;
import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivity;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTour;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeam;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;
import com.ralrobex.sarthak.view.login.Login;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object implements several callback and provider interfaces at once; which of those methods
 * does useful work depends on kind and on what the chosen constructor placed in primary and
 * secondary.
 */
public final class MultiRoleHandler implements ResultListener, Callback, Provider, DataLoadCallback, DecodeCallbacks {
    /**
     * Created lazily by getInstance with kind 18. Its primary holds a ResponseHandler and its
     * secondary an ActionHolder, which is the data-manager shape the load methods cast to when
     * they reach the API service (ResponseHandler payload), the stored user (ActionHolder extra)
     * and the Database (ActionHolder payload).
     */
    public static MultiRoleHandler instance;
    /**
     * Selects the branch taken in onResult, onFailure, onError, onResponse and toString, and the
     * slot layout chosen by the int and Context constructors.
     */
    public final int kind;
    /**
     * Untyped slot whose meaning depends on the role: for example an int[] of span positions, an
     * LruCache, a Context, the UserNew of a request, or the startIndex string of a team-page call.
     */
    public Object primary;
    /**
     * Untyped partner slot, usually the owner or presenter a callback reports back to, or the
     * collection paired with primary.
     */
    public Object secondary;

    /**
     * Kind picks the roles of primary and secondary. Kind 23 leaves both null, and any unlisted
     * kind gets an AtomicReference with a HashMap.
     */
    public MultiRoleHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                // Kind 20 is a name registry: primary keeps the bucket names in first-registration
                // order, and secondary maps each name to its entry list. getOrCreateBucket and
                // getTargetClasses use this layout.
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                return;
            case 21:
                // Kind 21 is the digest cache used by getDigest, with LruCache bounded at 1000.
                // Secondary is a thread-safe pool of at most 10 digest holders that computeDigest
                // borrows from and returns to.
                this.primary = new LruCache(1000L);
                this.secondary = FactoryPools.threadSafe(10, new PoolFactory(16));
                return;
            case 23:
                return;
            default:
                // Any other kind gets an empty reference plus a map; cacheResult locks and writes
                // into a HashMap secondary of this kind.
                this.primary = new AtomicReference<>();
                this.secondary = new HashMap();
                return;
        }
    }

    private void onIgnoredFailure(Call call, Throwable t) {
        // no-op
    }

    private void onIgnoredError(Exception exc) {
        // no-op
    }

    private void onIgnoredException(Exception exc) {
        // no-op
    }

    /**
     * The first call fixes the instance, and later calls ignore both arguments and return it
     * unchanged. The four-argument constructor puts responseHandler in primary and actionHolder in
     * secondary.
     */
    public static MultiRoleHandler getInstance(ResponseHandler responseHandler, ActionHolder actionHolder) {
        if (instance == null) {
            instance = new MultiRoleHandler(responseHandler, actionHolder, 18, false);
        }
        return instance;
    }

    /**
     * Fills the shared ViewBounds with the parent's start and end and the view's start and end
     * edges, then tests them against the fixed flag mask 24579. The ViewBounds object is
     * overwritten on each call, so only the returned boolean survives.
     */
    public boolean isInBoundsFromView(View view) {
        LayoutManagerHelper layoutManagerHelper = (LayoutManagerHelper) this.primary;
        int parentStart = layoutManagerHelper.getParentStart();
        int parentEnd = layoutManagerHelper.getParentEnd();
        int childStart = layoutManagerHelper.getChildStart(view);
        int childEnd = layoutManagerHelper.getChildEnd(view);
        ViewBounds viewBounds = (ViewBounds) this.secondary;
        viewBounds.parentStart = parentStart;
        viewBounds.parentEnd = parentEnd;
        viewBounds.childStart = childStart;
        viewBounds.childEnd = childEnd;
        viewBounds.flags = 24579;
        return viewBounds.matches();
    }

    /**
     * Opens a gap of count unset slots at position in the span-position array and moves the
     * following entries right. For example, with length 10, position 3 and count 2, entries 3..7
     * move to 5..9, the last two fall off, and slots 3 and 4 become -1.
     */
    public void shiftForInsert(int position, int count) {
        int[] positions = (int[]) this.primary;
        // Positions at or past the array end hold nothing yet, so an insert there needs no
        // shifting; a null array means nothing was recorded.
        if (positions != null && position < positions.length) {
            int end = position + count;
            // ensureSize grows the array until its length exceeds end, so the copy length below,
            // length - position - count, is at least 1.
            ensureSize(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, position, grown, end, grown.length - position - count);
            Arrays.fill((int[]) this.primary, position, end, -1);
            List items = (List) this.secondary;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((List) this.secondary).get(i);
                    int itemPosition = item.position;
                    // SpanItems at or after the insertion point move right by count so they keep
                    // pointing at the same adapter item; earlier items are untouched.
                    if (itemPosition >= position) {
                        item.position = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Closes the range position..position+count-1 by moving later entries left, then marks the
     * freed tail as -1. For example, with length 10, position 2 and count 3, entries 5..9 move to
     * 2..6 and slots 7..9 become -1.
     */
    public void shiftForRemove(int position, int count) {
        int[] positions = (int[]) this.primary;
        if (positions != null && position < positions.length) {
            int end = position + count;
            ensureSize(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, end, grown, position, grown.length - position - count);
            int[] current = (int[]) this.primary;
            // The last count slots now hold stale copies, so they are reset to -1, the unset
            // marker.
            Arrays.fill(current, current.length - count, current.length, -1);
            List items = (List) this.secondary;
            if (items != null) {
                // Walks backwards so that remove(i) does not skip the element that slides into
                // slot i.
                for (int i = items.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((List) this.secondary).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        // Items inside the removed range are dropped; those after it move left by
                        // count.
                        if (itemPosition < end) {
                            ((List) this.secondary).remove(i);
                        } else {
                            item.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the raw OkHttp reply through the HttpCall in secondary and hands the result to the
     * Callback in primary. A parse error goes to deliverFailure instead and the callback is never
     * called with a result.
     */
    public void handleRawResponse(okhttp3.Response rawResponse) {
        HttpCall call = (HttpCall) this.secondary;
        retrofit2.Response apiResult;
        try {
            apiResult = call.parseResponse(rawResponse);
        } catch (Throwable e) {
            // DialogUtils.throwIfFatal rethrows what it counts as fatal before the error is
            // treated as an ordinary call failure.
            DialogUtils.throwIfFatal(e);
            deliverFailure(e);
            return;
        }
        try {
            ((Callback) this.primary).onResponse(call, apiResult);
        } catch (Throwable e) {
            // An exception thrown by the callback's own onResponse is only printed, so it is not
            // reported again as a failure of the call.
            DialogUtils.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    /**
     * Stores list under the three-class key, replacing any list stored earlier for the same
     * triple. The map is locked because different threads can reach it.
     */
    public void cacheResult(Class first, Class second, Class third, List list) {
        synchronized (this.secondary) {
            ((HashMap) this.secondary).put(new MultiClassKey(first, second, third), list);
        }
    }

    /**
     * Reads the whole installation file in 16 KB chunks and rebuilds an InstallationRecord from
     * the same JSON keys that writePersistedRecord writes. A missing file is a
     * FileNotFoundException, an IOException, so a first run gets an empty object and the defaults
     * below.
     */
    public InstallationRecord readPersistedRecord() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            // With an empty object every field falls back: fid, tokens and error are null, status
            // is ATTEMPT_MIGRATION, and both times are 0.
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        RegistrationStatus attemptMigration = RegistrationStatus.ATTEMPT_MIGRATION;
        // Status is stored as an enum ordinal, so it indexes RegistrationStatus.values() directly,
        // and reordering that enum changes the meaning of files already written.
        int status = object.optInt("Status", attemptMigration.ordinal());
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        InstallationRecordBuilder builder = new InstallationRecordBuilder();
        // Defaults are set first and then overwritten with the parsed values; the builder gets
        // every field explicitly whether or not the file held it.
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(attemptMigration);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        builder.setRegistrationStatus(RegistrationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Appends one "name=value" entry for the kind-12 toString; for example add(5, "count") stores
     * "count=5".
     */
    public void add(Object value, String name) {
        String entry = name + "=" + String.valueOf(value);
        ((ArrayList) this.primary).add(entry);
    }

    /**
     * Borrows a MessageDigest holder from the pool, lets the key write its bytes into it, and
     * hex-encodes the result. digest() also resets the MessageDigest, so the holder can go
     * straight back to the pool for reuse.
     */
    public String computeDigest(Key key) {
        DigestHolder holder = (DigestHolder) ((Pools.Pool) this.secondary).acquire();
        String digest;
        try {
            key.updateDiskCacheKey(holder.messageDigest);
            byte[] bytes = holder.messageDigest.digest();
            char[] chars = HexUtils.DIGEST_CHARS;
            // HexUtils.DIGEST_CHARS is one shared buffer, so encoding and building the String
            // happen under its lock; otherwise two threads could interleave their characters.
            synchronized (chars) {
                for (int i = 0; i < bytes.length; i++) {
                    byte value = bytes[i];
                    int index = i * 2;
                    char[] digits = HexUtils.HEX_DIGITS;
                    // Each byte yields two characters, high nibble first: for example 0xA3 gives
                    // digits[10] followed by digits[3].
                    chars[index] = digits[(value & 0xff) >>> 4];
                    chars[index + 1] = digits[value & 0xf];
                }
                // The String is built from the whole shared array, so its length is the array's
                // length and not a count derived from bytes.
                digest = new String(chars);
            }
        } finally {
            ((Pools.Pool) this.secondary).release(holder);
        }
        return digest;
    }

    /**
     * Forwards the failure only if the task is still working on this same request (identity
     * comparison). A reply for a request the task has already replaced is dropped.
     */
    @Override
    public void onFailure(Exception exc) {
        ImageLoadTask imageLoadTask = (ImageLoadTask) this.secondary;
        ModelLoader.LoadData imageRequest = (ModelLoader.LoadData) this.primary;
        ModelLoader.LoadData currentRequest = imageLoadTask.currentRequest;
        if (currentRequest != null && currentRequest == imageRequest) {
            imageLoadTask.callback.onDataFetcherFailed(imageLoadTask.originalKey, exc, imageRequest.fetcher, imageRequest.fetcher.getDataSource());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Database tasks report their result here; those kinds are handled by onResult.
        if (!(this.secondary instanceof ImageLoadTask)) {
            onResult(result);
            return;
        }
        ImageLoadTask imageLoadTask = (ImageLoadTask) this.secondary;
        ModelLoader.LoadData imageRequest = (ModelLoader.LoadData) this.primary;
        ModelLoader.LoadData currentRequest = imageLoadTask.currentRequest;
        if (currentRequest != null && currentRequest == imageRequest) {
            DiskCacheStrategy cacheStrategy = imageLoadTask.helper.cacheStrategy;
            // Data from a source the cache strategy accepts is kept on the task and the work is
            // rescheduled. Null data, or data from a source that is not cached, goes straight to
            // the dispatcher with both the source key and the original key.
            if (result != null && cacheStrategy.isDataCacheable(imageRequest.fetcher.getDataSource())) {
                imageLoadTask.cachedData = result;
                imageLoadTask.callback.reschedule();
            } else {
                Dispatcher dispatcher = imageLoadTask.callback;
                DataFetcher fetcher = imageRequest.fetcher;
                dispatcher.onDataFetcherReady(imageRequest.sourceKey, result, fetcher, fetcher.getDataSource(), imageLoadTask.originalKey);
            }
        }
    }

    /**
     * Called after a decode. If the wrapped input stream recorded an IOException while being read,
     * the bitmap goes back to the pool so it is not left outside it, and the exception is
     * rethrown.
     */
    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        try {
            ExceptionCatchingInputStream exceptionStream = (ExceptionCatchingInputStream) this.secondary;
            IOException exception = exceptionStream.getException();
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable e) {
            // sneakyThrow lets the checked IOException leave a method whose signature declares
            // none.
            throw sneakyThrow(e);
        }
    }

    /**
     * Reports t to the Callback in primary together with the HttpCall in secondary. An exception
     * from that callback is printed unless DialogUtils.throwIfFatal rethrows it.
     */
    public void deliverFailure(Throwable t) {
        try {
            ((Callback) this.primary).onFailure((HttpCall) this.secondary, t);
        } catch (Throwable e) {
            DialogUtils.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            // Kind 0: primary is the API reply. The office distance of its first Remark is saved
            // under OFFICE_DISTANCE, and the whole list is saved offline with OfflineSaveTask mode
            // 4.
            case 0: {
                RandomLocationCheckCallback checkCallback = (RandomLocationCheckCallback) this.secondary;
                TaskDispatcher taskDispatcher = (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) checkCallback.presenter.multiRoleHandler).secondary).extra;
                retrofit2.Response apiResult = (retrofit2.Response) this.primary;
                String officeDistance = ((Remark) ((List) ((Response) apiResult.body()).getData()).get(0)).getOfficeDistance();
                SharedPreferences.Editor editor = ((SharedPreferences) taskDispatcher.primary).edit();
                editor.putString("OFFICE_DISTANCE", officeDistance);
                editor.apply();
                LocalDataSource localDataSource = new LocalDataSource((Database) ((ActionHolder) ((MultiRoleHandler) checkCallback.presenter.multiRoleHandler).secondary).payload);
                List data = (List) ((Response) apiResult.body()).getData();
                ApiCallback apiCallback = new ApiCallback(this, 18);
                new OfflineSaveTask(localDataSource, apiCallback, data, 4).execute();
                return;
            }
            case 1: {
                // Kind 1 is created by the kind-2 onResponse with that handler in secondary and
                // the activity list in primary. The Database is reached through that handler's
                // owner chain down to the data manager's ActionHolder.
                ActionHolder actionHolder = (ActionHolder) ((MultiRoleHandler) ((ContextHolder) ((MultiRoleHandler) ((MultiRoleHandler) this.secondary).secondary).secondary).repository.dataManager).secondary;
                LocalDataSource localDataSource = new LocalDataSource((Database) actionHolder.payload);
                AssignedActivityCallback assignedActivityCallback = new AssignedActivityCallback(this, 22);
                new OfflineSaveTask(localDataSource, assignedActivityCallback, (ArrayList) this.primary, 1).execute();
                return;
            }
            case 3:
                // Kind 3 passes the loaded list and the UserNew in primary to
                // ItemRepository.handleList, which reports back through a kind-5
                // ProfileUpdateCallback.
                ItemRepository.handleList(((ContextHolder) this.secondary).repository, (List) result, new ProfileUpdateCallback(this, (UserNew) this.primary, 5));
                return;
            case 26: {
                Location location = (Location) this.primary;
                ActivityPresenter activityPresenter = (ActivityPresenter) this.secondary;
                String address = (String) result;
                // Kind 26 receives a reverse-geocoded address. A null address falls back to the
                // formatted coordinates of the Location in primary, and the progress layout is
                // hidden in both cases.
                if (address != null) {
                    activityPresenter.address = address;
                    Tour tour = (Tour) activityPresenter.view;
                    tour.locationProgressLayout.setVisibility(View.GONE);
                    tour.showAddressAndAccuracy(address, location);
                } else {
                    ((Tour) activityPresenter.view).locationProgressLayout.setVisibility(View.GONE);
                    ((Tour) activityPresenter.view).showAddressAndAccuracy(LocationUtils.formatCoordinates(location), location);
                }
                return;
            }
            default: {
                // Other kinds receive a list of stored tours, add the pending tour from primary to
                // it and pass the combined list to ActivityPresenter.sendTours.
                List list = (List) result;
                list.add(this.primary);
                ActivityPresenter.sendTours((ActivityPresenter) this.secondary, list);
                return;
            }
        }
    }

    /**
     * Provider role: each call builds a new ViewModelFactory from the context supplied by the
     * primary provider and the repository supplied by the secondary provider.
     */
    @Override
    public Object get() {
        Context context = (Context) ((Provider) this.primary).get();
        Object repository = ((Provider) this.secondary).get();
        return new ViewModelFactory(context, (MultiRoleHandler) repository);
    }

    @Override
    public void onObtainBounds() {
        // Under the state's lock, sets the mark limit to the current buffer length, so the bytes
        // read while the bounds are obtained stay inside the marked range.
        BufferState bufferState = (BufferState) this.primary;
        synchronized (bufferState) {
            bufferState.markLimit = bufferState.buffer.length;
        }
    }

    /**
     * Makes the span-position array long enough to index position. A first call allocates
     * max(position, 10) + 1 slots, so position 3 gives 11. Later growth doubles the length while
     * it is not larger than position, so length 11 with position 30 becomes 22 and then 44.
     */
    public void ensureSize(int position) {
        int[] positions = (int[]) this.primary;
        if (positions == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            // Every slot starts at -1, the value that other methods treat as unset.
            Arrays.fill(created, -1);
        } else if (position >= positions.length) {
            int length;
            // double the length until the position fits
            for (length = positions.length; length <= position; length *= 2) {}
            int[] grown = new int[length];
            this.primary = grown;
            System.arraycopy(positions, 0, grown, 0, positions.length);
            // Old values keep their indexes, and only the newly added tail is set to -1.
            Arrays.fill(grown, positions.length, grown.length, -1);
        }
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex, in either direction. The
     * first child matching preferredFlags is returned at once. Otherwise the result is the last
     * child that matched acceptableFlags, or null when none did or when fromIndex equals toIndex.
     */
    public View findViewInBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        LayoutManagerHelper layoutManagerHelper = (LayoutManagerHelper) this.primary;
        int parentStart = layoutManagerHelper.getParentStart();
        int parentEnd = layoutManagerHelper.getParentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableView = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = layoutManagerHelper.getChildAt(fromIndex);
            int childStart = layoutManagerHelper.getChildStart(child);
            int childEnd = layoutManagerHelper.getChildEnd(child);
            ViewBounds viewBounds = (ViewBounds) this.secondary;
            viewBounds.parentStart = parentStart;
            viewBounds.parentEnd = parentEnd;
            viewBounds.childStart = childStart;
            viewBounds.childEnd = childEnd;
            // A flag value of 0 turns that test off, so callers can ask for only preferred or only
            // acceptable matches.
            if (preferredFlags != 0) {
                viewBounds.flags = preferredFlags;
                if (viewBounds.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                viewBounds.flags = acceptableFlags;
                if (viewBounds.matches()) {
                    acceptableView = child;
                }
            }
        }
        return acceptableView;
    }

    public CctBackendFactory getBackendFactory(String name) {
        // The name map is built once and cached in secondary, an empty map included, so a failed
        // metadata lookup is not repeated on later calls. The Context constructor's default kind
        // leaves secondary null for this purpose.
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Without PackageManager.GET_META_DATA, serviceInfo.metaData would
                    // be null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map backends;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap<String, String> found = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Only String values under keys starting with "backend:" count. Each
                    // comma-separated name maps to the key text after that 8-character prefix: for
                    // example key "backend:F" with value "a, b" gives a→F and b→F.
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] parts = ((String) value).split(",", -1);
                        for (String part : parts) {
                            String trimmed = part.trim();
                            // Blank parts, such as the one produced by a trailing comma with split
                            // limit -1, are skipped.
                            if (!trimmed.isEmpty()) {
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.secondary = backends;
        }
        // A name missing from the metadata yields null without any reflection.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The mapped class is loaded by name and built through its no-argument constructor.
            // The load and instantiation failures caught below are logged and turn into a null
            // result.
            return Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    /**
     * Needs a stored logged-in user for the access token. It shows the MyActivity spinner before
     * the month request is queued, and a kind-21 MultiRoleCallback wrapping this object handles
     * the reply.
     */
    public void loadMyActivityByMonth(String month, String year) {
        MultiRoleHandler dataManager = (MultiRoleHandler) this.primary;
        UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        GetMyActivityByMonthRequest request = new GetMyActivityByMonthRequest();
        request.setAccessToken(loggedInUser.getAccessToken());
        request.setMonth(month);
        request.setYear(year);
        ((MyActivity) this.secondary).loading.setVisibility(View.VISIBLE);
        ((ApiService) ((ResponseHandler) dataManager.primary).payload).getMyActivityByMonth(request).enqueue(new MultiRoleCallback(this, 21));
    }

    /**
     * Runs under this object's lock and delegates to the ItemRepository in primary.
     */
    public synchronized ArrayList listFor(Class c) {
        return ((ItemRepository) this.primary).findAll(c);
    }

    /**
     * Double-checked lazy creation: the unlocked null check skips the lock once the file is known.
     * The name embeds the app instance's persistence key, so different instances use different
     * files.
     */
    public File getDataFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    AppInstance appInstance = (AppInstance) this.secondary;
                    // ensureNotDeleted is called before the app context is used here and in
                    // writePersistedRecord.
                    appInstance.ensureNotDeleted();
                    File filesDir = appInstance.applicationContext.getFilesDir();
                    String fileName = "PersistedInstallation." + ((AppInstance) this.secondary).getPersistenceKey() + ".json";
                    this.primary = new File(filesDir, fileName);
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * The name is added to the ordered list at most once, and the returned list is the live one
     * stored in the map, so entries callers add to it are visible to getTargetClasses.
     */
    public synchronized List getOrCreateBucket(String name) {
        if (!((ArrayList) this.primary).contains(name)) {
            ((ArrayList) this.primary).add(name);
        }
        List list = (List) ((HashMap) this.secondary).get(name);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) this.secondary).put(name, list);
        }
        return list;
    }

    /**
     * Collects target classes from registry entries whose source class equals sourceClass or is a
     * supertype of it, and whose target class equals targetClass or is a subtype of it. Buckets
     * are visited in registration order, and each class appears once. For example, asking with
     * Integer and Object matches an entry registered from Number to String.
     */
    public synchronized ArrayList getTargetClasses(Class sourceClass, Class targetClass) {
        ArrayList list = new ArrayList<>();
        for (String name : (ArrayList<String>) this.primary) {
            List entries = (List) ((HashMap) this.secondary).get(name);
            if (entries == null) {
                continue;
            }
            for (RegistryEntry entry : (List<RegistryEntry>) entries) {
                if (entry.sourceClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.targetClass)
                        && !list.contains(entry.targetClass)) {
                    list.add(entry.targetClass);
                }
            }
        }
        return list;
    }

    /**
     * Looks the key up under the cache lock but computes a missing digest outside it, so hashing
     * does not block other readers. Two threads missing the same key may both compute it. The put
     * runs on hits as well, storing the same value again.
     */
    public String getDigest(Key key) {
        String digest;
        synchronized (this.primary) {
            digest = (String) ((LruCache) this.primary).get(key);
        }
        if (digest == null) {
            digest = computeDigest(key);
        }
        synchronized (this.primary) {
            ((LruCache) this.primary).put(key, digest);
            return digest;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            // Kind 2 ignores transport failures, so a failed assigned-activity fetch changes
            // nothing on screen.
            case 2:
                break;
            case 9: {
                MultiRoleHandler multiRoleHandler = (MultiRoleHandler) this.secondary;
                ((MyTeam) multiRoleHandler.secondary).loading.setVisibility(View.GONE);
                // Only a failed first page ("0") refreshes the adapter. A failed later page leaves
                // the list as it is, and the next scroll to the end asks for it again.
                if (((String) this.primary).equals("0")) {
                    ArrayList emptyPage = new ArrayList<>();
                    MyTeam myTeam = (MyTeam) multiRoleHandler.secondary;
                    myTeam.currentPage += emptyPage.size();
                    AdapterHolder adapter = myTeam.adapter;
                    adapter.items.addAll(emptyPage);
                    adapter.refresh();
                } else {
                    ((MyTeam) multiRoleHandler.secondary).paginationScrollListener.requestedDate = null;
                }
                break;
            }
            case 16:
                // Kind 16 (profile picture upload) closes the loading dialog before showing the
                // error dialog; other kinds close it before showing the tour connection error.
                LoadingDialog.dismiss();
                ((Profile) ((ForgotPresenter) this.secondary).view).showErrorDialog();
                return;
            default:
                LoadingDialog.dismiss();
                ((Tour) ((ActivityPresenter) this.secondary).view).showConnectionError();
                return;
        }
    }

    @Override
    public void onError(Exception exc) {
        switch (this.kind) {
            // Kind 0 hands the failure to MarkRandomPresenter.handleFailure with the distance kept
            // on its check callback.
            case 0: {
                RandomLocationCheckCallback checkCallback = (RandomLocationCheckCallback) this.secondary;
                MarkRandomPresenter.handleFailure(checkCallback.presenter, checkCallback.distance);
                return;
            }
            // Kinds 1 and 3 end silently when their database task fails.
            case 1:
            case 3:
                break;
            case 26: {
                // Kind 26 treats a geocoding error like a null address and shows the raw
                // coordinates instead.
                ActivityPresenter activityPresenter = (ActivityPresenter) this.secondary;
                ((Tour) activityPresenter.view).locationProgressLayout.setVisibility(View.GONE);
                Location location = (Location) this.primary;
                ((Tour) activityPresenter.view).showAddressAndAccuracy(LocationUtils.formatCoordinates(location), location);
                break;
            }
            default:
                // Default kinds close the loading dialog and show the exception's message on the
                // Tour screen.
                LoadingDialog.dismiss();
                ((Tour) ((ActivityPresenter) this.secondary).view).showErrorMessage(exc.getMessage());
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 12: {
                // Kind 12 prints the owner's simple class name and the entries added with add, for
                // example "Owner{count=5, name=x}"; 100 is only the starting capacity.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.primary;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
            case 15: {
                // Kind 15 prints the first nine values followed by the holder itself, so values
                // needs at least nine entries. A null primary gives "[ ] null".
                String text = "[ ";
                if (this.primary != null) {
                    for (int i = 0; i < 9; i++) {
                        text = text + ((ObjectArrayHolder) this.primary).values[i] + " ";
                    }
                }
                return text + "] " + ((ObjectArrayHolder) this.primary);
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response apiResult) {
        switch (this.kind) {
            case 2: {
                // Kind 2 handles the assigned-activity reply. A failed call, a missing body or
                // isSuccess false leaves through the block below.
                boolean successful = apiResult.isSuccessful();
                MultiRoleHandler multiRoleHandler = (MultiRoleHandler) this.secondary;
                Object body = apiResult.body();
                if (!successful || body == null || !((Response) body).isSuccess()) {
                    // Error code 403 is treated as an expired session: stored preferences are
                    // cleared and the login screen replaces Home, unless another reply has already
                    // done so. Other failures end silently.
                    if (body != null && ((Response) body).getError() != null && ((Response) body).getError().getErrorCode() == 403
                            && ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) ((ContextHolder) multiRoleHandler.secondary).repository.dataManager).secondary).extra).getLoggedInUser() != null) {
                        BaseFragment menu = (Menu) ((ContextHolder) multiRoleHandler.secondary).repository.fragment;
                        Toast.makeText(menu.requireContext(), menu.getString(R.string.session_expired_message), Toast.LENGTH_LONG).show();
                        ItemRepository itemRepository = ((ContextHolder) multiRoleHandler.secondary).repository;
                        ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) itemRepository.dataManager).secondary).extra).clearPreferences();
                        BaseFragment menuFragment = (Menu) itemRepository.fragment;
                        ((HostActivity) menuFragment.requireActivity()).startAndFinish(menuFragment.requireActivity(), Login.class);
                    }
                    return;
                }
                Response response = (Response) body;
                if (response.isSuccess() && response.getData() != null) {
                    // Each activity is tagged with the user id from primary before it is stored,
                    // so stored rows belong to that user.
                    ArrayList activities = new ArrayList<>();
                    for (AssignedActivity assignedActivity : (List<AssignedActivity>) response.getData()) {
                        assignedActivity.setUserId(((UserNew) this.primary).getUserID());
                        activities.add(assignedActivity);
                    }
                    if (activities.size() > 0) {
                        ActionHolder actionHolder = (ActionHolder) ((MultiRoleHandler) ((ContextHolder) multiRoleHandler.secondary).repository.dataManager).secondary;
                        // The kind-1 handler created here receives the ActivityFetchTask result
                        // and then saves the tagged list.
                        new ActivityFetchTask(new LocalDataSource((Database) actionHolder.payload), new MultiRoleHandler(this, activities, 1), ((UserNew) this.primary).getUserID()).execute();
                    }
                    ItemRepository itemRepository = ((ContextHolder) multiRoleHandler.secondary).repository;
                    MultiRoleHandler dataManager = (MultiRoleHandler) itemRepository.dataManager;
                    UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
                    // With no stored user (logged out before this reply), no stored check-in is re-sent.
                    Attendance todayAttendance = loggedInUser == null ? null : TaskDispatcher.getTodayAttendance(loggedInUser);
                    if (todayAttendance != null && todayAttendance.getCheckIn() != null && todayAttendance.getCheckIn().getBase64String() != null) {
                        MarkAttendance checkIn = todayAttendance.getCheckIn();
                        checkIn.setAttendanceType("IN");
                        String base64String = checkIn.getBase64String();
                        // The stored check-in photo is Base64 text; it is decoded to a bitmap only
                        // to check its size.
                        byte[] photoBytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;
                        Bitmap photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length, options);
                        // A check-in photo larger than 400 px on either side is re-encoded as a
                        // PNG at a fixed 320x480, whatever its aspect ratio.
                        if (photo.getHeight() > 400 || photo.getWidth() > 400) {
                            Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, 320, 480, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            scaledPhoto.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] pngBytes = stream.toByteArray();
                            // System.gc runs after compressing; it does not affect the result.
                            System.gc();
                            base64String = Base64.encodeToString(pngBytes, Base64.NO_WRAP);
                        }
                        // Writes back the re-encoded image, or the original text for small photos,
                        // before the stored check-in is sent again with a kind-4 ContextHolder as
                        // its callback.
                        checkIn.setBase64String(base64String);
                        ((ApiService) ((ResponseHandler) dataManager.primary).payload).markAttendance(checkIn).enqueue(new ContextHolder(itemRepository, loggedInUser, 4));
                    }
                }
                return;
            }
            case 9: {
                // Kind 9: primary is the startIndex string passed by loadTeamAvailableStatus, and
                // secondary is that loader, whose secondary is the MyTeam screen.
                MultiRoleHandler multiRoleHandler = (MultiRoleHandler) this.secondary;
                ((MyTeam) multiRoleHandler.secondary).loading.setVisibility(View.GONE);
                boolean successful = apiResult.isSuccessful();
                MyTeam myTeam = (MyTeam) multiRoleHandler.secondary;
                List data;
                if (successful && apiResult.body() != null && ((Response) apiResult.body()).isSuccess()) {
                    data = (List) ((Response) apiResult.body()).getData();
                } else {
                    // On failure, only the first page ("0") still refreshes, with an empty list.
                    // Failed later pages return without touching the screen, to be asked for again.
                    if (!((String) this.primary).equals("0")) {
                        myTeam.paginationScrollListener.requestedDate = null;
                        return;
                    }
                    data = new ArrayList<>();
                }
                // currentPage advances by the number of rows received; for example, 20 rows move
                // it from 0 to 20.
                myTeam.currentPage += data.size();
                AdapterHolder adapter = myTeam.adapter;
                adapter.items.addAll(data);
                adapter.refresh();
                return;
            }
            case 16: {
                // Kind 16: primary is the user whose picture was uploaded, and the dialog is
                // closed before any outcome is shown.
                LoadingDialog.dismiss();
                boolean successful = apiResult.isSuccessful();
                ForgotPresenter presenter = (ForgotPresenter) this.secondary;
                if (successful) {
                    Object body = apiResult.body();
                    if (body != null) {
                        Response response = (Response) body;
                        if (response.isSuccess()) {
                            String photoUrl = ((ProfilePicture) response.getData()).getPhotoUrl();
                            UserNew user = (UserNew) this.primary;
                            // The new URL is stored both on the in-memory user and in saved
                            // preferences through TaskDispatcher.saveUser, and then shown on the
                            // Profile screen.
                            user.setProfilePicture(photoUrl);
                            ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra).saveUser(user);
                            String shownPhotoUrl = ((ProfilePicture) response.getData()).getPhotoUrl();
                            ((Profile) presenter.view).loadProfilePicture(shownPhotoUrl);
                            return;
                        }
                        // A server error with a message opens a dialog showing that message; every
                        // other failure shows the generic error dialog.
                        if (response.getError() != null) {
                            BaseFragment profile = (Profile) presenter.view;
                            String errorMessage = response.getError().getErrorMessage();
                            DialogUtils.createDialog(profile.requireActivity(), profile.getResources().getString(R.string.something_went_worng), errorMessage, true, "Ok",
                                    "", null, null).show();
                            return;
                        }
                    }
                }
                ((Profile) presenter.view).showErrorDialog();
                return;
            }
            default: {
                // Default kind handles a tour submission reply, and primary holds the list of
                // submitted TourRequest items.
                boolean successful = apiResult.isSuccessful();
                ActivityPresenter activityPresenter = (ActivityPresenter) this.secondary;
                Object body = apiResult.body();
                if (successful && body != null && ((Response) body).isSuccess()) {
                    ActionHolder actionHolder = (ActionHolder) ((MultiRoleHandler) activityPresenter.handler).secondary;
                    MultiRoleCallback tourSource = new MultiRoleCallback((Database) actionHolder.payload, 28);
                    // After a successful send, the first request's serId drives a TourRequestTask
                    // on the local database, with a kind-28 ResponseHandler as its callback.
                    Integer serId = ((TourRequest) ((List) this.primary).get(0)).getSerId();
                    ResponseHandler responseHandler = new ResponseHandler(this, 28);
                    new TourRequestTask(tourSource, responseHandler, serId, 1).execute();
                } else {
                    if (body != null) {
                        Response response = (Response) body;
                        if (!response.isSuccess() && response.getError() != null) {
                            LoadingDialog.dismiss();
                            // As in kind 2, error code 403 clears saved preferences, shows the
                            // session-expired toast and replaces the host activity with Login.
                            if (response.getError().getErrorCode() == 403) {
                                ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) activityPresenter.handler).secondary).extra).clearPreferences();
                                BaseFragment tour = (Tour) activityPresenter.view;
                                Toast.makeText(tour.requireContext(), tour.getString(R.string.session_expired_message), Toast.LENGTH_LONG).show();
                                ((HostActivity) tour.requireActivity()).startAndFinish(tour.requireActivity(), Login.class);
                                return;
                            }
                            ((Tour) activityPresenter.view).showErrorMessage(response.getError().getErrorMessage());
                            return;
                        }
                    }
                    // A failed call without a usable server error, including an empty body, ends
                    // with the connection-error view.
                    LoadingDialog.dismiss();
                    ((Tour) activityPresenter.view).showConnectionError();
                }
                return;
            }
        }
    }

    /**
     * Finds a string resource by name in the package stored by the kind-25 constructor.
     * getIdentifier returns 0 when no such name exists, so the result is null rather than an
     * exception.
     */
    public String getStringByName(String name) {
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    public void loadTeamAvailableStatus(String queryDate, String startIndex, String count) {
        MultiRoleHandler dataManager = (MultiRoleHandler) this.primary;
        UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        GetTeamAvailableStatusRequest request = new GetTeamAvailableStatusRequest();
        request.setAccessToken(loggedInUser.getAccessToken());
        request.setQueryDate(queryDate);
        request.setStartIndex(startIndex);
        request.setCount(count);
        // The spinner appears only for the first page. startIndex is passed to the kind-9 callback so it
        // can tell the first page from later ones.
        if (startIndex.equals("0")) {
            ((MyTeam) this.secondary).loading.setVisibility(View.VISIBLE);
        }
        ((ApiService) ((ResponseHandler) dataManager.primary).payload).getTeamAvailableStatus(request).enqueue(new MultiRoleHandler(this, startIndex, 9));
    }

    /**
     * Same flow as loadMyActivityByMonth for tours; the reply is handled by a kind-22
     * TaggedWrapper.
     */
    public void loadMyTourByMonth(String month, String year) {
        MultiRoleHandler dataManager = (MultiRoleHandler) this.primary;
        UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        GetMyTourByMonthRequest request = new GetMyTourByMonthRequest();
        request.setAccessToken(loggedInUser.getAccessToken());
        request.setMonth(month);
        request.setYear(year);
        ((MyTour) this.secondary).loading.setVisibility(View.VISIBLE);
        ((ApiService) ((ResponseHandler) dataManager.primary).payload).getMyTourByMonth(request).enqueue(new TaggedWrapper(this, 22));
    }

    /**
     * Writes the same JSON keys that readPersistedRecord reads. The JSON goes to a temporary file
     * in the files directory, which is then renamed over the data file, so the old file is
     * replaced in one step rather than rewritten in place.
     */
    public void writePersistedRecord(InstallationRecord record) {
        try {
            JSONObject object = new JSONObject();
            // With Android's org.json, putting a null value removes the key, so null fields are
            // left out and read back as null.
            object.put("Fid", record.fid);
            object.put("Status", record.registrationStatus.ordinal());
            object.put("AuthToken", record.authToken);
            object.put("RefreshToken", record.refreshToken);
            object.put("TokenCreationEpochInSecs", record.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", record.expiresInSecs);
            object.put("FisError", record.fisError);
            AppInstance appInstance = (AppInstance) this.secondary;
            appInstance.ensureNotDeleted();
            File file = File.createTempFile("PersistedInstallation", "tmp", appInstance.applicationContext.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            }
            // A failed rename throws here, and the catch below drops the error, so the earlier
            // file stays as it was.
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {}
    }

    /**
     * Clears span data from position onward and returns the index where clearing stopped, or -1
     * when there is no array or position is past its end. It relies on the SpanItem list being
     * sorted by position.
     */
    public int invalidateAfter(int position) {
        int[] positions = (int[]) this.primary;
        if (positions == null) {
            return -1;
        }
        if (position >= positions.length) {
            return -1;
        }
        List items = (List) this.secondary;
        int nextPosition = -1;
        if (items != null) {
            SpanItem exactItem = null;
            // Drops the item recorded exactly at position, if there is one.
            for (int i = items.size() - 1; i >= 0; i--) {
                SpanItem item = (SpanItem) ((List) this.secondary).get(i);
                if (item.position == position) {
                    exactItem = item;
                    break;
                }
            }
            if (exactItem != null) {
                ((List) this.secondary).remove(exactItem);
            }
            int size = ((List) this.secondary).size();
            int index = 0;
            // The first remaining item at or after position is removed as well, and its position
            // bounds the cleared range.
            while (index < size && ((SpanItem) ((List) this.secondary).get(index)).position < position) {
                index++;
            }
            if (index < size) {
                SpanItem nextItem = (SpanItem) ((List) this.secondary).get(index);
                ((List) this.secondary).remove(index);
                nextPosition = nextItem.position;
            }
        }
        // With no later item, everything from position to the end becomes -1 and the array length
        // is returned.
        if (nextPosition == -1) {
            int[] current = (int[]) this.primary;
            Arrays.fill(current, position, current.length, -1);
            return ((int[]) this.primary).length;
        }
        // Otherwise slots position..nextPosition inclusive are cleared. For example, with length
        // 20, position 5 and items at 3, 5 and 9, item 5 and item 9 are removed, slots 5..9 become
        // -1, and 10 is returned.
        int end = Math.min(nextPosition + 1, ((int[]) this.primary).length);
        Arrays.fill((int[]) this.primary, position, end, -1);
        return end;
    }

    public MultiRoleHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 25: {
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                // Kind 25 keeps the Resources plus the package name that owns a known resource id,
                // which getStringByName passes to getIdentifier.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                return;
            }
            default:
                // Other kinds keep only the Context; the null secondary is the signal
                // getBackendFactory uses to build its backend map lazily.
                this.secondary = null;
                this.primary = context;
                return;
        }
    }

    public MultiRoleHandler(AssignedActivityCallback remoteMessage) {
        this.kind = 17;
        // Kind 17 keeps the notification title in primary and the body in secondary. The other
        // values read in this constructor are not stored.
        this.primary = remoteMessage.getString("gcm.n.title");
        remoteMessage.getLocalizationKey("gcm.n.title");
        Object[] titleArgs = remoteMessage.getLocalizationArgs("gcm.n.title");
        int i = 0;
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int j = 0; j < titleArgs.length; j++) {
                titleStrings[j] = String.valueOf(titleArgs[j]);
            }
        }
        this.secondary = remoteMessage.getString("gcm.n.body");
        remoteMessage.getLocalizationKey("gcm.n.body");
        Object[] bodyArgs = remoteMessage.getLocalizationArgs("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (; i < bodyArgs.length; i++) {
                bodyStrings[i] = String.valueOf(bodyArgs[i]);
            }
        }
        remoteMessage.getString("gcm.n.icon");
        if (TextUtils.isEmpty(remoteMessage.getString("gcm.n.sound2"))) {
            remoteMessage.getString("gcm.n.sound");
        }
        remoteMessage.getString("gcm.n.tag");
        remoteMessage.getString("gcm.n.color");
        remoteMessage.getString("gcm.n.click_action");
        remoteMessage.getString("gcm.n.android_channel_id");
        // The Android-specific link takes precedence, and the generic link is read only when it is
        // empty; the link is parsed only when non-empty.
        String link = remoteMessage.getString("gcm.n.link_android");
        if (TextUtils.isEmpty(link)) {
            link = remoteMessage.getString("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        remoteMessage.getString("gcm.n.image");
        remoteMessage.getString("gcm.n.ticker");
        remoteMessage.getInteger("gcm.n.notification_priority");
        remoteMessage.getInteger("gcm.n.visibility");
        remoteMessage.getInteger("gcm.n.notification_count");
        remoteMessage.getBoolean("gcm.n.sticky");
        remoteMessage.getBoolean("gcm.n.local_only");
        remoteMessage.getBoolean("gcm.n.default_sound");
        remoteMessage.getBoolean("gcm.n.default_vibrate_timings");
        remoteMessage.getBoolean("gcm.n.default_light_settings");
        remoteMessage.getLightSettings();
        remoteMessage.getVibrateTimings();
        remoteMessage.getEventTime();
    }

    public MultiRoleHandler(HolidayDao holidayDao) {
        this.kind = 6;
        // Kind 6 wraps the DAO in an ItemRepository, which listFor queries under this object's
        // lock.
        this.primary = new ItemRepository(holidayDao);
        this.secondary = new SimpleLock(1);
    }

    public MultiRoleHandler(LayoutManagerHelper layoutManagerHelper) {
        // Kind 29 is the bounds finder used by isInBoundsFromView and findViewInBounds, with one
        // ViewBounds reused for every check; its flags start at 0 and each test sets them before
        // matching.
        this.kind = 29;
        this.primary = layoutManagerHelper;
        ViewBounds viewBounds = new ViewBounds();
        viewBounds.flags = 0;
        this.secondary = viewBounds;
    }

    public MultiRoleHandler(Object owner) {
        // Kind 12 collects entries for toString, and a null owner is rejected immediately by
        // Preconditions.checkNotNull.
        this.kind = 12;
        Preconditions.checkNotNull(owner);
        this.secondary = owner;
        this.primary = new ArrayList<>();
    }

    public MultiRoleHandler(Object owner, int kind) {
        this.kind = kind;
        // primary stays null, which array-based methods such as ensureSize and invalidateAfter
        // treat as no data yet.
        this.secondary = owner;
    }

    /**
     * The first argument goes to secondary and the second to primary. So new
     * MultiRoleHandler(this, startIndex, 9) stores the loader as secondary and startIndex as
     * primary, the layout the kind-9 callbacks read.
     */
    public MultiRoleHandler(Object second, Object first, int kind) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * The boolean is never read; it only distinguishes this overload, which stores first in
     * primary and second in secondary.
     */
    public MultiRoleHandler(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    public MultiRoleHandler(ExecutorService executorService) {
        // Kind 19 pairs the executor in primary with an empty map in secondary.
        this.kind = 19;
        this.secondary = new HashMap();
        this.primary = executorService;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast does nothing at run
        // time and the original exception propagates unchanged. The declared return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
