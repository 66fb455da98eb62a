package com.weather.pangea.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks parameters and return values as non-null by default.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParametersAndReturnsNonnull {
}
