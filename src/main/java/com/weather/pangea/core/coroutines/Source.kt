/*
 * Adapts an EventSource into a Flow where each collector gets its own subscription, which forwards
 * events and is disposed when collection stops.
 */
package com.weather.pangea.core.coroutines

import com.weather.pangea.core.EventSource

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * The subscription is made on context, which is Dispatchers.Main unless overridden.
 */
fun <TypeT> EventSource<out TypeT>.toFlow(context: CoroutineContext = Dispatchers.Main): Flow<TypeT> {
  return callbackFlow<TypeT> {
    val disposable = subscribe(
      onComplete = {
        close()
      },
      onNext = { event ->
        // the result of trySend is ignored
        trySend(event)
      }
    )

    // Suspends until the source completes or the collector cancels, then disposes the
    // subscription.
    awaitClose {
      disposable.dispose()
    }
  }.flowOn(context)
}
