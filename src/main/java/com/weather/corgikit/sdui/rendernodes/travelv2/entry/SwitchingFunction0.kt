/*
 * Bundles many unrelated no-argument callbacks into one Function0 class. Each instance keeps a
 * case number and three captured values; invoke picks a handler by that number and calls it with
 * the captures cast to the types it expects. Code builds an instance with the primary constructor,
 * where caseIndex is the second parameter, or with the case 1 shortcut. It then passes the
 * instance anywhere a zero-parameter lambda is wanted. Mismatched captures go undetected until
 * invoke runs, when a cast throws ClassCastException. Captured objects are shared by every call of
 * the same instance.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.c
import androidx.compose.material3.i
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import com.inmobi.media.Rn
import com.mapbox.maps.Style
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.core.internal.notifier.activitystate.ActivityStateData
import com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier
import com.moengage.firebase.internal.FcmController
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.launchCameraWithUri
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.onTripOptionTap
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.runTapActions
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.youtabs.confirmDelete
import com.weather.corgikit.sdui.rendernodes.youtabs.onRoutineDateSelected
import com.weather.corgikit.sdui.views.dismissModalOrHideLoader
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel
import com.weather.corgikit.sdui.views.onResumeEffect
import com.weather.corgikit.sdui.views.resetAndInvokeBoth
import com.weather.corgikit.ui.impl.landing.LandingTooltipsViewModel
import com.weather.corgikit.ui.impl.landing.LandingViewModel
import com.weather.corgikit.ui.impl.landing.onLandingContentLoaded
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel
import com.weather.corgikit.ui.impl.radar.mapMenuClosedAction
import com.weather.corgikit.ui.impl.radar.notifyContentLoaded
import com.weather.corgikit.ui.impl.radar.map.RadarMapBinder
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.utils.reorderlist.saveAndDismiss
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.helios.AdParameters
import com.weather.helios.PremiumAdEvent
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.ui.createAdParametersHolder
import com.weather.helios.ui.isAdPlaceholderNeeded
import com.weather.helios.ui.onStopPremiumAd
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ListenerManager
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.MapboxBasemapOptions
import com.weather.pangea.mapbox.grid.ExperimentalTiledGridAdapter
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.util.logging.Logger
import java.io.File
import java.time.LocalDate
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import org.xmlpull.v1.XmlPullParser

/**
 * No-argument callback that forwards to one of several handlers, chosen by
 * [caseIndex], passing along the three captured values.
 */
