/*
 * Groups two empty nested interfaces, Presenter and StringProvider, under one contract type.
 */
package com.weather.Weather.dailydetails.dailydetailsad

interface DailyDetailsAdMvpContract {
    interface Presenter {
    }
    interface StringProvider {
    }
}
