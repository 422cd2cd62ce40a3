// Stand-in for Flutter's BasicMessageChannel: sets its handler on the messenger under its name.
package B0;

public final class n_2 {
    private final f3.f_2 messenger;
    private final String name;

    public n_2(f3.f_2 messenger, String name, f3.l codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void v(Object handler) {
        messenger.b(name, handler);
    }
}
