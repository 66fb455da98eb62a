/*
 * Renders a server-driven app settings dialog by passing title, body, close icon and buttons to
 * DialogModal. It first resolves its inputs from the composition: the Modal from LocalModal, both
 * actions bound with withLocalDependencies, and the close icon name turned into a drawable id. The
 * close icon dismisses that modal, and each button invokes its bound action. A secondary button
 * appears only when its label is non-null, so a secondary action with no label is never shown.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "AppSettingsModal"

@Composable
fun AppSettingsModal(
    _id: String,
    _name: String,
    title: String,
    body: String,
    primaryAction: Action,
    primaryButton: String,
    secondaryAction: Action?,
    secondaryButton: String?,
    closeIcon: String,
    logger: Logger = koinInject()
) {
    // Debug log only built when at least one adapter accepts this tag
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of AppSettingsModal with _id=$_id _name=$_name"
        // Each adapter is checked again so that only those whose filter accepts debug output for
        // this tag get the message.
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    val modal: Modal = LocalModal.current
    // Binding runs on every composition, and the bound action is the key of the remembered primary
    // click lambda below, so that lambda is rebuilt only when the bound action is no longer equal
    // to the previous one.
    val primaryActionWithDependencies: Action = primaryAction.withLocalDependencies()
    val secondaryActionWithDependencies: Action? = secondaryAction?.withLocalDependencies()
    // The icon is given as a resource name and becomes a drawable id here for the shelf image.
    val icon: Int = LocalResourceProvider.current.drawable(closeIcon)

    DialogModal(
        config = ModalShelfConfig(
            leading = ShelfAction.ImageAction(
                resourceId = icon,
                onClick = remember(modal) { { modal.dismiss() } }
            ),
            center = ShelfAction.TextAction(title),
        ),
        text = TextTemplate(body),
        button = DialogModalButton(
            text = primaryButton,
            onClick = remember(primaryActionWithDependencies) { { primaryActionWithDependencies.invoke() } }
        ),
        companionButton = secondaryButton?.let { text ->
            DialogModalButton(
                text = text,
                onClick = remember(secondaryActionWithDependencies) { { secondaryActionWithDependencies?.invoke() } }
            )
        },
    )
}
