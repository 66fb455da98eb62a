/*
 * Tells a PostSignUpActionQueue when the profile account module appears and disappears. The
 * isShowing flag makes each transition reach the queue only once.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel

internal class ProfileAccountViewModel(
    private val postSignUpActionQueue: PostSignUpActionQueue,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Repeated onDataChanged calls while shown do nothing, and onCleanup does nothing unless the
     * module is shown.
     */
    private var isShowing = false

    override fun onCleanup() {
        if (isShowing) {
            isShowing = false
            postSignUpActionQueue.onProfileHidden()
        }
    }

    override fun onDataChanged(data: GenericIdData) {
        if (!isShowing) {
            isShowing = true
            postSignUpActionQueue.onProfileShown()
        }
    }
}
