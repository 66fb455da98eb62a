/*
 * Supplies Compose @Preview functions that render RoutinesDriverCard and
 * SwipeableRoutinesDriverCard from hand-built RoutineDriverItemData, so the card can be viewed in
 * the IDE without live data. Each preview wraps its content in a full-width Box with a solid
 * backdrop and 16dp padding. Inside that Box it places either one card or a Column of cards spaced
 * 16dp apart. The inputs vary the optional fields (impact level, the driven, walkable and
 * completed flags, time zone, a card-level date and the show flags) and include blank or dashed
 * weather values and overlong text. Each function builds its own data, so no state is shared
 * between previews.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.ForceDarkTheme
import com.weather.resources.appColors

/**
 * Single driven routine with every weather field filled and a potentialUVIndexValue set. No
 * card-level date or show flags are passed, so those take the card's own defaults.
 */
@Preview
@Composable
fun previewCommuteCard() {
    // Modifier order matters here: background comes before padding, so the fixed backdrop color
    // covers the whole full-width box, including the 16dp inset, while the card itself starts 16dp
    // in from each edge at the top start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // activeTime has no AM/PM suffix while nextActiveTime does (7:00 against 8:30 AM), which
        // shows how the card handles the two formats side by side.
        RoutinesDriverCard(
            routine = RoutineDriverItemData(
                id = "1",
                title = "Commute",
                location = "Tribeca, New York, NY",
                waterTemp = "40°",
                jellyfish = 12,
                brellyPercent = "90%",
                potentialUVIndex = "75%",
                potentialWindSpeed = "18 mph",
                potentialUVIndexValue = "UV 1",
                date = "Mon, Feb 2, 2026",
                activeTime = "7:00",
                nextActiveTime = "8:30 AM",
                isDriven = true,
            ),
        )
    }
}

/**
 * Non-driven routine (isDriven = false) with no potentialUVIndexValue, so that field falls back to
 * whatever default RoutineDriverItemData declares for it.
 */
@Preview
@Composable
fun previewBeachTripCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Unlike the commute preview, both activeTime and nextActiveTime carry an AM/PM suffix
        // here.
        RoutinesDriverCard(
            routine = RoutineDriverItemData(
                id = "2",
                title = "Beach Trip",
                location = "Coney Island, NY",
                waterTemp = "75°",
                jellyfish = 32,
                brellyPercent = "5%",
                potentialUVIndex = "55%",
                potentialWindSpeed = "10 mph",
                date = "Sat, Jan 25, 2026",
                activeTime = "10:00 AM",
                nextActiveTime = "4:00 PM",
                isDriven = false,
            ),
        )
    }
}

/**
 * This is the only single-card preview that passes the card-level date argument. It also turns on
 * showDriver, showDivider and showBorder together, along with a Moderate impact level.
 */
@Preview
@Composable
fun previewSoccerPractice() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The card-level date is a shorter string than routine.date, so the two values differ.
        // Which of them is shown is decided inside RoutinesDriverCard.
        RoutinesDriverCard(
            routine = RoutineDriverItemData(
                id = "4",
                title = "Weekly Wednesday Morning Soccer Practice",
                location = "Central Park Great Lawn",
                waterTemp = "68°",
                jellyfish = 34,
                brellyPercent = "10%",
                potentialUVIndex = "65%",
                potentialWindSpeed = "15 mph",
                date = "Wed, Jan 20, 2026",
                activeTime = "8:00",
                nextActiveTime = "10:30 AM",
                isDriven = true,
                impactLevel = ImpactLevel.Moderate,
            ),
            date = "Wed, Jan 20",
            showDriver = true,
            showDivider = true,
            showBorder = true,
        )
    }
}

/**
 * Two walkable, not-completed routines that share a time zone. Every weather string is empty and
 * jellyfish is null, which requires that field to be nullable. The cards differ only in id, title,
 * times and the isDriven flag.
 */
