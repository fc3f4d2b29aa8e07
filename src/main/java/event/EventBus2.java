package event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The app's event bus: the default greenrobot EventBus under the names the screens use, and the
 * registration the base screens and the application do for themselves.
 */
public final class EventBus2 {

    private EventBus2() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus instance() {
        return EventBus.getDefault();
    }

    /**
     * Registers the object when it has @Subscribe methods (EventBus refuses an object without
     * any) and is not registered yet.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (hasSubscriberMethods(subscriber.getClass()) && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Looks for @Subscribe methods in the class and its superclasses up to the framework's own.
     */
    private static boolean hasSubscriberMethods(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
