/*
 * Carries the HTTP status code of a failed createExternalReference call.
 */
package com.weather.corgikit.support.externalreference

internal class SupportExternalReferenceHttpException(val code: Int) :
    Exception("createExternalReference failed with status $code")
