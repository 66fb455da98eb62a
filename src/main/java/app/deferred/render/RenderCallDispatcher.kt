/*
 * Wraps one of thirty targets and three arguments as a no-argument function for later use. The
 * constructor takes the first argument, then the selector, then the other two. Invoke switches on
 * the selector, casts the three stored values back to the types that target needs and returns the
 * target's result. Selectors 0 to 28 each have their own branch, and any other value calls
 * onSeeAllPlansClick, whose casts throw unless the stored values happen to fit.
 */
package app.deferred.render

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.BaseRoomConnectionManager

import com.moengage.inapp.internal.model.StatModel
import com.moengage.inapp.internal.repository.local.LocalRepositoryImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.onInstrumentationSettingChanged
import com.weather.corgikit.diagnostics.ui.profile.purchaseTestProduct
import com.weather.corgikit.diagnostics.ui.profile.SubscriptionsTestViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.config.MapStyleConfiguration
import com.weather.corgikit.maps.onMapStyleSelected
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.ui.TouNoticeToastSession
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.showStatefulTimeListModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.onPrivacyCardAction
import com.weather.corgikit.sdui.pages.AdsConsentModalViewModel
import com.weather.corgikit.sdui.pages.updatePurposeConsent
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.navigateFromMississippiModule
import com.weather.corgikit.sdui.rendernodes.onRadarModuleClick
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.rendernodes.alertdetails.openAlertDetails
import com.weather.corgikit.sdui.rendernodes.article.onArticleNavigateBack
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.onCurrentConditionsHeaderClick
import com.weather.corgikit.sdui.rendernodes.expandableheader.updateExpandableHeaderLayout
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.openPrecipitationMap
import com.weather.corgikit.sdui.rendernodes.landingpage.onLandingPageUiChanged
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel
import com.weather.corgikit.sdui.rendernodes.notification.logNotificationManageEvent
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import com.weather.corgikit.sdui.rendernodes.profile.submitPasswordReset
import com.weather.corgikit.sdui.rendernodes.profile.submitRegistration
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.launchMarketingPreferenceUpdate
import com.weather.corgikit.sdui.rendernodes.profile.saveMarketingPreference
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.openAccountDetailsEditor
import com.weather.corgikit.sdui.rendernodes.profile.account.saveFirstName
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendUiItem
import com.weather.corgikit.sdui.rendernodes.recommended.onRecommendedItemClick
import com.weather.corgikit.sdui.rendernodes.severe.openSevereAlertMap
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormSevereAlertViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.onSeeAllPlansClick
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewModel
import com.weather.corgikit.view.LocalPageLayoutInsets
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.purchases.api.Product
import com.weather.util.logging.Logger

import kotlin.jvm.internal.Ref
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope

/**
 * Deferred call with three captured arguments; [selector] picks the target that [invoke] calls.
 */
