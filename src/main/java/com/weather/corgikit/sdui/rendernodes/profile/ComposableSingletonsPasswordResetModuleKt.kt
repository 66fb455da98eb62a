/*
 * Holds two stored composable lambdas: one renders PasswordResetModule with fixed colon-keyed
 * strings, a four-item message list and a Logger resolved from Koin, and the other draws a small
 * close icon. Each is a top-level val, so its lambda instance is created once and reused wherever
 * it is referenced.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * The message list and Logger are rebuilt or resolved on each composition, and every argument is
 * passed by position, so the order must match PasswordResetModule's parameter order exactly.
 */
@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$1915375795` =
    @Composable { ->
        val messages =
            persistentListOf(
                "Profile:makeSureCorrectEmail",
                "Profile:checkSpam",
                "Profile:waitAndCheckAgain",
                "Profile:tryResendRequest",
            )
        val logger = get<Logger>()
        PasswordResetModule(
            "",
            "Profile:sentPasswordResetLink",
            "Onboarding:checkYourEmail",
            messages,
            "Profile:enterEmail",
            "Common:cancel",
            "Profile:enterEmailForPasswordReset",
            "Onboarding:email",
            "Onboarding:submitRequest",
            "Onboarding:requestAResetLink",
            "Onboarding:forgotPasswordTitle",
            "Profile:generalErrorText",
            "Profile:invalidEmail",
            "Onboarding:resendLink",
            "Profile:sentAnotherPasswordResetLink",
            "Profile:linkResent",
            logger,
        )
    }

/**
 * The icon is decorative: a null contentDescription makes accessibility services skip it, and its
 * 16 dp size and koala50 tint are fixed.
 */
@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$_638594469` =
    @Composable { ->
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.koala50,
        )
    }
