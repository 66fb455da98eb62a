package com.weather.corgikit.privacy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.LightColors
import com.weather.resources.localTypography
import com.weather.util.ui.testTagId

/**
 * Notice about updated Terms of Use and Privacy Policy. Only a tap on the close affordance calls
 * [onClose]. Copy is sourced from the `Legal:touUpdateNotice*` translations; taps on the inline
 * Terms/Privacy links are reported to [onLinkClick] with the link key ("tou" / "pp") and "body".
 */
@Composable
fun TouUpdateNoticeToast(
    onClose: () -> Unit,
    onLinkClick: (url: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Full-width (≤ MAX_WIDTH) panel with whale1 background and 8.dp rounded corners.
    val shape =
        RoundedCornerShape(8.dp)

    // widthIn comes first so that fillMaxWidth fills the parent only up to MAX_WIDTH. The polite
    // live region lets accessibility services announce the notice without interrupting current
    // speech.
    Row(
        modifier =
            modifier
                .widthIn(max = MAX_WIDTH)
                .fillMaxWidth()
                .background(LightColors.whale1, shape)
                // height: min-content; the close cell's fillMaxHeight grows to match the message.
                .height(IntrinsicSize.Min)
                .semantics { liveRegion = LiveRegionMode.Polite }
                .testTagId("touUpdateNoticeToast"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Message area — 16.dp padding (12.dp at the end). Non-interactive; the close
        // affordance is its own cell.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 12.dp,
                        bottom = 16.dp,
                    ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Heading — bodySBold (panther), translatable: "Legal:touUpdateNoticeHeader".
            LocalizedText(
                text = "Legal:touUpdateNoticeHeader",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTagId("touUpdateNoticeHeader"),
                style = localTypography.current.bodySBold,
                color = LightColors.panther,
                overflow = TextOverflow.Visible,
            )

            // Description — bodySRegular (panther). The whole sentence is one translatable string
            // ("Legal:touUpdateNoticeBody"); the Terms/Privacy phrases are wrapped in [[key|text]]
            // markers, and a tap on a marked phrase is mapped to its link key.
            LocalizedText(
                text = "Legal:touUpdateNoticeBody",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTagId("touUpdateNoticeBody"),
                style = localTypography.current.bodySRegular,
                color = LightColors.panther,
                overflow = TextOverflow.Visible,
                linkColor = LightColors.whale3,
                onLinkClick = { linkTarget ->
                    linkTarget.toLinkTarget()?.let { target ->
                        onLinkClick(target, "body")
                    }
                },
            )
        }

        // Thin divider (1.dp panther10). fillMaxHeight stretches across the height the message sets.
        Box(
            modifier =
                Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(LightColors.panther10),
        )

        // Declared last, so the close cell sits at the end edge, after the divider.
        TouUpdateNoticeToastClose(onClose = onClose)
    }
}

/**
 * Fixed-width dismiss cell spanning the message-box height — wide enough for a comfortable tap
 * target (testTag "touUpdateNoticeClose").
 */
@Composable
private fun TouUpdateNoticeToastClose(onClose: () -> Unit) {
    // The translated label becomes the icon's content description, which screen readers announce
    // for the close button.
    val closeLabel by rememberTranslation("Common:close")
    // 48.dp matches the common minimum touch target. fillMaxHeight makes the whole column of the
    // row tappable, not just the 16.dp icon.
    Box(
        modifier =
            Modifier
                .width(48.dp)
                .fillMaxHeight()
                .clickable(role = Role.Button, onClick = onClose)
                .testTagId("touUpdateNoticeClose"),
        contentAlignment = Alignment.Center,
    ) {
        // Close icon, 16.dp.
        Icon(
            painter = painterResource(LocalResourceProvider.current.drawable("close")),
            contentDescription = closeLabel,
            modifier = Modifier.size(16.dp),
            tint = LightColors.panther,
        )
    }
}

/** Upper bound for the toast width. */
private val MAX_WIDTH = 400.dp

/**
 * Body tags use the [[tag|text]] form, and their names contain "terms_of_use" and
 * "privacy_policy", which toLinkTarget recognises.
 */
private val touUpdateNoticePreviewResourceProvider =
    PreviewResourceProvider(
        strings =
            mapOf(
                "Legal:touUpdateNoticeHeader" to "We've updated our Terms of Use and Privacy Policy, effective December 18, 2026.",
                "Legal:touUpdateNoticeBody" to
                    "By using our Services, you agree to our [[terms_of_use_bold|Terms]] and acknowledge our [[privacy_policy_bold|Privacy Policy]].",
            ),
    )

/** Maps a chunk's tag to its link key; returns null for other tags. */
private fun String.toLinkTarget(): String? =
    when {
        // Checks run in order, and contains() matches part of a tag, so "terms_of_use_bold" maps
        // to "tou". A tag holding both names resolves to "tou".
        contains("terms_of_use") -> LINK_TERMS_OF_USE
        // Tags matching neither name give null, so that tap never reaches onLinkClick.
        contains("privacy_policy") -> LINK_PRIVACY_POLICY
        else -> null
    }

/**
 * This key, not a URL, is passed as the first (url) argument of onLinkClick.
 */
private const val LINK_TERMS_OF_USE = "tou"

/**
 * Like "tou", this key is what onLinkClick receives in place of a URL.
 */
private const val LINK_PRIVACY_POLICY = "pp"

@ScreenClasses
@Composable
internal fun TouUpdateNoticeToastPreview() {
    // Seed the header and body translations the toast resolves via LocalizedText.
    PreviewDependencyProvider(resourceProvider = touUpdateNoticePreviewResourceProvider) {
        TouUpdateNoticeToastPreviewContent()
    }
}

@ScreenClasses
@Composable
internal fun TouUpdateNoticeToastLargeTextPreview() {
    PreviewDependencyProvider(resourceProvider = touUpdateNoticePreviewResourceProvider) {
        // Same copy as the default preview, rendered at an enlarged font scale.
        TouUpdateNoticeToastPreviewContent(fontScale = 1.3f)
    }
}

@ScreenClasses
@Composable
internal fun TouUpdateNoticeToastMissingCopyPreview() {
    // No resource provider is given, so neither Legal key is seeded. This shows how the toast lays
    // out when both translations are absent.
    PreviewDependencyProvider {
        TouUpdateNoticeToastPreviewContent()
    }
}

@Composable
private fun TouUpdateNoticeToastPreviewContent(fontScale: Float = 1.0f) {
    // Keeps the current density and replaces only fontScale. At 1.3f, sp text renders 30% larger,
    // and the row's IntrinsicSize.Min height grows with it, so the divider and close cell stretch
    // to match.
    CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale)) {
        // Callbacks are no-ops, so taps in previews have no effect.
        TouUpdateNoticeToast(
            onClose = {},
            onLinkClick = { _, _ -> },
        )
    }
}
