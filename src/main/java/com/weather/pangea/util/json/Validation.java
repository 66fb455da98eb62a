package com.weather.pangea.util.json;

import com.weather.pangea.dal.ValidationException;

/**
 * Checks on values read from JSON.
 */
final class Validation {

    private Validation() {
        // Prevent instantiation
    }

    /**
     * @throws ValidationException if the value is null or not of the expected class
     */
    static void validateClass(Class<?> expectedClass, String propertyName, Object value) throws ValidationException {
        if (!expectedClass.isInstance(value)) {
            throw new ValidationException("Property " + propertyName + " is not a " + expectedClass.getSimpleName()
                    + ": " + value);
        }
    }
}
