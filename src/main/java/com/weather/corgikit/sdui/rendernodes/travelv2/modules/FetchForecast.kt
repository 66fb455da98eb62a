package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData

// Fetches the airport weather risk forecast for the resolved airport; a failed fetch yields null.
internal suspend fun TravelChicletsViewModel.fetchForecast(resolved: TravelChicletsViewModel.ResolvedEnd): FifteenDayAirportWeatherHourlyForecastViewData? = chicletViewDataFetcher.fetchAirportWeatherRisk(resolved.icaoCode).getOrNull()
