package com.weather.pangea.core

/**
 * Returns a test subscriber that can be used to examine the events pushed by this event source.
 */
public fun <TypeT : Any> EventSource<out TypeT>.test(): TestSubscriber<TypeT> {
    // The subscription starts immediately, so events emitted during subscribe are already recorded
    // when this returns.
    return TestSubscriber<TypeT>().also { testSubscriber ->
        testSubscriber.setDisposable(
            subscribe(
                onComplete = testSubscriber::onComplete,
                onNext = testSubscriber::onNext
            )
        )
    }
}
