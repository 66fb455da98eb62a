/*
 * Defines the render call the presenter drives and an empty presenter interface.
 */
package com.weather.Weather.watsonmoments.preventiontips

interface PreventionTipsMvpContract {

    interface View {
        fun render(viewStateWatsonDetails: PreventionTipsViewState)
    }

    interface Presenter {
    }
}
