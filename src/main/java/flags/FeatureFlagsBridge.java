/*
 * Holds one PlatformChannel, a channel to the Dart side.
 */
package flags;

import channels.PlatformChannel;

public class FeatureFlagsBridge {
    public final PlatformChannel channel;

    public FeatureFlagsBridge(PlatformChannel channel) {
        this.channel = channel;
    }
}
