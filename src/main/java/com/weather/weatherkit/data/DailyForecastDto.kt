package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every field is a list, and missing keys decode to an empty list, so callers must check sizes
 * before indexing. Nothing here checks that the lists have equal length. Elements are nullable, so
 * a JSON null inside an array decodes as a null entry. A JSON null for a whole list fails decoding
 * unless the Json instance coerces input values. Unless that instance ignores unknown keys, any
 * key not declared here also fails decoding. daypart has the same layout: each DaypartDto holds
 * its own set of lists.
 */
@Serializable
data class DailyForecastDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val validTimeLocal: List<String?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),
    val expirationTimeUtc: List<Long?> = emptyList(),

    val temperatureMax: List<Int?> = emptyList(),
    val temperatureMin: List<Int?> = emptyList(),

    val calendarDayTemperatureMax: List<Int?> = emptyList(),
    val calendarDayTemperatureMin: List<Int?> = emptyList(),
    val narrative: List<String?> = emptyList(),
    val sunriseTimeUtc: List<Long?> = emptyList(),
    val sunriseTimeLocal: List<String?> = emptyList(),
    val sunsetTimeUtc: List<Long?> = emptyList(),
    val sunsetTimeLocal: List<String?> = emptyList(),
    val moonPhase: List<String?> = emptyList(),
    val moonPhaseCode: List<String?> = emptyList(),
    val moonPhaseDay: List<Int?> = emptyList(),
    val moonriseTimeUtc: List<Long?> = emptyList(),
    val moonriseTimeLocal: List<String?> = emptyList(),
    val moonsetTimeUtc: List<Long?> = emptyList(),
    val moonsetTimeLocal: List<String?> = emptyList(),
    //강수량 관련
    val qpf:List<Double?> = emptyList(),
    val qpfIce:List<Double?> = emptyList(),
    val qpfRain:List<Double?> = emptyList(),
    val qpfSnow:List<Double?> = emptyList(),
    val daypart: List<DaypartDto>  = emptyList()
) {
    // 중첩된 부분 데이터 그룹
    @Serializable
    data class DaypartDto(
        val dayOrNight: List<String?> = emptyList(),     // 낮/밤 구분
        val daypartName: List<String?> = emptyList(),    // 시간대 이름
        val cloudCover: List<Int?> = emptyList(),       // 구름 낌 비율
        val iconCode: List<Int?> = emptyList(),         // 날씨 아이콘 코드
        val iconCodeExtend: List<Int?> = emptyList(),   // 확장 아이콘 코드
        val narrative: List<String?> = emptyList(),     // 상세 텍스트 예보
        val precipChance: List<Int?> = emptyList(),     // 강수 확률
        val precipType: List<String?> = emptyList(),    // 강수 유형
        val qpf: List<Double?> = emptyList(),           // 예보 강수량
        val qpfIce: List<Double?> = emptyList(),        // 예보 결빙량
        val qpfRain: List<Double?> = emptyList(),       // 예보 강우량
        val qpfSnow: List<Double?> = emptyList(),       // 예보 강설량
        val qualifierPhrase: List<String?> = emptyList(),// 날씨 문구 수식어
        val relativeHumidity: List<Int?> = emptyList(), // 상대 습도

        val snowRange: List<String?> = emptyList(),     // 적설 범위

        val temperature: List<Int?> = emptyList(),         // 온도
        val temperatureHeatIndex: List<Int?> = emptyList(),// 체감 온도 - 열 지수
        val temperatureWindChill: List<Int?> = emptyList(),// 체감 온도 - 풍속 냉각 지수

        val thunderCategory: List<String?> = emptyList(),// 낙뢰 범주
        val thunderIndex: List<Int?> = emptyList(),     // 낙뢰 지수

        val uvDescription: List<String?> = emptyList(), // 자외선 지수 범주
        val uvIndex: List<Int?> = emptyList(),          // 자외선 지수 값

        val windDirection: List<Int?> = emptyList(),       // 풍향
        val windDirectionCardinal: List<String?> = emptyList(),// 풍향 방위
        val windPhrase: List<String?> = emptyList(),    // 풍향 및 풍속 문구
        val windSpeed: List<Int?> = emptyList(),         // 풍속

        val wxPhraseLong: List<String?> = emptyList(),  // 날씨 상태 텍스트
        val wxPhraseShort: List<String?> = emptyList(), // 날씨 상태 축약 텍스트
    )
}
