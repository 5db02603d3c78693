/*
 * Wrappers over the default EventBus; a registered subscriber receives posted events until
 * unregister is called with the same object.
 */
package com.lanravex.clerkapp.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus封装
 */
public class EventHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
