/*
 * Stores the arguments of either of two composable calls so that one class can serve as content
 * for both, with a kind set by the constructor deciding which. Each constructor writes its
 * arguments into shared fields typed Any?. invoke casts them back to the types that constructor
 * accepted and calls the matching composable, adding the Composer and the composition value it
 * receives.
 */
package app.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextStyle
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.lists.elements.invokeNotificationWithTitle
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem
import com.weather.corgikit.ui.stateless.landingpage.tabItemLabelContent
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Composable content lambda shared by the toggle list item (kind 0) and the
 * landing page tab item (kind 1); each constructor captures its own arguments.
 */
class ComposeLambda : (Composer, Int) -> Any? {
    /**
     * Only the constructors set this, so it is always 0 or 1.
     */
    val kind: Int
    val item: Any?
    val primary: Long
    /**
     * The shared slots hold different things per kind. With kind 1, primaryMap holds an
     * ImmutableList, onChange holds a SnapshotStateMap, resources holds a MutableIntState and both
     * styles hold State values.
     */
    val primaryMap: Any?
    val secondaryMap: Any?
    val onChange: Any?
    val resources: Any?
    val style: Any?
    val selectedStyle: Any?
    val index: Int
    val enabled: Boolean

    constructor(
        item: ToggleConfig,
        primary: Long,
        enabled: Boolean,
        primaryMap: ImmutableMap<*, *>,
        secondaryMap: ImmutableMap<*, *>,
        onChange: (Any?) -> Unit,
        resources: ResourceProvider,
        style: TextStyle,
        selectedStyle: TextStyle,
        index: Int,
    ) {
        kind = 0
        this.item = item
        this.primary = primary
        this.enabled = enabled
        this.primaryMap = primaryMap
        this.secondaryMap = secondaryMap
        this.onChange = onChange
        this.resources = resources
        this.style = style
        this.selectedStyle = selectedStyle
        this.index = index
    }

    /**
     * Parameters arrive in the tab item's own order, with index and enabled before the maps. The
     * fields keep them by name, so invoke can pass them back in that order.
     */
    constructor(
        item: LandingPageTabItem,
        primary: Long,
        primaryMap: ImmutableList<*>,
        index: Int,
        enabled: Boolean,
        secondaryMap: SnapshotStateMap<*, *>,
        onChange: SnapshotStateMap<*, *>,
        resources: MutableIntState,
        style: State<*>,
        selectedStyle: State<*>,
    ) {
        kind = 1
        this.item = item
        this.primary = primary
        this.primaryMap = primaryMap
        this.index = index
        this.enabled = enabled
        this.secondaryMap = secondaryMap
        this.onChange = onChange
        this.resources = resources
        this.style = style
        this.selectedStyle = selectedStyle
    }

    override fun invoke(outer: Composer, composition: Int): Any? {
        return when (kind) {
            // These casts must match the kind 0 constructor. They only recover types that
            // construction already enforced, so they hold as long as the constructors and this
            // branch stay in agreement.
            0 -> invokeNotificationWithTitle(
                item as ToggleConfig, primary, enabled,
                primaryMap as ImmutableMap<*, *>, secondaryMap as ImmutableMap<*, *>, onChange
                        as (Any?) -> Unit, resources as ResourceProvider,
                style as TextStyle, selectedStyle as TextStyle, index, outer, composition,
            )

            else -> tabItemLabelContent(
                item as LandingPageTabItem, primary,
                primaryMap as ImmutableList<*>, index, enabled, secondaryMap as SnapshotStateMap<*, *>,
                onChange as SnapshotStateMap<*, *>,
                resources as MutableIntState, style as State<*>, selectedStyle as State<*>, outer,
                composition,
            )
        }
    }
}
