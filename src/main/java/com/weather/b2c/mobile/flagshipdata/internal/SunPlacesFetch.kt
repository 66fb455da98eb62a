package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.alerts
import com.weather.weatherkit.currentObservations
import com.weather.weatherkit.dailyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

val PLACE_FAN_OUT_TYPES: Set<WeatherDataType> = setOf(WeatherDataType.MyPlaces, WeatherDataType.SevereAlerts)

/**
 * Fans the requested place types in [placeTypes] out over every place target of [params]
 * and combines the settled slots into a [SunOverlay]. A type that was not requested
 * stays null in the overlay.
 */
@Suppress("LongParameterList")
fun placeOverlayFlow(
    placeTypes: Set<WeatherDataType>,
    params: WeatherParams,
    sunWeather: Weather,
    placeResolver: PlaceResolver,
    callMode: Weather.CallMode?,
    cache: Weather.CachePolicy,
    freshness: Weather.SunFreshness,
    nwsAlertColorConfig: NWSAlertColorConfig,
): Flow<SunOverlay> {
    val request = params.toSunRequest()
    val targets = placeTargets(params)

    val myPlaces: Flow<DataState<MyPlaces>?> = if (placeTypes.contains(WeatherDataType.MyPlaces)) {
        // No targets settles to an available empty list.
        fanOut(
            targets, request, sunWeather, placeResolver, callMode, cache, freshness,
            emptyResult = DataState.Available(MyPlaces(emptyList())),
            products = {
                currentObservations()
                dailyForecast(Product.DailyForecast.Duration.FIFTEEN_DAY)
            },
            state = ::myPlaceState,
            build = { MyPlaces(it) },
        )
    } else {
        // Emits one null so the outer combine still emits and the slot stays null.
        flowOf(null)
    }
    val severeAlerts: Flow<DataState<SevereAlerts>?> = if (placeTypes.contains(WeatherDataType.SevereAlerts)) {
        // Unlike MyPlaces, no targets is a validation failure here, not an empty result.
        fanOut(
            targets, request, sunWeather, placeResolver, callMode, cache, freshness,
            emptyResult = DataState.ValidationFailed("geocodes", "one or more placeIds or geocodes required"),
            products = { alerts() },
            state = { target, data -> severeAlertState(target, data, nwsAlertColorConfig) },
            build = { levels -> SevereAlerts(levels.filterNotNull()) },
        )
    } else {
        // Emits one null so the outer combine still emits and the slot stays null.
        flowOf(null)
    }

    // Only the two place slots are filled here; every other overlay slot keeps its default.
    return combine(myPlaces, severeAlerts) { popular, severe ->
        SunOverlay(myPlaces = popular, severeAlerts = severe)
    }
}

/**
 * The targets to fan out, with blank entries dropped. When both fields are present,
 * geocodes win over place ids.
 */
private fun placeTargets(params: WeatherParams): List<PlaceTarget> {
    // Geocodes win only if at least one is non-blank; all-blank geocodes fall back to place ids.
    val codes = params.geocodes.orEmpty().filter { it.isNotBlank() }
    return if (codes.isNotEmpty()) {
        codes.map { PlaceTarget.Geocode(it) }
    } else {
        params.placeIds.orEmpty()
            .filter { it.isNotBlank() }
            .map { PlaceTarget.Id(it) }
    }
}

/**
 * The fan-out skeleton: every target resolves to its own WeatherKit place stream
 * and maps to its own per-place state; the states are settled together by [settle].
 * An empty target list short-circuits to [emptyResult].
 */
@Suppress("LongParameterList")
private fun <T, Out> fanOut(
    targets: List<PlaceTarget>,
    request: Request,
    sunWeather: Weather,
    placeResolver: PlaceResolver,
    callMode: Weather.CallMode?,
    cache: Weather.CachePolicy,
    freshness: Weather.SunFreshness,
    emptyResult: DataState<Out>,
    products: ProductsBuilder.() -> Unit,
    state: (PlaceTarget, WeatherData) -> DataState<T>,
    build: (List<T>) -> Out,
): Flow<DataState<Out>> {
    if (targets.isEmpty()) return flowOf(emptyResult)

    val perPlace: List<Flow<DataState<T>>> = targets.map { target ->
        flow {
            // Emitted before coordinates resolve so the place counts as loading in settle until
            // real data or an error arrives.
            emit(DataState.Loading) // per-place loading state until data arrives
            when (val coordinates = target.coordinates(placeResolver, request.language.tag)) {
                is WeatherResult.Success -> {
                    emitAll(
                        sunWeather.stream(
                            { request.copy(coordinates.value) },
                            cache,
                            callMode,
                            freshness,
                            products,
                        ).map { data -> state(target, data) },
                    )
                }
                is WeatherResult.Error -> emit(coordinates.cause.toDataState())
                // Nothing follows the Loading already emitted, so this place stays Loading for
                // good and the whole slot never settles past Loading.
                WeatherResult.Loading, WeatherResult.NotRequested -> Unit
            }
        }
    }
    // combine emits only after every place has emitted once; the leading Loading makes that happen
    // at once. Settled values keep the order of targets.
    return combine(perPlace) { settle(it.toList(), build) }
}

