/*
 * Turns a callback registration into a channel producer: each callback value is offered to the
 * channel without suspending, and closing the channel cancels the registration.
 */
package com.mapbox.bindgen

import com.mapbox.common.Cancelable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Any?>.publishSignals(register: (callback: (Any?) -> Unit) -> Cancelable) {
  val cancelable = try {
    register { value -> trySend(value) }
  } catch (e: Exception) {
    close(e); return
  }
  awaitClose { cancelable.cancel() }
}
