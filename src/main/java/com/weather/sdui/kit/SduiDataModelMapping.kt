/*
 * Builds an SduiDataModel from an SduiViewDataResult by turning each nullable payload field into a
 * DataState for its matching SduiDataType. Most fields go through stateFor. Astronomy,
 * CurrentObservations and FifteenDayDailyForecast go through validatedStateFor instead, which
 * hands a present raw value to that type's from function. Both helpers use the same precedence: a
 * present value, then a decode error from the result's errors map, then Loading when the caller
 * asked for the type, else NotRequested. The sources field is copied across unchanged.
 */
package com.weather.sdui.kit

import com.weather.sdui.kit.data.client.Astronomy
import com.weather.sdui.kit.data.client.CurrentObservations
import com.weather.sdui.kit.data.client.FifteenDayDailyForecast

/**
 * The requested set comes from the caller while errors comes from the receiver, so the same result
 * can map differently depending on what was asked for. Each argument pairs a field with its own
 * enum entry, and pairing a field with the wrong entry would look up the wrong error and request
 * flag. Example: if article is null and Article is not in errors but is in requested, the field
 * becomes Loading; with an empty requested set it becomes NotRequested.
 */
internal fun SduiViewDataResult.toSduiDataModel(requested: Set<SduiDataType>): SduiDataModel = SduiDataModel(
    airQualityHourlyForecast = airQualityHourlyForecast.stateFor(SduiDataType.AirQualityHourlyForecast, requested, errors),
    alertDetails = alertDetails.stateFor(SduiDataType.AlertDetails, requested, errors),
    almanacOneDay = almanacOneDay.stateFor(SduiDataType.AlmanacOneDay, requested, errors),
    article = article.stateFor(SduiDataType.Article, requested, errors),
    astronomy = astronomy.validatedStateFor(SduiDataType.Astronomy, requested, errors, Astronomy::from),
    bestTimes = bestTimes.stateFor(SduiDataType.BestTimes, requested, errors),
    cognitiveHealthForecast = cognitiveHealthForecast.stateFor(SduiDataType.CognitiveHealthForecast, requested, errors),
    contentMedia = contentMedia.stateFor(SduiDataType.ContentMedia, requested, errors),
    contentSyndicationCarousel = contentSyndicationCarousel.stateFor(SduiDataType.ContentSyndicationCarousel, requested, errors),
    currentAirportDelays = currentAirportDelays.stateFor(SduiDataType.CurrentAirportDelays, requested, errors),
    currentObservations = currentObservations.validatedStateFor(SduiDataType.CurrentObservations, requested, errors, CurrentObservations::from),
    dynamicSubtabs = dynamicSubtabs.stateFor(SduiDataType.DynamicSubtabs, requested, errors),
    dynamicTabs = dynamicTabs.stateFor(SduiDataType.DynamicTabs, requested, errors),
    fifteenDayDailyForecast = fifteenDayDailyForecast.validatedStateFor(SduiDataType.FifteenDayDailyForecast, requested, errors, FifteenDayDailyForecast::from),
    fifteenDayDrySkin = fifteenDayDrySkin.stateFor(SduiDataType.FifteenDayDrySkin, requested, errors),
    fifteenDayIntradayForcast = fifteenDayIntradayForcast.stateFor(SduiDataType.FifteenDayIntradayForcast, requested, errors),
    fifteenMinuteForecast = fifteenMinuteForecast.stateFor(SduiDataType.FifteenMinuteForecast, requested, errors),
    fiveDayBreathingIndex = fiveDayBreathingIndex.stateFor(SduiDataType.FiveDayBreathingIndex, requested, errors),
    fiveDayCognitiveHealthForecast = fiveDayCognitiveHealthForecast.stateFor(SduiDataType.FiveDayCognitiveHealthForecast, requested, errors),
    fiveDayPollenIndex = fiveDayPollenIndex.stateFor(SduiDataType.FiveDayPollenIndex, requested, errors),
    fluTypeBreakdown = fluTypeBreakdown.stateFor(SduiDataType.FluTypeBreakdown, requested, errors),
    genericDayBreathingIndex = genericDayBreathingIndex.stateFor(SduiDataType.GenericDayBreathingIndex, requested, errors),
    golfDaypartIndex = golfDaypartIndex.stateFor(SduiDataType.GolfDaypartIndex, requested, errors),
    headerGreetings = headerGreetings.stateFor(SduiDataType.HeaderGreetings, requested, errors),
    headlineAlerts = headlineAlerts.stateFor(SduiDataType.HeadlineAlerts, requested, errors),
    healthRiskLevel = healthRiskLevel.stateFor(SduiDataType.HealthRiskLevel, requested, errors),
    historicalDailyForecast = historicalDailyForecast.stateFor(SduiDataType.HistoricalDailyForecast, requested, errors),
    historicalFluForecast = historicalFluForecast.stateFor(SduiDataType.HistoricalFluForecast, requested, errors),
    historicalHourlyForecast = historicalHourlyForecast.stateFor(SduiDataType.HistoricalHourlyForecast, requested, errors),
    historicalPollenAverages = historicalPollenAverages.stateFor(SduiDataType.HistoricalPollenAverages, requested, errors),
    homeScreenWidget = homeScreenWidget.stateFor(SduiDataType.HomeScreenWidget, requested, errors),
    hourlyForecast360 = hourlyForecast360.stateFor(SduiDataType.HourlyForecast360, requested, errors),
    insights = insights.stateFor(SduiDataType.Insights, requested, errors),
    myPlaces = myPlaces.stateFor(SduiDataType.MyPlaces, requested, errors),
    nwsAlert = nwsAlert.stateFor(SduiDataType.NWSAlert, requested, errors),
    personalizedAssets = personalizedAssets.stateFor(SduiDataType.PersonalizedAssets, requested, errors),
    pollenForecastDaily = pollenForecastDaily.stateFor(SduiDataType.PollenForecastDaily, requested, errors),
    pollenObs = pollenObs.stateFor(SduiDataType.PollenObs, requested, errors),
    precipChart = precipChart.stateFor(SduiDataType.PrecipChart, requested, errors),
    probabilisticSnowfallForecast = probabilisticSnowfallForecast.stateFor(SduiDataType.ProbabilisticSnowfallForecast, requested, errors),
    routines = routines.stateFor(SduiDataType.Routines, requested, errors),
    severeAlerts = severeAlerts.stateFor(SduiDataType.SevereAlerts, requested, errors),
    skinHealth = skinHealth.stateFor(SduiDataType.SkinHealth, requested, errors),
    smartContent = smartContent.stateFor(SduiDataType.SmartContent, requested, errors),
    stargazingHourlyForecast = stargazingHourlyForecast.stateFor(SduiDataType.StargazingHourlyForecast, requested, errors),
    tidesUpcomingForecast = tidesUpcomingForecast.stateFor(SduiDataType.TidesUpcomingForecast, requested, errors),
    tropicalBentoCard = tropicalBentoCard.stateFor(SduiDataType.TropicalBentoCard, requested, errors),
    videoContent = videoContent.stateFor(SduiDataType.VideoContent, requested, errors),
    videoSnapshot = videoSnapshot.stateFor(SduiDataType.VideoSnapshot, requested, errors),
    sources = sources,
)

