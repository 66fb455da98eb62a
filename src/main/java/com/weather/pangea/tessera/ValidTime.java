/*
 * Immutable value holding a time, a cipher and an iteration, compared on all three fields so equal
 * values behave alike as map keys or set elements.
 */
package com.weather.pangea.tessera;

import com.google.common.base.Preconditions;

/**
 * This class models a time from Tessera, with a specific cipher and iteration.
 * it is immutable.
 *
 */
class ValidTime {
    private final long time;
    private final String cipher;
    private final int iteration;

    ValidTime(long time, String cipher, int iteration) {
        this.time = time;
        // The cipher is rejected at construction when null, which lets equals and hashCode call
        // its methods without null checks.
        this.cipher = Preconditions.checkNotNull(cipher, "cipher cannot be null");
        this.iteration = iteration;
    }

    long getTime() {
        return time;
    }

    String getCipher() {
        return cipher;
    }

    int getIteration() {
        return iteration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValidTime validTime = (ValidTime) o;

        return time == validTime.time && iteration == validTime.iteration && cipher.equals(validTime.cipher);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int by XOR of its high and low halves; for time
        // 0x100000001 both halves are 1, giving 0.
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + cipher.hashCode();
        result = 31 * result + iteration;
        return result;
    }

    @Override
    public String toString() {
        return "ValidTime{" +
                "time=" + time +
                ", cipher='" + cipher + '\'' +
                ", iteration=" + iteration +
                '}';
    }
}
