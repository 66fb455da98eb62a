/*
 * One Function1 that stands in for twenty-five configuration and formatting lambdas in the weather
 * data layer. Kinds 0 to 2 format map entries and data-type names. Kinds 3 to 13 apply settings to
 * kotlinx JsonBuilder objects and to Ktor client, engine, timeout and content-negotiation
 * builders. Kinds 14 and above map a WeatherParams to the defaults for one data feed. Because the
 * argument is untyped, each kind is only usable where the receiver matches the cast in its branch.
 */
package com.weather.b2c.mobile.flagshipdata;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.cio.CIOEngineConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class WeatherConfigFunction implements Function1 {
    /**
     * 0 through 23 pick explicit branches, and every other value goes to
     * WeatherKt.defaultPrecipParams.
     */
    public final int kind;

    public WeatherConfigFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object value;
        Object configured;
        Object result;
        // Cases up to 13 return from inside the switch, while 14 and later assign result and
        // break; both paths return the helper's value unchanged.
        switch (this.kind) {
            case 0:
                // Expects a Map.Entry; kind 2 also takes an entry but formats it through the
                // CachedWeather companion instead.
                configured = CachedWeather$fetchOnce$3$3.formatSourceEntry((Map.Entry) obj);
                return configured;
            case 1:
                value = CachedWeather$fetchOnce$3$3.serverNameOf((WeatherDataType) obj);
                return value;
            case 2:
                value = CachedWeather.Companion.formatParamEntry((Map.Entry) obj);
                return value;
            case 3:
                // The configureJson kinds (3, 6 and 9 to 13) all take a JsonBuilder, so using the
                // wrong one of them passes the cast and runs another config's builder without any
                // error.
                value = HealthRiskLevelConfig.configureJson((JsonBuilder) obj);
                return value;
            case 4:
                // Kinds 4 and 5 configure a Ktor HttpClientConfig and its CIO engine config, and
                // kinds 7 and 8 handle timeout and content negotiation.
                configured = HttpClientFactory_androidKt.configureClient((HttpClientConfig) obj);
                return configured;
            case 5:
                value = HttpClientFactory_androidKt.configureEngine((CIOEngineConfig) obj);
                return value;
            case 6:
                value = MainWeatherKt.configureJson((JsonBuilder) obj);
                return value;
            case 7:
                value = MainWeatherKt.configureTimeout((HttpTimeoutConfig) obj);
                return value;
            case 8:
                value = MainWeatherKt.configureContentNegotiation((ContentNegotiationConfig) obj);
                return value;
            case 9:
                value = PollenObsConfig.configureJson((JsonBuilder) obj);
                return value;
            case 10:
                value = PrecipChartConfig.configureJson((JsonBuilder) obj);
                return value;
            case 11:
                value = ProbabilisticSnowfallConfig.configureJson((JsonBuilder) obj);
                return value;
            case 12:
                value = RoutinesCopyConfig.configureJson((JsonBuilder) obj);
                return value;
            case 13:
                value = SkinHealthConfig.configureJson((JsonBuilder) obj);
                return value;
            case 14:
                // Kind 14 routes through Weather.DefaultImpls rather than WeatherKt; kinds 15 to
                // 24 each select the WeatherKt default for one feed, for example 23 for hourly.
                result = Weather.DefaultImpls.passThrough((WeatherParams) obj);
                break;
            case 15:
                result = WeatherKt.defaultObservationParams((WeatherParams) obj);
                break;
            case 16:
                result = WeatherKt.defaultCurrentParams((WeatherParams) obj);
                break;
            case 17:
                result = WeatherKt.defaultDailyParams((WeatherParams) obj);
                break;
            case 18:
                result = WeatherKt.defaultAlertsParams((WeatherParams) obj);
                break;
            case 19:
                result = WeatherKt.defaultSkinHealthParams((WeatherParams) obj);
                break;
            case 20:
                result = WeatherKt.defaultSnowfallParams((WeatherParams) obj);
                break;
            case 21:
                result = WeatherKt.defaultPollenParams((WeatherParams) obj);
                break;
            case 22:
                result = WeatherKt.defaultAirQualityParams((WeatherParams) obj);
                break;
            case 23:
                result = WeatherKt.defaultHourlyParams((WeatherParams) obj);
                break;
            default:
                result = WeatherKt.defaultPrecipParams((WeatherParams) obj);
                break;
        }
        return result;
    }
}
