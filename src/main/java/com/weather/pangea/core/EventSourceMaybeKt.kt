/*
 * Unwraps event sources of Maybe so callers receive each wrapped value, possibly null, directly;
 * the one-argument overload delegates to the two-argument one, which nullableTest also uses.
 */
package com.weather.pangea.core

/**
 * Convenience function for Kotlin consumers to avoid specifying the Unit arguments for onComplete.
 */
public fun <TypeT> EventSource<Maybe<TypeT>>.nullableSubscribe(onNext: (TypeT?) -> Unit): Disposable {
    return nullableSubscribe(
        onComplete = { },
        onNext = onNext
    )
}

public fun <TypeT> EventSource<Maybe<TypeT>>.nullableSubscribe(
    onComplete: () -> Unit,
    onNext: (TypeT?) -> Unit
): Disposable {
    return subscribe(
        onComplete = onComplete,
        onNext = { maybe ->
            onNext(maybe.value)
        }
    )
}

public fun <TypeT> EventSource<Maybe<TypeT>>.nullableTest(): TestSubscriber<TypeT?> {
    // The subscription's disposable is handed to the test subscriber, which receives both
    // completion and each unwrapped value.
    return TestSubscriber<TypeT?>().also { testSubscriber ->
        testSubscriber.setDisposable(
            nullableSubscribe(
                onComplete = testSubscriber::onComplete,
                onNext = testSubscriber::onNext
            )
        )
    }
}