private suspend fun PlaceTarget.coordinates(
    resolver: PlaceResolver,
    language: String,
): WeatherResult<LatLng> = when (this) {
    is PlaceTarget.Geocode -> parseGeocode(raw)
        ?.let { WeatherResult.Success(it) }
        ?: WeatherResult.Error(
            WeatherError.Validation("geocodes", "malformed geocode '$raw', expected \"lat,lon\""),
        )
    is PlaceTarget.Id -> resolver.resolve(placeId, language)
}

/** Parses a "lat,lon" geocode; returns null when it is not exactly two numbers. */
fun parseGeocode(raw: String): LatLng? {
    val parts = raw.split(",")
    // "1,2,3" and "1" are rejected. Ranges are not checked, so "200,500" parses to LatLng(200.0,
    // 500.0).
    if (parts.size != 2) return null
    // Trim allows spaces, e.g. "40.7, -74.0" gives LatLng(40.7, -74.0).
    val lat = parts[0].trim().toDoubleOrNull() ?: return null
    val lon = parts[1].trim().toDoubleOrNull() ?: return null
    return LatLng(lat, lon)
}

/**
 * Settles the per-place states into the slot's single [DataState].
 * Any place still loading keeps the whole slot [Loading][DataState.Loading]. When no
 * place is available, the first place's failure is carried forward. Otherwise the
 * available values are combined by [build] into one [DataState.Available].
 */
@Suppress("ReturnCount", "UNCHECKED_CAST")
private fun <T, Out> settle(
    children: List<DataState<T>>,
    build: (List<T>) -> Out,
): DataState<Out> {
    // NotRequested is treated like Loading, so it also holds back the whole slot.
    if (children.any { it is DataState.Loading || it is DataState.NotRequested }) {
        return DataState.Loading
    }
    // Failed places are dropped, so partial success still yields Available with fewer entries than
    // targets.
    val resolved = children.filter { it is DataState.Available }
    if (resolved.isEmpty()) {
        // children is never empty here because fanOut returns early on no targets. With nothing
        // loading and nothing available, every child is a failure, and only the first target's
        // failure is reported.
        return children.first().asFailure()
    }
    return DataState.Available(build(resolved.map { (it as DataState.Available<T>).value }))
}

/** Re-types a state that carries no value; only used on non-available states. */
@Suppress("UNCHECKED_CAST")
private fun <T> DataState<*>.asFailure(): DataState<T> = this as DataState<T>

/**
 * Maps one place's [WeatherData] to its [MyPlaces.Place], keyed on the target's place id
 * or geocode. Fails when either the current observations or the daily forecast failed.
 */
private fun myPlaceState(target: PlaceTarget, data: WeatherData): DataState<MyPlaces.Place> {
    val observations = data.currentObservations
    val daily = data.dailyForecast
    // Any other pairing, such as either product still loading, falls to the final Loading branch.
    return when {
        // Observation errors are checked first, so they win when both products failed.
        observations is WeatherResult.Error -> observations.cause.toDataState()
        daily is WeatherResult.Error -> daily.cause.toDataState()
        observations is WeatherResult.Success && daily is WeatherResult.Success -> {
            val today = daily.value.days.firstOrNull()
            DataState.Available(
                MyPlaces.Place(
                    placeId = (target as? PlaceTarget.Id)?.placeId,
                    geocode = (target as? PlaceTarget.Geocode)?.raw,
                    temperature = observations.value.temperature,
                    temperatureMax = today?.temperatureMax ?: today?.calendarDayTemperatureMax ?: 0,
                    temperatureMin = today?.temperatureMin ?: 0,
                    iconCode = observations.value.iconCode,
                    validTimeLocal = observations.value.validTimeLocal ?: observations.value.validTime.toString(),
                ),
            )
        }
        else -> DataState.Loading
    }
}

/**
 * Maps one place's [WeatherData] alerts to its severe alert level, keyed on the target's
 * place id or geocode. A place with no current alert settles to null.
 */
private fun severeAlertState(
    target: PlaceTarget,
    data: WeatherData,
    colorConfig: NWSAlertColorConfig,
): DataState<SevereAlerts.Level?> = when (val alerts = data.alerts) {
    is WeatherResult.Error -> alerts.cause.toDataState()
    is WeatherResult.Loading, is WeatherResult.NotRequested -> DataState.Loading
    is WeatherResult.Success -> when (
        val mapped = alerts.value.items.toNWSAlertState(colorConfig)
    ) {
        is DataState.Available -> DataState.Available(
            if (mapped.value.highestCurrentAlert != null && mapped.value.alertIconTreatment.isNotBlank()) {
                SevereAlerts.Level(
                    placeId = (target as? PlaceTarget.Id)?.placeId,
                    geocode = (target as? PlaceTarget.Geocode)?.raw,
                    severityLevel = mapped.value.alertIconTreatment,
                )
            } else {
                // A place with no current alert is still Available; build drops the null, so
                // all-clear places give an empty SevereAlerts rather than a failure.
                null
            }
        )
        else -> mapped.asFailure()
    }
}
