/*
 * Renders a server-driven module as a vertical column: an optional bold title, an optional padded
 * subtitle, a secondary call-to-action button when button text is given, and an optional divider.
 * Each incoming action is bound to local dependencies, and a button click runs them in list order
 * before logging a click event tagged with the module id. The logger and the analytics logger come
 * from Koin unless the caller passes them.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.settings.HorizontalDivider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

private const val TAG = "ButtonTitleModule"
@Composable
public fun ButtonWithTitleModule(
    _id: String,
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    buttonText: String?,
    actions: ImmutableList<Action>?,
    showDivider: Boolean?,
    logger: Logger = koinInject<Logger>(),
    analytics: AnalyticsLogger = koinInject<AnalyticsLogger>()
) {
    // Runs on every composition, so repeated log lines point to recompositions of this module.
    logger.d(TAG, LoggingMetaTags.module) { "composition of ButtonTitleModule with _id=$_id" }
    // A null actions list stays null, so a click then only logs the analytics event.
    val localizedActions = actions?.map { action -> action.withLocalDependencies() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null) {
            LocalizedText(
                title,
                modifier = Modifier,
                style = AppTheme.typography.bodyLBold,
                color = getAppColors().panther
            )
        }
        if (subtitle != null) {
            Row(
                modifier = Modifier.padding(
                    top = 12.dp, bottom = 6.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LocalizedText(
                    subtitle,
                    style = AppTheme.typography.bodyLRegular,
                    color = getAppColors().panther
                )
            }
        }
        // Padding of 8dp on every side gives the spacer at least 16dp of vertical gap before the
        // button.
        Spacer(modifier = Modifier.padding(8.dp))
        buttonText?.let {
            // Keyed on the actions, analytics and id, so the same handler is reused until one of
            // them changes.
            val onClick = remember(localizedActions, analytics, _id) {
                {
                    // Each bound action is invoked as a function, in list order, before the click
                    // is logged.
                    localizedActions?.forEach { actionWithContext -> actionWithContext() }
                    analytics.logClickEvent(_id, "cta")
                }
            }
            CtaButton(
                modifier = Modifier.fillMaxWidth().testTagId("buttonWithTitle"),
                text = it,
                style = CtaButtonStyle.Secondary,
                onClick = onClick
            )
        }
        // Drawn whether or not a button was shown.
        Spacer(modifier = Modifier.height(8.dp))
        // A null flag counts as false, so no divider is drawn.
        if (showDivider == true) {
            HorizontalDivider(2, 32)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
