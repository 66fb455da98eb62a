/*
 * Shows one snackbar at a time and queues the rest in arrival order. show either displays a
 * snackbar at once or appends it to the queue. showSnackbar fills the shared body, style and
 * duration and sets the busy flag. reset clears that state and, half a second later on the main
 * dispatcher, shows the next queued item; the composed body passes reset to GetSnackbar as its
 * callback.
 */
package com.weather.corgikit.sdui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.designlib.messaging.elements.GetSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackBarViewModel: AppSnackbar {
    override var snackBarBody: (@Composable (SnackbarHostState) -> Unit)? = null
    override var snackbarBusy: MutableState<Boolean> = mutableStateOf(false)
    override var duration: SnackbarDuration = SnackbarDuration.Short
    /**
     * The initial style has empty text and transparent colors; showSnackbar overwrites it on each
     * display.
     */
    override var snackbarStyle: SnackBarStyle = SnackBarStyle.Feedback(
        data = ToastProperties(
            mainText = "",
            backgroundColor = Color.Transparent,
            primaryColor = Color.Transparent,
            secondaryColor = Color.Transparent,
            dividerColor = Color.Transparent,
        ),
    )
    // Snackbars waiting to be shown while another one is visible
    private val toastList = mutableListOf<Pair<SnackBarStyle, SnackbarDuration>>()

    private fun checkForMoreItems() {
        // Items are dequeued only while nothing is visible, and the head is removed before it is
        // shown, so no item appears twice.
        if (!snackbarBusy.value && toastList.isNotEmpty()) {
            val item = toastList[0]
            toastList.remove(item)
            showSnackbar(item.first, item.second)
        }
    }

    private fun showSnackbar(snackBarStyle: SnackBarStyle, toastDuration: SnackbarDuration) {
        snackbarStyle = snackBarStyle
        snackBarBody = { hostState ->
            GetSnackbar(
                snackBarStyle,
                hostState,
                remember(this@SnackBarViewModel) { { reset() } },
            )
        }
        duration = toastDuration
        snackbarBusy.value = true
    }

    override fun reset() {
        // Reset does nothing while idle, so a second call does not schedule another dequeue.
        if (snackbarBusy.value) {
            snackbarBusy.value = false
            snackBarBody = null
            duration = SnackbarDuration.Short
            // The delay leaves a gap between snackbars. checkForMoreItems checks the busy flag
            // again, so a show call made during the gap displays first and the queued item waits.
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                checkForMoreItems()
            }
        }
    }

    override fun show(
        snackBarStyle: SnackBarStyle,
        toastDuration: SnackbarDuration,
    ) {
        // Example: with A visible, show(B) and then show(C) queue both. B appears 500 ms after A
        // resets, and C appears 500 ms after B resets.
        if (!snackbarBusy.value) {
            showSnackbar(snackBarStyle, toastDuration)
        } else {
            toastList.add(Pair(snackBarStyle, toastDuration))
        }
    }
}
