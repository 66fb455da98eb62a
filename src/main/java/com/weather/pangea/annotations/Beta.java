package com.weather.pangea.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API that is still in beta: it may change or go away in a later release.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Beta {
}
