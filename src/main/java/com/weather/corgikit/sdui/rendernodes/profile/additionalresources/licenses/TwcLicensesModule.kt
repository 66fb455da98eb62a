/*
 * Shows a licenses screen that either lists every license from the static assets repository or
 * shows a single license picked by the ShowLicenseItem route parameter. The module reads that
 * parameter first. When it is absent, the list is drawn, and tapping a row runs each supplied
 * action with the row's index stored as ShowLicenseItem. The single-license branch reads that same
 * value back as an index into the repository list, so both branches must agree on the list order.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.rendernodes.profile.ProfileListRowItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

@Composable
fun TwcAllLicences(
    licenses: ImmutableList<LicenseItem>,
    modifier: Modifier = Modifier,
    onLicenseCtaClicked: (Int) -> Unit = {},
    resourceProvider: ResourceProvider = koinInject(),
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(start = 24.dp, end = 24.dp, bottom = 48.dp)
    ) {
        // The callback gets the row position, not the item, so the position only finds the right
        // license if the repository list order stays the same.
        itemsIndexed(licenses) { index, item ->
            Spacer(modifier = Modifier.height(16.dp))
            ProfileListRowItem(
                textKey = item.project.orEmpty(),
                modifier = Modifier.clickable { onLicenseCtaClicked(index) },
                trailingIconRes = resourceProvider.drawable("navigate"),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Divider()
        }
    }
}

@Composable
fun TwcAppLicensesModule(
    list: ImmutableList<Action>?,
    repository: StaticAssetsRepository = koinInject(),
) {
    val licenses by repository.licenses.collectAsState()
    // The parameter is a string such as "3" that was written by the tap handler below.
    val showLicenseItem = NavigationParameters.routeNavigationParam()[LocalNavigationParam.ShowLicenseItem]

    if (showLicenseItem != null) {
        // The parameter must be a decimal index that is valid for the current licenses list; for
        // example, "3" selects licenses[3].
        val currentLicense = licenses[showLicenseItem.toInt()]
        TwcLicenseItem(currentLicense)
    } else {
        // The actions are wrapped with local dependencies. A null list leaves this null, so row
        // taps do nothing.
        val onLicenseCtaPressed = list?.map { it.withLocalDependencies() }
        TwcAllLicences(
            licenses = licenses.toImmutableList(), onLicenseCtaClicked = { index ->
                onLicenseCtaPressed?.forEach {
                    // Each action gets a provider that maps the ActionNavigationParams class to
                    // the tapped index as a string, so row 2 passes "2".
                    it.invoke(
                        LocalActionDependencyProvider(
                            mapOf(
                                ActionNavigationParams::class.java to mapOf(LocalNavigationParam.ShowLicenseItem to index.toString()).toActionNavigationParams()
                            ))
                    )
                }
            }
        )
    }
}

@ScreenClasses
@Composable
fun TwcAppLicensesModulePreview() {
    PreviewDependencyProvider {
        // With a null action list the rows still render, but tapping them does nothing.
        TwcAppLicensesModule(list = null)
    }
}
