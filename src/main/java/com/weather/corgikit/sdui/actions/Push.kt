package com.weather.corgikit.sdui.actions

import androidx.compose.animation.core.snap
import com.squareup.moshi.JsonClass
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.PageKeyInterceptors
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.resources.LightColors
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Push a new page onto the stack.
 * Optionally clears the stack (clearStack=true) to replace root.
 *
 * @param pageKey The key identifying the page to navigate to (required)
 * @param context Optional map of key-value pairs for navigation parameters
 * @param clearStack If true, clears the navigation stack before pushing (default: false).
 *                   If null, nothing is navigated.
 * @param forcePush If true, always navigates as a page even if modals exist (default: false)
 * @param forceCloseAllModals If true, dismisses ALL modals before navigating (default: false).
 * @param switchTabs If true, only updates the navigation parameters and requests a scroll to top
 */
@JsonClass(generateAdapter = true)
data class Push(
    val pageKey: String,
    val context: kotlinx.collections.immutable.ImmutableMap<
        String,
        String
    >? = persistentMapOf(),
    val clearStack: Boolean? =
        false,
    val forcePush: Boolean = false,
    val forceCloseAllModals: Boolean = false,
    val switchTabs: Boolean? = false,
    override val _actionType: String,
) : Action(), KoinComponent {
    val navigation: MainNavigation by inject()
    val modalViewModel: ApplicationModal by inject()
    val logger: Logger by inject()
    val pageKeyInterceptors: PageKeyInterceptors by inject()

    /**
     * Work runs in a coroutine on scope, so invoke returns before any modal dismissal or
     * navigation has happened.
     */
    override operator fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        scope.launch {
            val logTag = LoggingMetaTags.navigation

            // Check if we should close all modals
            val shouldCloseAllModals =
                forceCloseAllModals ||
                    localDependencyProvider.get<Boolean>() == true

            if (logger.adapters.any { it.filter.d(TAG, logTag) }) {
                logger.d(
                    TAG,
                    logTag,
                ) { "Push action invoked: pageKey=$pageKey, clearStack=$clearStack, forcePush=$forcePush, forceCloseAllModals=$forceCloseAllModals, shouldCloseAllModals=$shouldCloseAllModals" }
            }

            // Dismiss all modals if requested (before navigation happens)
            if (shouldCloseAllModals) {
                if (logger.adapters.any { it.filter.d(TAG, logTag) }) {
                    logger.d(TAG, logTag) { "Dismissing all modals before push navigation" }
                }
                // Runs before the hasModals check and before any navigation.
                modalViewModel.dismissAllModals(logger)
            }

            val actionContext = localDependencyProvider.get<ActionNavigationParams>()

            // Context keys that match a known parameter become enum keys. Parameters from
            // ActionNavigationParams are added last, so they win when both sides hold the same
            // key.
            val navigationParams: Map<
                com.weather.corgikit.context.NavigationParam,
                String,
            > =
                (
                    (
                        context
                            ?.mapNotNull { (k, v) ->
                                val key =
                                    LocalNavigationParam.entries.plus(DynamicContextParam.entries)
                                        .firstOrNull { it.key == k }
                                // Lookup checks LocalNavigationParam first, so a key string shared
                                // with DynamicContextParam resolves to the local entry. Unknown
                                // keys are dropped with a warning.
                                key
                                    ?.let { Pair(it, v) } ?: run {
                                    if (logger.adapters.any { it.filter.w(TAG, logTag) }) {
                                        logger.w(TAG, logTag) { "Unknown context key: $k" }
                                    }
                                    null
                                }
                            }?.toMap() ?: emptyMap()
                    ) +
                        (actionContext?.navigationParam ?: emptyMap())
                )

            // A tab switch only republishes parameters and bumps ScrollToTop from the current
            // route value, e.g. "2" becomes "3", and a missing or non-numeric value becomes "1".
            // It never navigates, whatever clearStack says.
            if (switchTabs == true) {
                NavigationParameters.set(
                    navigationParams +
                        mapOf(
                            LocalNavigationParam.ScrollToTop to
                                (
                                    NavigationParameters
                                        .routeNavigationParam()[
                                        LocalNavigationParam
                                            .ScrollToTop,
                                    ]
                                        ?.toIntOrNull() ?: 0
                                ).plus(1).toString(),
                        ),
                )
                return@launch
            }

            // Nothing to do when clearStack is not set
            clearStack ?: return@launch

            // Parameters are published before branching, so they stay set even when an interceptor
            // consumes the key below. A null clearStack returns earlier without publishing them.
            NavigationParameters.set(navigationParams)
            // Check if we should show as fullscreen modal instead
            // Only check hasModals when not clearing stack and not forcing push
            val shouldShowAsFullscreenModal =
                !clearStack &&
                    !forcePush &&
                    modalViewModel.hasModals()

            // Only a plain push with modals open is shown as a modal. Clearing the stack or
            // forcePush always uses regular navigation.
            if (shouldShowAsFullscreenModal) {
                // Only intercept page keys for modal display
                if (pageKeyInterceptors.intercept(
                        pageKey,
                    )
                ) {
                    // An intercepted key shows nothing and does not navigate.
                    return@launch
                }
                // Show page as fullscreen modal instead of regular navigation
                if (logger.adapters.any { it.filter.d(TAG, logTag) }) {
                    logger.d(
                        TAG,
                        logTag,
                    ) { "Showing page as fullscreen modal: $pageKey" }
                }
                // snap(0) makes the full-screen modal appear without an animated transition.
                modalViewModel.show(
                    variant = ModalVariant.FullScreen(snap(0)),
                    LightColors.dove,
                    null,
                    pageKey = PageKey(pageKey),
                )
            } else {
                // Use regular navigation
                if (logger.adapters.any { it.filter.d(TAG, logTag) }) {
                    logger.d(TAG, logTag) { "Navigating to page: $pageKey (clearStack=$clearStack, forcePush=$forcePush)" }
                }
                // Clearing happens inside the navigateTo builder, so the stack is dropped as part
                // of the same navigation.
                navigation.navigateTo(PageKey(pageKey), navigationParams) {
                    if (clearStack) {
                        with(navigation) { clearStack() }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PushAction"
    }
}