@Preview
@Composable
fun previewLunchAndDropOff() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // spacedBy puts 16dp only between children, not before the first or after the last, so
        // these two cards add a single 16dp gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This card omits isDriven, so it takes the data class default. The next card sets it
            // to true, so the pair differs in that flag as well as in title and times.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "1",
                    title = "Lunch Run",
                    location = "Tribeca, New York, NY",
                    waterTemp = "",
                    jellyfish = null,
                    brellyPercent = "",
                    potentialUVIndex = "",
                    potentialWindSpeed = "",
                    date = "Apr 14",
                    activeTime = "11:30 AM",
                    nextActiveTime = "12:30 PM",
                    activeTimeZone = "EST",
                    isCompleted = false,
                    isWalkable = true,
                ),
            )

            // The same location, date, time zone and empty weather values as the card above, with
            // isDriven = true added.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "2",
                    title = "School Drop Off",
                    location = "Tribeca, New York, NY",
                    waterTemp = "",
                    jellyfish = null,
                    brellyPercent = "",
                    potentialUVIndex = "",
                    potentialWindSpeed = "",
                    date = "Apr 14",
                    activeTime = "8:30",
                    nextActiveTime = "9:00 AM",
                    activeTimeZone = "EST",
                    isDriven = true,
                    isCompleted = false,
                    isWalkable = true,
                ),
            )
        }
    }
}

/**
 * Three routines that step through ImpactLevel Low, Moderate and High. Each is handed
 * Modifier.fillMaxWidth() along with its data.
 */
@Preview
@Composable
fun previewMorningConcertBeach() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // With three children, spacedBy(16.dp) yields two gaps, so the spacing adds 32dp to the
        // Column's height.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This is the only one of the three that sets isDriven and a non-empty date. The other
            // two pass an empty date string.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "1",
                    title = "Morning Run",
                    location = "Central Park, NY",
                    waterTemp = "68°",
                    jellyfish = 34,
                    brellyPercent = "10%",
                    potentialUVIndex = "65%",
                    potentialWindSpeed = "15 mph",
                    potentialUVIndexValue = "UV 3",
                    date = "Mon, Feb 3, 2026",
                    activeTime = "6:00",
                    nextActiveTime = "7:00 AM",
                    isDriven = true,
                    impactLevel = ImpactLevel.Low,
                ),
                modifier = Modifier.fillMaxWidth(),
            )

            // potentialUVIndexValue is set here, as on the Low card, but it is left out on the
            // High card below.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "2",
                    title = "Outdoor Concert",
                    location = "Central Park, NY",
                    waterTemp = "72°",
                    jellyfish = 26,
                    brellyPercent = "40%",
                    potentialUVIndex = "75%",
                    potentialWindSpeed = "20 mph",
                    potentialUVIndexValue = "UV 6",
                    date = "",
                    activeTime = "6:00",
                    nextActiveTime = "10:00 PM",
                    impactLevel = ImpactLevel.Moderate,
                ),
                modifier = Modifier.fillMaxWidth(),
            )

            // Carries the largest weather values of the set (80% brelly, 90% UV, 35 mph wind) and
            // no potentialUVIndexValue.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "3",
                    title = "Beach Day",
                    location = "Coney Island, NY",
                    waterTemp = "85°",
                    jellyfish = 32,
                    brellyPercent = "80%",
                    potentialUVIndex = "90%",
                    potentialWindSpeed = "35 mph",
                    date = "",
                    activeTime = "10:00",
                    nextActiveTime = "4:00 PM",
                    impactLevel = ImpactLevel.High,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Title and location are both much longer than in the other previews, which shows how a single
 * card lays out overlong text.
 */
@Preview
@Composable
fun previewLongTitleRoutine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Apart from id, title and location, the data matches the soccer practice routine, but
        // none of that preview's card-level arguments or its impact level are passed.
        RoutinesDriverCard(
            routine = RoutineDriverItemData(
                id = "3",
                title = "Weekly Wednesday Morning Soccer Practice at the Community Center",
                location = "Central Park Great Lawn Recreation Area, Manhattan, New York, NY 10024",
                waterTemp = "68°",
                jellyfish = 34,
                brellyPercent = "10%",
                potentialUVIndex = "65%",
                potentialWindSpeed = "15 mph",
                date = "Wed, Jan 20, 2026",
                activeTime = "8:00",
                nextActiveTime = "10:30 AM",
                isDriven = true,
            ),
        )
    }
}

