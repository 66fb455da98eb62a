/*
 * Builds the avatar's view state for one of three screens by mapping the user's login and
 * subscription status to a layout, an optional tint colour and an optional initial letter. The
 * fields are injected after construction. The first call to getViewState starts a coroutine on the
 * injected dispatcher. That coroutine combines the profile state flow with the gradient's top
 * colour and passes each pair to updateViewState. updateViewState reads the mutable screen and
 * tintingEnabled fields each time it runs, so they should be set before the state is first read; a
 * later change applies only from the next emission.
 */
package com.weather.Weather.app

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.Weather.R
import com.weather.Weather.daybreak.DaybreakGradientProvider
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.settings.UserProfileState
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ProfileState
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class AvatarViewModel : ViewModel() {

    /**
     * Used only to run the collecting coroutine. Being lateinit, reading the view state before
     * injection throws instead of falling back to another dispatcher.
     */
    @Inject
    @Named("IoDispatcher")
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var profileStateFlow: StateFlow<ProfileState>

    @Inject
    lateinit var gradientProvider: DaybreakGradientProvider

    @Inject
    lateinit var premiumHelper: PremiumHelper

    init {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "init:: hashCode=%s", hashCode())
    }

    /**
     * Selects which layout of the chosen PresentationRules is used. It is not observed, so
     * changing it does not recompute the state by itself.
     */
    var screen = AvatarScreen.NAV

    /**
     * The MANAGE_PROFILE branch uses !! because only the registered rules carry a manage layout.
     * updateViewState returns early for unregistered users on that screen, so that path never
     * reaches the null.
     */
    private fun getLayout(
        screen: AvatarScreen,
        profileState: UserProfileState
    ) = when (screen) {
        AvatarScreen.NAV -> getPresentationRules(profileState).navLayout
        AvatarScreen.SETTINGS -> getPresentationRules(profileState).settingsLayout
        AvatarScreen.MANAGE_PROFILE -> getPresentationRules(profileState).manageLayout!!
    }

    /**
     * Mirrors getLayout branch for branch, returning the layout's name for logging and the view
     * state.
     */
    private fun getLayoutDebug(
        screen: AvatarScreen,
        profileState: UserProfileState
    ): String {
        return when (screen) {
            AvatarScreen.NAV -> getPresentationRules(profileState).navLayoutDebug
            AvatarScreen.SETTINGS -> getPresentationRules(profileState).settingsLayoutDebug
            AvatarScreen.MANAGE_PROFILE -> getPresentationRules(profileState).manageLayoutDebug!!
        }
    }

    /**
     * Takes the first character of the trimmed first name, or of the trimmed email if the name is
     * null or blank, and uppercases it. For example, "  ada " gives "A", and a blank name with
     * email "bob@x" gives "B". If both are null or blank, the result is null.
     */
    private fun getLetter(
        demoData: UpsxDemographicData?
    ): String? {
        val firstName = demoData?.firstName?.trim()
        val email = demoData?.email?.trim()
        return when {
            firstName?.isNotBlank() == true -> firstName.substring(0, 1).uppercase()
            email?.isNotBlank() == true -> email.substring(0, 1).uppercase()
            else -> null
        }
    }

    /**
     * Lazy, so gradientProvider is not touched until the first collection, which happens after
     * injection. The Rx stream is converted so it can be combined with the profile StateFlow.
     */
    internal val iconTintFlow: Flow<Int> by lazy {
        gradientProvider.currentGradientItem.map { it.topColorResId }.asFlow()
    }

    /**
     * A tint is applied only when this is true and the user is registered. It is read on every
     * update.
     */
    var tintingEnabled = false

    /**
     * For the three anonymous states, the manage fields are null.
     */
    private data class PresentationRules(
        @LayoutRes val navLayout: Int,
        val navLayoutDebug: String,
        @LayoutRes val settingsLayout: Int,
        val settingsLayoutDebug: String,
        @LayoutRes val manageLayout: Int?,
        val manageLayoutDebug: String?,
        val isLetterVisible: Boolean
    )

    /**
     * Builds a new rules object on every call, and updateViewState can call it up to four times
     * per update.
     */
    private fun getPresentationRules(profileState: UserProfileState) =
        when (profileState) {
            UserProfileState.ANONYMOUS_FREE -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_anon,
                navLayoutDebug = "R.layout.avatar_view_nav_anon",
                settingsLayout = R.layout.avatar_view_settings_anon,
                settingsLayoutDebug = "R.layout.avatar_view_settings_anon",
                manageLayout = null,
                manageLayoutDebug = null,
                isLetterVisible = false
            )
            UserProfileState.ANONYMOUS_ADFREE_V2 -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_anon_adfree,
                navLayoutDebug = "R.layout.avatar_view_nav_anon_adfree",
                settingsLayout = R.layout.avatar_view_settings_anon_adfree,
                settingsLayoutDebug = "R.layout.avatar_view_settings_anon_adfree",
                manageLayout = null,
                manageLayoutDebug = null,
                isLetterVisible = false
            )
            UserProfileState.ANONYMOUS_PREMIUM -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_anon_premium,
                navLayoutDebug = "R.layout.avatar_view_nav_anon_premium",
                settingsLayout = R.layout.avatar_view_settings_anon_premium,
                settingsLayoutDebug = "R.layout.avatar_view_settings_anon_premium",
                manageLayout = null,
                manageLayoutDebug = null,
                isLetterVisible = false
            )
            UserProfileState.REGISTERED_FREE -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_registered,
                navLayoutDebug = "R.layout.avatar_view_nav_registered",
                settingsLayout = R.layout.avatar_view_settings_registered,
                settingsLayoutDebug = " R.layout.avatar_view_settings_registered",
                manageLayout = R.layout.avatar_view_manage_registered,
                manageLayoutDebug = "R.layout.avatar_view_manage_registered",
                isLetterVisible = true
            )
            UserProfileState.REGISTERED_ADFREE_V2 -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_registered_adfree,
                navLayoutDebug = "R.layout.avatar_view_nav_registered_adfree",
                settingsLayout = R.layout.avatar_view_settings_registered_adfree,
                settingsLayoutDebug = " R.layout.avatar_view_settings_registered_adfree",
                manageLayout = R.layout.avatar_view_manage_registered_adfree,
                manageLayoutDebug = "R.layout.avatar_view_manage_registered_adfree",
                isLetterVisible = true
            )
            UserProfileState.REGISTERED_PREMIUM -> PresentationRules(
                navLayout = R.layout.avatar_view_nav_registered_premium,
                navLayoutDebug = "R.layout.avatar_view_nav_registered_premium",
                settingsLayout = R.layout.avatar_view_settings_registered_premium,
                settingsLayoutDebug = "R.layout.avatar_view_settings_registered_premium",
                manageLayout = R.layout.avatar_view_manage_registered_premium,
                manageLayoutDebug = "R.layout.avatar_view_manage_registered_premium",
                isLetterVisible = true
            )
        }

    /**
     * The first access launches the collector and then returns a flow that starts as Loading. The
     * lazy delegate is synchronized by default, so the collector's own reads of _viewState wait
     * until this block has returned. The collector is cancelled when viewModelScope is cleared.
     */
    private val _viewState by lazy {
        viewModelScope.launch(dispatcher) {
            // combine emits only after both sources have produced a value, so the state stays
            // Loading until the profile state and a gradient item are both available.
            combine(
                profileStateFlow,
                iconTintFlow
            ) { upsxProfileState, iconTintColor ->
                updateViewState(upsxProfileState, iconTintColor)
            }.collect()
        }
        MutableStateFlow<AvatarViewState>(AvatarViewState.Loading)
    }

    internal fun updateViewState(upsxProfileState: ProfileState, iconTintColor: Int) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "updateViewState:: about to launch")
        // The third flag treats the user as premium if they are a premium pro user, or a legacy
        // subscriber who is not also an ad-free v2 subscriber. For example, a legacy subscriber
        // with ad-free v2 counts only as ad-free.
        val profileState = UserProfileState.get(
            upsxProfileState.upsxAccount is UpsxAccount.LoggedInUserAccount,
            premiumHelper.isAdfreeV2Subscriber(),
            premiumHelper.isPremiumProUser() || (premiumHelper.isLegacySubscriber() && !premiumHelper.isAdfreeV2Subscriber())
        )
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_UI,
            "updateViewState/launched:: upsxProfileState=%s, profileState=%s",
            upsxProfileState.demographicData,
            profileState
        )
        val isRegisteredUser =
            profileState == UserProfileState.REGISTERED_PREMIUM ||
                    profileState == UserProfileState.REGISTERED_FREE ||
                    profileState == UserProfileState.REGISTERED_ADFREE_V2
        // Returning early leaves the previous value in place, which may still be Loading.
        if (!isRegisteredUser && screen == AvatarScreen.MANAGE_PROFILE) {
            // The manage screen has no layout for unregistered users
            return
        }
        // The arguments are, in order: the layout, its debug name, the tint and the letter.
        val viewState = AvatarViewState.Success(
            getLayout(screen, profileState),
            getLayoutDebug(screen, profileState),
            if (isRegisteredUser && tintingEnabled) {
                iconTintColor
            } else null,
            if (getPresentationRules(profileState).isLetterVisible) {
                getLetter(
                    upsxProfileState.demographicData
                )
            } else {
                null
            }
        )
        // Skips the push when the new state equals the current value, which only changes what is
        // logged, since a StateFlow already ignores equal values.
        if (viewState != _viewState.value) {
            LogUtil.d(
                TAG,
                LoggingMetaTags.TWC_UI,
                "updateViewState/launched:: pushing new view state=%s me=%s",
                viewState,
                this
            )
            _viewState.update { viewState }
        } else {
            LogUtil.d(
                TAG,
                LoggingMetaTags.TWC_UI,
                "updateViewState/launched:: view state same as old, so no push"
            )
        }
        LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_UI,
            "updateViewState/launched:: internal val=%s me=%s",
            _viewState.value,
            this
        )

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "updateViewState:: post launch")
    }

    /**
     * Returns the flow through its read-only type, so callers cannot write to it. The first call
     * starts collection.
     */
    fun getViewState(): StateFlow<AvatarViewState> {
        return _viewState
    }

    companion object {
        const val TAG = "AvatarViewModel"
    }
}
