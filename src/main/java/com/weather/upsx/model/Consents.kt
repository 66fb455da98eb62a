/*
 * Tells whether a new consent answer differs from the stored one.
 */
package com.weather.upsx.model

fun Consent.didChange(doesConsent: Boolean) = this.doesConsent != doesConsent
