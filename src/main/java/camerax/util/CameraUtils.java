/*
 * Collects unrelated static helpers used by a camera plugin: duration and byte-size formatting,
 * text-view padding and direction setup, Pigeon channel registration, and conversion of values
 * into a tree of single-key attribute maps. It also covers bitmap encoding to data URIs, HTTP
 * status line and media type parsing, permission and package checks, camera-id filtering, and
 * Kotlin coroutine plumbing. The helpers are mostly independent; toAnyValue and toKeyValueList
 * call each other recursively, and doubleAttributeValue serves toAnyValue. Elsewhere,
 * bitmapToWebpDataUri delegates to bitmapToDataUri with isValidBitmap guarding both,
 * filterCameraIds relies on findCameraIdByLensFacing, and parseStatusLine rethrows through
 * sneakyThrow. Instances hold only an int kind that switches hashCode and toString, and leave
 * writeBytes and applyZoom to subclasses.
 */
package camerax.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.icu.text.DecimalFormatSymbols;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.util.Preconditions;
import androidx.core.widget.TextViewCompat;

import com.posthog.PostHogConfig;

import coroutines.EmptyContextSuspendFunctionCompletion;
import coroutines.EmptyContextSuspendFunctionCoroutine;
import coroutines.SuspendFunctionCompletion;
import coroutines.SuspendFunctionCoroutine;

import helpers.IsoDates;
import helpers.Logs;
import helpers.LowercaseKeyLookup;
import helpers.Messages;
import helpers.PackageInfoFlags;
import helpers.ViewTag;
import helpers.ZoomTarget;

import http.MediaType;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.camerax.PendingRecordingMessageHandler;
import io.flutter.plugins.camerax.PigeonApi;
import io.flutter.plugins.camerax.PigeonCodec;
import io.flutter.plugins.camerax.PigeonMessageHandler;
import io.flutter.plugins.camerax.SystemServicesManagerMessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;

import v0.V_2;

/**
 * Instances carry only a kind code fixed at construction; kind 21 switches toString to the simple
 * class name and hashCode to that name's hash, while every other kind keeps Object's identity
 * behavior.
 */
public abstract class CameraUtils implements V_2 {
    public static Holder holder;
    public static boolean flag;
    /**
     * Selects the hashCode and toString behavior; being final, it never changes after
     * construction.
     */
    public final int kind;

