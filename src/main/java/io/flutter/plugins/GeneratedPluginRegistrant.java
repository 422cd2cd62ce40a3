package io.flutter.plugins;

import camerax.util.CameraUtils;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.camerax.PigeonApi;
import io.flutter.plugins.camerax.PigeonProxyApiRegistrar;

/** The app's plugin registrant: sets up the camera plugin's pigeon channels on the engine's messenger. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
        PigeonApi api = new PigeonApi(new PigeonProxyApiRegistrar());
        CameraUtils.setupCameraCharacteristics(engine.getDartExecutor(), api);
        CameraUtils.setupPendingRecording(engine.getDartExecutor(), api);
        CameraUtils.setupSystemServices(engine.getDartExecutor(), api);
    }
}
