/*
 * Defines a reset-password FAQ modal's content and a wrapper that renders it inside modal
 * composition locals. `lambda$_273371855` provides nav-bar decorations tinted with appColors.dove
 * and DefaultModal as LocalModal, then runs `lambda$75522545`. That lambda builds a four-key
 * message list, resolves a Logger from Koin and calls ResetPasswordFAQModal.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$75522545` =
    @Composable { ->
        val messages =
            persistentListOf(
                "Profile:makeSureCorrectEmail",
                "Profile:checkSpam",
                "Profile:waitAndCheckAgain",
                "Profile:tryResendRequest",
            )
        val logger = get<Logger>()
        ResetPasswordFAQModal(
            "chevron_back",
            "Profile:didntReceiveEmail",
            messages,
            logger,
        )
    }

/**
 * Any code inside `lambda$75522545` that reads LocalModalDecorations or LocalModal gets these
 * values instead of ones from an enclosing scope.
 */
@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$_273371855` =
    @Composable { ->
        CompositionLocalProvider(
            LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
            LocalModal provides DefaultModal,
            content = `lambda$75522545`,
        )
    }
