/*
 * Renders a column of Taboola units for one SDUI node. Each config is stamped with the current
 * post index and then passed, together with the node id, to a view model obtained through
 * sduiViewModel. For each config, the view model returns a cached or newly created unit built with
 * the current dark-UI flag. A config whose unit is null is skipped. The view model's height map
 * can fix the height of a unit's box. After a unit's view is composed, the repository marks that
 * config as displayed for this node id.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

private const val TAG = "TaboolaModule"

@Composable
fun TaboolaModule(
    _id: String,
    taboolaConfigs: ImmutableList<TaboolaConfig>,
    logger: Logger = get(),
    taboolaRepository: TaboolaRepository = get(),
) {
    // Each config is tagged with the post index of the surrounding composition
    val configs =
        taboolaConfigs.map { it.copy(indexId = LocalPostIndexId.current) }.toImmutableList()
    val data = TaboolaViewModelData(_id, configs)
    val viewModel = sduiViewModel<TaboolaViewModel>(data)

    val useDarkSystemUI = getAppColors().useDarkSystemUI
    // Heights are looked up by viewModel.key(config). A config with no entry yet gets an
    // unconstrained box that sizes to its content.
    val taboolaHeightMapState = viewModel.taboolaHeightMapState

    Column(
        modifier =
            Modifier.background(
                if (getAppColors().useDarkSystemUI) {
                    getAppColors().cardBackground
                } else {
                    getAppColors().elephant30
                },
            ),
    ) {
        configs.forEach { config ->
            val unit = viewModel.getOrCreateUnit(config, useDarkSystemUI)
            val key = viewModel.key(config)
            // A null unit draws nothing for its config, not even an empty box.
            if (unit != null) {
                Box(
                    modifier =
                        taboolaHeightMapState[key]?.let { height ->
                            logger.d(TAG, LoggingMetaTags.taboola) {
                                "Taboola height for ${unit.placement}: $height"
                            }
                            Modifier.height(height.dp)
                        } ?: Modifier,
                ) {
                    // Focus is cleared before the unit view is composed, but only when the unit
                    // reports that it holds focus.
                    clearFocusIfHeld(unit::hasFocus, unit::clearFocus)
                    unit.GetClassicUnitView()
                    // This runs during composition, so it is called again on each recomposition of
                    // this box.
                    taboolaRepository.markDisplayed(config, _id)
                }
            }
        }
    }
}

fun clearFocusIfHeld(
    hasFocus: () -> Boolean,
    clearFocus: () -> Unit,
) {
    if (hasFocus()) {
        clearFocus()
    }
}
