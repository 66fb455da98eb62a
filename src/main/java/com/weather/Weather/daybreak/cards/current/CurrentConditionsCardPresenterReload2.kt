/*
 * Implements the Kotlin function type so it can be passed directly as a state callback; rendering
 * runs on the invoking thread.
 */
package com.weather.Weather.daybreak.cards.current

/**
 * Forwards each view state to [CurrentConditionsCardView.render].
 */
class CurrentConditionsCardPresenterReload2(private val view: CurrentConditionsCardView) : (CurrentConditionsCardViewState) -> Unit {
    override fun invoke(state: CurrentConditionsCardViewState) {
        view.render(state)
    }
}
