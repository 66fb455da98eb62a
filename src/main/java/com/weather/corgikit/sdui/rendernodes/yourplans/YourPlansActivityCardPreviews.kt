/*
 * Renders YourPlansActivityCard in four Compose previews, each building one RoutineDriverItemData
 * by hand and wrapping the card in the same full-width, padded Box. The scenarios differ only in
 * their data: a high-impact item, a non-impactful item without uvIndex or impactLevel, a
 * moderate-impact item with very long activity and location text, and a past item whose weather
 * strings are empty and whose temperatureHigh is null. Each function is private and takes no
 * parameters, so it is reached only through the preview tooling. Nothing is shared between them,
 * and no call order matters.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData

/**
 * Scenario: Morning Run with weather
 * Card represents an activity with full weather information.
 *
 * Dataset:
 * - Activity: "Morning Run"
 * - Location: Central Park, NY
 * - Weather: 40°, 34, 100%, 75%
 * - Wind: 18 mph, UV 9
 * - Date & Time: Mon, Feb 3, 2026, 6:00 - 7:00 AM
 */
@Preview
@Composable
private fun previewMorningRunCard() {
    // Every field is a literal, so the card always sees the same values. isImpactful true together
    // with impactLevel High gives the strongest impact case. isSelected is false in every preview
    // in this file, so none of them shows a selected card.
    val tripData = RoutineDriverItemData(
        id = "1",
        activityType = "Morning Run",
        location = "Central Park, NY",
        temperature = "40°",
        temperatureHigh = 34,
        lowTemperature = "100%",
        rainChance = "75%",
        windInfo = "18 mph",
        uvIndex = "UV 9",
        date = "Mon, Feb 3, 2026",
        timeStart = "6:00",
        timeEnd = "7:00 AM",
        isImpactful = true,
        impactLevel = ImpactLevel.High,
        isSelected = false
    )
    // The content description is a label key string passed on unchanged, and all four previews use
    // the same key.
    val contentDescription = "Routine:yourPlansCardContentDescription"

    // fillMaxWidth gives the card the preview's full width. Because background comes before
    // padding in the chain, the fixed background color also fills the 16 dp margin around the
    // card. TopStart pins the card to the top-start corner when it is smaller than the box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        YourPlansActivityCard(
            data = tripData,
            cardContentDescription = contentDescription
        )
    }
}

/**
 * Scenario: Beach Day with weather
 * Card represents an activity with weather information and no UV index.
 *
 * Dataset:
 * - Activity: "Beach Day"
 * - Location: Coney Island, NY
 * - Weather: 75°, 32, 5%, 55%
 * - Wind: 10 mph
 * - Date & Time: Sat, Feb 7, 2026, 10:00 AM - 4:00 PM
 */
@Preview
@Composable
private fun previewBeachDayCard() {
    // uvIndex and impactLevel are omitted, so this item takes whatever defaults
    // RoutineDriverItemData declares for them. isImpactful false gives the non-impactful variant
    // to compare with the first preview.
    val tripData = RoutineDriverItemData(
        id = "2",
        activityType = "Beach Day",
        location = "Coney Island, NY",
        temperature = "75°",
        temperatureHigh = 32,
        lowTemperature = "5%",
        rainChance = "55%",
        windInfo = "10 mph",
        date = "Sat, Feb 7, 2026",
        timeStart = "10:00 AM",
        timeEnd = "4:00 PM",
        isImpactful = false,
        isSelected = false
    )
    val contentDescription = "Routine:yourPlansCardContentDescription"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The wrapper and description key are identical to the first preview, so any visual
        // difference between the two comes only from the data.
        YourPlansActivityCard(
            data = tripData,
            cardContentDescription = contentDescription
        )
    }
}

/**
 * Scenario: Weekly Wednesday Morning Soccer Practice
 * Card represents an activity with full weather information.
 *
 * Dataset:
 * - Activity: "Weekly Wednesday Morning Soccer Practice"
 * - Location: Central Park Great Lawn Recreation Area, Manhattan, New York, NY 10024
 * - Weather: 68°, 4, 10%, 65%
 * - Wind: 15 mph, UV 3
 * - Date & Time: Wed, Jan 20, 2026, 8:00 - 10:30 AM
 */
@Preview
@Composable
private fun previewSoccerPracticeCard() {
    // The activity and location strings are far longer than in the other previews. This makes it
    // possible to check how the card lays out long text. ImpactLevel.Moderate sits between the
    // High and non-impactful cases shown above.
    val tripData = RoutineDriverItemData(
        id = "4",
        activityType = "Weekly Wednesday Morning Soccer Practice at the Community Center",
        location = "Central Park Great Lawn Recreation Area, Manhattan, New York, NY 10024",
        temperature = "68°",
        temperatureHigh = 4,
        lowTemperature = "10%",
        rainChance = "65%",
        windInfo = "15 mph",
        uvIndex = "UV 3",
        date = "Wed, Jan 20, 2026",
        timeStart = "8:00",
        timeEnd = "10:30 AM",
        isImpactful = true,
        impactLevel = ImpactLevel.Moderate,
        isSelected = false
    )
    val contentDescription = "Routine:yourPlansCardContentDescription"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        YourPlansActivityCard(
            data = tripData,
            cardContentDescription = contentDescription
        )
    }
}

/**
 * Scenario: Lunch Run (Truncated/Incomplete Data)
 *
 * Dataset:
 * - Activity: "Lunch Run"
 * - Location: Tribeca, New York, NY
 * - Weather: Missing (truncated data)
 * - Wind: None
 * - UV Index: None
 * - Date & Time: Apr 14, 11:30 AM - 12:30 PM EST, in the past
 */
@Preview
@Composable
private fun previewLunchRunCard() {
    // Empty weather strings and a null temperatureHigh stand for incomplete data, so this is the
    // preview that shows the card with nothing to display in those fields. timeZone and isPast are
    // set only here, with isPast true marking the item as past. impactLevel is left at its default
    // even though isImpactful is true.
    val tripData = RoutineDriverItemData(
        id = "3",
        activityType = "Lunch Run",
        location = "Tribeca, New York, NY",
        temperature = "",
        temperatureHigh = null,
        lowTemperature = "",
        rainChance = "",
        windInfo = "",
        date = "Apr 14",
        timeStart = "11:30 AM",
        timeEnd = "12:30 PM",
        timeZone = "EST",
        isImpactful = true,
        isSelected = false,
        isPast = true
    )
    val contentDescription = "Routine:yourPlansCardContentDescription"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The same wrapper and description key are used here, so only the sparse, past data sets
        // this card apart.
        YourPlansActivityCard(
            data = tripData,
            cardContentDescription = contentDescription
        )
    }
}
