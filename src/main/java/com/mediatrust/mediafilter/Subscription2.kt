/*
 * Holds an immutable record that ties a weakly referenced view and a soft-referenced observer to
 * their injection status, session, incident, ad unit and ad details, and their viewability and
 * precache flags.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.model.ViolationDetails
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

data class Subscription2(
    val webViewRef: WeakReference<*>,
    val observerRef: SoftReference<*>?,
    val incident: ViolationDetails?,
    val status: InjectionState,
    val sessionId: String?,
    val adUnitDetails: AdUnitDetails?,
    val adInfo: AdInfo2?,
    val isViewable: Boolean?,
    val isPrecached: Boolean?
) {
    /**
     * Prints the name Subscription, and shows each reference object itself rather than what it
     * points to.
     */
    override fun toString(): String =
        "Subscription(webViewRef=$webViewRef, observerRef=$observerRef, incident=$incident, status=$status" +
            ", sessionId=$sessionId, adUnitDetails=$adUnitDetails, adInfo=$adInfo, isViewable=$isViewable" +
            ", isPrecached=$isPrecached)"
}
