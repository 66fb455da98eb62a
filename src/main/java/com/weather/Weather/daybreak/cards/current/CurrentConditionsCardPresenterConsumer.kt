package com.weather.Weather.daybreak.cards.current

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
class CurrentConditionsCardPresenterConsumer(private val function: (Any)-> Unit) : Consumer<Any> {
    /**
     * Any exception thrown by the function propagates to the calling stream.
     */
    override fun accept(t: Any)=function(t)
}
