package com.weather.pangea.annotations;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps this marker in class files but not visible through reflection at runtime.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public @interface NotGoogleMapsSupported {
    /* Some things don't make sense in Google Maps SDK. Use this annotation to mark:
     (1) classes (and other elements) that are only supported by Mapbox, and
     (2) classes & elements that depend on Mapbox
      */
}
