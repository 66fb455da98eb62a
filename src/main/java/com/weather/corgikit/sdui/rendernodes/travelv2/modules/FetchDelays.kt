package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.viewdata.CurrentAirportDelaysViewData

// Fetches the current delays for the resolved airport; a failed fetch yields null.
internal suspend fun TravelChicletsViewModel.fetchDelays(resolved: TravelChicletsViewModel.ResolvedEnd): CurrentAirportDelaysViewData? = chicletViewDataFetcher.fetchCurrentAirportDelays(resolved.icaoCode).getOrNull()
