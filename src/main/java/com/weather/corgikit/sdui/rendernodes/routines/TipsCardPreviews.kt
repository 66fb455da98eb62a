/*
 * Previews TipsCard with three tip lists built from Tip values, each with a number, title,
 * description and isExpanded flag. The first list has three short tips, all unexpanded. The second
 * has three long tips with only the first expanded, plus a longer card title. The third has four
 * tips with only the first expanded. Each preview passes its own onTipToggle function that takes
 * (tipId, isExpanded) and does nothing, so toggling a tip changes no data here.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Ignores both the tip id and the requested expanded state.
 */
private fun noOpTipDismissShortText(tipId: Int, isExpanded: Boolean) {}

@Preview
@Composable
private fun TipsCardShortTextPreview() {
    // Tips numbered 1 to 3 with one-sentence descriptions, all with isExpanded false, form the
    // baseline list.
    val shortText = listOf(
        Tip(
            number = 1,
            title = "Allow extra time",
            description = "Integer sed posuere orci. Sed eu molestie purus.",
            isExpanded = false
        ),
        Tip(
            number = 2,
            title = "Rain gear recommended",
            description = "Bring waterproof clothing and gear to stay dry.",
            isExpanded = false
        ),
        Tip(
            number = 3,
            title = "Expect reduced visibility",
            description = "Use caution and lights if needed for visibility.",
            isExpanded = false
        )
    )
    // Card title "Tips" with the short list, the same title the four-tip preview uses.
    TipsCard(
        title = "Tips",
        tips = shortText,
        onTipToggle = ::noOpTipDismissShortText
    )
}

private fun noOpTipDismissLongText(tipId: Int, isExpanded: Boolean) {}

@Preview
@Composable
private fun TipsCardLongTextPreview() {
    // Long titles and a multi-sentence first description. Only tip 1 has isExpanded true, so one
    // long expanded description sits above two unexpanded long entries.
    val longText = listOf(
        Tip(
            number = 1,
            title = "Allow extra time for your outdoor activity and routine preparation",
            description = "Given the current weather conditions, including precipitation, reduced visibility, and potentially challenging terrain, it's highly recommended to allocate additional time for both preparation and the activity itself. This ensures you can travel safely, set up any necessary equipment properly, and complete your routine without feeling rushed or compromising safety. Consider adding at least 30-45 minutes to your normal schedule to account for these weather-related factors.",
            isExpanded = true
        ),
        Tip(
            number = 2,
            title = "Rain gear and waterproof equipment strongly recommended for comfort",
            description = "Bring comprehensive waterproof clothing including jacket, pants, and appropriate footwear to stay dry during your entire activity.",
            isExpanded = false
        ),
        Tip(
            number = 3,
            title = "Expect significantly reduced visibility and take appropriate precautions",
            description = "Use caution and bring lights or reflective gear if needed for visibility in rainy or foggy conditions.",
            isExpanded = false
        )
    )
    // This card title is longer than in the other previews, so it shows how TipsCard renders a
    // long header alongside long tips.
    TipsCard(
        title = "Important Tips for Your Activity",
        tips = longText,
        onTipToggle = ::noOpTipDismissLongText
    )
}

private fun noOpTipDismissFourTips(tipId: Int, isExpanded: Boolean) {}

@Preview
@Composable
private fun TipsCardFourTipsPreview() {
    // Four tips, one more than the other lists. Tip 1 has isExpanded true and tips 2 to 4 have
    // false.
    val fourTips = listOf(
        Tip(
            number = 1,
            title = "Allow extra time",
            description = "Integer sed posuere orci. Sed eu molestie purus, luctus commodo libero. Maecenas est urna, congue ac erat et, efficitur sagittis neque. Nulla nunc tellus, tincidunt eget elementum sed, aliquam a arcu.",
            isExpanded = true
        ),
        Tip(
            number = 2,
            title = "Rain gear recommended",
            description = "Bring waterproof clothing and gear to stay dry during your activity.",
            isExpanded = false
        ),
        Tip(
            number = 3,
            title = "Expect reduced visibility",
            description = "Use caution and lights if needed for visibility in rainy conditions.",
            isExpanded = false
        ),
        Tip(
            number = 4,
            title = "Discover allergy relief options",
            description = "Check pollen levels and take appropriate allergy medication if needed.",
            isExpanded = false
        )
    )
    // Reuses the short preview's "Tips" title, so any difference from that preview comes from the
    // extra tip and the expanded first entry.
    TipsCard(
        title = "Tips",
        tips = fourTips,
        onTipToggle = ::noOpTipDismissFourTips
    )
}
