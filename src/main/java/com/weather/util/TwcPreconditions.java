package com.weather.util;

import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Argument and state checks of the app's older views and modules. Each throws at once when its
 * condition does not hold.
 */
public final class TwcPreconditions {
    private TwcPreconditions() {
    }

    /**
     * Returns the reference unchanged, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Throws NullPointerException when the iterable is null or holds a null element.
     */
    public static <T extends Iterable<?>> T checkContainsNoNullElements(@Nullable T iterable) {
        checkNotNull(iterable);
        for (Object element : iterable) {
            if (element == null) {
                throw new NullPointerException("null element in " + iterable);
            }
        }
        return iterable;
    }

    /**
     * Throws IllegalStateException when called off the main looper's thread.
     */
    public static void checkOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread: " + Thread.currentThread().getName());
        }
    }
}
