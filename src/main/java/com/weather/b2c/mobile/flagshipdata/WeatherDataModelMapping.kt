/*
 * Turns a WeatherViewDataResult into the flat WeatherDataModel, giving every weather category a
 * DataState. Every field is resolved in the same order of precedence: a present value first, then
 * an entry in errors, then Loading if the category was requested, else NotRequested. Categories
 * that have a companion from function go through validatedStateFor, so that function decides the
 * state for data that is present. bestTimes is wrapped as is through stateFor, and timeline is
 * always given null, so it can never be Available here. Recorded failures become DecodeError or
 * Timeout through WeatherFieldError.toDataState, and sources is passed through untouched.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.AlertDetails
import com.weather.b2c.mobile.flagshipdata.data.client.AlmanacOneDay
import com.weather.b2c.mobile.flagshipdata.data.client.Article
import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import com.weather.b2c.mobile.flagshipdata.data.client.CognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.ContentMedia
import com.weather.b2c.mobile.flagshipdata.data.client.ContentSyndicationCarousel
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentAirportDelays
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.DynamicSubtabs
import com.weather.b2c.mobile.flagshipdata.data.client.DynamicTabs
import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayIntradayForcast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayCognitiveHealthForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FiveDayPollenIndex
import com.weather.b2c.mobile.flagshipdata.data.client.FluTypeBreakdown
import com.weather.b2c.mobile.flagshipdata.data.client.GenericDayBreathingIndex
import com.weather.b2c.mobile.flagshipdata.data.client.GolfDaypartIndex
import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.HealthRiskLevel
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalFluForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalPollenAverages
import com.weather.b2c.mobile.flagshipdata.data.client.HomeScreenWidget
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyDrySkin
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.HourlySunburn
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.client.PersonalizedAssets
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly
import com.weather.b2c.mobile.flagshipdata.data.client.PollenObs
import com.weather.b2c.mobile.flagshipdata.data.client.PrecipChart
import com.weather.b2c.mobile.flagshipdata.data.client.ProbabilisticSnowfallForecast
import com.weather.b2c.mobile.flagshipdata.data.client.Routines
import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.b2c.mobile.flagshipdata.data.client.SmartContent
import com.weather.b2c.mobile.flagshipdata.data.client.StargazingHourlyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.TidesUpcomingForecast
import com.weather.b2c.mobile.flagshipdata.data.client.TropicalBentoCard
import com.weather.b2c.mobile.flagshipdata.data.client.VideoContent
import com.weather.b2c.mobile.flagshipdata.data.client.VideoSnapshot
import com.weather.b2c.mobile.flagshipdata.data.client.WhenWillItRain

/**
 * Resolves one category without validation: a non-null value is wrapped in Available as it stands,
 * and only bestTimes and timeline use this path. The order of the when branches is the contract
 * and must match validatedStateFor, or the two kinds of field would report differently. For
 * example, with value null, field both in errors and in requested, the result is the error state,
 * not Loading; with value non-null, neither errors nor requested is looked at.
 */
private fun <T> stateFor(
    value: T?,
    field: WeatherDataType,
    requested: Set<WeatherDataType>,
    errors: Map<WeatherDataType, WeatherFieldError>,
): DataState<T> = when {
    // A present value wins even when errors also holds an entry for the same field, so a category
    // with both data and a recorded error reports Available. Moving this branch lower would let an
    // error hide data that did arrive.
    value != null -> DataState.Available(value)
    // getValue cannot throw here because the membership test on the same map has just passed;
    // Map.getValue throws NoSuchElementException for absent keys. This branch sits before the
    // requested check so a requested category that failed shows its DecodeError or Timeout rather
    // than staying Loading forever.
    field in errors -> errors.getValue(field).toDataState()
    // Reached only when there is no value and no recorded error, so Loading means the category was
    // asked for and no outcome is known yet. For example, with requested = {Astronomy} and both
    // astronomy and almanacOneDay null with no errors, astronomy becomes Loading while
    // almanacOneDay becomes NotRequested.
    field in requested -> DataState.Loading
    else -> DataState.NotRequested
}

/**
 * Neither error kind carries a value, so the result can be typed as DataState of any T and the
 * same mapping serves every category. Failed keeps its reason as DecodeError(reason), and Timeout
 * keeps its afterMillis as Timeout(afterMillis). Because the when is used as an expression with no
 * else branch, its subjects must be covered exhaustively, so a new WeatherFieldError kind has to
 * get a branch here before this compiles.
 */
private fun <T> WeatherFieldError.toDataState(): DataState<T> = when (this) {
    is WeatherFieldError.Failed -> DataState.DecodeError(reason)
    is WeatherFieldError.Timeout -> DataState.Timeout(afterMillis)
}

/**
 * Maps the view data result to the flat [WeatherDataModel]. A present value is run through its
 * category's `from` validation; a missing one falls back to the [errors] map (Failed/Timeout),
 * then to Loading if the category was requested, else NotRequested.
 */
