/*
 * Holds ready-made composable lambdas for the experiments page: a snackbar, search-field icons and
 * placeholder text, loading and empty lazy-list items, and several ExperimentsPageContent calls
 * fed different previewState arguments. Each value is an object-level val built once by
 * composableLambdaInstance with a fixed key and tracked set to false, so every caller reuses the
 * same lambda instance instead of building a new one on each composition. Each value is cast to
 * its function type so it fits slots that take that type. Two of them have a LazyItemScope
 * receiver, so they must be invoked within that scope, such as lazy list item content.
 */
package com.weather.corgikit.diagnostics.ui.experiments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

// Shared composable lambdas used by the experiments page and its previews.
internal object `ComposableSingletons$ExperimentsPageKt` {

    /**
     * The caller's SnackbarData is forwarded unchanged, so the message and action come from
     * whoever showed the snackbar; only the panther container and pureWhite content colors are
     * fixed here.
     */
    internal val `lambda$611029525`: @Composable (SnackbarData) -> Unit = composableLambdaInstance(
        key = 611029525,
        tracked = false
    ) @Composable { it: SnackbarData ->
        Snackbar(
            snackbarData = it,
            containerColor = appColors.panther,
            contentColor = appColors.pureWhite,
        )
    } as @Composable (SnackbarData) -> Unit

    internal val `lambda$257937774`: @Composable () -> Unit = composableLambdaInstance(
        key = 257937774,
        tracked = false,
    ) @Composable {
        // A null contentDescription gives this icon no accessibility label, unlike the clear icon
        // below, which screen readers announce as "Clear search".
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = appColors.koala50,
        )
    } as @Composable () -> Unit

    internal val `lambda$971657844`: @Composable () -> Unit = composableLambdaInstance(
        key = 971657844,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear search",
            tint = appColors.panther,
        )
    } as @Composable () -> Unit

    internal val `lambda$742883023`: @Composable () -> Unit = composableLambdaInstance(
        key = 742883023,
        tracked = false,
    ) @Composable {
        // Uses koala50, the same tint as the search icon, so the hint text and the icon share a
        // color.
        LocalizedText(
            text = "Search experiments…",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.koala50,
        )
    } as @Composable () -> Unit

    internal val `lambda$1053344858`: @Composable () -> Unit = composableLambdaInstance(
        key = 1053344858,
        tracked = false,
    ) @Composable {
        // Overrides only the query; every other field is whatever previewState supplies when no
        // argument is passed.
        ExperimentsPageContent(
            state = previewState(
                query = "xyz"
            )
        )
    } as @Composable () -> Unit

    internal val `lambda$245238552`: @Composable () -> Unit = composableLambdaInstance(
        key = 245238552,
        tracked = false,
    ) @Composable {
        // Copies each preview row with an empty variants list, so this preview shows rows without
        // variants, and also sets inSyncWithExperimenting to false and overrides toolId.
        ExperimentsPageContent(
            state = previewState(
                rows = previewRows.map { it.copy(variants = emptyList()) },
                inSyncWithExperimenting = false,
                toolId = "you-hub-android",
            ),
        )
    } as @Composable () -> Unit

    internal val `lambda$1961381303`: @Composable () -> Unit = composableLambdaInstance(
        key = 1961381303,
        tracked = false,
    ) @Composable {
    } as @Composable () -> Unit

    internal val `lambda$218860768`: @Composable () -> Unit = composableLambdaInstance(
        key = 218860768,
        tracked = false,
    ) @Composable {
        // drop(1) removes the first preview row and returns an empty list rather than failing if
        // previewRows has one row or none; platform is pinned to "prod" and the filter to
        // Bucketed.
        ExperimentsPageContent(
            state = previewState(
                rows = previewRows.drop(1),
                selectedPlatform = "prod",
                selectedFilter = ExperimentsFilter.Bucketed,
            ),
        )
    } as @Composable () -> Unit

    /**
     * The LazyItemScope receiver is ignored; the item only shows EmptyCard with its message and
     * the experimentsEmptyNothingBucketed id string.
     */
    internal val `lambda$-1356034306`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -1356034306,
        tracked = false,
    ) @Composable { _: LazyItemScope ->
        EmptyCard("You're not bucketed in anything yet", "experimentsEmptyNothingBucketed")
    } as @Composable LazyItemScope.() -> Unit

    internal val `lambda$-1774372893`: @Composable () -> Unit = composableLambdaInstance(
        key = -1774372893,
        tracked = false,
    ) @Composable {
        // Overrides only toolId, leaving every other state field to previewState.
        ExperimentsPageContent(
            state = previewState(
                toolId = "onboarding_signin_hierarchy",
            ),
        )
    } as @Composable () -> Unit

    /**
     * Loading item: a full-width row inset by Gutter on both sides that centers its single child
     * horizontally and is tagged with the experimentsLoading id.
     */
    internal val `lambda$-601916113`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        key = -601916113,
        tracked = false,
    ) @Composable { _: LazyItemScope ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Gutter)
                .testTagId("experimentsLoading"),
            horizontalArrangement = Arrangement.Center,
        ) {
            // No progress value is passed, so this overload draws an indeterminate spinner at a
            // fixed 24dp size.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = appColors.bluebird50,
            )
        }
    } as @Composable LazyItemScope.() -> Unit
}
