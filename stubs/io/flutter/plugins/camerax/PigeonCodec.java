// Stand-in for the camera plugin's default pigeon codec.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.MessageCodec;

public class PigeonCodec implements MessageCodec {
}
