/*
 * Draws inline message banners in Compose from a MessageProperties value that supplies the texts,
 * icon names, colors and click callbacks. FeedbackMessage, ErrorMessage and InformationalMessage
 * only adjust a copy of those properties and pass it to DefaultMessage. DefaultMessage lays out an
 * optional leading icon, the main and supportive texts, and hands the right edge to
 * TrailingLayout. ActionableMessage is a separate layout with fixed colors and two stacked tap
 * targets wired to action and action2. Icon names become drawable ids through a ResourceProvider,
 * which defaults to LocalResourceProvider.current.
 */
package com.weather.corgikit.sdui.designlib.messaging.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider

/**
 * Stacks the four preview groups in one column so all variants show together, in the order
 * feedback, error, informational, actionable.
 */
@ScreenClasses
@Composable
internal fun MessagesPreview()
{
    Column(modifier = Modifier.padding(vertical = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FeedbackMessagePreview()
        ErrorMessagePreview()
        InformationalMessagePreview()
        ActionableMessagePreview()
    }
}

/**
 * Shared layout behind the feedback, error and informational variants; every color and text comes
 * from messageProperties, so callers change the look only through those fields. An empty
 * leadingIcon, supportiveText, trailingIcon or actionText removes its part instead of leaving a
 * gap.
 */
@Composable
public fun DefaultMessage(
    provider: ResourceProvider = LocalResourceProvider.current,
    messageProperties: MessageProperties,
)
{
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(messageProperties.backgroundColor, RoundedCornerShape(8.dp))
        , contentAlignment = Alignment.CenterStart
    ) {
        // Height IntrinsicSize.Min makes the row as tall as its tallest child, the text column, so
        // fillMaxHeight in TrailingLayout and its divider stretch to that height instead of to
        // whatever height the parent allows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp)
            , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column only the width left after TrailingLayout is
            // measured, so long text wraps instead of pushing the trailing part off the edge. The
            // 16dp vertical padding sits here and not on the row, so the trailing divider runs the
            // full height of the banner.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(vertical = 16.dp)
                    .weight(1f)
                , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                    ,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The drawable is resolved only when a name is set, so an empty leadingIcon
                    // never reaches provider.drawable; the icon is 17 by 17dp, tinted primaryColor
                    // and followed by an 8dp gap.
                    if (messageProperties.leadingIcon.isNotEmpty())
                    {
                        Icon(
                            painter = painterResource(id = provider.drawable(messageProperties.leadingIcon)),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp, 17.dp),
                            tint = messageProperties.primaryColor
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // Main text is bold in primaryColor and is cut after four lines.
                    LocalizedText(modifier= Modifier.fillMaxWidth(), text = messageProperties.mainText, style = AppTheme.typography.bodySBold, color = messageProperties.primaryColor, maxLines = 4)
                }
                // Supportive text appears below the main row only when it is non-empty, in
                // secondaryColor and cut after two lines.
                if (messageProperties.supportiveText.isNotEmpty())
                {
                    addSpacer(4f,Modifier)
                    LocalizedText(modifier = Modifier.fillMaxWidth(), text = messageProperties.supportiveText, style = AppTheme.typography.bodySRegular, color = messageProperties.secondaryColor, maxLines = 2)
                }
            }
            // Comes after the weighted column, so it is measured at its own width first and the
            // column fills the rest.
            TrailingLayout(messageProperties, provider)
        }
    }
}

/**
 * Blanks supportiveText on a copy, so only the icon row and trailing part can show, whatever the
 * caller passed.
 */
@Composable
public fun FeedbackMessage(
    properties: MessageProperties = MessageProperties(),
)
{
    // copy leaves the caller's properties unchanged; no provider is passed, so DefaultMessage uses
    // LocalResourceProvider.current.
    DefaultMessage(
        messageProperties = properties.copy(
            supportiveText = ""
        )
    )
}

/**
 * Forces both text colors to extreme and the divider to elephant30, keeping the caller's
 * background, texts, icons and action.
 */
@Composable
public fun ErrorMessage(
    properties: MessageProperties = MessageProperties(),
) {

    // The icons change color too, because DefaultMessage tints the leading icon with primaryColor
    // and TrailingLayout tints the trailing icon with secondaryColor.
    DefaultMessage(messageProperties = properties.copy(
        primaryColor = getAppColors().extreme,
        secondaryColor = getAppColors().extreme,
        dividerColor = getAppColors().elephant30
    ))
}



/**
 * Passes the properties through unchanged, so the look depends entirely on the caller's values and
 * the defaults of MessageProperties.
 */
@Composable
public fun InformationalMessage(
    properties: MessageProperties = MessageProperties(),
)
{
    DefaultMessage(messageProperties = properties)
}

