package com.weather.pangea.annotations;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation lets us mark classes that use features which aren't available in the Mapbox SDK
 * but are in Google Maps.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public @interface NotMapboxSupported {
}
