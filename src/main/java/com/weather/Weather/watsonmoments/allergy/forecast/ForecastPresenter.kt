/*
 * Gives the allergy forecast card its title and subtitle. Attaching a view at once renders a
 * Results state built from the string provider, and detach drops the view.
 */
package com.weather.Weather.watsonmoments.allergy.forecast

import javax.inject.Inject

class ForecastPresenter @Inject constructor(
    private val stringProvider: ForecastStringProvider
) : ForecastMvpContract.Presenter {

    private var view: ForecastMvpContract.View? = null

    fun attach(view: ForecastMvpContract.View) {
        this.view = view
        fetchData()
    }

    private fun fetchData() {
        view?.render(ForecastViewState.Results(stringProvider.provideTitle(), stringProvider.provideSubTitle()))
    }

    fun detach() {
        // Once the view is null, any render call in fetchData is skipped.
        view = null
    }
}
