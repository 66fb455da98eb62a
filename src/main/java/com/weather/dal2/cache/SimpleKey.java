package com.weather.dal2.cache;

import java.util.Arrays;

/**
 * A cache key made of a fixed list of values: two keys are equal when their values are, in order.
 * Subclasses read their values back by position ({@link #get(int)}). {@link FileCache} names its
 * files after {@link #toString()}.
 */
public class SimpleKey {

    private final Object[] values;

    public SimpleKey(Object... values) {
        this.values = values.clone();
    }

    /** The value at {@code index}, in the order the constructor got them. */
    protected Object get(int index) {
        return values[index];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Arrays.equals(values, ((SimpleKey) o).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public synchronized String toString() {
        return Arrays.toString(values);
    }
}