/**
 * The weather strings are the literal "--" and impactLevel is passed as null, so
 * RoutineDriverItemData takes a nullable impact level. jellyfish is still a number.
 */
@Preview
@Composable
fun previewPlaceholderCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The id "placeholder" is the only non-numeric id among the previews.
        RoutinesDriverCard(
            routine = RoutineDriverItemData(
                id = "placeholder",
                title = "Morning Run",
                location = "Central Park, NY",
                waterTemp = "--",
                jellyfish = 34,
                brellyPercent = "--",
                potentialUVIndex = "--",
                potentialWindSpeed = "--",
                date = "",
                activeTime = "6:00",
                nextActiveTime = "7:00 AM",
                impactLevel = null,
            ),
        )
    }
}

/**
 * Draws the delete backdrop on its own, with no card on top: a 150dp-tall rounded gradient box
 * with a trash icon held at its end edge.
 */
@Preview
@Composable
fun previewDeleteSwipeBackground() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // background(brush, shape) paints the horizontal gradient from DeleteGradientStart to
        // DeleteGradientEnd inside a 16dp rounded rectangle. Padding comes after it, so the
        // gradient spans the full width and full 150dp height, while only the icon is inset 24dp
        // from the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(DeleteGradientStart, DeleteGradientEnd),
                    ),
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // contentDescription gives accessibility services a label for the icon. tint =
            // Color.White recolors the drawable whatever its own colors are, and size fixes it at
            // 24dp square.
            Icon(
                painter = painterResource(R.drawable.trash_can),
                contentDescription = "Delete routine",
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
        }
    }
}

/**
 * Renders SwipeableRoutinesDriverCard with a no-op onClickAction, so a click in an interactive
 * preview triggers nothing.
 */
@Preview
@Composable
fun previewSwipeableRoutine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The routine is a plain local val rather than a remembered one, so each composition of
        // the preview builds it anew.
        val driverRoutine = RoutineDriverItemData(
            id = "1",
            title = "School Drop Off",
            location = "Tribeca, New York, NY",
            waterTemp = "68°",
            jellyfish = 34,
            brellyPercent = "10%",
            potentialUVIndex = "65%",
            potentialWindSpeed = "15 mph",
            date = "Tue, Jan 20, 2026",
            activeTime = "8:00",
            nextActiveTime = "8:30 AM",
            isDriven = true,
        )
        // Only routine and onClickAction are passed. Every other parameter of
        // SwipeableRoutinesDriverCard keeps its default.
        SwipeableRoutinesDriverCard(
            routine = driverRoutine,
            onClickAction = {},
        )
    }
}

/**
 * Dark-theme counterpart of the Low and Moderate cards, without potentialUVIndexValue, isDriven or
 * the fillMaxWidth modifier.
 */
@Preview
@Composable
fun previewForceDarkRoutineList() {
    // ForceDarkTheme wraps the whole tree, so the backdrop Box and both cards are composed inside
    // it.
    ForceDarkTheme {
        // The backdrop uses appColors.dove, read inside the ForceDarkTheme block, in place of the
        // fixed color the other previews use.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The same 16dp spacedBy layout as the light multi-card previews, so the dark and
            // light lists can be compared one to one.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                RoutinesDriverCard(
                    routine = RoutineDriverItemData(
                        id = "1",
                        title = "Morning Run",
                        location = "Central Park, NY",
                        waterTemp = "68°",
                        jellyfish = 34,
                        brellyPercent = "10%",
                        potentialUVIndex = "65%",
                        potentialWindSpeed = "15 mph",
                        date = "",
                        activeTime = "6:00",
                        nextActiveTime = "7:00 AM",
                        impactLevel = ImpactLevel.Low,
                    ),
                )

                // Outdoor Concert data as in the light three-card preview, minus
                // potentialUVIndexValue.
                RoutinesDriverCard(
                    routine = RoutineDriverItemData(
                        id = "2",
                        title = "Outdoor Concert",
                        location = "Central Park, NY",
                        waterTemp = "72°",
                        jellyfish = 26,
                        brellyPercent = "40%",
                        potentialUVIndex = "75%",
                        potentialWindSpeed = "20 mph",
                        date = "",
                        activeTime = "6:00",
                        nextActiveTime = "10:00 PM",
                        impactLevel = ImpactLevel.Moderate,
                    ),
                )
            }
        }
    }
}

