/*
 * Stores two captured values, an index and a selector, and acts as a zero-argument function that
 * forwards them to one of sixteen handlers when invoked. The selector is fixed at construction and
 * picks the handler; each branch casts the captured values to that handler's parameter types and
 * returns the handler's result. Two constructors fill the same four fields and differ only in
 * whether the index or the argument comes second. No field changes after construction, so repeated
 * calls forward identical values.
 */
package app.talvoria

import android.view.KeyEvent
import androidx.compose.foundation.pager.PagerState
import com.moengage.analytics.internal.events.EventHandlerImpl
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMeta
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler
import com.moengage.core.internal.data.reports.ReportsHandler
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ConfigurationChangeHandler
import com.moengage.inapp.internal.Evaluator
import com.moengage.inapp.internal.engine.HtmlInAppViewEngine
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder
import com.moengage.inapp.internal.html.InAppWebView
import com.moengage.inapp.internal.model.meta.CampaignMeta
import com.moengage.pushbase.internal.UtilsKt
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt
import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarouselKt
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt
import com.weather.corgikit.sdui.rendernodes.travel.TripDataInputModuleKt
import com.weather.corgikit.sdui.rendernodes.travel.TripType
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoversViewModel
import com.weather.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

/**
 * Zero-argument callback that forwards its captured values to one of several handlers, selected by [opcode].
 */
class EventCallThunk(
    val target: Any?,
    val index: Int,
    val argument: Any?,
    val opcode: Int,
) : () -> Any? {

    /**
     * Delegates to the primary constructor, only swapping the order in which the index and the
     * argument are accepted. For example, EventCallThunk(t, a, 5, 3) stores the same fields as
     * EventCallThunk(t, 5, a, 3).
     */
    constructor(target: Any?, argument: Any?, index: Int, opcode: Int) : this(target, index, argument, opcode)

    /**
     * Selectors 0 through 14 have their own branches; 15 and any other value, including negatives,
     * reach the final UtilsKt branch. The index is passed second to the handlers for 1, 10, 11,
     * 12, 14 and the final branch, and third to the others. Nullable casts let nulls through,
     * while a value of the wrong type throws ClassCastException before the handler runs.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> EventHandlerImpl.h(
            target as EventHandlerImpl?,
            argument as Event?,
            index
        )
        1 -> CardStackKt.onCardClick(
            target as Function1<*, *>?,
            index,
            argument as Logger?
        )
        2 -> {
            // The scope comes from target but is passed second, after the PagerState taken from
            // argument, so the order of the captured values differs from the order of the
            // parameters.
            val scope = target as CoroutineScope?
            DataCarouselKt.animatePageScroll(
                argument as PagerState?,
                scope,
                index
            )
        }
        3 -> NotificationLatestModuleKt.invokeItemClick(
            target as Function2<*, *, *>?,
            argument as NotificationAlert?,
            index
        )
        4 -> TripDataInputModuleKt.onRemoveLayoverClick(
            target as TripType?,
            argument as EditLayoversViewModel?,
            index
        )
        5 -> UniversalLinkClickHandler.a(
            target as UniversalLinkClickHandler?,
            argument as UniversalLinkClickMeta?,
            index
        )
        6 -> ReportsHandler.t(
            target as ReportsHandler?,
            argument as String?,
            index
        )
        7 -> UserAttributeHandler.v(
            target as UserAttributeHandler?,
            argument as Ref.ObjectRef<*>?,
            index
        )
        8 -> ConfigurationChangeHandler.m(
            target as ConfigurationChangeHandler?,
            argument as String?,
            index
        )
        9 -> Evaluator.s(
            target as Evaluator?,
            argument as CampaignMeta?,
            index
        )
        // Selectors 10 and 14 both expect a KeyEvent in the argument slot, but they cast target to
        // different classes, so an instance built for one fails with ClassCastException if given
        // the other's target.
        10 -> HtmlInAppViewEngine.w(
            target as HtmlInAppViewEngine?,
            index,
            argument as KeyEvent?
        )
        11 -> Http2Connection.a(
            target as Http2Connection?,
            index,
            argument as List<*>?
        )
        12 -> Http2Connection.b(
            target as Http2Connection?,
            index,
            argument as ErrorCode?
        )
        13 -> ResizeableNudgeBuilder.y(
            target as ResizeableNudgeBuilder?,
            argument as ViewDimension?,
            index
        )
        14 -> InAppWebView.b(
            target as InAppWebView?,
            index,
            argument as KeyEvent?
        )
        else -> UtilsKt.F(
            target as String?,
            index,
            argument as Map<*, *>?
        )
    }
}
