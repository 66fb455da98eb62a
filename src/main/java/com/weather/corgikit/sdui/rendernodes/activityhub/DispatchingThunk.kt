/*
 * Stores seven untyped values and a kind tag, and on invoke casts them back to call one of four
 * handlers: activity driver click, routine save, login completion, or a user-attribute handler.
 * Callers must put each value in the slot whose cast the chosen branch expects. The return value
 * is whatever that handler returns.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.database.entity.AttributeEntity
import com.moengage.core.task.MoETask
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupViewModel
import com.weather.corgikit.sdui.rendernodes.routines.onSaveClicked
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel
import com.weather.corgikit.sdui.views.onLoginComplete
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.util.logging.Logger

import java.util.Locale

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList

/**
 * Shared no-argument callback that forwards its captured values to one of several handlers,
 * chosen by [kind].
 */
class DispatchingThunk(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Builds a kind 1 thunk. Parameters follow onSaveClicked's order and land in the slots branch
     * 1 reads back, so the two must change together.
     */
    constructor(
        fourth: String,
        seventh: Logger,
        first: Modal,
        second: RoutinesSetupViewModel,
        third: Locale,
        fifth: State<*>,
        sixth: Navigation,
    ) : this(first, second, third, fourth, fifth, sixth, seventh, 1)

    /**
     * Casts happen only here, so construction accepts a value in the wrong slot and invoke then
     * fails with ClassCastException. Any kind other than 0, 1 or 2 takes the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 passes the slots in their natural order, first to seventh.
        0 -> onActivityDriverClicked(
            first as ImmutableList<*>,
            second as ActivityDriverData,
            third as AnalyticsLogger,
            fourth as String,
            fifth as String,
            sixth as Navigation,
            seventh as Logger,
        )
        1 -> onSaveClicked(
            fourth as String,
            seventh as Logger,
            first as Modal,
            second as RoutinesSetupViewModel,
            third as Locale,
            fifth as State<*>,
            sixth as Navigation,
        )
        // Kind 2 also uses natural slot order, with the two callbacks in the second and third
        // slots.
        2 -> onLoginComplete(
            first as GoogleLoginButtonViewModel,
            second as Function0<*>,
            third as Function1<*, *>,
            fourth as MutableState<*>,
            fifth as Modal,
            sixth as SkeletonViewModel,
            seventh as State<*>,
        )
        else -> UserAttributeHandler.j(
            first as UserAttributeHandler,
            second as Context,
            third as Event,
            fourth as AttributeEntity,
            fifth as AttributeEntity,
            sixth as Ref.ObjectRef<*>,
            seventh as MoETask,
        )
    }
}
