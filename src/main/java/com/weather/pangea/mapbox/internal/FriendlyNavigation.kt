package com.weather.pangea.mapbox.internal

/**
 * Marks renderer members that reach past the wrappers of this package; using them needs an opt-in.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class FriendlyNavigation
