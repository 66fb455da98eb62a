/*
 * Shows the Terms of Use notice toast in Compose and drives one TouNoticeToastSession from the
 * composable's lifecycle. The session is created once and reports display on entry. It counts down
 * only while the lifecycle is resumed and reports leaving on disposal. The toast's close and link
 * callbacks route to the same session, so whichever event comes first settles it.
 */
package com.weather.corgikit.privacy.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode

private const val TOU_NOTICE_NAVIGATOR_ID: String = "tou_notice"

/**
 * Shows the Terms of Use update notice for a purpose and reports to the listener when it is
 * displayed, dismissed and gone.
 */
interface TouNoticePresenter {
    fun show(purposeId: String, listener: TouNoticeListener)
}

/**
 * True only when the snackbar is busy and its current style equals the given style.
 */
internal fun AppSnackbar.isShowing(style: SnackBarStyle): Boolean =
    snackbarBusy.value && snackbarStyle == style

/**
 * Compose presenter for the Terms of Use update notice toast.
 *
 * All analytics flow through [TouNoticeListener]; lifecycle rules live in [TouNoticeToastSession].
 */
@Composable
internal fun TouNoticeToastContent(
    listener: TouNoticeListener,
    autoDismissMillis: Long,
    onDismiss: () -> Unit,
    isHostShowing: () -> Boolean,
) {
    // remember has no keys, so later changes to listener, onDismiss or autoDismissMillis do not
    // reach this session.
    val session =
        remember {
            TouNoticeToastSession(
                listener = listener,
                dismiss = onDismiss,
                autoDismissMillis = autoDismissMillis,
            )
        }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so onDisplayed fires once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) { session.onShown() }

    DisposableEffect(Unit) {
        // isHostShowing is read at disposal time; if the host still shows the toast, onLeft
        // reports nothing.
        onDispose { session.onLeft(isHostShowing = isHostShowing()) }
    }

    // Count down while resumed; pauses when the app backgrounds.
    LaunchedEffect(lifecycleOwner) {
        // Pausing cancels the countdown mid-delay without subtracting that tick, so on resume the
        // interrupted tick runs again in full.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { session.countDownToTimeout() }
    }

    // Overlay navigator node with a fixed id.
    NavigatorNode(id = TOU_NOTICE_NAVIGATOR_ID, kind = NavigatorKind.Overlay) {
        TouUpdateNoticeToast(
            onClose = session::onClose,
            onLinkClick = session::onLinkClick,
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
        )
    }
}
