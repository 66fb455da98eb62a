/*
 * Holds static composable preview content for the routine driver cards. Each property is a
 * parameterless composable lambda that builds one or more RoutineDriverItemData samples and
 * renders them through RoutinesDriverCard or SwipeableRoutinesDriverCard. Almost every sample sits
 * inside a full-width Box with a fixed background and 16 dp of padding, so cards are seen against
 * a uniform frame. Two properties only wrap another property in ForceDarkTheme, which is how the
 * dark-theme variants reuse the same card content. The lambdas keep no state and share nothing but
 * those references, so they can be invoked in any order.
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
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.resources.ForceDarkTheme
import com.weather.resources.appColors

/**
 * Preview content for [RoutinesDriverCard] and [SwipeableRoutinesDriverCard].
 */
internal object `ComposableSingletons$RoutinesDriverCardKt` {
  /**
   * Minimal alert-on sample with uvIndex filled in. It passes only item, so entryDate,
   * showEntryDate, isCurrentDay, isRecurring and modifier all fall back to the card's defaults.
   */
  internal val `lambda$1086393947`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Morning commute
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "1",
          title = "Commute",
          location = "Tribeca, New York, NY",
          startTime = "7:00",
          endTime = "8:30 AM",
          temp = "40°",
          feelsLike = 12,
          preciProb = "90%",
          preciType = "75%",
          windSpeed = "18 mph",
          uvIndex = "UV 1",
          startDate = "Mon, Feb 2, 2026",
          isAlertOn = true,
        ),
      )
    }
  }

  /**
   * Recurring-entry sample, and the only one that sets both isCurrentDay and isRecurring to true.
   * It pairs them with entryDate, showEntryDate and a Moderate impactLevel, so all of these can be
   * checked together. It leaves out uvIndex, so that field takes the data class default.
   */
  internal val `lambda$1098985532`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Weekly recurring routine
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "4",
          title = "Weekly Wednesday Morning Soccer Practice",
          location = "Central Park Great Lawn",
          temp = "68°",
          feelsLike = 34,
          preciProb = "10%",
          preciType = "65%",
          windSpeed = "15 mph",
          startTime = "8:00",
          endTime = "10:30 AM",
          startDate = "Wed, Jan 20, 2026",
          isAlertOn = true,
          impactLevel = ImpactLevel.Moderate,
        ),
        entryDate = "Wed, Jan 20",
        showEntryDate = true,
        isCurrentDay = true,
        isRecurring = true,
      )
    }
  }

  /**
   * Placeholder sample: every weather string is "--", startDate is empty and impactLevel is
   * explicitly null, while feelsLike still carries a number. It checks the layout with dash values
   * in place of readings and with no impact level at all.
   */
  internal val `lambda$2074609821`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Placeholder values
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "placeholder",
          title = "Morning Run",
          location = "Central Park, NY",
          startTime = "6:00",
          endTime = "7:00 AM",
          temp = "--",
          feelsLike = 34,
          preciProb = "--",
          preciType = "--",
          windSpeed = "--",
          startDate = "",
          impactLevel = null,
        ),
      )
    }
  }

  /**
   * Stacks three contrasting cards in one frame. The first is a High-impact run with entryDate
   * shown, the second an overlong title with isNotificationOn false, and the third a past routine
   * whose weather strings are empty and whose feelsLike is null. The third sets showEntryDate true
   * without passing entryDate, so the flag is exercised with the default entry date.
   */
  internal val `lambda$1310669762`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // A 16 dp spacedBy gap separates the cards. Each card also receives Modifier.fillMaxWidth,
      // so all three stretch to the same available width instead of sizing to their own content.
      Column(
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // Morning run - high impact
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "1",
            title = "Morning Run",
            location = "Central Park, NY",
            startTime = "6:00",
            endTime = "7:00 AM",
            temp = "68°",
            feelsLike = 34,
            preciProb = "10%",
            preciType = "65%",
            windSpeed = "15 mph",
            uvIndex = "UV 3",
            startDate = "Mon, Feb 3, 2026",
            isAlertOn = true,
            impactLevel = ImpactLevel.High,
          ),
          modifier = Modifier.fillMaxWidth(),
          entryDate = "Feb 3",
          showEntryDate = true,
        )
        // Long title
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "2",
            title = "A much longer activity title that has to ellipsize",
            location = "Coney Island, NY",
            startTime = "10:00",
            endTime = "4:00 PM",
            temp = "102°",
            feelsLike = 32,
            preciProb = "80%",
            preciType = "90%",
            windSpeed = "35 mph",
            startDate = "Sat, Feb 7, 2026",
            isNotificationOn = false,
          ),
          modifier = Modifier.fillMaxWidth(),
          entryDate = "Feb 7",
          showEntryDate = true,
        )
        // Past routine - Lunch Run
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "3",
            title = "Lunch Run",
            location = "Tribeca, New York, NY",
            temp = "",
            feelsLike = null,
            preciProb = "",
            preciType = "",
            windSpeed = "",
            startTime = "11:30 AM",
            endTime = "12:30 PM",
            startDate = "Apr 14",
            timeZone = "EST",
            isNotificationOn = false,
            isPast = true,
          ),
          modifier = Modifier.fillMaxWidth(),
          showEntryDate = true,
        )
      }
    }
  }

  /**
   * Overflow sample: the title and location are far longer than in any other preview, to show how
   * the card handles text that cannot fit on one line. The remaining fields use the same ordinary
   * values as the other samples, so only the text length differs.
   */
  internal val `lambda$527508690`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Long title and location
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "3",
          title = "Weekly Wednesday Morning Soccer Practice at the Community Center",
          location = "Central Park Great Lawn Recreation Area, Manhattan, New York, NY 10024",
          startTime = "8:00",
          endTime = "10:30 AM",
          temp = "68°",
          feelsLike = 34,
          preciProb = "10%",
          preciType = "65%",
          windSpeed = "15 mph",
          startDate = "Wed, Jan 20, 2026",
          isAlertOn = true,
        ),
      )
    }
  }

  /**
   * Alert-off sample: isAlertOn is false here. Both startTime and endTime carry their own AM/PM
   * suffix, whereas most samples put the suffix on endTime only.
   */
  internal val `lambda$-1896018261`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Single card
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "2",
          title = "Beach Trip",
          location = "Coney Island, NY",
          startTime = "10:00 AM",
          endTime = "4:00 PM",
          temp = "75°",
          feelsLike = 32,
          preciProb = "5%",
          preciType = "55%",
          windSpeed = "10 mph",
          startDate = "Sat, Jan 25, 2026",
          isAlertOn = false,
        ),
      )
    }
  }

  /**
   * Draws the delete backdrop on its own, with no card on top, so its gradient and icon placement
   * can be judged in isolation. Its height is fixed at 150 dp rather than measured from a card.
   * The horizontal gradient runs from DeleteGradientStart at the left to DeleteGradientEnd at the
   * right, clipped to 16 dp rounded corners.
   */
  internal val `lambda$-1263199683`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Delete icon for driver card
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(150.dp)
          .background(
            brush = Brush.horizontalGradient(
              listOf(DeleteGradientStart, DeleteGradientEnd),
            ),
            shape = RoundedCornerShape(16.dp),
          )
          .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterEnd
      ) {
        // With contentAlignment CenterEnd and 24 dp of horizontal padding, the 24 dp icon is
        // centred vertically and sits 24 dp in from the box's end edge. The white tint overrides
        // the drawable's own colour, and contentDescription gives screen readers a label because
        // the icon has no visible text.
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
   * Only forwards lambda$-579959379 into ForceDarkTheme. That reference is read when this lambda
   * runs, not when the object initialises, so the property declared below it is already set by the
   * time it is used.
   */
  internal val `lambda$-1528967582`: @Composable () -> Unit = {
    // Force dark theme for this routine
    ForceDarkTheme(`lambda$-579959379`)
  }

  /**
   * appColors.dove is read here, inside the content handed to ForceDarkTheme, so the background
   * colour is resolved within that wrapper rather than outside it.
   */
  internal val `lambda$-579959379`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(appColors.dove)
        .padding(16.dp)
    ) {
      // Routine on dove background
      RoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "1",
          title = "School Drop Off",
          location = "Tribeca, New York, NY",
          startTime = "8:00",
          endTime = "8:30 AM",
          temp = "68°",
          feelsLike = 34,
          preciProb = "10%",
          preciType = "65%",
          windSpeed = "15 mph",
          startDate = "Tue, Jan 20, 2026",
          isAlertOn = true,
        ),
      )
    }
  }

  /**
   * Uses the same data as the dove-background sample but renders it through
   * SwipeableRoutinesDriverCard. onAddClick is an empty lambda, so interacting with the preview
   * triggers no action.
   */
  internal val `lambda$-1518461707`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // Swipeable routine
      SwipeableRoutinesDriverCard(
        item = RoutineDriverItemData(
          id = "1",
          title = "School Drop Off",
          location = "Tribeca, New York, NY",
          startTime = "8:00",
          endTime = "8:30 AM",
          temp = "68°",
          feelsLike = 34,
          preciProb = "10%",
          preciType = "65%",
          windSpeed = "15 mph",
          startDate = "Tue, Jan 20, 2026",
          isAlertOn = true,
        ),
        onAddClick = {},
      )
    }
  }

  /**
   * Low- and Moderate-impact cards on a dove background, both with an empty startDate. Unlike the
   * other multi-card stacks, the cards get no modifier here, so they use the card's default
   * sizing.
   */
  internal val `lambda$-1657312996`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(appColors.dove)
        .padding(16.dp)
    ) {
      // A 16 dp gap between the two cards, with the Column aligned to the start edge.
      Column(
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // First driver card - low impact
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "1",
            title = "Morning Run",
            location = "Central Park, NY",
            startTime = "6:00",
            endTime = "7:00 AM",
            temp = "68°",
            feelsLike = 34,
            preciProb = "10%",
            preciType = "65%",
            windSpeed = "15 mph",
            startDate = "",
            impactLevel = ImpactLevel.Low,
          ),
        )
        // Second driver card - moderate impact
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "2",
            title = "Outdoor Concert",
            location = "Central Park, NY",
            startTime = "6:00",
            endTime = "10:00 PM",
            temp = "72°",
            feelsLike = 26,
            preciProb = "40%",
            preciType = "75%",
            windSpeed = "20 mph",
            startDate = "",
            impactLevel = ImpactLevel.Moderate,
          ),
        )
      }
    }
  }

  /**
   * Dark-theme wrapper for lambda$-1657312996. This is the only shown use of that impact-level
   * stack, so it is always seen under ForceDarkTheme.
   */
  internal val `lambda$-1401880633`: @Composable () -> Unit = {
    // Impact level cards in dark theme
    ForceDarkTheme(`lambda$-1657312996`)
  }

  /**
   * Two past routines stacked together. Both have empty weather strings, a null feelsLike and a
   * timeZone, and isNotificationOn is false on both. They differ mainly in isAlertOn and in their
   * times, so the effect of the alert flag on a past card can be compared side by side.
   */
  internal val `lambda$-612174387`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // A 16 dp gap separates the two past cards. Neither card receives a modifier, so each uses
      // the card's default width.
      Column(
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // Lunch Run - Past
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "1",
            title = "Lunch Run",
            location = "Tribeca, New York, NY",
            temp = "",
            feelsLike = null,
            preciProb = "",
            preciType = "",
            windSpeed = "",
            startTime = "11:30 AM",
            endTime = "12:30 PM",
            startDate = "Apr 14",
            timeZone = "EST",
            isNotificationOn = false,
            isPast = true,
          ),
        )
        // School Drop Off - Past, alert on
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "2",
            title = "School Drop Off",
            location = "Tribeca, New York, NY",
            temp = "",
            feelsLike = null,
            preciProb = "",
            preciType = "",
            windSpeed = "",
            startTime = "8:30",
            endTime = "9:00 AM",
            startDate = "Apr 14",
            timeZone = "EST",
            isAlertOn = true,
            isNotificationOn = false,
            isPast = true,
          ),
        )
      }
    }
  }

  /**
   * Covers the full impact range, Low, Moderate and High, in one stack. uvIndex is set only on the
   * first two cards and startDate is empty after the first, so cards both with and without those
   * fields appear together.
   */
  internal val `lambda$-300256064`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
    ) {
      // A 16 dp gap separates the cards. Every card gets Modifier.fillMaxWidth, so differences
      // between impact levels are compared at the same width.
      Column(
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // First driver card
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "1",
            title = "Morning Run",
            location = "Central Park, NY",
            startTime = "6:00",
            endTime = "7:00 AM",
            temp = "68°",
            feelsLike = 34,
            preciProb = "10%",
            preciType = "65%",
            windSpeed = "15 mph",
            uvIndex = "UV 3",
            startDate = "Mon, Feb 3, 2026",
            isAlertOn = true,
            impactLevel = ImpactLevel.Low,
          ),
          modifier = Modifier.fillMaxWidth(),
        )
        // Second driver card
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "2",
            title = "Outdoor Concert",
            location = "Central Park, NY",
            startTime = "6:00",
            endTime = "10:00 PM",
            temp = "72°",
            feelsLike = 26,
            preciProb = "40%",
            preciType = "75%",
            windSpeed = "20 mph",
            uvIndex = "UV 6",
            startDate = "",
            impactLevel = ImpactLevel.Moderate,
          ),
          modifier = Modifier.fillMaxWidth(),
        )
        // Third driver card
        RoutinesDriverCard(
          item = RoutineDriverItemData(
            id = "3",
            title = "Beach Day",
            location = "Coney Island, NY",
            startTime = "10:00",
            endTime = "4:00 PM",
            temp = "85°",
            feelsLike = 32,
            preciProb = "80%",
            preciType = "90%",
            windSpeed = "35 mph",
            startDate = "",
            impactLevel = ImpactLevel.High,
          ),
          modifier = Modifier.fillMaxWidth(),
        )
      }
    }
  }
}
