/*
 * Stable integer code for each card kind: 1 to 22 for standard cards, then 100 and 101 for Webview
 * and AnimatedRadar.
 */
package com.weather.Weather.daybreak.cards.base

enum class ItemType(val value: Int) {
    AirQualityCard(1),
    BreakingNews(2),
    CopyRight(3),
    DailyForecastCard(4),
    HealthActivities(5),
    HurricaneCard(6),
    News(7),
    Radar (8),
    SeasonalHubCard(9),
    Snapshot(10),
    TodayDetails(11),
    Videos (12),
    WatsonMomentsFlu(13),
    IntegratedAdCard(14),
    CurrentConditions(15),
    HourlyForecastCard(16),
    SponsoredContentCard(17),
    PrivacyCard(18),
    WatsonMomentsAllergy(19),
    WidgetActivationCard(20),
    PlanningMoments(21),
    AdCard(22),
    Webview(100),
    AnimatedRadar(101),
}
