/*
 * Builds a diagnostics entry, a clickable "Font styles" label, that opens a full-screen modal
 * showing a sample of every typography style. FontStyles reads the modal controller and a
 * background color during composition, and the click handler passes them to modal.show. Inside the
 * modal, a scrolling column shows each style twice, once with a plain sample and once with a
 * marked-up sample, with a divider between styles. A BackHandler in the same modal content makes
 * the system back gesture dismiss the modal.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LocalTypography
import com.weather.resources.getAppColors

/**
 * Takes no parameters and keeps no state of its own; everything it shows comes from the shared
 * text samples below and the current theme's typography and colors.
 */
@Composable
fun FontStyles() {
    // Read here during composition because the clickable callback is not a composable scope and
    // cannot read composition locals; the lambda captures this controller and uses it both to show
    // and to dismiss the modal.
    val modal = LocalModal.current
    // Resolved once during composition and passed to modal.show together with the full-screen
    // variant, so the click handler does not have to look up theme colors itself.
    val color = getAppColors().pureWhite
    // The plain sample has no markup, so it shows the bare style. Every style row appends it after
    // the style's name, so a row reads like "bodySRegular Text: Lorem ipsum…".
    val text = "Text: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."
    // The rich sample wraps two phrases in double-bracket segments, each holding a key and the
    // text separated by a pipe. Showing it right after the plain sample lets a reader compare how
    // LocalizedText renders that markup in each base style.
    val rich = "RichText: Lorem ipsum dolor sit amet, [[bold_text|consectetur adipiscing elit]], sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea [[body_s_text_underlined|commodo consequat.]]"
    // This label is the only thing FontStyles draws in place; all the samples exist only inside
    // the modal that the click opens.
    Text(
        text = "Font styles",
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                // Opens a full-screen modal listing every typography style with plain and rich text samples
                modal.show(ModalVariant.FullScreen, color) {
                    // The modifier order matters. The 16dp padding is outermost, then the
                    // status-bar inset keeps the first sample clear of the system bar, and the
                    // scroll is innermost, so the content scrolls inside the padded, inset area.
                    // Without verticalScroll, the later display-size styles would be cut off below
                    // the screen.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each style row follows the same pattern: a hand-written style name
                        // prefix, the matching LocalTypography property, and 16dp padding. The
                        // name string and the style property are not tied together, so when adding
                        // or renaming a style both must be edited to match.
                        LocalizedText(
                            text = "bodySRegular $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodySRegular,
                        )
                        // Same style as the row above, but with the rich sample, so any change
                        // that markup makes to weight or decoration can be seen against the plain
                        // rendering directly above it.
                        LocalizedText(
                            text = "bodySRegular $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodySRegular,
                        )
                        // Dividers sit only between style pairs, so each pair of plain and rich
                        // samples reads as one group. The divider color is looked up again from
                        // getAppColors rather than reusing the captured white.
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // Bold counterpart of the small body style. Keeping regular and bold next
                        // to each other makes the weight difference at the same size easy to
                        // check.
                        LocalizedText(
                            text = "bodySBold $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodySBold,
                        )
                        LocalizedText(
                            text = "bodySBold $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodySBold,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The medium body styles follow the small ones, so the list runs through
                        // body sizes from small to large before moving on to captions.
                        LocalizedText(
                            text = "bodyMRegular $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyMRegular,
                        )
                        LocalizedText(
                            text = "bodyMRegular $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyMRegular,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "bodyMBold $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyMBold,
                        )
                        LocalizedText(
                            text = "bodyMBold $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyMBold,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The large body styles end the body group. Any new body size should go in
                        // this sequence, in the same three-part layout of plain row, rich row and
                        // divider.
                        LocalizedText(
                            text = "bodyLRegular $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyLRegular,
                        )
                        LocalizedText(
                            text = "bodyLRegular $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyLRegular,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "bodyLBold $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyLBold,
                        )
                        LocalizedText(
                            text = "bodyLBold $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.bodyLBold,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The caption styles begin here and use the same plain and rich rows as
                        // the body styles.
                        LocalizedText(
                            text = "captionSRegular $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionSRegular,
                        )
                        LocalizedText(
                            text = "captionSRegular $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionSRegular,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "captionMBold $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionMBold,
                        )
                        LocalizedText(
                            text = "captionMBold $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionMBold,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "captionSRegular $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionSRegular,
                        )
                        LocalizedText(
                            text = "captionSRegular $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.captionSRegular,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The heading styles follow the captions, from headingH1 down to
                        // headingH4. Their larger sizes make the padded column much taller, which
                        // is why the column needs to scroll.
                        LocalizedText(
                            text = "headingH1 $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH1,
                        )
                        LocalizedText(
                            text = "headingH1 $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH1,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "headingH2 $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH2,
                        )
                        LocalizedText(
                            text = "headingH2 $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH2,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "headingH3 $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH3,
                        )
                        LocalizedText(
                            text = "headingH3 $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH3,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "headingH4 $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH4,
                        )
                        LocalizedText(
                            text = "headingH4 $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.headingH4,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The display styles come last and are the largest, so each long sample
                        // wraps over many lines.
                        LocalizedText(
                            text = "displayExtraLarge $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displayExtraLarge,
                        )
                        LocalizedText(
                            text = "displayExtraLarge $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displayExtraLarge,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        LocalizedText(
                            text = "displayLarge $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displayLarge,
                        )
                        LocalizedText(
                            text = "displayLarge $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displayLarge,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(16.dp),
                            color = getAppColors().elephant60
                        )
                        // The last style pair has no divider after it, so the column ends on
                        // sample text.
                        LocalizedText(
                            text = "displaySmall $text",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displaySmall,
                        )
                        LocalizedText(
                            text = "displaySmall $rich",
                            modifier = Modifier.padding(16.dp),
                            style = LocalTypography.current.displaySmall,
                        )
                    }
                    // Registered inside the modal content, so it is active only while the modal is
                    // composed. Because it is the most recently composed back handler, it takes
                    // the back press before any outer handler or the activity does.
                    BackHandler {
                        // Uses the same controller that opened the modal, so back closes this
                        // full-screen view and returns to the "Font styles" label instead of
                        // leaving the diagnostics screen.
                        modal.dismiss()
                    }
                }
            }
    )
}
