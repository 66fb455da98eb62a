/*
 * Renders a rounded, bordered privacy card from a PrivacyCardViewModel.UI. The card has a centered
 * title above a legal body text, then a divider widened past the card's padding, then a block of
 * privacy settings, then a footer text. PrivacyCard composes nothing when ui.visible is false.
 * Otherwise it calls Header, PrivacySetting and Footer in a fixed vertical order with spacers
 * between them. Tapping the settings block logs a click event with the card id and runs the first
 * setting's action. The two previews register the "chevron--right" drawable key that SettingLabel
 * looks up, and IconText is a standalone static layout sample.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

import kotlinx.collections.immutable.persistentListOf

import org.koin.androidx.compose.get

/**
 * Privacy Card
 *
 * | Text Token               | Color    |
 * |--------------------------|----------|
 * | titleText                | panther  |
 * | legalText                | panther  |
 * | headingText              | panther  |
 * | privacySettingChoiceText | koala50  |
 * | footerText               | koala60  |
 */


@ScreenClasses
@Composable
fun PrivacyCardDoublePreview() {
    // Two settings make PrivacySetting take its multi-setting branch, so each heading is drawn
    // with its sub-heading through PrivacySettingElement.
    val ui = PrivacyCardViewModel.UI(
        headerTitleText = "Your privacy",
        bodyText = "Donec sed odio dui. Nullam quis risus eget urna mollis ornare vel eu leo. Sociis natoque penatibus et Magnis dis Parturient montes, nascetur ridiculus mus.",
        footerRichText = "Review All Privacy and Ad Settings",
        privacySettings = persistentListOf(
            PrivacySettingDto(
                heading = "Do Not Sell or Share My Personal Information",
                subHeading = "You are opted out",
                action = InAppWebView(_actionType = "inAppWebView", url = "someUrl")),
            PrivacySettingDto(
                heading = "Limit Use of My Sensitive Personal Information",
                subHeading = "You opted out",
                action = InAppWebView(_actionType = "inAppWebView", url = "someUrl"))
        ),
        visible = true

    )
    PreviewDependencyProvider {
        // SettingLabel looks up its chevron in LocalResourceProvider by the key "chevron--right",
        // so the preview maps that key to a drawable.
        CompositionLocalProvider(
            LocalResourceProvider provides PreviewResourceProvider(mapOf("chevron--right" to R.drawable.chevron_right))
        ) {
            Box(
                modifier = Modifier
                    .background(getAppColors().dove)
                    .padding(8.dp)
            ) {
                // An empty id is passed, so any click event logged from this preview carries an
                // empty id.
                PrivacyCard("", ui)
            }
        }
    }
}

@ScreenClasses
@Composable
fun PrivacyCardSinglePreview() {
    // With exactly one setting, PrivacySetting draws only the heading, so the empty subHeading
    // here never appears.
    val ui = PrivacyCardViewModel.UI(
        headerTitleText = "Your privacy",
        bodyText = "Donec sed odio dui. Nullam quis risus eget urna mollis ornare vel eu leo. Sociis natoque penatibus et Magnis dis Parturient montes, nascetur ridiculus mus.",
        footerRichText = "Review All Privacy and Ad Settings",
        privacySettings = persistentListOf(PrivacySettingDto(
            heading = "Do Not Sell or Share My Personal Information",
            subHeading = "",
            action = InAppWebView(_actionType = "inAppWebView", url = "someUrl"))
        ),
        visible = true

    )
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides PreviewResourceProvider(mapOf("chevron--right" to R.drawable.chevron_right))
        ) {
            Box(
                modifier = Modifier
                    .background(getAppColors().dove)
                    .padding(8.dp)
            ) {
                PrivacyCard("", ui)
            }
        }
    }
}