/**
 * Chooses the state for one plain field by checking conditions in order, so the first match wins.
 * A non-null value is reported as Available even if errors also holds a message for the same type,
 * and an error beats a pending request.
 */
private fun <T : Any> T?.stateFor(
    type: SduiDataType,
    requested: Set<SduiDataType>,
    errors: Map<SduiDataType, String>,
): DataState<T> = when {
    this != null -> DataState.Available(this)
    // getValue cannot throw here because the previous check confirmed the key is present in
    // errors.
    type in errors -> DataState.DecodeError(errors.getValue(type))
    // A type that was requested but has no value and no error has not arrived yet. A type never
    // requested is NotRequested rather than Loading.
    type in requested -> DataState.Loading
    else -> DataState.NotRequested
}

/**
 * Uses the same precedence as stateFor, but a present value is not wrapped directly. validate
 * receives the raw value and its returned DataState becomes the result, so validation can yield
 * something other than Available. The raw and output types may differ, as with the three from
 * functions passed in above.
 */
private fun <Raw : Any, Out : Any> Raw?.validatedStateFor(
    type: SduiDataType,
    requested: Set<SduiDataType>,
    errors: Map<SduiDataType, String>,
    validate: (Raw) -> DataState<Out>,
): DataState<Out> = when {
    // errors and requested are not consulted once a raw value exists, so whatever validate returns
    // is final.
    this != null -> validate(this)
    type in errors -> DataState.DecodeError(errors.getValue(type))
    type in requested -> DataState.Loading
    else -> DataState.NotRequested
}
