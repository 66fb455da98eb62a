package com.weather.baselib.util.validation;

/**
 * The older name of {@link com.weather.util.TwcPreconditions}'s null check.
 */
public final class TwcPreconditions {

    private TwcPreconditions() {
    }

    /** Returns {@code reference}, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        return com.weather.util.TwcPreconditions.checkNotNull(reference);
    }
}
