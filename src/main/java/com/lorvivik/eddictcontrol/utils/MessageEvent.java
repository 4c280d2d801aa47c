package com.lorvivik.eddictcontrol.utils;

/**
 * EventBus event: a message name and an optional payload.
 */
public class MessageEvent<T> {
    private final String message;
    private final T data;

    public MessageEvent(String message) {
        this(message, null);
    }

    public MessageEvent(String message, T data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getStringData() {
        return data == null ? null : String.valueOf(data);
    }
}