/**
 * Uses the same routine data as the swipeable preview, rendered with the static RoutinesDriverCard
 * under ForceDarkTheme.
 */
@Preview
@Composable
fun previewForceDarkSchoolDrop() {
    // Only the card and the dove backdrop sit inside the forced dark theme. There is no Column
    // because there is just one card.
    ForceDarkTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.dove)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "1",
                    title = "School Drop Off",
                    location = "Tribeca, New York, NY",
                    waterTemp = "68°",
                    jellyfish = 34,
                    brellyPercent = "10%",
                    potentialUVIndex = "65%",
                    potentialWindSpeed = "15 mph",
                    date = "Tue, Jan 20, 2026",
                    activeTime = "8:00",
                    nextActiveTime = "8:30 AM",
                    isDriven = true,
                ),
            )
        }
    }
}

/**
 * Three cards that all get showDriver = true and Modifier.fillMaxWidth(). The first two also get a
 * short card-level date, and the third does not.
 */
@Preview
@Composable
fun previewRoutineColumn() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Three children give two 16dp gaps between the cards.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // High impact, driven, and isCompleted passed explicitly as false. The card-level date
            // is a short form of routine.date.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "1",
                    title = "Morning Run",
                    location = "Central Park, NY",
                    waterTemp = "68°",
                    jellyfish = 34,
                    brellyPercent = "10%",
                    potentialUVIndex = "65%",
                    potentialWindSpeed = "15 mph",
                    potentialUVIndexValue = "UV 3",
                    date = "Mon, Feb 3, 2026",
                    activeTime = "6:00",
                    nextActiveTime = "7:00 AM",
                    isDriven = true,
                    impactLevel = ImpactLevel.High,
                    isCompleted = false,
                ),
                modifier = Modifier.fillMaxWidth(),
                date = "Feb 3",
                showDriver = true,
            )

            // No impactLevel or potentialUVIndexValue, a three-digit water temperature string, and
            // a long title to show how the card handles a title that may not fit.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "2",
                    title = "A much longer activity title that has to ellipsize",
                    location = "Coney Island, NY",
                    waterTemp = "102°",
                    jellyfish = 32,
                    brellyPercent = "80%",
                    potentialUVIndex = "90%",
                    potentialWindSpeed = "35 mph",
                    date = "Sat, Feb 7, 2026",
                    activeTime = "10:00",
                    nextActiveTime = "4:00 PM",
                    isCompleted = false,
                ),
                modifier = Modifier.fillMaxWidth(),
                date = "Feb 7",
                showDriver = true,
            )

            // Matches the Lunch Run card in previewLunchAndDropOff except for its id. Here it gets
            // showDriver = true and fillMaxWidth, and the card-level date argument is omitted.
            RoutinesDriverCard(
                routine = RoutineDriverItemData(
                    id = "3",
                    title = "Lunch Run",
                    location = "Tribeca, New York, NY",
                    waterTemp = "",
                    jellyfish = null,
                    brellyPercent = "",
                    potentialUVIndex = "",
                    potentialWindSpeed = "",
                    date = "Apr 14",
                    activeTime = "11:30 AM",
                    nextActiveTime = "12:30 PM",
                    activeTimeZone = "EST",
                    isCompleted = false,
                    isWalkable = true,
                ),
                modifier = Modifier.fillMaxWidth(),
                showDriver = true,
            )
        }
    }
}
