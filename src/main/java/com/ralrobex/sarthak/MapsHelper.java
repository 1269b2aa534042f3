/*
 * Static helpers shared across the app: null and argument checks, a timed coroutine runner,
 * loading of the Google Maps creator from a dynamically loaded module, color and theme-attribute
 * math, and small builders for intents, SQL trigger names and preferences. getCreator is the maps
 * entry point. It calls createCreator, which calls loadDynamiteContext, and the module context and
 * the creator are both kept in static fields so later calls reuse them. Every null check hands its
 * exception to trimStackTrace, so the reported trace starts at the caller. Subclasses supply the
 * three abstract instance methods.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.maps.zza;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.gms.internal.maps.zzc;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.ExceptionsKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class MapsHelper {
    /**
     * Cached creator, null until getCreator first builds one. It is replaced by a legacy-module
     * creator when the native renderer library fails to load.
     */
    public static MapCreatorProxy creator = null;
    public static boolean initialized = false;

    /**
     * Cached module context. loadDynamiteContext returns a non-null value as is, and getCreator
     * clears it to force a fresh module choice.
     */
    public static Context dynamiteContext = null;

    public static final ResponseHandler resumeToken;
    public static final BufferPool fixedPoolSmall;
    public static final BufferPool fixedPoolLarge;

    public final static Object lock;

    public static Method reflectMethod;

    static {
        resumeToken = new ResponseHandler("RESUME_TOKEN", 26);
        fixedPoolSmall = new BufferPool(3);
        fixedPoolLarge = new BufferPool(4);
        lock = new Object();
    }


    /**
     * Reports a Kotlin lateinit property that was read before it was assigned. Example:
     * propertyName "adapter" gives "lateinit property adapter has not been initialized", with the
     * trace trimmed to start at the caller.
     */
    public static void throwLateinit(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
        throw exception;
    }

    /**
     * Runs block under a timeout of timeoutMillis. The task serves as both receiver and
     * continuation. Returns the block's value, or COROUTINE_SUSPENDED while the result is still
     * pending, and lets any throwable, checked or not, escape through rethrowUnchecked.
     */
    public static final Object runBlockingTimed(long timeoutMillis, Function2 block, Continuation continuation) {
        try {
            DelayScheduler scheduler = null;
            // With zero or a negative timeout the block never runs; the call throws at once.
            if (timeoutMillis <= 0L) {
                throw new TimeoutCancellation("Timed out immediately", null);
            }
            TimeoutTask task = new TimeoutTask(timeoutMillis, continuation);
            CoroutineContext.Element element = task.continuation.getContext().get(ContinuationInterceptor.Key);
            // The timer comes from the continuation context's interceptor when that is a
            // DelayScheduler, and otherwise from DefaultDelays.scheduler.
            if (element instanceof DelayScheduler) {
                scheduler = (DelayScheduler) element;
            }
            Disposable handle = (scheduler == null ? DefaultDelays.scheduler : scheduler)
                    .invokeOnTimeout(task.timeoutMillis, task, task.context);
            // The timer handle is tied to the task's completion through a DisposeHandler.
            task.invokeOnCompletion(false, true, new DisposeHandler(handle, 0));
            Object result;
            // A throw from the block is not propagated here. It is captured as a FailedResult and
            // then goes through the same completion path as a normal value.
            try {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = block.invoke(task, task);
            } catch (Throwable th) {
                result = new FailedResult(th, false);
            }
            Object outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // If the block suspended, the marker is returned and the task finishes later.
            // Otherwise the task is completed once with the result, and a completingWaiting state
            // also returns the suspended marker.
            if (result != outcome) {
                Object state = task.makeCompletingOnce(result);
                if (state != DateFormatter.completingWaiting) {
                    if (state instanceof FailedResult) {
                        Throwable cause = ((FailedResult) state).cause;
                        // only a timeout raised by this very task is swallowed
                        if (!(cause instanceof TimeoutCancellation) || ((TimeoutCancellation) cause).coroutine != task) {
                            throw cause;
                        }
                        // Reached only when the failure is this task's own timeout. The block's
                        // own failure is rethrown if it had one; otherwise the block's plain
                        // result is returned.
                        if (result instanceof FailedResult) {
                            throw ((FailedResult) result).cause;
                        }
                    } else {
                        result = DateFormatter.unboxState(state);
                    }
                    outcome = result;
                }
            }
            return outcome;
        } catch (Throwable s) {
            throw rethrowUnchecked(s);
        }
    }


    /**
     * Returns the cached creator without any checks. On the first call it checks Google Play
     * services, builds the creator, and sends it one or two setup transactions.
     */
    public static MapCreatorProxy getCreator(final Context context) throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        Log.d("oq", "preferredRenderer: " + null);
        MapCreatorProxy current = MapsHelper.creator;
        if (current == null) {
            // Any status other than SUCCESS throws with that status, and nothing is cached.
            final int status = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, 13400000);
            if (status != ConnectionResult.SUCCESS) {
                throw new GooglePlayServicesNotAvailableException(status);
            }
            MapCreatorProxy created = MapsHelper.createCreator(context, null);
            // The creator is cached before the setup calls, so if a RemoteException is thrown
            // below, the next call still returns this creator.
            MapsHelper.creator = created;
            int rendererType;
            try {
                // Transaction 9 yields a renderer type as an int, and only the value 2 triggers
                // the extra step below.
                Parcel parcel = created.zzJ(9, created.zza());
                rendererType = parcel.readInt();
                parcel.recycle();
            } catch (RemoteException ex) {
                throw new MapRemoteException(ex);
            }
            if (rendererType == 2) {
                try {
                    final zza renderer = MapsHelper.creator;
                    final Context moduleContext = loadDynamiteContext(context, null);
                    final IObjectWrapper wrapper = ObjectWrapper.wrap(moduleContext);
                    final Parcel parcel = renderer.zza();
                    zzc.zzg(parcel, wrapper);
                    renderer.zzc(11, parcel);
                } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                    Log.w("oq", "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.");
                    MapsHelper.dynamiteContext = null;
                    MapsHelper.creator = createCreator(context, RendererType.LEGACY);
                } catch (RemoteException ex) {
                    throw new MapRemoteException(ex);
                }
            }
            // Every new creator then receives the module's Resources and the int 19000000 through
            // transaction 6. A null module context throws NullPointerException here.
            try {
                final zza renderer = MapsHelper.creator;
                final Context moduleContext = loadDynamiteContext(context, null);
                Objects.requireNonNull(moduleContext);
                final Resources resources = moduleContext.getResources();
                final IObjectWrapper wrapper = ObjectWrapper.wrap(resources);
                final Parcel parcel = renderer.zza();
                zzc.zzg(parcel, wrapper);
                parcel.writeInt(19000000);
                renderer.zzc(6, parcel);
            } catch (RemoteException ex) {
                throw new MapRemoteException(ex);
            }
            return MapsHelper.creator;
        }
        return current;
    }

    /**
     * Picks a maps module name, loads it with PREFER_REMOTE, and caches the resulting context.
     * rendererType matters only while nothing is cached yet.
     */
    public static Context loadDynamiteContext(final Context context, RendererType rendererType) {
        String moduleName = "com.google.android.gms.maps_legacy_dynamite";
        Context cached = MapsHelper.dynamiteContext;
        if (cached == null) {
            selectModule:
            {
                useCoreModule:
                {
                    // If the marker class UseLegacyRendererAsDefault is absent, LEGACY keeps
                    // maps_legacy_dynamite, and any other value, null included, picks
                    // maps_core_dynamite.
                    try {
                        Class.forName("com.google.android.gms.maps.internal.UseLegacyRendererAsDefault");
                    } catch (ClassNotFoundException ex) {
                        if (rendererType == RendererType.LEGACY) {
                            break selectModule;
                        }
                        break useCoreModule;
                    }
                    // If the marker class is present, ordinal 0 keeps maps_legacy_dynamite and
                    // ordinal 1 picks maps_core_dynamite. Null or any other ordinal picks
                    // maps_dynamite.
                    if (rendererType != null) {
                        int ordinal = rendererType.ordinal();
                        if (ordinal == 0) {
                            break selectModule;
                        }
                        if (ordinal == 1) {
                            break useCoreModule;
                        }
                    }
                    moduleName = "com.google.android.gms.maps_dynamite";
                    break selectModule;
                }
                moduleName = "com.google.android.gms.maps_core_dynamite";
            }
            Context loaded;
            loadModule:
            {
                // Fallback order: first the chosen module, then maps_dynamite if it was not
                // already the choice, then the com.google.android.gms package context.
                try {
                    loaded = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, moduleName).getModuleContext();
                } catch (Exception ex) {
                    if (!moduleName.equals("com.google.android.gms.maps_dynamite")) {
                        try {
                            Log.d("oq", "Attempting to load maps_dynamite again.");
                            loaded = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
                            break loadModule;
                        } catch (Exception retryEx) {
                            Log.e("oq", "Failed to load maps module, use pre-Chimera", retryEx);
                        }
                    } else {
                        Log.e("oq", "Failed to load maps module, use pre-Chimera", ex);
                    }
                    loaded = null;
                    try {
                        // The context includes the package's code and ignores security, so the
                        // package's classes can be loaded. If that fails too, null is cached and
                        // returned.
                        loaded = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException notFound) {
                        // the context stays unset
                    }
                }
            }
            // A null result is also stored, and because the cache is null, the next call tries the
            // whole load again.
            MapsHelper.dynamiteContext = loaded;
            return loaded;
        }
        return cached;
    }

    /**
     * Loads CreatorImpl through the module context's class loader, creates it with its no-argument
     * constructor, and exposes it as an ICreator binder. Reflection failures become
     * IllegalStateException naming the class.
     */
    public static MapCreatorProxy createCreator(final Context context, final RendererType rendererType) {
        Log.i("oq", "Making Creator dynamically");
        // rendererType is passed on to loadDynamiteContext, where it changes the module only when
        // no context is cached.
        ClassLoader classLoader = loadDynamiteContext(context, rendererType).getClassLoader();
        Object instance;
        try {
            Preconditions.checkNotNull(classLoader);
            Class<?> creatorClass = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl");
            try {
                instance = creatorClass.newInstance();
            } catch (InstantiationException cause) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Unable to instantiate the dynamic class ");
                sb.append(creatorClass.getName());
                throw new IllegalStateException(sb.toString(), cause);
            } catch (IllegalAccessException ex) {
                final StringBuilder message = new StringBuilder();
                message.append("Unable to call the default constructor of ");
                message.append(creatorClass.getName());
                throw new IllegalStateException(message.toString(), ex);
            }
        } catch (ClassNotFoundException cause) {
            throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", cause);
        }
        final IBinder binder = (IBinder) instance;
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns the in-process implementation registered for this
        // descriptor, or null. An existing MapCreatorProxy is reused; otherwise the binder is
        // wrapped in a new proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
        if (localInterface instanceof MapCreatorProxy) {
            return (MapCreatorProxy) localInterface;
        }
        return new MapCreatorProxy(binder, "com.google.android.gms.maps.internal.ICreator");
    }

    public static boolean nullSafeEquals(final Object first, final Object second) {
        return (first == null) ? (second == null) : first.equals(second);
    }


    /**
     * Compares byteCount bytes starting at aOffset in a and at bOffset in b, and a count of zero
     * or less gives true. Both ranges must lie inside their arrays, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        MapsHelper.checkNotNullParameter(a, "a");
        MapsHelper.checkNotNullParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] == b[i + bOffset]) continue;
            return false;
        }
        return true;
    }

    /**
     * Example: a null object with prefix "view" throws IllegalStateException("view must not be
     * null").
     */
    public static void checkStateNotNull(Object object, String messagePrefix) {
        if (object == null) {
            IllegalStateException exception = new IllegalStateException(messagePrefix.concat(" must not be null"));
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }

    /**
     * The NullPointerException checks differ only in their message. This one has none, the
     * two-argument overload uses the message as given, checkNotNullMessage appends " must not be
     * null", and checkNotNullParameter names the calling method.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException exception = new NullPointerException();
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(message);
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullMessage(Object object, String message) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(message.concat(" must not be null"));
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullParameter(Object object, String parameterName) {
        if (object == null) {
            NullPointerException exception = new NullPointerException(nonNullParameterMessage(parameterName));
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }


    /**
     * OR-ing offset and byteCount gives a negative value if either is negative, because the sign
     * bit survives the OR. Comparing size - offset with byteCount avoids overflow in offset +
     * byteCount. Example: size 10, offset 4, byteCount 7 leaves 6 < 7 and throws "size=10 offset=4
     * byteCount=7".
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            final StringBuilder message = new StringBuilder();
            message.append("size=");
            message.append(size);
            message.append(" offset=");
            message.append(offset);
            message.append(" byteCount=");
            message.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(message.toString());
        }
    }

    /**
     * Uses the same caller-naming message as checkNotNullParameter, but throws
     * IllegalArgumentException.
     */
    public static void checkParameterNotNull(Object object, String parameterName) {
        if (object == null) {
            IllegalArgumentException exception = new IllegalArgumentException(nonNullParameterMessage(parameterName));
            MapsHelper.trimStackTrace(exception, MapsHelper.class.getName());
            throw exception;
        }
    }

    /**
     * Returns -1, 0 or 1 by comparison rather than subtraction. Values far apart, such as
     * Integer.MIN_VALUE and 1, therefore cannot overflow into the wrong sign.
     */
    public static int compareInts(int int1, int int2) {
        int result = -1;
        if (int1 >= int2) {
            result = int1 == int2 ? 0 : 1;
        }
        return result;
    }

    /**
     * Names the first method outside this class on the current stack. Example: a null "a" reaching
     * rangeEquals from Foo.bar reports "method Foo.bar, parameter a", because rangeEquals and the
     * check methods are all frames of this class.
     */
    public static String nonNullParameterMessage(String argumentName) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        final String name = MapsHelper.class.getName();
        int index = 0;
        // skip the frames before this class, then the frames of this class itself
        while (!stackTrace[index].getClassName().equals(name)) {
            ++index;
        }
        while (stackTrace[index].getClassName().equals(name)) {
            ++index;
        }
        final StackTraceElement stackTraceElement = stackTrace[index];
        final StringBuilder sb = new StringBuilder();
        sb.append("Parameter specified as non-null is null: method ");
        sb.append(stackTraceElement.getClassName());
        sb.append(".");
        sb.append(stackTraceElement.getMethodName());
        sb.append(", parameter ");
        sb.append(argumentName);
        return sb.toString();
    }

    /**
     * An attribute that points at a resource is read through ContextCompat.getColor, and an inline
     * value uses TypedValue.data directly. An attribute that does not resolve returns defaultColor
     * unchanged.
     */
    public static int resolveColorAttr(Context context, final int attr, int defaultColor) {
        final TypedValue resolved = MaterialAttributes.resolve(context, attr);
        Integer value = null;
        if (resolved != null) {
            final int resourceId = resolved.resourceId;
            if (resourceId != 0) {
                value = ContextCompat.getColor(context, resourceId);
            }
            else {
                value = resolved.data;
            }
        }
        if (value != null) {
            defaultColor = value;
        }
        return defaultColor;
    }

    /**
     * Follows the same resource-or-inline rule as resolveColorAttr but has no default. Resolution
     * goes through ThemeHelper.resolveOrThrow with the view's canonical class name.
     */
    public static int resolveViewColorAttr(View view, final int attr) {
        final Context context = view.getContext();
        final TypedValue typedValue = ThemeHelper.resolveOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
        final int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return typedValue.data;
    }

    /**
     * Falls back to the given context when getApplicationContext returns null.
     */
    public static SharedPreferences getMessagingPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        return applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /**
     * Example: tableName "user" and triggerType "INSERT" give
     * `room_table_modification_trigger_user_INSERT`, backtick-quoted as one SQL identifier.
     */
    public static String getTriggerName(final String tableName, final String triggerType) {
        MapsHelper.checkNotNullParameter(tableName, "tableName");
        MapsHelper.checkNotNullParameter(triggerType, "triggerType");
        final StringBuilder sb = new StringBuilder();
        sb.append("`room_table_modification_trigger_");
        sb.append(tableName);
        sb.append('_');
        sb.append(triggerType);
        sb.append('`');
        return sb.toString();
    }


    /**
     * Uses the context's ErrorHandler when there is one. With no handler, or when the handler
     * throws, the exception goes to ThemeHelper.handleUncaughtException. A handler failure that is
     * not t itself is wrapped in a RuntimeException with t added as suppressed, so both reach the
     * fallback.
     */
    public static final void handleCoroutineException(final CoroutineContext ctx, Throwable t) {
        try {
            ErrorHandler handler = ctx.get(ErrorHandler.KEY);
            if (handler != null) {
                handler.handleException(ctx, t);
                return;
            }
        } catch (Throwable handlerFailure) {
            if (t != handlerFailure) {
                final RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                ExceptionsKt.addSuppressed(wrapped, t);
                t = wrapped;
            }
            ThemeHelper.handleUncaughtException(ctx, t);
            return;
        }
        ThemeHelper.handleUncaughtException(ctx, t);
    }

    /**
     * Alpha is ignored. A color value of exactly 0 comes out dark without any math.
     */
    public static boolean isColorLight(final int color) {
        int light;
        if (color == 0) {
            light = 0;
        }
        else {
            // The scratch array lives in a ThreadLocal and is created once per thread, so
            // concurrent callers never share it.
            final ThreadLocal tempArray = ColorMath.tempArray;
            double[] array;
            if ((array = (double[]) tempArray.get()) == null) {
                array = new double[3];
                tempArray.set(array);
            }
            final int red = Color.red(color);
            final int green = Color.green(color);
            final int blue = Color.blue(color);
            if (array.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Each channel is linearized with the sRGB transfer curve: divided by 12.92 below
            // 0.04045, and raised to the power 2.4 above it.
            final double redRatio = red / 255.0;
            double redLinear;
            if (redRatio < 0.04045) {
                redLinear = redRatio / 12.92;
            }
            else {
                redLinear = Math.pow((redRatio + 0.055) / 1.055, 2.4);
            }
            final double greenRatio = green / 255.0;
            double greenLinear;
            if (greenRatio < 0.04045) {
                greenLinear = greenRatio / 12.92;
            }
            else {
                greenLinear = Math.pow((greenRatio + 0.055) / 1.055, 2.4);
            }
            final double blueRatio = blue / 255.0;
            double blueLinear;
            if (blueRatio < 0.04045) {
                blueLinear = blueRatio / 12.92;
            }
            else {
                blueLinear = Math.pow((blueRatio + 0.055) / 1.055, 2.4);
            }
            // These are rows of the sRGB-to-XYZ matrix scaled to 0..100. Only Y, the luminance,
            // decides the result.
            array[0] = (redLinear * 0.4124 + greenLinear * 0.3576 + blueLinear * 0.1805) * 100.0;
            array[1] = (redLinear * 0.2126 + greenLinear * 0.7152 + blueLinear * 0.0722) * 100.0;
            array[2] = (redLinear * 0.0193 + greenLinear * 0.1192 + blueLinear * 0.9505) * 100.0;
            // Example: white gives a linear value of 1.0 in every channel and Y = 100, so it is
            // light. Mid gray 128 gives a linear value near 0.216 and Y near 21.6, so it is dark.
            light = ((array[1] / 100.0 > 0.5) ? 1 : 0);
        }
        return light != 0;
    }


    /**
     * Scales the overlay's own alpha by alphaFraction, then composites it over baseColor. Example:
     * an opaque overlay at 0.5 gets alpha round(127.5) = 128, about halfway between the two
     * colors.
     */
    public static int layer(final float alphaFraction, final int baseColor, final int overlayColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), baseColor);
    }


    /**
     * Example: 12.5, 77.25 and "Home" give geo:12.5,77.25?q=12.5,77.25(Home). A null or empty
     * label leaves only geo:12.5,77.25, and Uri.encode escapes the label's special characters.
     */
    public static Intent buildGeoIntent(final float latitude, final float longitude, final String label) {
        final StringBuilder sb = new StringBuilder();
        sb.append("geo:");
        sb.append(latitude);
        sb.append(",");
        sb.append(longitude);
        if (!TextUtils.isEmpty(label)) {
            sb.append("?q=");
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
            sb.append("(");
            sb.append(Uri.encode(label));
            sb.append(")");
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
    }

    public static void findTopParentView(final InputConnection inputConnection, final EditorInfo editorInfo, View view) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // walks up the view hierarchy without acting on it
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }


    /**
     * Drops every frame up to and including the last one from className. If className is absent,
     * lastIndex stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(final RuntimeException exception, final String className) {
        final StackTraceElement[] stackTrace = exception.getStackTrace();
        final int length = stackTrace.length;
        int lastIndex = -1;
        for (int i = 0; i < length; ++i) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    public abstract void process(ItemRepository repository);

    public abstract void onError(Throwable error);

    public abstract List queryList(String p0, List p1);

    /**
     * Stores the owner as a tag on this view under the view_tree_on_back_pressed_dispatcher_owner
     * id, where a lookup by that id finds it.
     */
    public static final void setViewTreeOnBackPressedDispatcherOwner(View view, OnBackPressedDispatcherOwner onBackPressedDispatcherOwner) {
        MapsHelper.checkNotNullParameter(view, "<this>");
        MapsHelper.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }

    /**
     * A hardware layer with zero saturation draws the view in gray. No layer with a null paint
     * removes the layer and the filter.
     */
    public static void setGrayscale(final View view, final boolean grayscale) {
        Paint paint;
        int layerType;
        if (grayscale) {
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            layerType = View.LAYER_TYPE_HARDWARE;
        }
        else {
            layerType = View.LAYER_TYPE_NONE;
            paint = null;
        }
        view.setLayerType(layerType, paint);
    }

    /**
     * Generic casts are erased, so the cast to T checks nothing and any Throwable, checked ones
     * included, is thrown as is. The return type only lets callers write throw
     * rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
