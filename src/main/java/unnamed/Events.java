package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: a posted event reaches every registered receiver, and each receiver acts
 * only on the events that are its own.
 */
public final class Events {
    public interface Receiver {
        void onEvent(String name, Object value);
    }

    public static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static void register(Receiver receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public static void send(String name) {
        send(name, null);
    }

    public static void send(String name, Object value) {
        for (Receiver receiver : receivers) receiver.onEvent(name, value);
    }
}