internal fun WeatherViewDataResult.toWeatherDataModel(
    requested: Set<WeatherDataType>,
): WeatherDataModel = WeatherDataModel(
    airQualityHourlyForecast = validatedStateFor(airQualityHourlyForecast, WeatherDataType.AirQualityHourlyForecast, requested, errors, AirQualityHourlyForecast.Companion::from),
    alertDetails = validatedStateFor(alertDetails, WeatherDataType.AlertDetails, requested, errors, AlertDetails.Companion::from),
    almanacOneDay = validatedStateFor(almanacOneDay, WeatherDataType.AlmanacOneDay, requested, errors, AlmanacOneDay.Companion::from),
    article = validatedStateFor(article, WeatherDataType.Article, requested, errors, Article.Companion::from),
    astronomy = validatedStateFor(astronomy, WeatherDataType.Astronomy, requested, errors, Astronomy.Companion::from),
    bestTimes = stateFor(bestTimes, WeatherDataType.BestTimes, requested, errors),
    cognitiveHealthForecast = validatedStateFor(cognitiveHealthForecast, WeatherDataType.CognitiveHealthForecast, requested, errors, CognitiveHealthForecast.Companion::from),
    contentMedia = validatedStateFor(contentMedia, WeatherDataType.ContentMedia, requested, errors, ContentMedia.Companion::from),
    contentSyndicationCarousel = validatedStateFor(contentSyndicationCarousel, WeatherDataType.ContentSyndicationCarousel, requested, errors, ContentSyndicationCarousel.Companion::from),
    currentAirportDelays = validatedStateFor(currentAirportDelays, WeatherDataType.CurrentAirportDelays, requested, errors, CurrentAirportDelays.Companion::from),
    currentObservations = validatedStateFor(currentObservations, WeatherDataType.CurrentObservations, requested, errors, CurrentObservations.Companion::from),
    dynamicSubtabs = validatedStateFor(dynamicSubtabs, WeatherDataType.DynamicSubtabs, requested, errors, DynamicSubtabs.Companion::from),
    dynamicTabs = validatedStateFor(dynamicTabs, WeatherDataType.DynamicTabs, requested, errors, DynamicTabs.Companion::from),
    easterEggBackgroundVideo = validatedStateFor(easterEggBackgroundVideo, WeatherDataType.EasterEggBackgroundVideo, requested, errors, EasterEggBackgroundVideo.Companion::from),
    fifteenDayDailyForecast = validatedStateFor(fifteenDayDailyForecast, WeatherDataType.FifteenDayDailyForecast, requested, errors, FifteenDayDailyForecast.Companion::from),
    fifteenDayDrySkin = validatedStateFor(fifteenDayDrySkin, WeatherDataType.FifteenDayDrySkin, requested, errors, FifteenDayDrySkin.Companion::from),
    fifteenDayIntradayForcast = validatedStateFor(fifteenDayIntradayForcast, WeatherDataType.FifteenDayIntradayForcast, requested, errors, FifteenDayIntradayForcast.Companion::from),
    fifteenMinuteForecast = validatedStateFor(fifteenMinuteForecast, WeatherDataType.FifteenMinuteForecast, requested, errors, FifteenMinuteForecast.Companion::from),
    fiveDayBreathingIndex = validatedStateFor(fiveDayBreathingIndex, WeatherDataType.FiveDayBreathingIndex, requested, errors, FiveDayBreathingIndex.Companion::from),
    fiveDayCognitiveHealthForecast = validatedStateFor(fiveDayCognitiveHealthForecast, WeatherDataType.FiveDayCognitiveHealthForecast, requested, errors, FiveDayCognitiveHealthForecast.Companion::from),
    fiveDayPollenIndex = validatedStateFor(fiveDayPollenIndex, WeatherDataType.FiveDayPollenIndex, requested, errors, FiveDayPollenIndex.Companion::from),
    fluTypeBreakdown = validatedStateFor(fluTypeBreakdown, WeatherDataType.FluTypeBreakdown, requested, errors, FluTypeBreakdown.Companion::from),
    genericDayBreathingIndex = validatedStateFor(genericDayBreathingIndex, WeatherDataType.GenericDayBreathingIndex, requested, errors, GenericDayBreathingIndex.Companion::from),
    golfDaypartIndex = validatedStateFor(golfDaypartIndex, WeatherDataType.GolfDaypartIndex, requested, errors, GolfDaypartIndex.Companion::from),
    headlineAlerts = validatedStateFor(headlineAlerts, WeatherDataType.HeadlineAlerts, requested, errors, HeadlineAlerts.Companion::from),
    healthRiskLevel = validatedStateFor(healthRiskLevel, WeatherDataType.HealthRiskLevel, requested, errors, HealthRiskLevel.Companion::from),
    historicalDailyForecast = validatedStateFor(historicalDailyForecast, WeatherDataType.HistoricalDailyForecast, requested, errors, HistoricalDailyForecast.Companion::from),
    historicalFluForecast = validatedStateFor(historicalFluForecast, WeatherDataType.HistoricalFluForecast, requested, errors, HistoricalFluForecast.Companion::from),
    historicalHourlyForecast = validatedStateFor(historicalHourlyForecast, WeatherDataType.HistoricalHourlyForecast, requested, errors, HistoricalHourlyForecast.Companion::from),
    historicalPollenAverages = validatedStateFor(historicalPollenAverages, WeatherDataType.HistoricalPollenAverages, requested, errors, HistoricalPollenAverages.Companion::from),
    homeScreenWidget = validatedStateFor(homeScreenWidget, WeatherDataType.HomeScreenWidget, requested, errors, HomeScreenWidget.Companion::from),
    hourlyDrySkin = validatedStateFor(hourlyDrySkin, WeatherDataType.HourlyDrySkin, requested, errors, HourlyDrySkin.Companion::from),
    hourlyForecast360 = validatedStateFor(hourlyForecast360, WeatherDataType.HourlyForecast360, requested, errors, HourlyForecast360.Companion::from),
    hourlySunburn = validatedStateFor(hourlySunburn, WeatherDataType.HourlySunburn, requested, errors, HourlySunburn.Companion::from),
    insights = validatedStateFor(insights, WeatherDataType.Insights, requested, errors, Insights.Companion::from),
    myPlaces = validatedStateFor(myPlaces, WeatherDataType.MyPlaces, requested, errors, MyPlaces.Companion::from),
    nwsAlert = validatedStateFor(nwsAlert, WeatherDataType.NWSAlert, requested, errors, NWSAlert.Companion::from),
    pollenForecastDaily = validatedStateFor(pollenForecastDaily, WeatherDataType.PollenForecastDaily, requested, errors, PollenForecastDaily.Companion::from),
    pollenForecastHourly = validatedStateFor(pollenForecastHourly, WeatherDataType.PollenForecastHourly, requested, errors, PollenForecastHourly.Companion::from),
    routines = validatedStateFor(routines, WeatherDataType.Routines, requested, errors, Routines.Companion::from),
    personalizedAssets = validatedStateFor(personalizedAssets, WeatherDataType.PersonalizedAssets, requested, errors, PersonalizedAssets.Companion::from),
    pollenObs = validatedStateFor(pollenObs, WeatherDataType.PollenObs, requested, errors, PollenObs.Companion::from),
    precipChart = validatedStateFor(precipChart, WeatherDataType.PrecipChart, requested, errors, PrecipChart.Companion::from),
    probabilisticSnowfallForecast = validatedStateFor(probabilisticSnowfallForecast, WeatherDataType.ProbabilisticSnowfallForecast, requested, errors, ProbabilisticSnowfallForecast.Companion::from),
    severeAlerts = validatedStateFor(severeAlerts, WeatherDataType.SevereAlerts, requested, errors, SevereAlerts.Companion::from),
    skinHealth = validatedStateFor(skinHealth, WeatherDataType.SkinHealth, requested, errors, SkinHealth.Companion::from),
    smartContent = validatedStateFor(smartContent, WeatherDataType.SmartContent, requested, errors, SmartContent.Companion::from),
    stargazingHourlyForecast = validatedStateFor(stargazingHourlyForecast, WeatherDataType.StargazingHourlyForecast, requested, errors, StargazingHourlyForecast.Companion::from),
    timeline = stateFor(null, WeatherDataType.Timeline, requested, errors),
    tidesUpcomingForecast = validatedStateFor(tidesUpcomingForecast, WeatherDataType.TidesUpcomingForecast, requested, errors, TidesUpcomingForecast.Companion::from),
    tropicalBentoCard = validatedStateFor(tropicalBentoCard, WeatherDataType.TropicalBentoCard, requested, errors, TropicalBentoCard.Companion::from),
    videoContent = validatedStateFor(videoContent, WeatherDataType.VideoContent, requested, errors, VideoContent.Companion::from),
    videoSnapshot = validatedStateFor(videoSnapshot, WeatherDataType.VideoSnapshot, requested, errors, VideoSnapshot.Companion::from),
    wwir = validatedStateFor(wwir, WeatherDataType.WWIR, requested, errors, WhenWillItRain.Companion::from),
    sources = sources,
)

// Like stateFor, but a present raw value is turned into its state by the category's validator.
private fun <Raw, Out> validatedStateFor(
    raw: Raw?,
    type: WeatherDataType,
    requested: Set<WeatherDataType>,
    errors: Map<WeatherDataType, WeatherFieldError>,
    validate: (Raw) -> DataState<Out>,
): DataState<Out> = when {
    // The validator gets the raw value and returns a complete DataState, so for present data the
    // result is whatever state it chooses and not automatically Available. When raw is present,
    // errors and requested are never consulted, which matches the value-first rule in stateFor.
    raw != null -> validate(raw)
    // Same error lookup as stateFor: the membership test guarantees getValue finds the key, and
    // checking errors before requested keeps a failed category from showing Loading.
    type in errors -> errors.getValue(type).toDataState()
    // As in stateFor, Loading only marks a requested category with neither data nor a recorded
    // failure; anything not in requested, like an empty requested set, falls through to
    // NotRequested.
    type in requested -> DataState.Loading
    else -> DataState.NotRequested
}
