package net.pelvevik.android.core;

import com.valsafen.android.internal.fw0.c;
import com.valsafen.android.internal.fw0.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK core's event queue: hands each event to the subscriptions that want its type. */
public final class EventQueue {

    private final List<c> subscriptions = new CopyOnWriteArrayList<>();

    /** Adds a subscription. */
    public void a(c subscription) {
        subscriptions.add(subscription);
    }

    public void enqueue(d type) {
        for (c subscription : subscriptions) {
            subscription.deliver(type);
        }
    }
}
