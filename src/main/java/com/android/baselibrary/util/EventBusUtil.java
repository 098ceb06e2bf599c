/*
 * Posts an event with a tag to the library's default EventBus instance.
 */
package com.android.baselibrary.util;

import org.simple.eventbus.EventBus;

public class EventBusUtil {

    public static void postEventByEventBus(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
