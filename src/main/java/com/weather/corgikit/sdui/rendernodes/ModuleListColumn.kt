/*
 * Renders a list of server-driven modules in a lazy vertical column with one of two layouts. In
 * the plain layout, a top spacer comes first, and then each module renders directly with a spacer
 * after all but the last. When the top-nav experiment flag is on or a header is given, the column
 * instead emits the optional header, a drawer start item, and then each module through ModuleItem,
 * passing along the pull-to-refresh state and offsets. Both layouts decide per module whether to
 * apply horizontal padding by checking class simple names against ignoreParentPadding.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.codegen.ContainerModuleAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.hooks.shouldSuppressBottomSeparator
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.PullToRefreshViewModel

/**
 * Lazy column holding the modules of a module list.
 *
 * @param isWithinTopNavColumnExperiment when true, or when [activeHeader] is set, the list starts with
 *   the optional header item and a drawer start item, and the bottom content padding grows by
 *   [topNavBarExperimentOffset].
 * @param activeHeader optional header rendered as the first item, keyed `"${header._id}_header"`.
 */
@Composable
internal fun ModuleListColumn(
  modules: List<SduiNodeDefinition>,
  modifier: Modifier = Modifier,
  topNavBarExperimentOffset: Dp,
  pullToRefreshState: PullToRefreshViewModel,
  isCurrentPagerPage: Boolean,
  horizontalPadding: Dp,
  firstItemTopPadding: Int?,
  firstItemTopPaddingDp: Dp,
  paddingBtwComponents: Int?,
  resolvedBackgroundColor: Color,
  pullToRefreshOffsetHandledByParent: Boolean = false,
  pullToRefreshOffsetPx: Float = 0f,
  drawerAlreadyRendered: Boolean = false,
  honorSeparatorSuppression: Boolean = false,
  activeHeader: SduiNodeDefinition? = null,
  isWithinTopNavColumnExperiment: Boolean = false,
  pullToRefreshScrollConnection: NestedScrollConnection? = null,
  lazyListState: LazyListState = rememberLazyListState(),
) {
  // The condition here matches the branch choice inside the LazyColumn, so only the header/drawer
  // layout gets the extra offset. For example, an 80.dp bottom inset with a -100.dp offset yields
  // 0.dp rather than -20.dp.
  val bottomContentPadding = if (isWithinTopNavColumnExperiment || activeHeader != null) {
    // The top-nav offset is added to the bottom inset; the sum never goes below zero.
    (LocalPageLayoutInfo.current.bottom + topNavBarExperimentOffset).coerceAtLeast(0.dp)
  } else {
    LocalPageLayoutInfo.current.bottom
  }

  // Without a connection, an empty Modifier is chained, so the column takes no part in nested
  // scrolling.
  val columnModifier = modifier
    .fillMaxSize()
    .then(if (pullToRefreshScrollConnection != null) Modifier.nestedScroll(pullToRefreshScrollConnection) else Modifier)

  LazyColumn(
    modifier = columnModifier,
    state = lazyListState,
    contentPadding = PaddingValues(bottom = bottomContentPadding),
  ) {
    // The plain layout is used only when the flag is false and there is no header.
    if (!isWithinTopNavColumnExperiment && activeHeader == null) {
      item {
        Spacer(
          modifier = Modifier
            .fillMaxWidth()
            .height(firstItemTopPaddingDp),
        )
      }

      modules.forEachIndexed { index, module ->
        val ignorePadding = if (module is ContainerModuleAdapter) {
          // A container skips padding if any child's class is listed. A null child list counts as
          // not listed, so the container gets padding.
          module.modules?.any { ignoreParentPadding.contains(it::class.simpleName) } ?: false
        } else {
          ignoreParentPadding.contains(module::class.simpleName)
        }
        // The padding goes only to the module's own Render call. The separator spacer below always
        // spans the full width.
        val modifierOfItem = if (!ignorePadding) {
          Modifier.padding(horizontal = horizontalPadding)
        } else {
          Modifier
        }

        // The key joins the index and _id, so modules sharing an _id at different positions still
        // get distinct keys.
        item(key = "${index}_${module._id}") {
          module.Render(modifierOfItem)
          // Every module but the last is followed by a separator spacer.
          if (index < modules.lastIndex) {
            val suppressSeparator = honorSeparatorSuppression && shouldSuppressBottomSeparator(module)
            // A suppressed separator is 16.dp. Otherwise paddingBtwComponents is used, falling
            // back to 32 when it is null. For example, null gives 32.dp and 24 gives 24.dp.
            val spacing = if (suppressSeparator) 16 else paddingBtwComponents ?: 32
            Spacer(
              modifier = Modifier
                .fillMaxWidth()
                .height(spacing.dp),
            )
          }
        }
      }
    } else {
      // When the experiment flag is on but there is no header, the list starts directly with the
      // drawer item.
      if (activeHeader != null) {
        item(key = "${activeHeader._id}_header") {
          ModuleHeaderItem(activeHeader)
        }
      }
      // This item is emitted even when modules is empty, so the drawer start spacer is always
      // present in this layout.
      item(key = "modules_drawer_start") {
        DrawerStartSpacer(
          topNavBarExperimentOffset = topNavBarExperimentOffset,
          isCurrentPagerPage = isCurrentPagerPage,
          pullToRefreshOffsetHandledByParent = pullToRefreshOffsetHandledByParent,
          pullToRefreshState = pullToRefreshState,
          pullToRefreshOffsetPx = pullToRefreshOffsetPx,
          resolvedBackgroundColor = resolvedBackgroundColor,
          firstItemTopPadding = firstItemTopPadding,
          firstItemTopPaddingDp = firstItemTopPaddingDp,
          drawerAlreadyRendered = drawerAlreadyRendered,
        )
      }

      modules.forEachIndexed { index, module ->
        val ignorePadding = if (module is ContainerModuleAdapter) {
          module.modules?.any { ignoreParentPadding.contains(it::class.simpleName) } ?: false
        } else {
          ignoreParentPadding.contains(module::class.simpleName)
        }
        val modifierOfItem = if (!ignorePadding) {
          Modifier.padding(horizontal = horizontalPadding)
        } else {
          Modifier
        }

        // Unlike the plain layout, no spacer is added here. ModuleItem receives the index, the
        // full list and the spacing inputs instead.
        item(key = "${index}_${module._id}") {
          ModuleItem(
            topNavBarExperimentOffset = topNavBarExperimentOffset,
            isCurrentPagerPage = isCurrentPagerPage,
            pullToRefreshOffsetHandledByParent = pullToRefreshOffsetHandledByParent,
            pullToRefreshState = pullToRefreshState,
            pullToRefreshOffsetPx = pullToRefreshOffsetPx,
            resolvedBackgroundColor = resolvedBackgroundColor,
            module = module,
            ignoredPaddingModifier = modifierOfItem,
            index = index,
            modules = modules,
            honorSeparatorSuppression = honorSeparatorSuppression,
            paddingBtwComponents = paddingBtwComponents,
          )
        }
      }
    }
  }
}
