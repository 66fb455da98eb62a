/*
 * Content for one planning-moments card: image, texts, button label, destination keyword,
 * analytics name and scroll position.
 */
package com.weather.Weather.daybreak.cards.planningmoments

data class PlanningMomentsData(
        val imageUrl: String,
        val insightTitle: String,
        val insightDescription: String,
        val buttonText: String,
        val insightDestination: String,
        val analyticsName: String,
        val scrollToPosition: Int
)
