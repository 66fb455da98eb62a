package com.weather.corgikit.privacy.ui

import androidx.compose.material3.SnackbarDuration
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle

/**
 * A [TouNoticePresenter] which displays the TOU notice as a Toast pop up at the bottom of the app
 * when [show] is called.
 *
 * @param autoDismissMillis The auto dismiss timeout applied to the rendered notice. The countdown
 * applied to this timeout will only start when the containing composable is in [Lifecycle.State.RESUMED].
 *
 */
class ToastTouNoticePresenter(
    private val appSnackbar: () -> AppSnackbar,
    private val autoDismissMillis: Long = AUTO_DISMISS_MILLIS
) : TouNoticePresenter {

    override fun show(purposeId: String, listener: TouNoticeListener) {

        // Declared before assignment so the content lambda can capture this same instance and
        // compare it by identity in isShowing.
        lateinit var style: SnackBarStyle
        style = SnackBarStyle.Custom { dismiss ->
            TouNoticeToastContent(
                listener = listener,
                autoDismissMillis = autoDismissMillis,
                onDismiss = dismiss,
                isHostShowing = { appSnackbar().isShowing(style) }
            )
        }
        // Indefinite, because the content runs its own autoDismissMillis countdown and dismisses
        // itself.
        appSnackbar().show(style, SnackbarDuration.Indefinite)
    }

    companion object {
        /**
         * 30 seconds.
         */
        const val AUTO_DISMISS_MILLIS: Long = 30L * 1000
    }

}
