/*
 * Shows a dialog modal with text content, a close icon and an optional text action, after logging
 * its composition at debug level. The modal handle is taken from LocalModal during composition.
 * The click handler dismisses the modal only when dismissOnAction is true.
 */
package com.weather.corgikit.sdui.rendernodes.learn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.view.LocalModal
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

/**
 * Tag checked by each adapter's filter and written with each debug message.
 */
private const val TAG = "LearnMoreModal"

@Composable
fun LearnMoreModal(
    _id: String,
    _name: String,
    actionText: String?,
    content: String,
    iconName: String?,
    dismissOnAction: Boolean?,
    logger: Logger = get(),
    provider: ResourceProvider = get()
) {
    val module = LoggingMetaTags.module
    // The message string is built only if at least one adapter's debug filter accepts this tag and
    // module. Each adapter is then checked again, so only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of LearnMoreModal with _id=$_id _name=$_name"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // Captured during composition so the later click lambda can dismiss the same modal.
    val modal = LocalModal.current
    // With a null actionText no text action is passed. The bottom padding is the navigation-bar
    // inset plus 24 dp, so a 48 dp bar gives 72 dp.
    DialogModal(
        config = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(
                closeIcon = provider.drawable(iconName)
            ),
            trailing = actionText?.let { ShelfAction.TextAction(TextTemplate(it)) { } }
        ),
        text = TextTemplate(
            text = content
        ),
        values = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = WindowInsets.navigationBars.asPaddingValues()
                .calculateBottomPadding() + 24.dp
        ),
        onAction = { _ ->
            if (dismissOnAction == true) {
                // A null or false dismissOnAction leaves the modal open. The click argument is
                // ignored.
                modal.dismiss()
            }
        }
    )
}