// Widens the divider by 32dp so it spans past the card's inner padding
@Composable
private fun DividerMaxWidth() {
    Divider(modifier = Modifier.layout { measurable, constraints ->
            val newWidth = constraints.maxWidth + 32.dp.roundToPx()
            val dividerConstraints = constraints.copy(maxWidth = newWidth)
            val placeable = measurable.measure(dividerConstraints)
            // The reported width can exceed the incoming constraints. Compose clamps the size and
            // centers the oversized content, so the line overhangs by 16dp on each side, matching
            // the column's inner 16dp padding.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        })
}
/**
 * The logger is resolved through Koin's get() unless a caller supplies one. _id is used only as
 * the id of the logged click event.
 */
@Composable
fun PrivacyCard(
    _id: String,
    ui: PrivacyCardViewModel.UI,
    logger: AnalyticsLogger = get())
{
    // Returning before the Column means a hidden card takes no space at all, including its outer
    // 16dp padding.
    if(!ui.visible) return
    // Modifier order matters here. The first padding is the outer margin, clip and border share
    // the same 16dp radius, and the background comes after clip so its fill is rounded. The last
    // padding insets the content inside the border.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .border(
                width = 1.dp,
                color = getAppColors().panther10,
                shape = RoundedCornerShape(16.dp),
            )
            .background(getAppColors().dove)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // PrivacySetting returns early for an empty settings list, but the spacers around it are
        // still composed.
        Header(ui)
        Spacer(modifier = Modifier.height(16.dp))
        DividerMaxWidth()
        Spacer(modifier = Modifier.height(24.dp))
        PrivacySetting(_id, ui, logger)
        Spacer(modifier = Modifier.height(16.dp))
        Footer(ui)
        Spacer(modifier = Modifier.height(8.dp))
    }

}
@Composable
private fun Header(ui: PrivacyCardViewModel.UI) {
    // Only the title is centered. The legal text and footer below it use the column's start
    // alignment.
    LocalizedText(text = ui.headerTitleText,
                  color = getAppColors().panther,
                  style = AppTheme.typography.captionMBold,
                  textAlign = TextAlign.Center)
    Spacer(modifier = Modifier.height(12.dp))
    LegalDisclaimer(ui)
}
@Composable
private fun Footer(ui: PrivacyCardViewModel.UI) {
    // The footer has no click handler of its own here, so it is just styled koala60 text.
    LocalizedText(text = ui.footerRichText, style = AppTheme.typography.bodySRegular, color = getAppColors().koala60)
}
@Composable
private fun PrivacySetting(id: String, ui: PrivacyCardViewModel.UI, logger: AnalyticsLogger) {
    // Clicking anywhere in the settings column runs the first setting's action
    val dto = ui.privacySettings.firstOrNull() ?: return
    // The action is resolved during composition, so the click lambda below only invokes the
    // resolved value.
    val action = dto.action.withLocalDependencies()
    Column(
        modifier = Modifier.clickable{
            // The click is logged before the action runs, always with the fixed label "privacy".
            logger.logClickEvent(id,"privacy")
            action()
        },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,

        ) {
        // A single setting shows only its heading and chevron, and its subHeading is not drawn in
        // this branch.
        if(ui.privacySettings.size == 1){
            SettingLabel(dto.heading)
        } else {
            // In the multi-setting branch every setting is listed, including the first. Each one
            // is wrapped in its own clickable element.
            for (setting in ui.privacySettings){
                PrivacySettingElement(setting)
            }
        }
    }
}
@Composable
private fun PrivacySettingElement(dto : PrivacySettingDto){
    // Each element binds its own setting's action, and its click handler runs that action without
    // logging an analytics event.
    val action = dto.action.withLocalDependencies()
    Column(
        modifier = Modifier.clickable { action() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        ) {
        SettingLabel(dto.heading)
        // A 2dp gap separates the heading from the choice text beneath it.
        Spacer(
            modifier = Modifier
                .height(2.dp)
        )
        SettingChoice(dto.subHeading)
    }
}
@Composable
private fun SettingChoice(choice: String) {
    LocalizedText(text = choice, style = AppTheme.typography.bodyMRegular, color = getAppColors().koala50)
}
@Composable
private fun SettingLabel(label: String) {
    // The label takes weight(1f), so with SpaceBetween the chevron stays at the trailing edge.
    // Long headings wrap instead of pushing the icon out.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodyMBold,
            color = getAppColors().panther,
            modifier = Modifier.weight(1f),
        )
        // The icon is resolved by string key through the current resource provider. It is
        // decorative, so it has no content description, and the 2dp top padding nudges it down
        // relative to the label.
        Icon(painter = painterResource(LocalResourceProvider.current.drawable("chevron--right")),
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp),
            tint = getAppColors().panther
        )
    }
}
@Composable
private fun LegalDisclaimer(ui: PrivacyCardViewModel.UI) {
    // The body text uses the same regular style as the setting choices but in the darker panther
    // color.
    LocalizedText(text = ui.bodyText, style = AppTheme.typography.bodyMRegular, color = getAppColors().panther)
}
@ScreenClasses
@Composable
fun IconText() {
    // This sample uses hard-coded strings and colors and takes no view model. The outer Box
    // guarantees a height of at least 48dp.
    Box(modifier = Modifier
        .heightIn(min = 48.dp)
        .background(Color.White), contentAlignment = Alignment.TopStart){
        // The image and the column are siblings in this TopStart box, so they overlap. The
        // column's 40dp start padding is what keeps its text clear of the chevron, which sits at
        // 10dp.
        Box(modifier = Modifier.padding(top = 40.dp, bottom = 40.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.chevron_right),
                contentDescription = "",
                modifier = Modifier.padding(start = 10.dp),
                colorFilter = ColorFilter.tint(Color.Gray)
            )
        Column(
            modifier = Modifier.padding(start = 40.dp, end = 40.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit, sed do.",
                fontSize = 15.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                color = Color.Black
            )
        }
        }
    }
}
