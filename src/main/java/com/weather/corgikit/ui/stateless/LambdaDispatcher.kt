/*
 * Routes one two-argument call to one of nineteen bodies chosen by the integer kind fixed at
 * construction, so a single Function2 class can stand in for many different lambdas. The receiver
 * and argument are captured once when the dispatcher is built, while p1 and p2 arrive with each
 * invoke call and are cast to the types the chosen branch needs. In most branches p1 is a Composer
 * and p2 an Int, the shape of a composable body; the rest take purchase results, floats, measure
 * inputs or a slot writer. A value of the wrong type makes its cast throw ClassCastException
 * before the body runs, and any kind outside 0 to 17, negative values included, falls to the last
 * branch.
 */
package com.weather.corgikit.ui.stateless

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.e
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.e
import androidx.compose.foundation.pager.b
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.f
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.g
import androidx.compose.foundation.text.selection.l
import androidx.compose.material.Typography
import androidx.compose.material.c
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.b
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavController
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastDay
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderData
import com.weather.corgikit.ui.stateless.dailyscreen.replayStripContent
import com.weather.corgikit.ui.stateless.dailyscreen.weatherIconContent
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData
import com.weather.corgikit.ui.stateless.header.compactHeaderTopAreaContent
import com.weather.corgikit.ui.stateless.header.invokeConditionsBlockContent
import com.weather.corgikit.ui.stateless.header.invokeHeaderContent
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenData
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData
import com.weather.corgikit.ui.stateless.settings.SettingsScreenData
import com.weather.corgikit.ui.stateless.settings.invokeSettingsNavBarContent
import com.weather.corgikit.ui.stateless.settings.screenBodyContent
import com.weather.corgikit.view.CorgiActivity
import com.weather.purchases.internal.RevCatManagerImpl
import com.weather.util.navigation.composeListNavigation
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope

/** Forwards two call arguments, together with two captured values, to the body selected by [kind]. */
class LambdaDispatcher(
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Casts to generic or function types such as PersistentList<*> or (Composer, Int) -> Unit
     * check only the raw type, so a wrong element type or lambda signature shows up later, inside
     * the body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0: the captured list is the receiver and the MutableIntState goes before the
        // Composer and Int.
        0 -> (receiver as PersistentList<*>).landingExperienceContent(
            argument as MutableIntState, p1 as Composer, p2 as Int
        )
        1 -> (receiver as DailyForecastDay).replayStripContent(
            argument as Modifier, p1 as Composer, p2 as Int
        )
        2 -> (receiver as DailyHeaderData).weatherIconContent(
            argument as () -> Unit, p1 as Composer, p2 as Int
        )
        3 -> (receiver as CompactHeaderData).compactHeaderTopAreaContent(
            argument as () -> Unit, p1 as Composer, p2 as Int
        )
        // Kind 4 swaps the roles seen in kind 5: the Modifier is the receiver and the header data
        // is the captured argument.
        4 -> (receiver as Modifier).invokeHeaderContent(
            argument as CurrentConditionsHeaderData, p1 as Composer, p2 as Int
        )
        5 -> (receiver as CurrentConditionsHeaderData).invokeConditionsBlockContent(
            argument as PullToRefreshProgress, p1 as Composer, p2 as Int
        )
        6 -> (receiver as SettingsNavBarData).invokeSettingsNavBarContent(
            argument as SettingsDetailScreenData, p1 as Composer, p2 as Int
        )
        // The captured argument has the same Function2 shape this class implements, so a
        // dispatcher of a composable kind passes this cast.
        7 -> (receiver as SettingsScreenData).screenBodyContent(
            argument as (Composer, Int) -> Unit, p1 as Composer, p2 as Int
        )
        8 -> (receiver as CorgiActivity).modalContent(
            argument as ModalViewModel, p1 as Composer, p2 as Int
        )
        // p1 and p2 here are the StoreTransaction and CustomerInfo of a purchase result, not
        // composer inputs; the captured callback is nullable, so a null argument passes the cast.
        9 -> (receiver as RevCatManagerImpl).onPurchaseResult(
            argument as (() -> Unit)?, p1 as StoreTransaction, p2 as CustomerInfo
        )
        10 -> (receiver as List<*>).composeListNavigation(
            argument as NavController, p1 as Composer, p2 as Int
        )
        // Here the receiver, not the captured argument, is the (Composer, Int) -> Unit body.
        11 -> (receiver as (Composer, Int) -> Unit).g(
            argument as SelectionManager, p1 as Composer, p2 as Int
        )
        // This is the only branch that passes the call arguments in reverse: p2 must be a Context
        // and goes first, p1 must be a TextContextMenuBuilderScope and goes last.
        12 -> (receiver as TextFieldSelectionManager).l(
            argument as CoroutineScope, p2 as Context, p1 as TextContextMenuBuilderScope
        )
        13 -> (receiver as Typography).c(
            argument as (Composer, Int) -> Unit, p1 as Composer, p2 as Int
        )
        // p2 is passed through with no cast, so any value reaches the body; only p1 is checked, as
        // a boxed Int.
        14 -> (receiver as RememberManager).b(
            argument as SlotWriter, p1 as Int, p2
        )
        // Both call arguments must be Floats; the FloatRef is a mutable box, so any write to it is
        // seen by every holder of that same reference.
        15 -> (receiver as AnchoredDragScope).e(
            argument as Ref.FloatRef, p1 as Float, p2 as Float
        )
        // Constraints is an inline value class, so it reaches this branch boxed through the Any?
        // parameter and is unboxed by the cast.
        16 -> (receiver as LazyLayoutItemContentFactory).e(
            argument as LazyLayoutMeasurePolicy, p1 as SubcomposeMeasureScope, p2 as Constraints
        )
        // Mirror of kind 15 with the roles swapped: the FloatRef is now the receiver and the
        // scroll scope is the captured argument.
        17 -> (receiver as Ref.FloatRef).b(
            argument as LazyLayoutScrollScope, p1 as Float, p2 as Float
        )
        else -> (receiver as TextContextMenuDataProvider).f(
            argument as TextContextMenuSession, p1 as Composer, p2 as Int
        )
    }
}