/**
 * Ignores the color fields and trailingIcon of properties and paints a whale1 background with
 * panther text and icon. Two tap targets on the right call action and action2; actionText2 and
 * action2 are used only here.
 */
@Composable
public fun ActionableMessage(
    properties: MessageProperties = MessageProperties(),
    provider: ResourceProvider = LocalResourceProvider.current,
)
{
    // As in DefaultMessage, IntrinsicSize.Min height lets the divider and the action column fill
    // exactly the height of the tallest child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(getAppColors().whale1, RoundedCornerShape(8.dp))
        , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f leaves the text column all width not taken by the divider and the action
        // column; the 16dp padding here is on all four sides.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(16.dp)
            , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
            , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                if (properties.leadingIcon.isNotEmpty())
                {
                    Icon(
                        painter = painterResource(id = provider.drawable(properties.leadingIcon)),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp, 17.dp),
                        tint = getAppColors().panther
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // Main text is cut after two lines here, not four as in DefaultMessage.
                LocalizedText(modifier= Modifier.weight(1f), text = properties.mainText, style = AppTheme.typography.bodySBold, color = getAppColors().panther, maxLines = 2)
            }
            if (properties.supportiveText.isNotEmpty())
            {
                addSpacer(4f,Modifier)
                LocalizedText(modifier = Modifier.weight(1f), text = properties.supportiveText, style = AppTheme.typography.bodySRegular, color = getAppColors().panther, maxLines = 2)
            }
        }
        // A 1dp-wide strip painted panther10 and stretched to the row height acts as the vertical
        // rule between texts and actions.
        HorizontalDivider(modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(getAppColors().panther10))
        // Width IntrinsicSize.Min sizes the column to its widest child: each action box is 74dp of
        // label plus 8dp padding on both sides, so the column is 90dp wide and the rule between
        // the actions spans those 90dp.
        Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // Weight 1f on both boxes splits the column height equally between top and bottom
                // actions, whatever their label lengths; the whole padded box is the tap area for
                // action.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            properties.action.invoke()
                        }
                        .padding(vertical = 12.dp, horizontal = 8.dp)
                    ,
                    contentAlignment = Alignment.Center
                ) {
                    // Fixed 74dp width with centered text, wrapping to at most two lines.
                    LocalizedText(
                        modifier = Modifier
                            .width(74.dp)
                            .wrapContentHeight()
                        ,
                        text = properties.actionText,
                        style = AppTheme.typography.bodySRegular,
                        color = getAppColors().panther,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
                // A 1dp horizontal rule between the two actions, in the same panther10 as the
                // vertical rule.
                HorizontalDivider(modifier = Modifier
                    .height(
                        1.dp
                    )
                    .fillMaxWidth()
                    .background(
                        getAppColors().panther10
                    ))
                // Mirrors the top target but calls action2 and shows actionText2; an empty
                // actionText2 still leaves a tappable box of equal height.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            properties.action2.invoke()
                        }
                        .padding(vertical = 12.dp, horizontal = 8.dp)
                    ,
                    contentAlignment = Alignment.Center
                ) {
                    LocalizedText(
                        modifier = Modifier
                            .width(74.dp)
                            .wrapContentHeight()
                            .padding()
                        , text = properties.actionText2, style = AppTheme.typography.bodySRegular, color = getAppColors().panther, textAlign = TextAlign.Center, maxLines = 2
                    )
                }
            }
    }
}


/**
 * Draws the right edge of DefaultMessage: the trailing icon if trailingIcon is set, otherwise the
 * action label if actionText is set, otherwise nothing. The whole row calls action when tapped, so
 * one callback serves both the icon and the label.
 */
@Composable
fun TrailingLayout(
    messageProperties: MessageProperties,
    resourceProvider: ResourceProvider
)
{
    // fillMaxHeight takes the parent row's height, bounded by IntrinsicSize.Min in DefaultMessage;
    // when both names are empty the row has no children and so no width to tap.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .clickable { messageProperties.action.invoke() }
        , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // trailingIcon wins when both it and actionText are set, so actionText is then not shown.
        if (messageProperties.trailingIcon.isNotEmpty())
        {
            spacerWidth(12f,Modifier)
            HorizontalDivider(modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(messageProperties.dividerColor))
            spacerWidth(12f,Modifier)
            // The 21 by 17dp box minus 4dp start padding leaves a 17 by 17dp glyph, the same size
            // as the leading icon.
            Icon(
                painter = painterResource(id = resourceProvider.drawable(messageProperties.trailingIcon)),
                modifier = Modifier.width(21.dp).height(17.dp).padding(start = 4.dp),
                contentDescription = null,
                tint = messageProperties.secondaryColor
            )
        }
        else if (messageProperties.actionText.isNotEmpty())
        {
            spacerWidth(12f,Modifier)
            HorizontalDivider(modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(messageProperties.dividerColor))
            // A 16f gap follows the divider here, against 12f in the icon branch, before a
            // 69dp-wide centered label cut after two lines.
            spacerWidth(16f,Modifier)
            LocalizedText(
                modifier = Modifier.width(69.dp).wrapContentHeight(),
                text = messageProperties.actionText, style = AppTheme.typography.bodySRegular, color = messageProperties.secondaryColor, textAlign = TextAlign.Center, maxLines = 2
            )
        }
    }

}

