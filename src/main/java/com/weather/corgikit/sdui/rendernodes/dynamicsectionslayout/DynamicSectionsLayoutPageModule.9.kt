/*
 * Builds static Compose previews of a hub screen from hard-coded strings and the app's color and
 * typography tokens. Each Full…Preview function wraps a column of mock content in
 * PreviewYouHubScaffold and passes it a different integer: 0 for the main page, 1 for activities,
 * 2 for places and 3 for interests. PreviewMibeTra turns a fixed week of day labels into a
 * row of PreviewDateChip boxes and highlights one of them by index. FabExpandedItem renders a
 * circular clickable icon for a FloatButtonItem and resolves the icon through a ResourceProvider.
 * None of these functions hold state, so each recomposition draws only from its parameters and
 * literals.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider

/**
 * Draws a fixed 44 by 52 dp chip with 8 dp rounded corners. When isSelected is true, the
 * background is koala40 and both text lines are dasher. Otherwise the background is dasher, the
 * label is koala40 and the day number is koala60, so the text always contrasts with the fill.
 */
@Composable
private fun PreviewDateChip(
    label: String,
    dayNumber: String,
    isSelected: Boolean
) {
    Box(
        modifier = Modifier
            .size(44.dp, 52.dp)
            .background(
                color = if (isSelected) appColors.koala40 else appColors.dasher,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LocalizedText(
                text = label,
                style = AppTheme.typography.bodyMBold,
                color = if (isSelected) appColors.dasher else appColors.koala40
            )
            LocalizedText(
                text = dayNumber,
                style = AppTheme.typography.bodyMRegular,
                color = if (isSelected) appColors.dasher else appColors.koala60
            )
        }
    }
}

/**
 * With the default selectedIndex of 0, the MON chip is highlighted. An index outside 0..6
 * highlights no chip, because no list position equals it.
 */
@Composable
private fun PreviewMibeTra(selectedIndex: Int = 0) {
    val days = listOf(
        "MON" to "13", "TUE" to "14", "WED" to "15",
        "THU" to "16", "FRI" to "17", "SAT" to "18", "SUN" to "19"
    )
    // Seven 44 dp chips plus six 8 dp gaps need 356 dp of content width, and the 16 dp horizontal
    // padding on each side brings the row to 388 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each Pair is destructured into label and number, and selection compares the list
        // position with selectedIndex. Chip order therefore follows the order of the days list.
        days.forEachIndexed { index, (label, number) ->
            PreviewDateChip(
                label = label,
                dayNumber = number,
                isSelected = index == selectedIndex
            )
        }
    }
}

@Composable
@ScreenClasses
private fun FullYouHubPagePreview() {
    PreviewYouHubScaffold(0) {
        // In the banner and card boxes, padding placed before background acts as an outer margin
        // and padding placed after it acts as inner spacing. The 14 dp rounded fill therefore sits
        // 8 dp in from the sides, and its text sits 16 dp inside the fill.
        Column(modifier = Modifier.fillMaxSize()) {
            // Mock location banner
            Box(
                modifier = Modifier.fillMaxWidth().padding(8.dp)
                    .background(Color.White, RoundedCornerShape(14.dp)).padding(16.dp)
            ) {
                Column {
                    Text("You're Personalizing weather for:", fontWeight = FontWeight.SemiBold, fontSize = 14.sp, color = appColors.panther)
                    Text("Saugus, MA, US", fontWeight = FontWeight.SemiBold, color = appColors.panther, modifier = Modifier.padding(top = 4.dp))
                }
            }

            // Preview Card
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).padding(top = 12.dp)
                    .background(appColors.panther, RoundedCornerShape(14.dp))
                    .padding(16.dp)
            ) {
                Column {
                    Text("Your weather preview", fontWeight = FontWeight.Bold, color = Color.White, fontSize = 16.sp)
                    Spacer(Modifier.height(2.dp))
                    // White at 0.85 alpha dims the subtitle slightly against the title on the
                    // panther background.
                    Text("Personalize your weather quick view", color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
                }
            }

            // This 4 dp gap separates the preview card from the closing heading. The heading's 8
            // dp horizontal padding lines it up with the boxes above.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Your personalized weather experience",
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}

@Composable
@ScreenClasses
private fun FullYouHubInterestsTabPreview() {
    PreviewYouHubScaffold(3) {
        // Unlike the main page, the 8 dp padding here applies to the whole column, so every child
        // shares the same inset.
        Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            Text("Tap to Personalize your interests", style = AppTheme.typography.bodyMBold, color = appColors.panther)
            Text("Customize the categories shown in your weather experience", color = appColors.koala60)
            Spacer(modifier = Modifier.height(8.dp))
            PreviewInterestsGrid()
        }
    }
}

@Composable
@ScreenClasses
private fun FullYouHubPlacesTabPreview() {
    PreviewYouHubScaffold(2) {
        // spacedBy(10.dp) puts 10 dp between every child. Add Location's own 8 dp top padding adds
        // to that gap, leaving 18 dp above its text.
        Column(modifier = Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("Select your favorite places to get weather info tailored to different locations", fontSize = 13.sp, color = appColors.panther)

            Text("Add Location", fontWeight = FontWeight.SemiBold, fontSize = 15.sp, color = appColors.panther, modifier = Modifier.padding(top = 8.dp))

            Text("Use Current Location", fontWeight = FontWeight.Bold, color = appColors.panther)

            // Places header
            Text("Places", fontWeight = FontWeight.Bold, fontSize = 16.sp, color = appColors.panther)

            // Places card with badged text
            PreviewPlaceCard("Lambs Round, TN", "3 activities added", "SAVED", "~5-10 miles of your location")

            // Top activities section
            Text("Top 5 Activities for your places", fontSize = 14.sp, color = appColors.koala60)
        }
    }
}

@Composable
@ScreenClasses
private fun FullYouHubActivitiesTabPreview() {
    PreviewYouHubScaffold(1) {
        Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            // Bookmarked Activities card
            Column(modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(14.dp)).padding(16.dp)) {
                // Centering vertically keeps the 20 dp badge level with the 16 sp title text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Bookmarked Activities", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = appColors.panther)
                    Spacer(Modifier.width(8.dp))
                    // A 20 dp green circle centers the hard-coded count as a badge next to the
                    // title.
                    Box(modifier = Modifier.size(20.dp).background(Color.Green, CircleShape), contentAlignment = Alignment.Center) { Text("2", fontSize = 11.sp, fontWeight = FontWeight.Bold, color = Color.White) }
                }
                Spacer(Modifier.height(4.dp))
                // The Spacer above this line sets it 4 dp below the title row.
                Text("Slide to remove • Tap to explore activity", color = appColors.koala60)
            }
            Spacer(Modifier.height(16.dp))

            // For Your Places
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // SpaceBetween in the enclosing full-width row pushes this title to the start edge
                // and Discover More to the end edge.
                Text("For Your Places", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = appColors.panther)
                Text("Discover More", color = appColors.koala60, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/**
 * Renders one action as a white circular Surface that calls onClick when tapped. The semantics
 * role marks it as a button for accessibility services. The painter comes from
 * resourceProvider.drawable(item.icon), so the drawable is whatever id the provider returns for
 * that icon value.
 */
@Composable
private fun FabExpandedItem(
    item: FloatButtonItem, resourceProvider: ResourceProvider, onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = Color.White,
        modifier = Modifier.semantics { role = Role.Button }
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The icon is fixed at 24 dp and tinted panther. The Box centers it within the circle.
            Icon(
                painter = painterResource(resourceProvider.drawable(item.icon)),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors.panther
            )
        }
    }
}
