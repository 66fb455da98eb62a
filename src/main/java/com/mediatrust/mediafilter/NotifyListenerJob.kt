/*
 * Delivers one violation to the ad filter listener as a suspend block that takes a coroutine
 * scope, which it does not use.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ViolationDetails
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope

internal class NotifyListenerJob(
    val listenerRef: SoftReference<MediaFilterListener>?,
    val details: ViolationDetails
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is delivered if no reference was given or the listener has been cleared.
        listenerRef?.get()?.onAdFiltered(details)
    }
}
