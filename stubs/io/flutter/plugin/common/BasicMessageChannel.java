// Stand-in for Flutter's BasicMessageChannel: sets its handler on the messenger under its name.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMessageHandler(Object handler) {
        messenger.setMessageHandler(name, handler);
    }
}
