// Stand-in for AndroidEventBus (org.simple.eventbus): tag-based subscribers called on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * register() scans the object's class and its superclasses for one-parameter methods annotated
 * with {@link Subscriber}, private ones included. post(event, tag) calls every registered method
 * whose tag equals and whose parameter type accepts the event, on the main thread. An object is
 * registered at most once; one unregistered before its turn in a post is skipped.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** Registered object (by identity) to its subscriber methods. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Object> targets = new ArrayList<>();
        List<Method> targetMethods = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getAnnotation(Subscriber.class).tag().equals(tag)
                            && method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        targetMethods.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            Object target = targets.get(i);
            synchronized (subscribers) {
                // A subscriber called earlier in this post may have unregistered this one.
                if (!subscribers.containsKey(target)) {
                    continue;
                }
            }
            invoke(targetMethods.get(i), target, event);
        }
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static List<Method> findSubscriberMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        Set<String> overridable = new HashSet<>();
        for (Class<?> c = type; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscriber.class) || method.getParameterTypes().length != 1) {
                    continue;
                }
                // A superclass method overridden below is already called through the override.
                if (!Modifier.isPrivate(method.getModifiers())
                        && !overridable.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                methods.add(method);
            }
        }
        return methods;
    }

    /** Framework and JDK classes declare no subscribers, so the scan stops there. */
    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }
}
