/*
 * Suspending loop that tells the view model the sign-up screen has started. It then collects the
 * form view-state flow and draws each emitted state on the fragment, suspending the caller while
 * it collects.
 */
package com.weather.Weather.settings.account.signup

import com.weather.Weather.app.getSource
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlinx.coroutines.flow.collect

internal suspend fun SignUpFragment.observeFormViewState() {
    LogUtil.d("SignUpFragment", LoggingMetaTags.TWC_UPS, "view in the started state")
    // onStarted runs before collection begins. The source is navigationSource, or the activity
    // intent's source when that is null, and it stays null if neither is available.
    viewModel.onStarted(navigationSource ?: activity?.intent?.getSource())

    viewModel.formViewStateFlow.collect { viewState ->
        LogUtil.d("SignUpFragment", LoggingMetaTags.TWC_UPS, "Collected viewState=%s", viewState.javaClass.simpleName)

        // The progress bar is hidden before every state is drawn, so each renderer starts with it
        // invisible.
        renderProgressBarInvisible()

        when (viewState) {
            is SignUpViewState.Editing -> renderEditingViewState(viewState)
            is SignUpViewState.Submitted -> renderSubmittedViewState()
            is SignUpViewState.Success -> renderSuccessViewState(viewState)
        }
    }
}
