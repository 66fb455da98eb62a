/*
 * Feeds ContentCardPreviewContent six sample cards built by createSampleContentCard. The cards
 * vary the card type (ILLUSTRATION or BASIC), inline HTML-style markup in the text, a
 * backgroundColor override, and text long enough to overflow. Every preview passes type, header,
 * message and buttonText. Only the premium feature case sets backgroundColor, so the other five
 * use whatever that builder defaults to. The storm case is the only one under MultiThemePreviews;
 * the rest run under MultiDevicePreviews.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable

/**
 * Pairs the ILLUSTRATION type with a three-sentence message, so that layout with long body text
 * can be checked across themes.
 */
@Composable
@MultiThemePreviews
private fun renderStormPreview() {
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "ILLUSTRATION",
            header = "Breaking: Major Storm System Approaching the Eastern Seaboard",
            message = "Residents should prepare for significant weather impacts including heavy rainfall, " +
                    "strong winds, and potential flooding. Local authorities are advising all residents " +
                    "to stay indoors and monitor official weather updates throughout the weekend.",
            buttonText = "View Storm Tracker",
        )
    )
}

@Composable
@MultiDevicePreviews
private fun renderPremiumOfferPreview() {
    // The header and button text carry font and strong tags with hex colors, so this preview shows
    // how the card handles inline markup.
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "BASIC",
            header = "<font color=\"#f7da64\"><strong>Special Offer!</strong></font>",
            message = "Get <strong>50% off</strong> your first month of premium.",
            buttonText = "<font color=\"#4A90D9\">Claim Offer</font>",
        )
    )
}

@Composable
@MultiDevicePreviews
private fun renderPremiumFeaturePreview() {
    // This is the only preview that passes backgroundColor. A dark hex value lets the text be
    // checked against a non-default background.
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "BASIC",
            header = "Premium Feature",
            message = "Unlock exclusive weather insights.",
            buttonText = "Try Now",
            backgroundColor = "#2D3748",
        )
    )
}

@Composable
@MultiDevicePreviews
private fun renderLongTextPreview() {
    // The header and message are concatenated literals long enough to overflow. The strings
    // themselves name the expected limits of two header lines and three message lines.
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "BASIC",
            header = "This is a very long header text that should be truncated " +
                    "after two lines of content",
            message = "This is a very long message text that demonstrates how the card " +
                    "handles overflow. The message should be truncated after three lines " +
                    "of content to maintain a clean card layout and prevent the card from " +
                    "becoming too tall.",
            buttonText = "Read Full Story",
        )
    )
}

@Composable
@MultiDevicePreviews
private fun renderSpecialAlertPreview() {
    // A short BASIC card with plain text, to compare against the markup and overflow cases.
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "BASIC",
            header = "Special Weather Alert",
            message = "Stay prepared with real-time severe weather alerts in your area.",
            buttonText = "Learn More",
        )
    )
}

@Composable
@MultiDevicePreviews
private fun renderIllustrationPreview() {
    // An ILLUSTRATION card with short text, the counterpart to the storm preview's long message.
    ContentCardPreviewContent(
        contentCard = createSampleContentCard(
            type = "ILLUSTRATION",
            header = "Upgrade to Premium",
            message = "Get ad-free weather forecasts and exclusive features.",
            buttonText = "Upgrade Now",
        )
    )
}
