@file:JvmName("TouNoticePresenterKt")

package com.weather.corgikit.privacy.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle

@Composable
internal fun TouNoticeToastContent(
    listener: TouNoticeListener,
    autoDismissMillis: Long,
    dismiss: () -> Unit,
    isHostShowing: () -> Boolean
) {
    // Remembered so one session lives across recompositions of this notice.
    val session = remember { TouNoticeToastSession(listener, dismiss, autoDismissMillis) }
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(Unit) { session.onShown() }

    DisposableEffect(Unit) {
        // Evaluated at dispose time, telling the session whether the host still shows this
        // notice's style.
        onDispose { session.onLeft(isHostShowing()) }
    }

    LaunchedEffect(lifecycleOwner) {
        // The block is cancelled when the lifecycle drops below RESUMED and relaunched on each
        // return.
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            // Starts a countdown when the lifecycle is RESUMED and cancels when PAUSED
            session.countDownToTimeout()
        }
    }
    TouUpdateNoticeToast(
        session::onClose,
        session::onLinkClick,
        Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 8.dp
        )
    )

}

/**
 * Identity check: a busy host showing another style does not count.
 */
fun AppSnackbar.isShowing(style: SnackBarStyle) = snackbarBusy.value && snackbarStyle === style
