package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.messages.SDUIActionOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetSDUIActionOutboundMessagePayload
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * [JSBridgeAction] responsible for handling the SDUI action message from the WebView.
 *
 * This action's role is to execute a list of pre-defined SDUI [actions] based on the
 * interaction from the WebView. It acts as a bridge between the Bridge's user action and the
 * SDUI action execution framework.
 */
class SDUIJSAction(
    // Dependencies for subscribing to upsx state changes
    private val upsxLib: UpsxLib,
    private val modal: Modal,
    // The dependencies handed to each action when it is invoked.
    private val localActionsDependencies: LocalActionDependencyProvider,
    // The list of actions to execute when this message is triggered.
    private val actions: List<Action> = emptyList<Action>()
) : JSBridgeAction {

    /**
     * Actions run one after another in list order, each finishing before the next starts; with the
     * default empty list none run, but the user-type watch below still starts.
     */
    override suspend fun execute(): OutboundFunctionCall {
        // Iterate over the list of associated actions and execute each one.
        actions.forEach { action ->
            action.invoke(localActionsDependencies)
        }
        // Skip the current user type and dismiss the modal once the user becomes unregistered.
        CoroutineScope(currentCoroutineContext()).launch {
            upsxLib.userTypeFlow.drop(1).first { it == CurrentUserType.Unregistered }
            modal.dismiss()
        }
        // The action returns an unset outbound message.
        return OutboundFunctionCall(
            message = SDUIActionOutboundSuccessMessage(SetSDUIActionOutboundMessagePayload())
        )
    }

    /**
     * Each outbound ID is ID with a _SUCCESS or _FAILURE suffix.
     */
    companion object {
        const val ID = "SDUI_ACTION"
        const val OUTBOUND_ID_SUCCESS: String = "SDUI_ACTION_SUCCESS"
        const val OUTBOUND_ID_FAILURE: String = "SDUI_ACTION_FAILURE"
    }
}
