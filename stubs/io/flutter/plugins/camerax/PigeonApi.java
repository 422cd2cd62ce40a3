// Stand-in for the camera plugin's pigeon API: holds its registrar.
package io.flutter.plugins.camerax;

public class PigeonApi {
    public final PigeonProxyApiRegistrar pigeonRegistrar;

    public PigeonApi(PigeonProxyApiRegistrar pigeonRegistrar) {
        this.pigeonRegistrar = pigeonRegistrar;
    }
}
