package com.weather.Weather.alertcenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the problems found while checking a set of values, then builds one
 * {@link IllegalStateException} that lists them all, one a line, in the order they were added.
 */
public class IllegalStateExceptionBuilder {

    private final List<String> messages = new ArrayList<>();

    public IllegalStateExceptionBuilder addMessage(String message) {
        messages.add(message);
        return this;
    }

    public boolean hasNoMessages() {
        return messages.isEmpty();
    }

    public IllegalStateException build() {
        StringBuilder builder = new StringBuilder();
        for (String message : messages) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(message);
        }
        return new IllegalStateException(builder.toString());
    }
}
