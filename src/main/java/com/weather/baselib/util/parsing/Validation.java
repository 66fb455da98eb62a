package com.weather.baselib.util.parsing;

import androidx.annotation.Nullable;

import com.weather.util.validation.ValidationException;

import java.util.Collection;
import java.util.Locale;

/**
 * Checks on values read from the data services. Each returns the value it checked, or throws a
 * {@link ValidationException} naming the value.
 */
public final class Validation {

    private Validation() {
    }

    public static <T> T validateNotNull(String name, @Nullable T value) throws ValidationException {
        if (value == null) {
            throw new ValidationException(name + " is null");
        }
        return value;
    }

    public static int validateInRange(String name, int value, int min, int max) throws ValidationException {
        if (value < min || value > max) {
            throw new ValidationException(String.format(Locale.US, "%s is %d, not in %d..%d", name, value, min, max));
        }
        return value;
    }

    public static double validateInRange(String name, double value, double min, double max) throws ValidationException {
        if (value < min || value > max) {
            throw new ValidationException(String.format(Locale.US, "%s is %f, not in %f..%f", name, value, min, max));
        }
        return value;
    }

    /** A text whose length is within {@code range}. */
    public static String validateLength(String name, @Nullable String value, kotlin.ranges.IntRange range)
            throws ValidationException {
        String text = validateNotNull(name, value);
        if (!range.contains(text.length())) {
            throw new ValidationException(name + " has length " + text.length() + ", not in " + range);
        }
        return text;
    }

    public static void validateTrue(String name, boolean condition) throws ValidationException {
        if (!condition) {
            throw new ValidationException(name + " is not valid");
        }
    }

    public static <T> T validateInCollection(String name, @Nullable T value, Collection<? extends T> allowed)
            throws ValidationException {
        if (value == null || !allowed.contains(value)) {
            throw new ValidationException(name + " is " + value + ", not one of " + allowed);
        }
        return value;
    }

    /** An http or https URL. */
    public static String validateWebUrl(String name, @Nullable String value) throws ValidationException {
        String url = validateNotNull(name, value);
        String lower = url.toLowerCase(Locale.US);
        if (!(lower.startsWith("http://") || lower.startsWith("https://")) || android.net.Uri.parse(url).getHost() == null) {
            throw new ValidationException(name + " is not a web URL: " + url);
        }
        return url;
    }
}
