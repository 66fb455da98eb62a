/*
 * Shows the login drawer as a wrapping modal with isDismissible false, and links each drawer
 * callback to the modal. Closing calls the caller's onClosedByUser first and then dismisses the
 * modal. Google login only dismisses. Choosing email dismisses the drawer and then opens the
 * profile login page as a full-stack modal.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.resources.isLight

internal class MainLoginDrawerPresenter(
    private val applicationModal: ApplicationModal,
) : LoginDrawerPresenter {
    override fun show(onClosedByUser: () -> Unit) {
        applicationModal.show(
            variant = ModalVariant.Wrap(false),
            backgroundColor = if (isLight.value) LightColors.dove
            else DarkColors.dove,
            sheetContent = {
                LoginDrawer(
                    onClose = {
                        onClosedByUser()
                        applicationModal.dismiss()
                    },
                    onGoogleLogin = {
                        applicationModal.dismiss()
                    },
                    onEmailClicked = {
                        applicationModal.dismiss()
                        applicationModal.show(
                            variant = ModalVariant.FullStack,
                            backgroundColor = if (isLight.value) LightColors.dove else DarkColors.dove,
                            pageKey = PageKey(
                                name = PROFILE_LOGIN_PAGE_KEY,
                            ),
                        )
                    },
                )
            },
        )
    }

    /**
     * PROFILE_LOGIN_PAGE_KEY names the PageKey that the email path passes to the full-stack modal.
     */
    private companion object {
        const val PROFILE_LOGIN_PAGE_KEY = "Profile Login Page"
    }
}