    public CameraUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Takes microseconds, truncates them to whole milliseconds, then peels off hours, minutes and
     * seconds in turn, each step subtracting what the larger units already took. For example
     * 3,723,456,789 µs is 3,723,456 ms, giving 1 h, 2 min, 3 s and 456 ms, so the text is
     * 01:02:03.456. Hours are not capped at 24 and widen past two digits when needed; Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    public static String formatDuration(long micros) {
        long millis = TimeUnit.MICROSECONDS.toMillis(micros);
        TimeUnit millisUnit = TimeUnit.MILLISECONDS;
        long hours = millisUnit.toHours(millis);
        TimeUnit hoursUnit = TimeUnit.HOURS;
        long minutes = millisUnit.toMinutes(millis - hoursUnit.toMillis(hours));
        TimeUnit minutesUnit = TimeUnit.MINUTES;
        long seconds = millisUnit.toSeconds((millis - hoursUnit.toMillis(hours)) - minutesUnit.toMillis(minutes));
        long remainderMillis = millis - hoursUnit.toMillis(hours) - minutesUnit.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(remainderMillis));
    }

    /**
     * Looks up GeneratedPluginRegistrant.registerWith by reflection and calls it statically with
     * the engine. Any Exception, whether the method is missing or it fails inside, is logged twice
     * and swallowed, so the caller never sees an exception from this call.
     */
    public static void registerPlugins(FlutterEngine engine) {
        try {
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + engine + ") but could not find or invoke the GeneratedPluginRegistrant.");
            // Reflection wraps a failure inside registerWith in InvocationTargetException, which
            // this catch also covers; the cause is carried in the logged exception.
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    /**
     * Stores the tag under a fixed integer key, so anything that reads it back must use the same
     * key.
     */
    public static final void tagView(View view, ViewTag tag) {
        view.setTag(2131231469, tag);
    }

    /**
     * Makes the distance from the view's top to the first baseline equal top pixels. From API 28
     * the platform setter does it. Before that, the top padding becomes top plus the font's top
     * metric (or its ascent when font padding is excluded). That metric is negative, so the
     * padding covers only what the font does not: top 40 with ascent -30 gives padding 10.
     */
    public static void applyTopPadding(final TextView view, int top) {
        // Throws IllegalArgumentException for a negative value before anything is changed.
        Preconditions.checkArgumentNonnegative(top);
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewCompat.Api28Impl.setFirstBaselineToTopHeight(view, top);
            return;
        }
        final Paint.FontMetricsInt fontMetricsInt = view.getPaint().getFontMetricsInt();
        int metricTop = view.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        // When the font already reaches at least top pixels above the baseline, padding cannot
        // shrink the gap, so the view is left untouched.
        if (top <= Math.abs(metricTop)) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), top + metricTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Sets the distance from the last baseline to the view's bottom to bottom pixels. It does so
     * by making the bottom padding bottom minus the font's bottom metric (or descent when font
     * padding is excluded), which is positive: bottom 20 with descent 8 gives padding 12. It has
     * no API 28 branch, so the same arithmetic runs on every release.
     */
    public static void applyBottomPadding(final TextView view, int bottom) {
        Preconditions.checkArgumentNonnegative(bottom);
        final Paint paint = view.getPaint();
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int metricBottom = view.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        // If the font's own descent already meets or exceeds the requested distance, the padding
        // is left as it was.
        if (bottom <= Math.abs(metricBottom)) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom - metricBottom);
    }

    /**
     * getFontMetricsInt(null) returns the font's recommended line spacing, so adding lineHeight
     * minus that as extra spacing, with multiplier 1, makes each line exactly lineHeight pixels
     * tall. A lineHeight of 24 against a font spacing of 19 adds 5; a smaller lineHeight adds a
     * negative extra. Equal values skip the call.
     */
    public static void applyLineSpacing(TextView view, int lineHeight) {
        Preconditions.checkArgumentNonnegative(lineHeight);
        int fontMetricsInt = view.getPaint().getFontMetricsInt(null);
        if (lineHeight != fontMetricsInt) {
            view.setLineSpacing(lineHeight - fontMetricsInt, 1.0f);
        }
    }

    /**
     * A null api clears the handler on each channel, and the codec then falls back to PigeonCodec. Channel
     * names must match the sending side exactly.
     */
    public static void setupCameraCharacteristics(BinaryMessenger messenger, PigeonApi api) {
        // One codec is chosen up front and shared by all three channels, so every message on them
        // is encoded the same way.
        MessageCodec codec = api != null ? api.pigeonRegistrar.getCodec() : new PigeonCodec();
        BasicMessageChannel channel = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.infoSupportedHardwareLevel", codec, null);
        if (api != null) {
            // Each channel gets its own handler over the same api, told apart only by the integer
            // 0, 1 or 2, so that number must stay paired with this channel name.
            channel.setMessageHandler(new PigeonMessageHandler(api, 0));
        } else {
            channel.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.sensorOrientation", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new PigeonMessageHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.controlAvailableVideoStabilizationModes", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new PigeonMessageHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }
    }

    /**
     * Registers or clears the three PendingRecording channels in the same way as the camera
     * characteristics setup. A non-null api installs one handler per channel with indices 0 to 2.
     * A null api removes each handler, while the channels are still built with a fresh
     * PigeonCodec.
     */
    public static void setupPendingRecording(BinaryMessenger messenger, PigeonApi api) {
        MessageCodec codec = api != null ? api.pigeonRegistrar.getCodec() : new PigeonCodec();
        BasicMessageChannel channel = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.withAudioEnabled", codec, null);
        if (api != null) {
            channel.setMessageHandler(new PendingRecordingMessageHandler(api, 0));
        } else {
            channel.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.asPersistentRecording", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new PendingRecordingMessageHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.start", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new PendingRecordingMessageHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }
    }

    /**
     * Does the same for the three SystemServicesManager channels: handlers with indices 0 to 2
     * when api is present, or cleared handlers when it is null.
     */
    public static void setupSystemServices(BinaryMessenger messenger, PigeonApi api) {
        MessageCodec codec = api != null ? api.pigeonRegistrar.getCodec() : new PigeonCodec();
        BasicMessageChannel channel = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.pigeon_defaultConstructor", codec, null);
        if (api != null) {
            channel.setMessageHandler(new SystemServicesManagerMessageHandler(api, 0));
        } else {
            channel.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.requestCameraPermissions", codec, null);
        if (api != null) {
            channel2.setMessageHandler(new SystemServicesManagerMessageHandler(api, 1));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.SystemServicesManager.getTempFilePath", codec, null);
        if (api != null) {
            channel3.setMessageHandler(new SystemServicesManagerMessageHandler(api, 2));
        } else {
            channel3.setMessageHandler(null);
        }
    }

    /**
     * Converts a value into a single-key map naming its kind, recursing into lists and maps; null
     * yields null. Strings and booleans pass through, and other Numbers become their long value as
     * a decimal string, so 7 gives intValue "7" and a BigDecimal 2.9 gives "2". Dates are
     * formatted by IsoDates, and any other object falls back to its toString text under
     * stringValue.
     */
    public static Map toAnyValue(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            return Collections.singletonMap("stringValue", obj);
        }
        if (obj instanceof Boolean) {
            return Collections.singletonMap("boolValue", obj);
        }
        // Double and Float are tested before the general Number case, since that case would
        // truncate them to longs.
        if (obj instanceof Double) {
            return doubleAttributeValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Float) {
            // A float is widened to double first, so 0.1f arrives as doubleValue
            // 0.10000000149011612.
            return doubleAttributeValue(((Number) obj).floatValue());
        }
        if (obj instanceof Number) {
            return Collections.singletonMap("intValue", String.valueOf(((Number) obj).longValue()));
        }
        // Null elements vanish because toAnyValue returns null for them, so a list [1, null]
        // yields a values list with one entry.
        if (obj instanceof List) {
            Iterable iterable = (Iterable) obj;
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                Map anyValue = toAnyValue(item);
                if (anyValue != null) {
                    arrayList.add(anyValue);
                }
            }
            return Collections.singletonMap("arrayValue", Collections.singletonMap("values", arrayList));
        }
        // Entries with a non-String key or a null value are dropped here, before toKeyValueList
        // sorts and converts the rest.
        if (obj instanceof Map) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key instanceof String) {
                    if (value != null) {
                        linkedHashMap.put(key, value);
                    }
                }
            }
            return Collections.singletonMap("kvlistValue", Collections.singletonMap("values", toKeyValueList(linkedHashMap)));
        }
        if (obj instanceof Date) {
            return Collections.singletonMap("stringValue", IsoDates.format((Date) obj));
        }
        return Collections.singletonMap("stringValue", obj.toString());
    }

    /**
     * Emits one map with "key" and "value" per entry, in ascending key order rather than insertion
     * order, so {b=1, a=2} comes out as a, then b. Each value goes back through toAnyValue, and
     * entries whose value is null or converts to null are skipped, so the list can be shorter than
     * the map. Keys are cast to String when read, so every key must be a String.
     */
    public static ArrayList toKeyValueList(LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        Set keySet = linkedHashMap.keySet();
        List sortedKeys;
        if (keySet != null) {
            // A single key needs no sorting; larger key sets are copied into an array and sorted
            // by natural order.
            if (keySet.size() <= 1) {
                sortedKeys = CollectionsKt.toList(keySet);
            } else {
                Comparable[] keys = (Comparable[]) keySet.toArray(new Comparable[0]);
                if (keys.length > 1) {
                    Arrays.sort(keys);
                }
                sortedKeys = Arrays.asList(keys);
            }
        } else {
            sortedKeys = CollectionsKt.toMutableList(keySet);
            if (sortedKeys.size() > 1) {
                Collections.sort(sortedKeys);
            }
        }
        Iterator it = sortedKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = linkedHashMap.get(key);
            if (value != null) {
                Map anyValue = toAnyValue(value);
                if (anyValue != null) {
                    arrayList.add(MapsKt.mapOf(new Pair("key", key), new Pair("value", anyValue)));
                }
            }
        }
        return arrayList;
    }

    /**
     * On API 26 and up, returns the callback that wrapCallback wrapped. Any other callback, or a
     * wrapper on an older release, is returned as given.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return (callback instanceof TextViewCompat.OreoCallback) && Build.VERSION.SDK_INT >= 26 ? ((TextViewCompat.OreoCallback) callback).getWrappedCallback() : callback;
    }

    /**
     * Runs check and returns its answer, logging message when the answer is false and message is
     * non-null. A ClassNotFoundException or NoSuchMethodException escaping from check is logged
     * with its kind and turned into false. Any other exception, or a result that is not a Boolean,
     * propagates to the caller.
     */
    public static final boolean reflectionSafe(String message, Function0 check) {
        try {
            // The Kotlin lambda may throw these checked exceptions without declaring them
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean result = ((Boolean) check.invoke()).booleanValue();
            if (!result && message != null) {
                Log.e("ReflectionGuard", message);
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: " + (message != null ? message : ""));
            return false;
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: " + (message != null ? message : ""));
            return false;
        }
    }

    /**
     * API 28 added the long version code; earlier releases only have the int versionCode, which is
     * widened here.
     */
    public static final long getVersionCode(PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
    }

    /**
     * Encodes as lossy WebP, using WEBP_LOSSY from API 30 and the older WEBP constant below it.
     * The validity check repeats the one in bitmapToDataUri, so an unusable bitmap yields null
     * either way.
     */
    public static String bitmapToWebpDataUri(Bitmap bitmap) throws IOException {
        if (!isValidBitmap(bitmap)) {
            return null;
        }
        return bitmapToDataUri(bitmap, Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP);
    }

    /**
     * Wraps only on API 26 and 27. Other releases, a null callback, or a callback that is already
     * a wrapper come back unchanged, so calling this twice never nests wrappers.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView view) {
        return (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof TextViewCompat.OreoCallback) || callback == null) ? callback : new TextViewCompat.OreoCallback(callback, view);
    }

    /**
     * Invokes a two-argument suspend lambda directly, passing a completion that wraps
     * continuation. The completion is the empty-context kind when the caller's context is
     * EmptyCoroutineContext, and otherwise one carrying that context. The arity check throws
     * before invocation when function2 is not a two-argument function. The lambda's own return
     * value is passed back unchanged, including Kotlin's suspension marker when it suspends.
     */
    public static Object runCoroutine(Function2 function2, Object receiver, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        BaseContinuationImpl completion = context == EmptyCoroutineContext.INSTANCE ? new EmptyContextSuspendFunctionCompletion(continuation) : new SuspendFunctionCompletion(context, continuation);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
        return function2.invoke(receiver, completion);
    }

    /**
     * Fails fast with IllegalStateException naming the actual encoder class when serialization is
     * not running through Json; it returns nothing, so callers must cast afterward themselves.
     */
    public static final void requireJsonEncoder(Encoder encoder) {
        if (!(encoder instanceof JsonEncoder)) {
            throw new IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + Reflection.getOrCreateKotlinClass(encoder.getClass()));
        }
    }

    /**
     * Appends one element. A transform, when given, wins; otherwise null and CharSequences are
     * appended directly, a Character as a single char, and anything else by its toString text. A
     * null obj with no transform appends the text null.
     */
    public static void appendValue(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        if (function1 != null) {
            sb.append((CharSequence) function1.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            sb.append((CharSequence) obj);
        } else {
            if (obj instanceof Character) {
                char charValue = ((Character) obj).charValue();
                sb.append(charValue);
                return;
            }
            sb.append((CharSequence) obj.toString());
        }
    }

    /**
     * Removes only the mirror part of an EXIF orientation by scaling by -1 about the bitmap's
     * center. Horizontal flip and transverse mirror left to right, while vertical flip and
     * transpose mirror top to bottom. Unknown values, including the undefined orientation 0, are
     * logged and returned unchanged, and a null bitmap returns null.
     */
    public static Bitmap flipForExifOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return bitmap;
        }
        switch (orientation) {
            // Pure rotations are returned unchanged; only mirrored orientations are flipped here
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                return bitmap;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                    matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                } else {
                    matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                }
                // The filter flag smooths sampling. createBitmap can hand back the same object
                // when nothing changes, so the input is recycled only when a new bitmap came back.
                // Callers must then use only the returned bitmap.
                Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                if (flipped != bitmap) {
                    bitmap.recycle();
                }
                return flipped;
            }
            default:
                Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
                return bitmap;
        }
    }

    /**
     * Same guard as requireJsonEncoder for decoding, but returns the narrowed decoder so callers
     * can use Json-specific reads at once.
     */
    public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jsonDecoder == null) {
            throw new IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + Reflection.getOrCreateKotlinClass(decoder.getClass()));
        }
        return jsonDecoder;
    }

    /**
     * Compresses the bitmap into memory and returns a data URI whose image subtype matches the
     * format: jpeg, png, or webp for any WebP constant. A recycled or zero-sized bitmap gives
     * null. The buffer starts at the bitmap's allocation size, so typical compressed output fits
     * without regrowing.
     */
    public static final String bitmapToDataUri(Bitmap bitmap, Bitmap.CompressFormat compressFormat) throws IOException {
        if (!isValidBitmap(bitmap)) {
            return null;
        }
        Bitmap.CompressFormat lossyWebp = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
        Bitmap.CompressFormat losslessWebp = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP;
        String extension = "jpeg";
        // The switch names JPEG, PNG and the legacy WEBP constant. The API 30 WebP constants reach
        // default and are matched by comparing against the values picked above.
        switch (compressFormat) {
            case JPEG:
                break;
            case PNG:
                extension = "png";
                break;
            case WEBP:
                extension = "webp";
                break;
            default:
                if (compressFormat == lossyWebp || compressFormat == losslessWebp) {
                    extension = "webp";
                }
                break;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bitmap.getAllocationByteCount());
        try {
            // Quality 30 is fixed for every format; PNG ignores it.
            bitmap.compress(compressFormat, 30, byteArrayOutputStream);
            // Base64.DEFAULT inserts line breaks into the encoded text.
            String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            // For a PNG this gives a string starting with data:image/png;base64, followed directly
            // by the encoded bytes.
            String dataUri = encoded != null ? "data:image/" + extension + ";base64," + encoded : null;
            byteArrayOutputStream.close();
            return dataUri;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable rethrown) {
                // On failure the stream is closed with the original error kept as the primary one,
                // and that error is then rethrown.
                CloseableKt.closeFinally(byteArrayOutputStream, th);
                throw rethrown;
            }
        }
    }

    /**
     * Prints the bytes from position to limit as upper-case two-digit hex separated by single
     * spaces, with no trailing space. Bytes 0x0A and 0xFF give "0A FF", since %X formats a
     * negative Byte as its unsigned value. An empty remainder gives an empty string, and a null
     * buffer gives the text null.
     */
    public static String bufferToHex(ByteBuffer buffer) {
        if (buffer == null) {
            return "null";
        }
        int position = buffer.position();
        try {
            int remaining = buffer.remaining();
            byte[] bytes = new byte[remaining];
            buffer.get(bytes);
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < remaining; index++) {
                sb.append(String.format("%02X ", Byte.valueOf(bytes[index])));
            }
            return sb.toString().trim();
        } finally {
            // Restore the read position so the caller's buffer is left untouched
            ((Buffer) buffer).position(position);
        }
    }

    /**
     * Validates a half-open range from fromIndex to toIndex against size. Out-of-bounds ends are
     * checked first and throw IndexOutOfBoundsException, while a reversed range throws
     * IllegalArgumentException. Equal ends are allowed, so (3, 3, 3) passes as an empty range at
     * the end.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Messages.labelled(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Returns 0 when the permission is granted and its app op, if it has one, is allowed. Returns
     * -1 when the permission itself is denied or no package can be found for this uid. Returns -2
     * when the permission is granted but its app op mode is anything other than allowed.
     */
    public static int getPermissionStatus(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) != PackageManager.PERMISSION_DENIED) {
            // Permissions with no app op are decided by the permission check alone and return 0
            // right away.
            String op = AppOpsManager.permissionToOp(permission);
            if (op != null) {
                // A null package name falls back to the first package registered for this
                // process's uid.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = context.getPackageName();
                int opResult;
                if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                    // From API 29 the op is checked for the calling uid and, only if that is
                    // allowed, again for this uid under the context's op package name, so both
                    // checks must pass. A missing AppOpsManager counts as ignored. Earlier
                    // releases note a proxy op instead, which records the access as well as
                    // checking it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        opResult = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                        if (opResult == AppOpsManager.MODE_ALLOWED) {
                            String opPackageName = AppOpsManagerCompat.Api29Impl.getOpPackageName(context);
                            opResult = appOpsManager != null ? appOpsManager.checkOpNoThrow(op, myUid, opPackageName) : AppOpsManager.MODE_IGNORED;
                        }
                    } else {
                        opResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    opResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
                if (opResult != AppOpsManager.MODE_ALLOWED) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Returns null instead of throwing when the connectivity service is missing or has another
     * type.
     */
    public static final ConnectivityManager getConnectivityManager(Context context) {
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            return (ConnectivityManager) systemService;
        }
        return null;
    }

    /**
     * Builds a continuation that runs function2 with receiver and reports to completion. A
     * compiled suspend lambda, which is a BaseContinuationImpl, creates a fresh instance of
     * itself. Any other Function2 is wrapped in a coroutine object chosen by whether completion's
     * context is empty.
     */
    public static Continuation createCoroutineFrom(Continuation receiver, Continuation completion, Function2 function2) {
        if (function2 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function2).create(receiver, completion);
        }
        CoroutineContext context = completion.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? new EmptyContextSuspendFunctionCoroutine(completion, receiver, function2) : new SuspendFunctionCoroutine(completion, context, function2, receiver);
    }

    /**
     * Returns an id to leave out, not the one to use. It acts only when both "0" and "1" are in
     * the list. A back-facing request (1) with camera "0" facing back yields "1", and a
     * front-facing request (0) with camera "1" facing front yields "0". Every other case yields
     * null, so nothing is skipped. Characteristic lookup failures surface as CameraAccessExceptionCompat.
     */
    public static String findCameraIdByLensFacing(CameraManagerCompat cameraManager, Integer lensFacing, ArrayList allowedCameraIds) throws CameraAccessExceptionCompat {
        if (lensFacing != null && allowedCameraIds.contains("0") && allowedCameraIds.contains("1")) {
            if (lensFacing.intValue() == 1) {
                if (cameraManager.getCameraCharacteristicsCompat("0").get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
                    return "1";
                }
            } else if (lensFacing.intValue() == 0
                    && cameraManager.getCameraCharacteristicsCompat("1").get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                return "0";
            }
        }
        return null;
    }

    /**
     * Byte, int, long and double arrays are compared by content. Other primitive arrays and
     * mismatched types go to Intrinsics.areEqual. Object arrays and Lists are compared element by element,
     * recursively. Maps are compared by key presence and recursive value equality, ignoring order.
     * An Object[] and a List holding the same elements are not compared element-wise.
     */
    public static boolean deepEquals(Object obj, Object obj2) {
        if (obj instanceof byte[] && obj2 instanceof byte[]) {
            return Arrays.equals((byte[]) obj, (byte[]) obj2);
        }
        if (obj instanceof int[] && obj2 instanceof int[]) {
            return Arrays.equals((int[]) obj, (int[]) obj2);
        }
        if (obj instanceof long[] && obj2 instanceof long[]) {
            return Arrays.equals((long[]) obj, (long[]) obj2);
        }
        if (obj instanceof double[] && obj2 instanceof double[]) {
            return Arrays.equals((double[]) obj, (double[]) obj2);
        }
        // A length mismatch returns false before any element is visited.
        if (obj instanceof Object[] && obj2 instanceof Object[]) {
            Object[] first = (Object[]) obj;
            Object[] second = (Object[]) obj2;
            if (first.length != second.length) {
                return false;
            }
            // Elements recurse, so two Object[] each holding a byte[] {1, 2} are equal because the
            // inner arrays reach the byte[] case.
            for (int index = 0; index < first.length; index++) {
                if (!deepEquals(first[index], second[index])) {
                    return false;
                }
            }
        } else if (obj instanceof List && obj2 instanceof List) {
            List list = (List) obj;
            List list2 = (List) obj2;
            if (list.size() != list2.size()) {
                return false;
            }
            for (int index = 0; index < list.size(); index++) {
                if (!deepEquals(list.get(index), list2.get(index))) {
                    return false;
                }
            }
        } else if ((obj instanceof Map) && (obj2 instanceof Map)) {
            Map map = (Map) obj;
            if (map.size() != ((Map) obj2).size()) {
                return false;
            }
            // With equal sizes, every key of the first map being present in the second with a
            // deep-equal value is enough, so no reverse pass is needed.
            if (!map.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (!((Map) obj2).containsKey(entry.getKey()) || !deepEquals(entry.getValue(), ((Map) obj2).get(entry.getKey()))) {
                        return false;
                    }
                }
            }
        } else {
            // Also reached when either side is null, so two nulls are equal and null against
            // anything else is not.
            return Intrinsics.areEqual(obj, obj2);
        }
        return true;
    }

    /**
     * Non-finite doubles become strings: NaN gives stringValue "NaN", positive infinity "Infinity"
     * and negative infinity "-Infinity". Finite values, including -0.0, stay as doubleValue.
     */
    public static Map doubleAttributeValue(double d) {
        if (Double.isNaN(d)) {
            return Collections.singletonMap("stringValue", "NaN");
        }
        if (Double.isInfinite(d)) {
            return Collections.singletonMap("stringValue", d > 0.0d ? "Infinity" : "-Infinity");
        }
        return Collections.singletonMap("doubleValue", Double.valueOf(d));
    }

    /**
     * Lowercases the tag with Locale.ROOT and asks the lookup built over map for it, trying the
     * full tag first and then the part before the first dash. For "pt-BR" the lookup is asked for
     * "pt-br" and, if that gives null, for "pt". A null or empty map or a blank tag gives null,
     * and so does a tag starting with a dash once the full lookup misses.
     */
    public static final String resolveLocaleValue(String str, Map map) {
        if (map != null && !map.isEmpty() && !StringsKt.isBlank(str)) {
            String lowerCase = str.toLowerCase(Locale.ROOT);
            LowercaseKeyLookup lookup = new LowercaseKeyLookup(map, 1);
            String value = (String) lookup.invoke(lowerCase);
            if (value != null) {
                return value;
            }
            // Fall back to the language part before the first dash
            int dashIndex = StringsKt.indexOf(lowerCase, '-', 0, false);
            if (dashIndex > 0) {
                return (String) lookup.invoke(lowerCase.substring(0, dashIndex));
            }
        }
        return null;
    }

    /**
     * Spells a byte count as a sum of units, largest first, skipping units that come to zero:
     * 1,572,864 gives "1 MB 512 KB" and 1,025 gives "1 KB 1 B". Below 1,024 it prints the count
     * with B, so 0 gives "0 B". Counts past 1,024 TB stay in TB, so 2^50 bytes gives "1024 TB".
     * Negative input throws IllegalArgumentException.
     */
    public static final String formatByteSize(long bytes) {
        if (bytes < 0) {
            throw new IllegalArgumentException("Bytes cannot be negative");
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double remaining = bytes;
        int unitIndex = 0;
        double scaled;
        // Find the largest unit (up to TB) the value reaches
        for (scaled = remaining; scaled >= 1024.0 && unitIndex < 4; scaled /= 1024.0, unitIndex++) {
        }
        if (unitIndex == 0) {
            return decimalFormat.format(scaled) + " " + units[unitIndex];
        }
        StringBuilder sb = new StringBuilder();
        // Each unit takes the whole count that fits and the rest carries down, so every printed
        // number is an integer and the decimal pattern never shows a fraction here.
        for (; -1 < unitIndex; unitIndex--) {
            double unitSize = Math.pow(1024.0, unitIndex);
            double count = Math.floor(remaining / unitSize);
            if (count > 0.0d) {
                sb.append(decimalFormat.format(count));
                sb.append(" ");
                sb.append(units[unitIndex]);
                sb.append(" ");
                remaining -= count * unitSize;
            }
        }
        return StringsKt.trim(sb).toString();
    }

    /**
     * Requires a type/subtype prefix matched by TYPE_SUBTYPE, then walks the rest with PARAMETER,
     * each match starting where the previous one ended. Parameters are stored as a flat array of
     * name, value, name, value. Any unmatched stretch, or a missing subtype, throws
     * IllegalArgumentException. The MediaType keeps the original string and the type lowercased
     * with Locale.US.
     */
    public static MediaType parseMediaType(String str) {
        Matcher matcher = MediaType.TYPE_SUBTYPE.matcher(str);
        if (matcher.lookingAt()) {
            String type = matcher.group(1);
            Locale locale = Locale.US;
            String lowerCase = type.toLowerCase(locale);
            matcher.group(2).toLowerCase(locale);
            ArrayList arrayList = new ArrayList();
            Matcher parameterMatcher = MediaType.PARAMETER.matcher(str);
            for (int end = matcher.end(); end < str.length(); end = parameterMatcher.end()) {
                // region confines lookingAt to the text after the previous match, so parameters
                // must follow one another with nothing between them that PARAMETER fails to match.
                parameterMatcher.region(end, str.length());
                if (!parameterMatcher.lookingAt()) {
                    throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + str.substring(end) + "\" for: \"" + str + '\"').toString());
                }
                String name = parameterMatcher.group(1);
                // A match with no name group still advances the loop but adds nothing to the
                // array.
                if (name != null) {
                    String value = parameterMatcher.group(2);
                    if (value == null) {
                        value = parameterMatcher.group(3);
                    } else if (StringsKt.startsWith(value, "'", false) && value.endsWith("'") && value.length() > 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    arrayList.add(name);
                    arrayList.add(value);
                }
            }
            return new MediaType(str, lowerCase, (String[]) arrayList.toArray(new String[0]));
        }
        throw new IllegalArgumentException(("No subtype found for: \"" + str + '\"').toString());
    }

    /**
     * Reads this app's own package info, using the PackageInfoFlags overload from API 33 and flags
     * 0 below it. Any Throwable, including a missing package, is logged through the config's
     * logger and turns into null.
     */
    public static final PackageInfo getPackageInfoSafely(Context context, PostHogConfig config) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageInfoFlags.none());
            }
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable th) {
            Logs.error("Error getting package info: ", th, '.', config.getLogger());
            return null;
        }
    }

    /**
     * With no selector, every id is kept in its original order. Otherwise the id returned by
     * findCameraIdByLensFacing, if any, is dropped before CameraInfo objects are built, and the
     * selector's filter decides the final ids. Camera access failures and unavailable cameras are
     * rethrown as InitializationException.
     */
    public static ArrayList filterCameraIds(Camera2CameraFactory cameraFactory, CameraSelector cameraSelector, ArrayList arrayList) throws InitializationException {
        try {
            ArrayList cameraIds = new ArrayList();
            if (cameraSelector == null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    cameraIds.add((String) it.next());
                }
            } else {
                String skippedId = null;
                try {
                    Integer lensFacing = cameraSelector.getLensFacing();
                    // An IllegalStateException while reading the lens facing or probing is
                    // ignored, which leaves skippedId null so that no camera is skipped.
                    skippedId = findCameraIdByLensFacing(cameraFactory.getCameraManager(), lensFacing, arrayList);
                } catch (IllegalStateException e) {
                }
                ArrayList<CameraInfo> cameraInfos = new ArrayList<>();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    String cameraId = (String) it2.next();
                    if (!cameraId.equals(skippedId)) {
                        cameraInfos.add(cameraFactory.getCameraInfo(cameraId));
                    }
                }
                Iterator<CameraInfo> it3 = cameraSelector.filter(cameraInfos).iterator();
                while (it3.hasNext()) {
                    // Ids are read back through CameraInfoInternal, so the order follows what the
                    // selector's filter returns.
                    cameraIds.add(((CameraInfoInternal) it3.next()).getCameraId());
                }
            }
            return cameraIds;
        } catch (CameraAccessExceptionCompat e) {
            throw new InitializationException(CameraUnavailableExceptionHelper.createFrom(e));
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * Builds the layout parameters that precomputed text needs in order to match this view. From
     * API 28 they come straight from the view. Older releases copy the paint, break strategy and
     * hyphenation frequency, and map the view's text direction to a heuristic.
     */
    public static PrecomputedTextCompat.Params createTextParams(AppCompatTextView textView) {
        TextDirectionHeuristic heuristic;
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompat.Params(TextViewCompat.Api28Impl.getTextMetricsParams(textView));
        }
        // Constructing a new TextPaint copies the view's paint, so later changes to the view's
        // paint do not reach these params.
        TextPaint paint = new TextPaint(textView.getPaint());
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        boolean rtl = true;
        // Password fields are laid out left to right whatever the view's direction settings.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else {
            if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                byte directionality = Character.getDirectionality(TextViewCompat.Api28Impl.getDigitStrings(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0].codePointAt(0));
                heuristic = (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            } else {
                boolean layoutRtl = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int textDirection = textView.getTextDirection();
                // ANY_RTL maps to ANYRTL_LTR, LTR and RTL to themselves, LOCALE to LOCALE, and
                // each first-strong mode to its heuristic. Only the remaining values, such as
                // inherit, consult layoutRtl, which picks FIRSTSTRONG_RTL for right-to-left
                // layouts and FIRSTSTRONG_LTR otherwise.
                if (textDirection != View.TEXT_DIRECTION_ANY_RTL) {
                    if (textDirection != View.TEXT_DIRECTION_LTR) {
                        if (textDirection != View.TEXT_DIRECTION_RTL) {
                            if (textDirection != View.TEXT_DIRECTION_LOCALE) {
                                if (textDirection != View.TEXT_DIRECTION_FIRST_STRONG_LTR) {
                                    if (textDirection != View.TEXT_DIRECTION_FIRST_STRONG_RTL) {
                                        if (!layoutRtl) {
                                            rtl = false;
                                        }
                                        heuristic = rtl ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                                    } else {
                                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                                    }
                                } else {
                                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                                }
                            } else {
                                heuristic = TextDirectionHeuristics.LOCALE;
                            }
                        } else {
                            heuristic = TextDirectionHeuristics.RTL;
                        }
                    } else {
                        heuristic = TextDirectionHeuristics.LTR;
                    }
                } else {
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                }
            }
        }
        return new PrecomputedTextCompat.Params(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Falls back to the continuation itself when it is not a ContinuationImpl or when intercepted() returns
     * null.
     */
    public static Continuation interceptContinuation(Continuation continuation) {
        Continuation<Object> intercepted;
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        // intercepted() lets the context's dispatcher wrap the continuation, so resuming the
        // result runs under that dispatcher.
        return (continuationImpl == null || (intercepted = continuationImpl.intercepted()) == null) ? continuation : intercepted;
    }

    /**
     * A bitmap is usable only while it is not recycled and both sides are at least one pixel. A
     * null bitmap fails on the first call rather than returning false.
     */
    public static final boolean isValidBitmap(Bitmap bitmap) {
        return (bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) ? false : true;
    }

    /**
     * Parses lines such as "HTTP/1.1 200 OK" into protocol, code and message. After "HTTP/1." the
     * character at index 8 must be a space, and "ICY " lines are read as HTTP/1.0 with the code at
     * offset 4. The code is exactly three characters followed by a space or the end, so "HTTP/1.1
     * 404" gives an empty message and "HTTP/1.1 404Not" is rejected.
     */
    public static StatusLine parseStatusLine(String str) {
        try {
            int offset;
            Protocol protocol;
            String message;
            if (StringsKt.startsWith(str, "HTTP/1.", false)) {
                if (str.length() < 9 || str.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                // The character at index 7 is the minor version digit; only 0 and 1 are accepted,
                // so "HTTP/1.2 200" throws.
                int minorVersion = str.charAt(7) - '0';
                if (minorVersion == 0) {
                    protocol = Protocol.HTTP_1_0;
                } else {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(str));
                    }
                    protocol = Protocol.HTTP_1_1;
                }
                offset = 9;
            } else {
                if (!StringsKt.startsWith(str, "ICY ", false)) {
                    throw new ProtocolException("Unexpected status line: ".concat(str));
                }
                offset = 4;
                protocol = Protocol.HTTP_1_0;
            }
            int codeEnd = offset + 3;
            if (str.length() < codeEnd) {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
            try {
                int code = Integer.parseInt(str.substring(offset, codeEnd));
                if (str.length() > codeEnd) {
                    if (str.charAt(codeEnd) != ' ') {
                        throw new ProtocolException("Unexpected status line: ".concat(str));
                    }
                    // The message starts one past the space after the code, so for "HTTP/1.1 200
                    // OK" it is "OK".
                    message = str.substring(offset + 4);
                } else {
                    message = "";
                }
                return new StatusLine(protocol, code, message);
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: ".concat(str));
            }
        } catch (Throwable thrown) {
            // ProtocolException is thrown without being declared
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both interface methods have empty bodies, so calling either one has no effect unless a
     * subclass overrides it.
     */
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    /**
     * For kind 21 the hash is that of the simple class name, so every instance of one subclass
     * with that kind shares a hash; other kinds keep identity hashing.
     */
    @Override
    public int hashCode() {
        switch (kind) {
            case 21:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * Other kinds use Object's class-name-and-hash text.
     */
    @Override
    public String toString() {
        switch (kind) {
            // Kind 21 is described by its simple class name
            case 21:
                return Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
            default:
                return super.toString();
        }
    }

    /**
     * Each subclass supplies its own byte writing, which may throw IOException.
     */
    public abstract void writeBytes(int first, int second, byte[] bytes) throws IOException;

    /**
     * Each subclass supplies the zoom behavior for the given target, scale and offset.
     */
    public abstract void applyZoom(ZoomTarget target, float scale, float offset);

    /**
     * Rethrows any Throwable without the compiler demanding a throws clause. The cast to T is
     * erased at runtime, so the original exception, checked or not, propagates unchanged and no
     * RuntimeException is ever returned. Callers write throw sneakyThrow(...) so the compiler sees
     * the statement end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
