/*
 * Offers the server-supplied sign-up completion actions to the post-sign-up queue, but only when
 * the registration is new.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

internal suspend fun profileRegisterQueueSignUpActions(
    registerUiState: RegistrationUiState,
    postSignUpActionQueue: PostSignUpActionQueue,
    onSignUpComplete: ImmutableList<Action>?
) {
    if (registerUiState.isNewRegistration) {
        // A null action list is offered as an empty list.
        postSignUpActionQueue.offer(onSignUpComplete ?: emptyList())
    }
}
