/*
 * Wraps one integer kind and one target object as a Runnable; run() switches on kind, casts the
 * target to the type that branch needs and performs a single action on it. The branches cover
 * completing futures, draining a serial executor one task per dispatch, flushing a legacy
 * analytics queue file in batches, loading an emoji typeface and reporting to a callback,
 * lifecycle events, camera and recorder steps, and view actions. The constructors only store the
 * pair, so kind and target must agree or the cast in run() fails. Every throwable raised inside
 * the switch, checked ones included, leaves run() unchanged through sneakyThrow.
 */
package app.runner;

import emoji.MetadataRepo;
import fontfiles.FontFiles;

import analytics.ApiError;
import analytics.EventTypeToken;
import analytics.LegacyEventFlusher;
import analytics.QueueFile;
import analytics.QueueFileBuilder;
import analytics.QueueIterator;
import analytics.Serializer;

import tasks.FontRequestLoader;
import tasks.SetupRetryTask;

import common.FontLoadCallback;
import common.TraceNames;

import video.AudioSourceHolder;
import video.CompletionHolder;
import video.RecordingAction;
import video.ResetSource;
import video.SetupVideoRetry;
import video.VideoRecorder;

import encoder.EncoderAction;
import encoder.MediaEncoder;

import concurrent.FutureCompleter;

import strings.StringUtils;

import handles.RetryHandle;
import connectivity.NetworkStates;
import capture.CaptureJob;
import io.Closeables;
import flags.FeatureFlagsBridge;
import registry.EntryKey;
import registry.Registry;
import registry.RegistryClient;
import provider.FontProviderHelper;
import values.EmptyValue;
import audio.AudioCapture;
import quirks.VideoQuirks;
import monitor.ConnectivityMonitor;
import executors.SerialExecutor;
import prefetch.FontPrefetcher;
import text.Encodings;
import channels.PlatformChannel;
import channels.StatusSink;
import typeface.TypefaceFactory;
import support.Helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Trace;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.posthog.PostHogEvent;
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView;
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;
import com.ixrevan.sns.core.widget.SNSErrorBottomSheetView;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdPreviewScreen;
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewScreen;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import fonts.FontInfo;

import state.StateOrdinals;

import net.NetworkStatus;

import config.AnalyticsConfig;

