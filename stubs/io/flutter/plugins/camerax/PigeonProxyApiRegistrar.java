// Stand-in for the camera plugin's pigeon proxy-API registrar: holds the codec.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.MessageCodec;

public class PigeonProxyApiRegistrar {
    private final PigeonCodec codec = new PigeonCodec();

    public MessageCodec getCodec() {
        return codec;
    }
}
