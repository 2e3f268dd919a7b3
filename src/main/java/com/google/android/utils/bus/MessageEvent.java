package com.google.android.utils.bus;

/**
 * A keyword event: args[0] is the keyword, args[1] the fragment it is meant for.
 */
public class MessageEvent {
    public final Object[] args;

    public MessageEvent(Object... args) {
        this.args = args;
    }
}
