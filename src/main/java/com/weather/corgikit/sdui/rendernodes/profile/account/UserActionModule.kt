/*
 * Renders one tappable account action for a server-driven profile screen, with an icon looked up
 * by name, a one-line title and a chevron in a row, and a description below. Tapping anywhere in
 * the padded column runs the supplied actions in list order, after each has been bound to local
 * dependencies. The id and name are used only in the composition log line, while iconName picks
 * the drawable and also forms the test tag.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Tag for this module's composition log messages.
 */
private const val TAG = "AccountUserActionsModule"

@Composable
@Suppress("LongParameterList")
fun AccountUserActions(
    _id: String,
    _name: String,
    title: String,
    iconName: String,
    description: String,
    onClick: ImmutableList<Action>?,
    navigation: Navigation? = LocalNavigation.current,
    logger: Logger = get(),
) {
    // Runs on every composition and recomposition, so it can log the same id more than once.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $_name with id=$_id" }
    val modal = LocalModal.current

    // A null onClick stays null, which makes the click handler a no-op, and an empty list likewise
    // does nothing; map builds a fresh list on each composition.
    val onClickWithDependencies = onClick?.map {
        it.withLocalDependencies()
    }

    // Padding comes before clickable, so the 16dp side margins are outside the touch area; the tag
    // becomes, for example, "userAction_lock" for iconName "lock".
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp)
            .clickable(
                onClick = remember(onClickWithDependencies) {
                    {
                        // Actions run one after another, and an exception thrown by one stops the
                        // rest from running.
                        onClickWithDependencies?.forEach { action -> action.invoke() }
                    }
                },
            )
            .testTagId("userAction_$iconName"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row places the name-resolved icon, a 12dp gap, the title, a 16dp gap and the
        // chevron, all centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon
            Icon(
                painter = painterResource(LocalResourceProvider.current.drawable(iconName)),
                contentDescription = null,
                modifier = Modifier.testTagId("userActionIcon"),
                tint = appColors.panther,
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Title
            LocalizedText(
                title,
                modifier = Modifier
                    .weight(1f)
                    .testTagId("userActionTitle"),
                style = AppTheme.typography.headingH3,
                color = appColors.panther,
                maxLines = 1,
            )

            // The title takes all leftover width through weight(1f) and is capped at one line,
            // which keeps the chevron at the right edge.
            Spacer(modifier = Modifier.width(16.dp))

            // The chevron is a fixed drawable, and because its contentDescription is null,
            // accessibility services skip it.
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .testTagId("chevronRight"),
                tint = appColors.panther,
            )
        }

        // Vertical gap between the header row and the description.
        Spacer(modifier = Modifier.height(8.dp))

        // The description has no maxLines limit, so it wraps as far as needed in the muted koala60
        // colour.
        LocalizedText(
            description,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("userActionDescription"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala60,
        )
    }
}
