package io.flutter.plugins;

import camerax.util.CameraUtils;

/** The app's plugin registrant: sets up the camera plugin's pigeon channels on the engine's messenger. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(V2.c_2 engine) {
        k3.f_2 api = new k3.f_2(new k3.e_2());
        CameraUtils.setupCameraCharacteristics(engine.c, api);
        CameraUtils.setupPendingRecording(engine.c, api);
        CameraUtils.setupSystemServices(engine.c, api);
    }
}