class RenderCallDispatcher(
    val arg0: Any?,
    val selector: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Function0<Any?> {
    /**
     * Each branch passes arg0, arg1 and arg2 in that order; only the cast types change. Generic
     * casts such as List<*> and MutableState<*> check just the outer class. A wrong class, or a
     * null for a non-null parameter, throws when invoke runs, not when the object is built.
     */
    override fun invoke(): Any? {
        // Returns whatever the chosen target returns, which is Unit for targets with no result.
        // Every call reuses the same stored values.
        return when (selector) {
            // The Ref.LongRef is a mutable holder, so anything the target writes into it is
            // visible after invoke returns to code holding the same instance.
            0 -> LocalRepositoryImpl.g(arg0 as LocalRepositoryImpl, arg1 as Ref.LongRef, arg2 as StatModel)
            1 -> BaseRoomConnectionManager.DriverWrapper.a(arg0 as BaseRoomConnectionManager, arg1 as BaseRoomConnectionManager.DriverWrapper, arg2 as String)
            2 -> com.moloco.sdk.internal.ilrd.e_2.a(arg0 as List<*>, arg1 as Context, arg2 as com.moloco.sdk.internal.ilrd.e_2)
            3 -> j_2.b(arg0 as Context, arg1 as k_2, arg2 as S)
            // Branches 4, 6 and 16 pass a Function1, so the target can report back through that
            // callback; branches 4 and 16 also hand it MutableState holders shared with the
            // creator of this object.
            4 -> onInstrumentationSettingChanged(arg0 as Function1<*, *>, arg1 as MutableState<*>, arg2 as MutableState<*>)
            5 -> purchaseTestProduct(arg0 as SubscriptionsTestViewModel, arg1 as Product, arg2 as Activity)
            6 -> onMapStyleSelected(arg0 as Function1<*, *>, arg1 as MapStyleConfiguration, arg2 as AnalyticsLogger)
            // The Instant here is the kotlin.time type from the imports, so a java.time value
            // fails the cast.
            7 -> RadarViewModel.updateExtendedRunSequence(arg0 as SunRasterSource, arg1 as Instant, arg2 as RadarViewModel)
            8 -> TouNoticeToastSession.forwardLinkClick(arg0 as TouNoticeToastSession, arg1 as String, arg2 as String)
            9 -> showStatefulTimeListModal(arg0 as Modal, arg1 as MutableState<*>, arg2 as List<*>)
            10 -> onPrivacyCardAction(arg0 as AnalyticsLogger, arg1 as String, arg2 as Action)
            11 -> updatePurposeConsent(arg0 as AdsConsentModalViewModel, arg1 as Purpose, arg2 as Function0<*>)
            12 -> navigateFromMississippiModule(arg0 as Logger, arg1 as String, arg2 as Navigation)
            13 -> onRadarModuleClick(arg0 as AnalyticsLogger, arg1 as RadarViewModel, arg2 as State<*>)
            14 -> openAlertDetails(arg0 as Navigation, arg1 as AlertDetails, arg2 as Modal)
            15 -> onArticleNavigateBack(arg0 as ArticleWebViewNavigationController, arg1 as Logger, arg2 as Navigation)
            16 -> onCurrentConditionsHeaderClick(arg0 as Logger, arg1 as Function1<*, *>, arg2 as MutableState<*>)
            17 -> updateExpandableHeaderLayout(arg0 as ExpandableHeaderViewModel, arg1 as Density, arg2 as LocalPageLayoutInsets)
            18 -> openPrecipitationMap(arg0 as String, arg1 as MapConfig, arg2 as Navigation)
            // The last argument must be the nested UI type of LandingPageViewModel; any other
            // class fails the cast before the target runs.
            19 -> onLandingPageUiChanged(arg0 as MutableState<*>, arg1 as LandingPageViewModel, arg2 as LandingPageViewModel.UI)
            20 -> logNotificationManageEvent(arg0 as Logger, arg1 as String, arg2 as String)
            21 -> submitPasswordReset(arg0 as ForgotPasswordViewModel, arg1 as String, arg2 as MutableState<*>)
            22 -> submitRegistration(arg0 as RegistrationUiState, arg1 as RegistrationViewModel, arg2 as String)
            23 -> launchMarketingPreferenceUpdate(arg0 as CoroutineScope, arg1 as AppStateRepository, arg2 as Function0<*>)
            24 -> saveMarketingPreference(arg0 as SaveMarketingPreferenceViewModel, arg1 as AppSnackbar, arg2 as Function0<*>)
            25 -> openAccountDetailsEditor(arg0 as String, arg1 as Modal, arg2 as ViewModelStoreOwner)
            26 -> saveFirstName(arg0 as AccountDetailsViewModel, arg1 as Modal, arg2 as MutableState<*>)
            27 -> onRecommendedItemClick(arg0 as RecommendUiItem, arg1 as List<*>, arg2 as List<*>)
            // arg2 must be the Success case of TropicalStormSevereAlertViewModel.State, so any
            // other state object fails the cast before openSevereAlertMap runs. The default branch
            // that follows handles every remaining selector.
            28 -> openSevereAlertMap(arg0 as List<*>, arg1 as MapConfig, arg2 as TropicalStormSevereAlertViewModel.State.Success)
            else -> onSeeAllPlansClick(arg0 as AnalyticsLogger, arg1 as String, arg2 as SubscriptionDetailsViewModel)
        }
    }
}
