/*
 * Robolectric tests for the static helpers of CameraUtils, run through a small concrete subclass.
 * Each test feeds in known inputs and checks one of three things: exact outputs, messages that
 * ShadowLog captured under a tag, or the exception message that fails returns. pluginsAndChannels
 * registers message handlers on a FlutterEngine and then removes them group by group, so its
 * checks depend on that order. bitmaps relies on orientation 2 recycling the shared bitmap before
 * its last checks.
 */
package camerax.util

import android.Manifest.permission.*
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.*
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.text.TextDirectionHeuristics
import android.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.Camera2CameraFactory
import androidx.camera.core.CameraSelector
import androidx.camera.core.InitializationException
import androidx.core.widget.TextViewCompat
import camerax.util.CameraUtils.*
import com.posthog.PostHogConfig
import com.posthog.internal.PostHogLogger
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.camerax.*
import java.net.ProtocolException
import java.nio.ByteBuffer
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CameraUtilsTest {
    /**
     * Turns the two abstract hooks into no-ops so that CameraUtils can be instantiated; toString
     * and hashCode of an instance are checked at the end of pureHelpers.
     */
    class Cam(kind: Int) : CameraUtils(kind) {
        override fun writeBytes(a: Int, b: Int, c: ByteArray) {}
        override fun applyZoom(t: helpers.ZoomTarget, s: Float, o: Float) {}
    }

    private val app = RuntimeEnvironment.getApplication()
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
    /**
     * Runs f and fails the test unless it throws a T. Returns the thrown message, which may be
     * null, so callers can compare it.
     */
    private inline fun <reified T : Throwable> fails(noinline f: () -> Unit) = assertThrows(T::class.java, f).message

    @Test
    fun pureHelpers() {
        // Input is in microseconds and is truncated: 3723004999 µs is 3723.004999 s, shown as
        // 01:02:03.004. 360000 s gives 100 hours, so the hours field is not limited to two digits.
        assertEquals(listOf("01:02:03.004", "100:00:00.000"), listOf(3723004999L, 360_000_000_000L).map { formatDuration(it) })
        // Keys come out sorted (a before b, x before y). The Int key 3, the null-valued n and the
        // null list element are dropped. Non-finite doubles and the set become strings, and the
        // Date becomes an ISO-8601 UTC string.
        assertEquals(
            "{kvlistValue={values=[{key=a, value={kvlistValue={values=[{key=x, value={stringValue=1970-01-01T00:00:01.234Z}}, " +
                "{key=y, value={boolValue=true}}]}}}, {key=b, value={arrayValue={values=[{intValue=1}, {doubleValue=2.5}, " +
                "{stringValue=NaN}, {stringValue=Infinity}, {stringValue=-Infinity}, {stringValue=[7]}]}}}]}}",
            toAnyValue(mapOf("b" to listOf(1, 2.5, null, Double.NaN, 1 / 0.0, Float.NEGATIVE_INFINITY, setOf(7)), 3 to "x", "n" to null,
                "a" to mapOf("y" to true, "x" to java.util.Date(1234)))).toString())
        val sb = StringBuilder()
        // Chars, numbers and null are appended as text, with null written as the word null; a
        // non-null transform is applied first.
        listOf("a", 'b', 3, null).forEach { appendValue(sb, it, null) }
        appendValue(sb, 4) { "<$it>" }
        assertEquals("ab3null<4>", sb.toString())
        // Position 1 skips the first byte, so only 10, -1 and 1 are printed, as uppercase hex; the
        // position is still 1 afterwards.
        val buf = ByteBuffer.wrap(byteArrayOf(9, 10, -1, 1)).position(1) as ByteBuffer
        assertEquals(listOf("0A FF 01", 1, "null"), listOf(bufferToHex(buf), buf.position(), bufferToHex(null)))
        // Arguments are from, to and size. An empty range at the end passes, to above size throws
        // IndexOutOfBoundsException, and from above to throws IllegalArgumentException.
        checkFromToIndex(2, 2, 2)
        fails<IndexOutOfBoundsException> { checkFromToIndex(5, 3, 2) }
        assertEquals("fromIndex: 2 > toIndex: 1", fails<IllegalArgumentException> { checkFromToIndex(2, 1, 3) })
        // A function rather than a value, so each call builds new arrays and equality has to come
        // from comparing contents through lists, maps and nested object and primitive arrays.
        val d = { listOf(byteArrayOf(1), mapOf("k" to arrayOf<Any?>(intArrayOf(2), null))) }
        assertTrue(deepEquals(d(), d()))
        assertFalse(deepEquals(mapOf("k" to arrayOf(longArrayOf(1))), mapOf("k" to arrayOf(longArrayOf(2)))))
        // An array never equals a list with the same elements.
        assertFalse(deepEquals(arrayOf(1), listOf(1)))
        // Matching ignores case. pt-BR falls back to the language key when no full tag matches,
        // while a full-tag match wins over the language key.
        assertEquals("p" to "b", resolveLocaleValue("pt-BR", mapOf("PT" to "p")) to resolveLocaleValue("PT-br", mapOf("pt-BR" to "b", "pt" to "p")))
        // A tag with an empty language part, or one that is only a blank, gives null even when the
        // map has a key spelled the same.
        assertNull(resolveLocaleValue("-pt", mapOf("" to "x", "-pt-" to "y")) ?: resolveLocaleValue(" ", mapOf(" " to "x")))
        // Only the two largest non-zero units are shown: 1536 is 1 KB 512 B and 1049600 is 1 MB 1
        // KB. 2^50 stays 1024 TB, so TB is the largest unit.
        assertEquals(listOf("1 KB 512 B", "1 MB 1 KB", "500 B", "0 B", "1024 TB"),
            listOf(1536L, 1049600L, 500L, 0L, 1L shl 50).map { formatByteSize(it) })
        fails<IllegalArgumentException> { formatByteSize(-1) }
        // The type is lowercased and double and single quotes are stripped, but an empty
        // single-quoted value '' is kept as written.
        val mt = parseMediaType("Text/HTML; charset=\"utf-8\";name='a.b';  q=''")
        assertEquals(listOf("text", "charset", "utf-8", "name", "a.b", "q", "''"), listOf(mt.type, *mt.parameterNamesAndValues))
        assertTrue(fails<IllegalArgumentException> { parseMediaType("text/plain; =x") }!!.startsWith("Parameter is not"))
        // The protocol is lowercased, a missing message becomes empty, and ICY is read as
        // http/1.0.
        assertEquals(listOf("http/1.1 404 Not Found", "http/1.0 200 ", "http/1.0 200 OK"),
            listOf("HTTP/1.1 404 Not Found", "HTTP/1.0 200", "ICY 200 OK").map { parseStatusLine(it).run { "$protocol $code $message" } })
        // Rejected: an unknown HTTP minor version, a non-digit code, HTTP/2, and a code shorter
        // than three digits.
        listOf("HTTP/1.2 200", "HTTP/1.1 2x0", "HTTP/2 200", "ICY 20").forEach { fails<ProtocolException> { parseStatusLine(it) } }
        // toString is the simple class name and hashCode equals that name's hashCode, whatever
        // kind is given.
        assertEquals("Cam" to "Cam".hashCode(), Cam(21).toString() to Cam(21).hashCode())
    }

    @Test
    fun pluginsAndChannels() {
        val engine = FlutterEngine()
        registerPlugins(engine)
        // Nine channel names, three per API in this order, so indices 3 to 5 belong to
        // PendingRecording and 6 to 8 to SystemServicesManager.
        val names = mapOf("CameraCharacteristics" to "infoSupportedHardwareLevel sensorOrientation controlAvailableVideoStabilizationModes",
            "PendingRecording" to "withAudioEnabled asPersistentRecording start",
            "SystemServicesManager" to "pigeon_defaultConstructor requestCameraPermissions getTempFilePath")
            .flatMap { (k, v) -> v.split(" ").map { "dev.flutter.pigeon.camera_android_camerax.$k.$it" } }
        val m = engine.dartExecutor.handlers
        assertEquals(names.toSet(), m.keys)
        // Each PendingRecording handler carries the index of its method in the listed order.
        assertEquals(listOf(0, 1, 2), names.subList(3, 6).map { (m[it] as PendingRecordingMessageHandler).methodIndex }.also { assertTrue(m[names[8]] is SystemServicesManagerMessageHandler) })
        // Passing a null API removes that API's handlers, so after these two calls only the
        // SystemServicesManager names remain.
        setupCameraCharacteristics(engine.dartExecutor, null)
        setupPendingRecording(engine.dartExecutor, null)
        assertEquals(names.subList(6, 9).toSet(), m.keys)
        setupSystemServices(engine.dartExecutor, null)
        assertTrue(m.isEmpty())
        // After this call with a null engine, the tag holds two messages in all.
        registerPlugins(null)
        assertEquals(2, logs("GeneratedPluginsRegister").size)
    }

    @Test
    fun views() {
        val tv = AppCompatTextView(app)
        // The tag is stored under that resource id and read back as the same object.
        helpers.ViewTag().let { tagView(tv, it); assertSame(it, tv.getTag(2131231469)) }
        applyTopPadding(tv, 40)
        applyBottomPadding(tv, 30)
        applyLineSpacing(tv, 24)
        // paddingBottom is 30 less the font's bottom metric, and lineSpacingExtra is 24 less the
        // font's line height.
        assertEquals(listOf(40, 30 - tv.paint.fontMetricsInt.bottom, 24f - tv.paint.getFontMetricsInt(null)),
            listOf(tv.firstBaselineToTopHeight, tv.paddingBottom, tv.lineSpacingExtra))
        // A negative padding throws IllegalArgumentException.
        fails<IllegalArgumentException> { applyTopPadding(tv, -1) }
        tv.breakStrategy = 1
        tv.hyphenationFrequency = 2
        // The default text direction resolves to FIRSTSTRONG_LTR; break strategy and hyphenation
        // frequency are copied from the view.
        val params = createTextParams(tv)
        assertEquals(listOf(TextDirectionHeuristics.FIRSTSTRONG_LTR, 1, 2), listOf(params.textDirection, params.breakStrategy, params.hyphenationFrequency))
        // A do-nothing callback built by a dynamic proxy, so that identity can be checked.
        val cb = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionMode.Callback::class.java)) { _, _, _ -> null } as ActionMode.Callback
        // wrapCallback returns the same callback here. unwrapCallback takes it out of an
        // OreoCallback and returns any other callback as it is.
        assertSame(cb, wrapCallback(cb, tv))
        assertSame(cb, unwrapCallback(TextViewCompat.OreoCallback(cb, tv)))
        assertSame(cb, unwrapCallback(cb))
    }

    @Test
    fun checksAndPackage() {
        // The block's result is returned. A false result logs one message, and a
        // ClassNotFoundException gives false and logs ClassNotFound: plus the name; a true result
        // logs nothing.
        assertTrue(reflectionSafe("m") { true })
        assertFalse(reflectionSafe("false") { false })
        assertFalse(reflectionSafe("m") { Class.forName("no.Such"); true })
        assertEquals(listOf("false", "ClassNotFound: m"), logs("ReflectionGuard"))
        (5L + (2L shl 32)).let { assertEquals(it, getVersionCode(PackageInfo().apply { longVersionCode = it })) }
        val logged = ArrayList<String>()
        val config = PostHogConfig("key").apply { logger = object : PostHogLogger {
            override fun log(message: String) { logged += message }
            override fun isEnabled() = true
        } }
        // The app's own package is found. An unknown name gives null and is logged through the
        // config's logger, not through ShadowLog.
        assertEquals(app.packageName, getPackageInfoSafely(app, config).packageName)
        assertNull(getPackageInfoSafely(object : ContextWrapper(app) { override fun getPackageName() = "no.x" }, config))
        assertEquals(listOf("Error getting package info: android.content.pm.PackageManager\$NameNotFoundException: no.x."), logged)
        fun <T> proxy(type: Class<T>) = type.cast(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })
        val enc = proxy(JsonEncoder::class.java)
        // An Encoder that only delegates to a JsonEncoder is still rejected, with a message naming
        // its class.
        assertTrue(fails<IllegalStateException> { requireJsonEncoder(object : Encoder by enc {}) }!!.contains("got class camerax.util.CameraUtilsTest"))
        requireJsonEncoder(enc)
        val dec = proxy(JsonDecoder::class.java)
        assertSame(dec, requireJsonDecoder(dec))
        shadowOf(app).grantPermissions(CAMERA)
        // The status uses PackageManager's values: 0 for granted, -1 for denied.
        assertEquals(0 to -1, getPermissionStatus(app, CAMERA) to getPermissionStatus(app, RECORD_AUDIO))
        assertNotNull(getConnectivityManager(app))
        // A context that has no such service gives null rather than throwing.
        assertNull(getConnectivityManager(object : ContextWrapper(app) { override fun getSystemService(n: String): Any? = null }))
    }

    @Test
    fun bitmaps() {
        // Builds a fresh 2x1 bitmap on each call, so a flip that recycles its input leaves b
        // alone.
        fun bmp() = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)
        val b = bmp()
        assertTrue(isValidBitmap(b))
        assertEquals(listOf("png", "jpeg", "webp"), listOf(bitmapToDataUri(b, PNG), bitmapToDataUri(b, JPEG), bitmapToWebpDataUri(b))
            .map { it!!.substringBefore(";base64,").removePrefix("data:image/") })
        // Orientation 1 and unknown orientations return the input bitmap; an unknown one also
        // logs.
        assertTrue(flipForExifOrientation(b, 1) === b && flipForExifOrientation(b, 0) === b)
        assertEquals(listOf("Unknown EXIF orientation: 0"), logs("ImageUtils"))
        // Maps the point (0, 0) through the matrix Robolectric recorded for the flipped bitmap:
        // orientation 7 sends it to (2, 0) and 4 sends it to (0, 1), matching the 2x1 size.
        fun flip(o: Int) = floatArrayOf(0f, 0f).apply { shadowOf(flipForExifOrientation(bmp(), o)).createdFromMatrix.mapPoints(this) }.toList()
        assertEquals(listOf(2f, 0f, 0f, 1f), flip(7) + flip(4))
        // A real flip returns a new bitmap and recycles b. After that, b fails isValidBitmap and
        // both data-URI helpers return null.
        assertNotSame(b, flipForExifOrientation(b, 2))
        assertTrue(b.isRecycled && !isValidBitmap(b))
        assertNull(bitmapToWebpDataUri(b) ?: bitmapToDataUri(b, PNG))
    }

    @Test
    fun coroutines() {
        var out: Any? = null
        val done = Continuation<Any?>(EmptyCoroutineContext) { out = it.getOrThrow() }
        val now: suspend (Any?) -> Any? = { "$it!" }
        // A block that does not suspend returns its value straight away, here x followed by !.
        assertEquals("x!", runCoroutine(now as Function2<Any?, Any?, Any?>, "x", done))
        var saved: Continuation<String>? = null
        val later: suspend (Any?) -> Any? = { suspendCoroutine<String> { c -> saved = c } + it }
        // The block suspends, so COROUTINE_SUSPENDED is returned; resuming it with y finishes the
        // block and delivers yx to done.
        assertSame(COROUTINE_SUSPENDED, runCoroutine(later as Function2<Any?, Any?, Any?>, "x", done))
        saved!!.resume("y")
        assertEquals("yx", out)
        // Creates a coroutine that runs later with done as its receiver and the second
        // continuation as its completion. Its Unconfined dispatcher makes interceptContinuation
        // return a new continuation, while done, which has an empty context, comes back as is.
        val c = createCoroutineFrom(done, Continuation<Any?>(Dispatchers.Unconfined) { out = it.getOrThrow() }, later)
        assertNotSame(c, interceptContinuation(c))
        assertSame(done, interceptContinuation(done))
        c.resume(Unit)
        saved!!.resume("z")
        // The receiver's text follows z, which shows that done was passed as the receiver.
        assertEquals("z$done", out)
        createCoroutineFrom(done, done, now).resume(Unit)
        assertEquals("$done!", out)
        // A plain function rather than a suspend lambda is also accepted, and it gets done as its
        // first argument.
        val plain = { r: Any?, _: Any? -> "$r?" }
        createCoroutineFrom(done, done, plain).resume(Unit)
        assertEquals("$done?", out)
        // The completion's own handler appends !, which shows the result passes through the given
        // completion.
        createCoroutineFrom(done, Continuation<Any?>(Dispatchers.Unconfined) { out = "${it.getOrThrow()}!" }, plain).resume(Unit)
        assertEquals("$done?!", out)
    }

    @Test
    fun cameras() {
        val cm = app.getSystemService(CameraManager::class.java)
        for ((id, facing) in listOf("0" to 1, "1" to 0)) {
            // Camera 0 reports LENS_FACING 1 and camera 1 reports 0.
            shadowOf(cm).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing) })
        }
        val f = Camera2CameraFactory(app)
        val ids = arrayListOf("0", "1")
        // Requested facing 1 returns id 1 and facing 0 returns id 0, each the opposite of that
        // camera's LENS_FACING value. When only 0 is allowed, facing 1 returns null.
        assertEquals(listOf("1", "0", null), listOf(1, 0, 1).mapIndexed { i, l -> findCameraIdByLensFacing(f.cameraManager, l, if (i < 2) ids else arrayListOf("0")) })
        // A null selector, or one with null facing, keeps every id. CameraSelector(1) keeps 0,
        // whose LENS_FACING is 1, and CameraSelector(0) keeps 1.
        assertEquals(listOf(ids, listOf("0"), listOf("1"), ids), listOf(null, CameraSelector(1), CameraSelector(0), CameraSelector(null)).map { filterCameraIds(f, it, ids) })
        // An id the camera manager does not know makes the call throw InitializationException.
        fails<InitializationException> { filterCameraIds(f, CameraSelector(0), arrayListOf("0", "1", "7")) }
    }
}
