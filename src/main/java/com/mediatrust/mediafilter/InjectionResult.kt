/*
 * Pairs the possibly rewritten HTML, which may be null, with its injection status.
 */
package com.mediatrust.mediafilter

data class InjectionResult(val html: String?, val status: InjectionStatus)
