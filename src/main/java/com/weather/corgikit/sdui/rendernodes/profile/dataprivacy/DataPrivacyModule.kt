/*
 * Renders a clickable list of data-and-privacy rows from a server-driven item list. The list is
 * first passed to augmentDataPrivacyItems with the privacy regime and geo-IP country read from app
 * state, and the result is cached until the list, regime or country changes. Each row shows a
 * leading icon, a heading, a trailing icon and a subheading. A tap launches a coroutine that
 * runs the static assets action the item names, from the injected actions repository.
 */
package com.weather.corgikit.sdui.rendernodes.profile.dataprivacy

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.sdui.codegen.augmentDataPrivacyItems
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.settings.HorizontalDivider
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
internal fun DataAndPrivacyModule(
    dataSource: List<DataPrivacyItem>,
    selectedCcpaOption: String?,
    externalActionsRepo: StaticAssetsActionsRepo = koinInject(),
    externalDrawableProvider: ResourceProvider = koinInject(),
) {
    // Click handlers launch their repository calls in this scope, which is tied to this
    // composable's time in composition.
    val coroutineScope = rememberCoroutineScope()

    // Both values are read during composition, so a change recomposes the module and, through the
    // remember keys below, re-runs the augmentation.
    val geoipCountryState = rememberAppStateValue { geoIPCountry }
    val privacyRegimeState = rememberAppStateValue { privacyRegime }

    val currentRegime = privacyRegimeState.value
    val currentCountry = geoipCountryState.value
    // Keyed on all three inputs so the augmentation runs again only when the source list, regime
    // or country changes, not on every recomposition.
    val augmentedItems = remember(dataSource, currentRegime, currentCountry) {
        // Regime keys are matched case-insensitively
        val privacyRegime = PrivacyRegime.values().find {
            // When currentRegime is null the right-hand side is null and never equals a key, so
            // find yields null and augmentation receives no regime; an unknown regime string also
            // yields null.
            it.key.lowercase() == currentRegime?.lowercase()
        }
        augmentDataPrivacyItems(dataSource, privacyRegime, currentCountry)
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        augmentedItems.forEach { dataPrivacyItem ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .clickable {
                        coroutineScope.launch {
                            // The item's action names a static assets action (privacySettings,
                            // privacyPolicy, dataRights, ...); an unknown key does nothing on tap.
                            externalActionsRepo.actions.value.actions[dataPrivacyItem.action]?.invoke()
                        }
                    }
                    .testTagId("dataPrivacy_${dataPrivacyItem.iconName}")
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The drawable is resolved by name through the resource provider;
                    // contentDescription is null, so accessibility services skip the icon.
                    Icon(
                        painter = painterResource(
                            externalDrawableProvider.drawable(dataPrivacyItem.iconName),
                        ),
                        contentDescription = null,
                        modifier = Modifier.testTagId("icon"),
                        tint = appColors.panther,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    LocalizedText(
                        text =  dataPrivacyItem.heading,
                        modifier = Modifier.testTagId("title"),
                        style = AppTheme.typography.bodyLRegular,
                        color = appColors.panther,
                    )
                    // The weighted spacer takes all leftover width, pushing the trailing icon to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The same trailing icon is used for every row: the "navigate" drawable when
                    // selectedCcpaOption is null, otherwise the option string itself is looked up
                    // as a drawable name.
                    Icon(
                        painter = painterResource(externalDrawableProvider.drawable(
                            if (selectedCcpaOption == null) {
                                "navigate"
                            } else {
                                selectedCcpaOption
                            } )
                        ),
                        contentDescription = null,
                        modifier = Modifier.testTagId("navigateIcon"),
                        tint = appColors.panther,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The subheading sits below the row, so it spans the full column width minus the
                // 16dp end padding.
                LocalizedText(
                    text =  dataPrivacyItem.subheading,
                    color = appColors.koala60,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .testTagId("subtitle"),
                    style = AppTheme.typography.bodyMRegular,
                )
            }

            // A divider and a 24dp gap follow every item, the last one included.
            HorizontalDivider()
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