class SwitchingFunction0(
    val firstCapture: Any?,
    val caseIndex: Int,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : Function0<Any?> {

    /**
     * Shortcut for case 1. The modal goes to firstCapture and the view model to secondCapture, the
     * reverse of their parameter order here, because onSheetBack in invoke reads the view model
     * from secondCapture and the modal from firstCapture. The State<*> is stored as thirdCapture
     * and read as State<ModalViewModel?>; its type argument is not checked until the value is
     * used.
     */
    constructor(
        viewModel: TravelAddFlightViewModel,
        modal: Modal,
        state: State<*>,
    ) : this(modal, 1, viewModel, state)

    /**
     * Generic casts such as MutableState<String?> or ImmutableList<TravelFlightEnd> check only the
     * raw class at run time, so a wrong type argument shows up later inside the handler.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Every branch returns the handler's result. An index outside 0 to 28, negatives included,
        // falls to the else branch.
        when (caseIndex) {
            // Unlike most cases here, the first capture is a flight step rather than the view
            // model, which sits in secondCapture.
            0 -> { return onCandidatePicked(firstCapture as TravelAddFlightViewModel.Step.SelectFlight, secondCapture as TravelAddFlightViewModel, thirdCapture as MutableState<String?>)
            }
            1 -> { return onSheetBack(secondCapture as TravelAddFlightViewModel, firstCapture as Modal, thirdCapture as State<ModalViewModel?>)
            }
            // The launcher, context and file are fixed when the instance is built, so every call
            // reuses the same File target.
            2 -> { return launchCameraWithUri(firstCapture as ManagedActivityResultLauncher<Uri, Boolean>, secondCapture as Context, thirdCapture as File)
            }
            // thirdCapture is cast to Int, so the stored value must be a boxed Int; a Long or null
            // throws.
            3 -> { return runTapActions(firstCapture as ImmutableList<TravelFlightEnd>, secondCapture as TravelFlightEnd, thirdCapture as Int)
            }
            4 -> { return onTripOptionTap(firstCapture as Modal, secondCapture as Context, thirdCapture as State<Int>)
            }
            5 -> { return TravelRegistrationWall.resumeAfterLogin(firstCapture as TravelRegistrationWall, secondCapture as TravelResumeAction, thirdCapture as () -> Unit)
            }
            // The same CompletableDeferred is passed on every call, and once completed it stays
            // completed for later invocations.
            6 -> { return confirmDelete(firstCapture as () -> Unit, secondCapture as CompletableDeferred<Boolean>, thirdCapture as Modal)
            }
            7 -> { return onRoutineDateSelected(firstCapture as (RoutineDriverItemData, LocalDate) -> Unit, secondCapture as RoutineDriverItemData, thirdCapture as LocalDate)
            }
            8 -> { return resetAndInvokeBoth(firstCapture as () -> Unit, secondCapture as () -> Unit, thirdCapture as MutableState<Boolean>)
            }
            9 -> { return onResumeEffect(firstCapture as GoogleLoginButtonViewModel, secondCapture as () -> Unit, thirdCapture as MutableState<Boolean>)
            }
            10 -> { return dismissModalOrHideLoader(firstCapture as Modal, secondCapture as SkeletonViewModel, thirdCapture as State<Boolean>)
            }
            11 -> { return onLandingContentLoaded(firstCapture as LandingViewModel, secondCapture as LandingTooltipsViewModel, thirdCapture as () -> Unit)
            }
            12 -> { return mapMenuClosedAction(firstCapture as RadarPageViewModel, secondCapture as State<Boolean>, thirdCapture as AppSnackbar)
            }
            // The BooleanArray is captured by reference, so changes to its elements persist across
            // calls of the same instance.
            13 -> { return notifyContentLoaded(firstCapture as BooleanArray, secondCapture as () -> Unit, thirdCapture as State<Boolean>)
            }
            // Member-style handlers like this one receive their owning instance as a capture, here
            // in the third slot rather than the first.
            14 -> { return RadarMapBinder.useCoveringSequence(firstCapture as SunRasterSource, secondCapture as Instant, thirdCapture as RadarMapBinder)
            }
            15 -> { return saveAndDismiss(firstCapture as ReorderListViewModel, secondCapture as AppSnackbar, thirdCapture as Modal)
            }
            16 -> { return createAdParametersHolder(firstCapture as AdParameters, secondCapture as PremiumAdEvent, thirdCapture as Context)
            }
            17 -> { return onStopPremiumAd(firstCapture as Logger, secondCapture as PremiumAdViewModel, thirdCapture as AdParameters)
            }
            18 -> { return isAdPlaceholderNeeded(firstCapture as AdParameters, secondCapture as PremiumAdViewModel, thirdCapture as State<Boolean>)
            }
            // The same CompositeDisposable and DisposableReference are passed on every call, so
            // repeated invocations act on one pair of objects.
            19 -> { return EventSource.releaseReference(firstCapture as CompositeDisposable, secondCapture as DisposableReference, thirdCapture as () -> Unit)
            }
            20 -> { return ListenerManager.removeListener(firstCapture as ListenerManager<Any?>, secondCapture as (Any?) -> Unit, thirdCapture as DisposableReference)
            }
            21 -> { return AbstractMapboxViewport.applyBasemap(firstCapture as AbstractMapboxViewport, secondCapture as MapboxBasemapOptions, thirdCapture as () -> Unit)
            }
            22 -> { return ExperimentalTiledGridAdapter.requestAt(firstCapture as DisposableCallback1<*, *>, secondCapture as ExperimentalTiledGridAdapter<*, *, *>, thirdCapture as GeoPoint)
            }
            23 -> { return MapboxVectorAdapter.addSourceToStyle(firstCapture as Style, secondCapture as MapboxVectorAdapter, thirdCapture as Tileset<*>)
            }
            // Cases 24 and 25 call library members through their class names, with the captures
            // passed in stored order.
            24 -> { return GlobalActivityStateNotifier.e(firstCapture as ActivityState, secondCapture as Activity, thirdCapture as ActivityStateData)
            }
            25 -> { return FcmController.d(firstCapture as FcmController, secondCapture as String, thirdCapture as String)
            }
            26 -> {
                // Case 26 binds the sheet state and scope first, then passes the scope last, after
                // the callback from thirdCapture, matching the parameter order i takes.
                val sheetState = firstCapture as SheetState
                val scope = secondCapture as CoroutineScope
                return i(sheetState, thirdCapture as () -> Unit, scope)
            }
            27 -> { return c(firstCapture as AnalogTimePickerState, secondCapture as Density, thirdCapture as MutableState<Offset>)
            }
            // Case 28 and the else branch both call Rn.a. The static type of the third cast
            // (Ref.IntRef here, ArrayList in the else branch) decides which overload is called.
            28 -> { return Rn.a(firstCapture as XmlPullParser, secondCapture as Rn, thirdCapture as Ref.IntRef)
            }
            else -> { return Rn.a(firstCapture as XmlPullParser, secondCapture as Rn, thirdCapture as ArrayList<Any?>)
            }
        }
    }
}