public final class DispatchTask implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts it to; a mismatch surfaces as a
     * ClassCastException thrown out of run().
     */
    public final Object target;

    /**
     * Always builds a kind-11 task, whose branch only calls getClass on the handle, so running it
     * throws NullPointerException for a null handle and otherwise does nothing.
     */
    public DispatchTask(RetryHandle handle, boolean value) {
        this.kind = 11;
        this.target = handle;
    }

    /**
     * Stores the pair without checks; a kind with no matching case falls to the default branch.
     */
    public DispatchTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fetches the font, builds a typeface and a MetadataRepo from the mapped font file, then hands
     * the repo to the callback's onLoaded. Any throwable on the way goes to onFailed instead, and
     * cleanUp runs after either report.
     */
    private final void loadEmojiTypeface() {
        final FontRequestLoader loader = (FontRequestLoader) target;
        final Object lock = loader.lock;
        synchronized (lock) {
            // With no callback there is nobody to report to, so the fetch is skipped; the callback
            // is read again under the lock before each report, so one cleared in the meantime
            // receives nothing.
            if (loader.callback == null) return;
        }

        FontInfo[] recs = null;
        FontInfo fontsResult = null;
        Typeface tf = null;
        MetadataRepo repo = null;

        try {
            fontsResult = loader.fetchFonts();
            final int code = fontsResult.resultCode;
            // This branch only enters and leaves the monitor, then still meets the result-code
            // check below.
            if (code == FontProviderHelper.UNEXPECTED_DATA) {
                // Only acquires and releases the lock.
                synchronized (lock) { }
            }
            // A non-zero code becomes a RuntimeException that the outer handler reports through
            // onFailed before cleanUp.
            if (code != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
            }

            try {
                // This outer section is closed either in the inner catch before rethrowing or
                // right after the try, so begin and end stay paired on the failure path as well.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final FontProviderHelper helper = loader.helper;
                final Context ctx = loader.context;
                // Forces a NullPointerException here if the helper is null, which ends in
                // onFailed.
                helper.getClass();

                // Puts the single fetched result in the array form that createFromFontInfo takes.
                recs = new FontInfo[]{fontsResult};
                Trace.beginSection(TraceNames.section("TypefaceCompat.createFromFontInfo"));
                try {
                    tf = TypefaceFactory.impl.createFromFontInfo(ctx, recs, Typeface.NORMAL);
                } finally {
                    Trace.endSection();
                }

                final MappedByteBuffer buf = FontFiles.mmap(loader.context, fontsResult.uri);

                // A failed mapping and a failed typeface end in the same "Unable to open file."
                // error.
                if (buf == null || tf == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The metadata is read from the mapped buffer and paired with the typeface
                    // just built.
                    repo = new MetadataRepo(tf, FontFiles.readMetadata(buf));
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable inner) {
                Trace.endSection();
                throw inner;
            }
            Trace.endSection();

            // The repo is delivered under the same lock that guards the callback field.
            synchronized (lock) {
                final FontLoadCallback cb = loader.callback;
                if (cb != null) {
                    cb.onLoaded(repo);
                }
            }
            loader.cleanUp();
        } catch (Throwable error) {
            synchronized (lock) {
                final FontLoadCallback cb = loader.callback;
                if (cb != null) {
                    cb.onFailed(error);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        // The whole switch sits in one try so checked exceptions, such as InterruptedException
        // from the sleep, can leave run(), which declares none.
        try {
            switch (kind) {
                case 0: {
                    DelayedTask task = (DelayedTask) this.target;
                    // Blocks the running thread for a fixed 750 ms before executing; an interrupt
                    // during the sleep is rethrown.
                    Thread.sleep(750L);
                    task.execute();
                    return;
                }
                case 1: {
                    CaptureJob job = (CaptureJob) this.target;
                    FutureCompleter completer = job.completer;
                    if (completer == null) return;
                    completer.set(null);
                    // Clearing the field after set makes a repeated run return early at the null
                    // check.
                    job.completer = null;
                    return;
                }
                case 2: {
                    FeatureFlagsBridge bridge = (FeatureFlagsBridge) this.target;
                    EmptyValue evt = EmptyValue.INSTANCE;
                    PlatformChannel channel = bridge.channel;
                    // Sends the empty value as the call's argument with null as the third
                    // argument.
                    channel.invoke("onFeatureFlagsCallback", evt, null);
                    return;
                }
                case 3: {
                    // Sends the events left in the legacy queue file in batches.
                    LegacyEventFlusher flusher = (LegacyEventFlusher) this.target;
                    AnalyticsConfig config = flusher.config;
                    NetworkStatus status = config.networkStatus;
                    // A null status means connectivity is unknown and the flush goes ahead; only a
                    // known disconnected state skips it, with a log line.
                    if (status != null && !status.isConnected()) {
                        config.logger.log("Network isn't connected.");
                    } else {
                        String dir = config.storagePrefix;
                        // Without a storage prefix there is no directory to look in, so nothing is
                        // flushed.
                        if (dir == null) return;
                        File parent = new File(dir);
                        // The staging file is the queue name plus ".tmp" inside the prefix
                        // directory, for example a queue named "events" gives "events.tmp".
                        File staging = new File(parent, StringUtils.concat(new StringBuilder(), config.queueName, ".tmp"));
                        // Stops unless the helper reports this legacy file as present.
                        if (!Helpers.hasLegacyFile(staging, config)) return;
                        QueueFile queue = null;
                        try {
                            QueueFileBuilder builder = new QueueFileBuilder(staging);
                            builder.legacyMode = true;
                            queue = builder.build();
                            // Each pass builds one batch from the head; after a send its entries
                            // are removed unless the failure allows a retry, so the next iterator
                            // starts at the first unsent entry. Example: batch size 50 and 120
                            // readable entries give batches of 50, 50 and 20, then size 0 ends the
                            // loop.
                            while (queue.size != 0) {
                                ArrayList pending = new ArrayList();
                                int count = 0;
                                QueueIterator it = new QueueIterator(queue);
                                while (it.hasNext()) {
                                    byte[] raw = it.next();
                                    try {
                                        ByteArrayInputStream bis = new ByteArrayInputStream(raw);
                                        try {
                                            Serializer serializer = config.serializer();
                                            // Each raw entry is decoded as JSON text in the
                                            // default charset into an event of the token's type.
                                            InputStreamReader reader = new InputStreamReader(bis, Encodings.defaultCharset);
                                            BufferedReader br = new BufferedReader(reader, 8192);
                                            PostHogEvent event = serializer.parser
                                                    .fromJson(br, new EventTypeToken().type);
                                            if (event != null) {
                                                pending.add(event);
                                                count++;
                                            } else {
                                                // An entry that parses to null is discarded without
                                                // an error.
                                                flusher.discardEntry(it, null);
                                            }
                                        } catch (Throwable t1) {
                                            // Closes the stream with the pending error attached,
                                            // then rethrows so the catch below discards this
                                            // entry.
                                            Closeables.closeFinally(bis, t1);
                                            throw t1;
                                        }
                                        bis.close();
                                    } catch (Throwable t2) {
                                        // A failure reading or parsing one entry discards only
                                        // that entry; the batch keeps filling from the next one.
                                        flusher.discardEntry(it, t2);
                                    }
                                    // Checked after every entry, so a batch never holds more than
                                    // batchSize events.
                                    if (pending.size() >= config.batchSize) break;
                                }
                                // When nothing in the pass parsed, no request is made and the loop
                                // re-checks the queue size.
                                if (pending.isEmpty()) continue;

                                // Sent entries are removed unless the failure allows a retry.
                                boolean deleteSent = true;
                                try {
                                    flusher.api.batch(pending);
                                } catch (ApiError apiError) {
                                    // Example: status 400 or 500 gives true and the batch is
                                    // removed; a status below 400 keeps it for a later run. The
                                    // rethrow then ends the whole flush through the outer catch.
                                    deleteSent = apiError.statusCode >= 400;
                                    throw apiError;
                                } catch (IOException ioe) {
                                    // IOExceptions the helper marks as network errors keep the
                                    // batch; any other IOException removes it.
                                    deleteSent = !Helpers.isNetworkError(ioe);
                                    throw ioe;
                                } finally {
                                    // Any other throwable leaves deleteSent true, so the batch is
                                    // removed then too; exactly count heads are removed, count
                                    // being the number of events that parsed.
                                    if (deleteSent) {
                                        for (int i = 1; i <= count; i++) {
                                            try {
                                                queue.removeHead();
                                            } catch (NoSuchElementException ex) {
                                                // The queue ran out before count removals, so the
                                                // legacy file is deleted and removal stops.
                                                Helpers.deleteLegacyFile(staging, config);
                                                break;
                                            } catch (Throwable ex2) {
                                                // Other removal errors are logged and removal goes
                                                // on with the next head.
                                                config.logger.log("Error deleting file: " + ex2 + ".");
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            // A rethrown send error or a failure building the queue ends the whole
                            // flush here with one log line; heads already removed stay removed.
                            config.logger.log("Flushing legacy events failed: " + t + ".");
                        } finally {
                            if (queue != null) {
                                // Errors from close are ignored so they cannot replace the logged
                                // outcome.
                                try { queue.close(); } catch (Throwable x) { }
                            }
                        }
                    }
                    return;
                }
                case 4: {
                    RegistryClient client = (RegistryClient) this.target;
                    // Runs before the registry lock is taken.
                    client.prepare();
                    Registry mgr = client.registry;
                    Set want = client.keys;
                    synchronized (mgr.lock) {
                        // A null key set releases every entry; keys absent from the map are
                        // skipped.
                        Set keys = want == null ? mgr.entries.keySet() : want;
                        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                            EntryKey key = (EntryKey) iterator.next();
                            if (mgr.entries.containsKey(key)) {
                                mgr.release(mgr.entries.get(key));
                            }
                        }
                    }
                    return;
                }
                case 5: {
                    loadEmojiTypeface();
                    return;
                }
                case 6: {
                    MediaEncoder mediaEncoder = (MediaEncoder) this.target;
                    Logger.d("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                    // Deactivates the encoder surface only when this quirk is registered;
                    // otherwise the branch only logs.
                    if (VideoQuirks.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class) != null) {
                        VideoRecorder.deactivateSurface(mediaEncoder);
                    }
                    return;
                }
                case 7: {
                    SetupVideoRetry retry = ((RetryHandle) this.target).retry;
                    // A cancelled retry stops before the encoder is released.
                    if (retry.cancelled) return;
                    Logger.d("Recorder", "Retry setupVideo #" + retry.retryCount);
                    SurfaceRequest request = retry.surfaceRequest;
                    Timebase timebase = retry.timebase;
                    VideoRecorder recorder = retry.recorder;
                    // The retry task is attached as a listener, so it runs only after the release
                    // future completes, on the recorder's sequential executor.
                    recorder.releaseVideoEncoder().addListener(new SetupRetryTask(retry, request, timebase, 1), recorder.sequentialExecutor);
                    return;
                }
                case 8: {
                    ((ResetSource) this.target).notifyReset();
                    return;
                }
                case 9: {
                    ((CompletionHolder) this.target).completer.set(null);
                    return;
                }
                case 10: {
                    AudioCapture capture = (AudioCapture) this.target;
                    // Ordinal 1 stops capture, ordinal 2 only logs a warning, and any other
                    // ordinal does nothing.
                    int current = StateOrdinals.of(capture.state);
                    if (current == 1) {
                        // The state is set to CONFIGURED before stopCapture is called.
                        capture.setState(AudioCapture.CONFIGURED);
                        capture.stopCapture();
                        return;
                    } else if (current != 2) {
                        return;
                    } else {
                        Logger.w("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        return;
                    }
                }
                case 11: {
                    ((RetryHandle) this.target).getClass();
                    return;
                }
                case 12: {
                    AudioCapture capture = ((AudioSourceHolder) this.target).audioSource;
                    // The releasing flag is set whatever the state, but release() is called only
                    // from STARTED.
                    capture.releasing = true;
                    if (capture.state == AudioCapture.STARTED) {
                        capture.release();
                    }
                    return;
                }
                case 13: {
                    ((EncoderAction) this.target).perform();
                    return;
                }
                case 14: {
                    ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.target;
                    StatusSink sink = connectivityMonitor.sink;
                    ConnectivityManager manager = connectivityMonitor.serviceHolder.service;
                    // Reads the capabilities of the active network and sends the state mapped from
                    // them to the sink.
                    sink.send(NetworkStates.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                    return;
                }
                case 15: {
                    ((CarouselLayoutManager) this.target).refreshKeylineState();
                    return;
                }
                case 16: {
                    ((ImageCapture.ScreenFlashListener) this.target).onCompleted();
                    return;
                }
                case 17: {
                    ((RecordingAction) this.target).execute();
                    return;
                }
                case 18: {
                    SerialExecutor serial = (SerialExecutor) this.target;
                    Executor ex = serial.executor;
                    ConcurrentLinkedQueue tasks = serial.queue;
                    AtomicBoolean busy = serial.running;
                    // compareAndSet lets one run drain at a time; a run that loses does nothing
                    // and relies on the holder's finally to reschedule.
                    if (busy.compareAndSet(false, true)) {
                        try {
                            // Takes at most one task per dispatch.
                            Runnable runnable = (Runnable) tasks.poll();
                            if (runnable != null) runnable.run();
                        } finally {
                            // The flag is cleared before the emptiness check, and remaining work
                            // goes through a fresh kind-18 task on the executor, so three queued
                            // tasks take three dispatches. If a task throws, the flag is still
                            // reset and the next dispatch scheduled before the throwable leaves
                            // run().
                            busy.set(false);
                            if (!tasks.isEmpty()) {
                                ex.execute(new DispatchTask(serial, 18));
                            }
                        }
                    }
                    return;
                }
                case 19: {
                    FontPrefetcher prefetcher = (FontPrefetcher) this.target;
                    prefetcher.host.fontManager.prefetchDefaultFontManager();
                    return;
                }
                case 20: {
                    // Completes the target future with null.
                    Futures.completeWithNull((FutureCompleter) this.target);
                    return;
                }
                case 21: {
                    DualSurfaceProcessor.release((DualSurfaceProcessor) this.target);
                    return;
                }
                case 22: {
                    DualSurfaceProcessorNode.release((DualSurfaceProcessorNode) this.target);
                    return;
                }
                case 23: {
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                    LifecycleRegistry reg = owner.registry;
                    // ON_STOP is sent only after pauseSent is true, either set just now or by an
                    // earlier run, so it never comes before ON_PAUSE.
                    if (owner.resumedCounter == 0) {
                        // Example: resumed 0 and started 1 sends only ON_PAUSE; a later run with
                        // started 0 then sends ON_STOP.
                        owner.pauseSent = true;
                        reg.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.startedCounter == 0 && owner.pauseSent) {
                        reg.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        owner.stopSent = true;
                    }
                    return;
                }
                case 24: {
                    SNSApplicantDataFieldView.focus((SNSApplicantDataFieldView) this.target);
                    return;
                }
                case 25: {
                    SNSCommonBottomSheetView.hide((SNSCommonBottomSheetView) this.target);
                    return;
                }
                case 26: {
                    SNSErrorBottomSheetView.hide((SNSErrorBottomSheetView) this.target);
                    return;
                }
                case 27: {
                    MrtdPreviewScreen.startScan((MrtdPreview) this.target);
                    return;
                }
                case 28: {
                    MrtdPreviewScreen.restartScan((MrtdPreviewScreen) this.target);
                    return;
                }
                // Reached by any kind outside 0 to 28, negative values included.
                default: {
                    SelfiePreviewScreen.showPhoto((SelfiePreviewScreen) this.target);
                }
            }
        } catch (Throwable thrown) {
            // The throw never executes, since sneakyThrow always throws; the return type only lets
            // the compiler see that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
