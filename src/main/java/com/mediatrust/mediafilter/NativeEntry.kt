/*
 * Bundles a native ad object with its optional ad unit details and its NativeMediaFilterListener.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

internal data class NativeEntry(
    val nativeAd: Any,
    val adUnitDetails: AdUnitDetails?,
    val listener: NativeMediaFilterListener,
)
