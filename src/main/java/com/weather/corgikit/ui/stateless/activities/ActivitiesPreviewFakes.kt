/*
 * Supplies fixed sample data and wrapper composables for previewing the customize-activities
 * sheet. A private list of seven activities feeds previewReorderableActivities, which
 * previewCustomizeActivitiesSheet uses for its activity list, while its signedOut flag switches
 * the sheet between Cancel/Save buttons and a sign-in gate. The wrapper composables put preview
 * content on a white box inside either the stateless preview scaffold or the preview dependency
 * provider.
 */
package com.weather.corgikit.ui.stateless.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * Both builders default count to this size, so calling them without arguments gives all seven in
 * this order; a larger count still gives seven, and a negative count makes take throw
 * IllegalArgumentException.
 */
private val PREVIEW_ACTIVITIES: List<ReorderableActivity> = listOf(
    previewActivity("running", "Running"),
    previewActivity("cycling", "Cycling"),
    previewActivity("hiking", "Hiking"),
    previewActivity("gardening", "Gardening"),
    previewActivity("camping", "Camping"),
    previewActivity("tennis", "Tennis"),
    previewActivity("golf", "Golf"),
)

/**
 * The button labels and the sign-in gate exclude each other: with signedOut true both CTA labels
 * are null and signInGate is set, with false the labels read Cancel and Save and the gate is null.
 * A count of 3 limits the list to Running, Cycling and Hiking.
 */
fun previewCustomizeActivitiesSheet(
    signedOut: Boolean = false,
    count: Int = PREVIEW_ACTIVITIES.size,
): CustomizeActivitiesSheetData = CustomizeActivitiesSheetData(
    headerTitle = "Customize Your Activities",
    subheaderDescription = "Drag and drop activities into the order you prefer so you can then see the forecast for your favorite activities first.",
    closeLabel = "Close",
    reorderTypeLabel = "Reorder",
    moveUpLabel = "Move up",
    moveDownLabel = "Move down",
    activities = previewReorderableActivities(count),
    secondaryCTALabel = if (signedOut) null else "Cancel",
    primaryCTALabel = if (signedOut) null else "Save",
    signInGate = if (signedOut) previewSignInGate() else null,
    primaryCTAHeight = 48.dp,
)

/**
 * Returns the first [count] preview activities.
 */
fun previewReorderableActivities(
    count: Int = PREVIEW_ACTIVITIES.size,
): ImmutableList<ReorderableActivity> =
    PREVIEW_ACTIVITIES.take(count).toImmutableList()

/**
 * Returns preview sign-in gate data.
 */
fun previewSignInGate(): ActivitiesSignInGateData = ActivitiesSignInGateData(
    title = "One more step.",
    description = "Sign in to your account to save your preferences and get a view of the weather that’s just for you.",
    primaryCTALabel = "Sign in",
    secondaryCTALabel = "Sign up",
)

/** Builds a preview activity whose bridge key and icon URL are derived from its title and id. */
private fun previewActivity(id: String, title: String): ReorderableActivity =
    ReorderableActivity(
        id = id,
        title = title,
        bridgeKey = "activityHub${title.take(1).uppercase(Locale.ROOT)}${title.drop(1)}",
        iconUrl = "https://cdn.example/activityhub/icons/${id}_icon.png",
    )

/** Wraps [content] in the stateless preview scaffold on a white background. */
@Composable
fun CustomizeActivitiesPreviewScaffold(content: @Composable () -> Unit) {
    StatelessPreviewScaffold {
        // Unlike CustomizeActivitiesSurface, no padding is added, so the content sits flush
        // against the white box.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.background(appColors.pureWhite),
        ) { content() }
    }
}

/**
 * Wraps content in the preview dependency provider on a white box with 16 dp padding on every
 * side.
 */
@Composable
fun CustomizeActivitiesSurface(content: @Composable () -> Unit) {
    PreviewDependencyProvider {
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .background(appColors.pureWhite)
                .padding(16.dp),
        ) { content() }
    }
}

/**
 * Renders one centered, full-width caption line in the koala50 colour, marked as not a heading.
 */
@Composable
fun PreviewLegalFooter() {
    com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText(
        text = "Terms of Use, Privacy Policy and Data Rights",
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        style = com.weather.resources.AppTheme.typography.captionSRegular,
        color = com.weather.resources.appColors.koala50,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        isHeading = false,
    )
}
