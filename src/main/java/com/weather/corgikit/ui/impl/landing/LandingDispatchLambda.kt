/*
 * Packs many different two-argument callbacks into one function object that holds two captured
 * values and an integer selector. When invoked, it switches on the selector, casts the captured
 * values and the two call arguments to the types the chosen target expects, and returns that
 * target's result unchanged. Most targets are composable content functions that take a Composer
 * and an Int as the call arguments. Whoever builds an instance must pair the selector with
 * captured values of the right types, and whoever invokes it must pass matching arguments.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.MaterialThemeKt
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposerKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavController
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.ui.impl.privacy.ConsentConflictDialogKeys
import com.weather.corgikit.ui.impl.privacy.MainConsentConflictPresenter
import com.weather.corgikit.ui.impl.radar.RadarSideCardState
import com.weather.corgikit.ui.stateless.components.thumbContent
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipHostContent
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastDay
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderData
import com.weather.corgikit.ui.stateless.dailyscreen.dailyForecastDayContent
import com.weather.corgikit.ui.stateless.dailyscreen.dailyHeaderContent
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData
import com.weather.corgikit.ui.stateless.header.compactHeaderContent
import com.weather.corgikit.ui.stateless.header.currentConditionsHeaderContent
import com.weather.corgikit.ui.stateless.header.currentConditionsRefreshContent
import com.weather.corgikit.ui.stateless.landingExperiencePreviewContent
import com.weather.corgikit.ui.stateless.landingpage.LandingContentInset
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData
import com.weather.corgikit.ui.stateless.landingpage.phonePageContent
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress
import com.weather.corgikit.ui.stateless.radar.RadarSpeedControlData
import com.weather.corgikit.ui.stateless.radar.RadarTimelineTick
import com.weather.corgikit.ui.stateless.radar.speedMenuContent
import com.weather.corgikit.ui.stateless.radar.tickLabelContent
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenData
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData
import com.weather.corgikit.ui.stateless.settings.SettingsScreenData
import com.weather.corgikit.ui.stateless.settings.settingsDetailContent
import com.weather.corgikit.ui.stateless.settings.settingsScreenContent
import com.weather.corgikit.view.CorgiActivity
import com.weather.purchases.internal.RevCatManagerImpl
import com.weather.util.navigation.listNavigationContent
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.collections.immutable.PersistentList

// Shared two-argument lambda; the selector picks which captured call to run.
@Suppress("LongParameterList", "UNCHECKED_CAST", "FunctionOnlyReturningConstant")
class LandingDispatchLambda(
    val first: Any?,
    val second: Any?,
    val selector: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Example: with selector 5, first a DailyForecastDay and second a Modifier, invoke(composer,
     * 0) runs dailyForecastDayContent(day, modifier, composer, 0). Any selector outside 0 through
     * 22, negative ones included, falls through to the else branch. A wrongly typed value fails
     * its cast at call time, and a null passed where a non-null Int, Float or Constraints is
     * expected throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // The right-pane content receives the radar side card state along with a composable
        // content lambda.
        0 -> composeRightPaneContent(first as RadarSideCardState, second as Function2<Composer, Int, Unit>, p1 as Composer?, p2 as Int)
        // The dialog is driven by the consent-conflict keys, and its one-argument callback is
        // forwarded to it unchanged.
        1 -> MainConsentConflictPresenter.composeDialog(first as ConsentConflictDialogKeys, second as Function1<Any?, Unit>, p1 as Composer?, p2 as Int)
        // The preview receives the list together with a mutable int state, which it can read or
        // change.
        2 -> landingExperiencePreviewContent(first as PersistentList<*>, second as MutableIntState, p1 as Composer?, p2 as Int)
        3 -> thumbContent(first as String, second as Function2<Composer, Int, Unit>, p1 as Composer?, p2 as Int)
        // The captured caret is nullable, so a null second value passes the cast.
        4 -> tooltipHostContent(first as Function3<Any?, Any?, Any?, Unit>, second as TooltipCaret?, p1 as Composer?, p2 as Int)
        5 -> dailyForecastDayContent(first as DailyForecastDay, second as Modifier, p1 as Composer?, p2 as Int)
        6 -> dailyHeaderContent(first as DailyHeaderData, second as Function0<Unit>, p1 as Composer?, p2 as Int)
        7 -> compactHeaderContent(first as CompactHeaderData, second as Function0<Unit>, p1 as Composer?, p2 as Int)
        // In this case the Modifier is the first value and the header data is the second, the
        // reverse of the neighbouring cases.
        8 -> currentConditionsHeaderContent(first as Modifier, second as CurrentConditionsHeaderData, p1 as Composer?, p2 as Int)
        // Refresh content pairs the header data with the pull-to-refresh progress value.
        9 -> currentConditionsRefreshContent(first as CurrentConditionsHeaderData, second as PullToRefreshProgress, p1 as Composer?, p2 as Int)
        10 -> phonePageContent(first as LandingContentInset, second as LandingPageData.PhoneLayout, p1 as Composer?, p2 as Int)
        11 -> tickLabelContent(first as RadarTimelineTick, second as String, p1 as Composer?, p2 as Int)
        // The speed menu receives its one-argument callback unchanged.
        12 -> speedMenuContent(first as RadarSpeedControlData, second as Function1<Any?, Unit>, p1 as Composer?, p2 as Int)
        13 -> settingsDetailContent(first as SettingsNavBarData, second as SettingsDetailScreenData, p1 as Composer?, p2 as Int)
        14 -> settingsScreenContent(first as SettingsScreenData, second as Function2<Composer, Int, Unit>, p1 as Composer?, p2 as Int)
        15 -> CorgiActivity.renderActivityContent(first as CorgiActivity, second as ModalViewModel, p1 as Composer?, p2 as Int)
        // This is the only case whose call arguments are not a Composer and an Int: p1 is the
        // store transaction and p2 is the customer info, and both may be null.
        16 -> RevCatManagerImpl.handlePurchaseCompletion(first as RevCatManagerImpl, second as Function0<Unit>, p1 as StoreTransaction?, p2 as CustomerInfo?)
        17 -> listNavigationContent(first as List<*>, second as NavController, p1 as Composer?, p2 as Int)
        // The captured Typography may be null.
        18 -> MaterialThemeKt.c(first as Typography?, second as Function2<Composer, Int, Unit>, p1 as Composer?, p2 as Int)
        // p1 must be an Int, and p2 is passed through without a cast.
        19 -> GapComposerKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
        // Both call arguments must be non-null Floats.
        20 -> AnchoredDraggableKt.e(first as AnchoredDragScope, second as FloatRef, p1 as Float, p2 as Float)
        // p2 must be a Constraints value, and the target's result is returned to the caller.
        21 -> LazyLayoutKt.e(first as LazyLayoutItemContentFactory, second as LazyLayoutMeasurePolicy, p1 as SubcomposeMeasureScope?, p2 as Constraints)
        // Here the FloatRef is the first value, and both call arguments must be Floats.
        22 -> PagerStateKt.b(first as FloatRef, second as LazyLayoutScrollScope, p1 as Float, p2 as Float)
        else -> DefaultTextContextMenuDropdownProvider_androidKt.f(first as TextContextMenuDataProvider, second as TextContextMenuSession, p1 as Composer?, p2 as Int)
    }
}