/**
 * Samples cover each trailing case: icon with and without a leading icon, action label, nothing,
 * and a long main text with both icons.
 */
@Composable
public fun FeedbackMessagePreview()
{
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        addSpacer(5f,Modifier)
        Text(text = "Feedback message", color = getAppColors().panther, style = AppTheme.typography.headingH2)
        Spacer(modifier = Modifier.height(5.dp))
        FeedbackMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", leadingIcon = "warning_other", trailingIcon = "close"))
        Spacer(modifier = Modifier.height(5.dp))
        FeedbackMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", trailingIcon = "close"))
        Spacer(modifier = Modifier.height(5.dp))
        // The only sample with actionText and no trailingIcon, so the only one that reaches the
        // label branch of TrailingLayout.
        FeedbackMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", actionText = "Action"))
        Spacer(modifier = Modifier.height(5.dp))
        FeedbackMessage(MessageProperties(mainText = "Text should be a maximum of two lines."))
        Spacer(modifier = Modifier.height(5.dp))
        FeedbackMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", leadingIcon = "warning_other", trailingIcon = "close"))
    }
}

/**
 * Samples vary leading icon, supportive text and text length; none sets a trailing icon or action
 * label, so TrailingLayout draws nothing for them.
 */
@Composable
public fun ErrorMessagePreview()
{
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "Error message", color = getAppColors().panther, style = AppTheme.typography.headingH2)
        Spacer(modifier = Modifier.height(5.dp))
        ErrorMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", leadingIcon = "warning_other"))
        Spacer(modifier = Modifier.height(5.dp))
        ErrorMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines."))
        Spacer(modifier = Modifier.height(5.dp))
        ErrorMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines.", leadingIcon = "warning_other"))
        Spacer(modifier = Modifier.height(5.dp))
        ErrorMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines."))
        Spacer(modifier = Modifier.height(5.dp))
        ErrorMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", leadingIcon = "warning_other"))
    }
}

/**
 * The first three samples set both icons and both texts; the last two drop the icons to show the
 * texts alone.
 */
@Composable
public fun InformationalMessagePreview()
{
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "Informational message", color = getAppColors().panther, style = AppTheme.typography.headingH2)
        Spacer(modifier = Modifier.height(5.dp))
        InformationalMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines.", leadingIcon = "warning_other", trailingIcon = "close"))
        Spacer(modifier = Modifier.height(5.dp))
        InformationalMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", leadingIcon = "warning_other", trailingIcon = "close"))
        Spacer(modifier = Modifier.height(5.dp))
        InformationalMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", leadingIcon = "warning_other", trailingIcon = "close"))
        Spacer(modifier = Modifier.height(5.dp))
        InformationalMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines. Text should be a maximum of two lines."))
        Spacer(modifier = Modifier.height(5.dp))
        InformationalMessage(MessageProperties(mainText = "Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines."))
    }
}

/**
 * The second sample adds supportive text, so the banner grows taller and the two stacked actions
 * stretch with it.
 */
@Composable
public fun ActionableMessagePreview()
{
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "Actionable message", color = getAppColors().panther, style = AppTheme.typography.headingH2)
        Spacer(modifier = Modifier.height(5.dp))
        ActionableMessage(MessageProperties(mainText = "Text should be a maximum of two lines., Text should be a maximum of two lines.", leadingIcon = "warning_other", actionText = "Action Top", actionText2 = "Action Bottom"))
        Spacer(modifier = Modifier.height(5.dp))
        ActionableMessage(MessageProperties(mainText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", supportiveText = "Text should be a maximum of two lines. Text should be a maximum of two lines.", leadingIcon = "warning_other", actionText = "Action Top", actionText2 = "Action Bottom"))
    }
}

/**
 * A vertical gap of [height] dp in a column, e.g. addSpacer(4f, Modifier) between the main and the
 * supportive text.
 */
@Composable
private fun addSpacer(height: Float, modifier: Modifier) {
    Spacer(modifier = modifier.height(height.dp))
}

/**
 * A horizontal gap of [width] dp in a row, e.g. spacerWidth(12f, Modifier) on each side of the
 * trailing divider.
 */
@Composable
private fun spacerWidth(width: Float, modifier: Modifier) {
    Spacer(modifier = modifier.width(width.dp))
}
