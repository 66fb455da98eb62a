/*
 * Models the ways a social sign-in or sign-up can fail as a closed set of cases, and maps each
 * case to one message string for the sign-in flow and another for the sign-up flow. The singleton
 * cases get their messages from the two exhaustive when getters below. GenericErrorMessage carries
 * its own pair.
 */
package com.weather.corgikit.sdui.views

/**
 * Social login errors.
 */
sealed interface SocialLoginError {
    data object GenericSocialLoginError : SocialLoginError

    /**
     * Its constructor properties override both interface getters, so a caller can pass custom
     * messages. Left out, both default to the same generic string that GenericSocialLoginError
     * maps to.
     */
    data class GenericErrorMessage(
        override val signInMessage: String = "Profile:socialLoginGenericError",
        override val signUpMessage: String = "Profile:socialLoginGenericError",
    ) : SocialLoginError

    data object CantSignUpWithGoogle : SocialLoginError

    data object CantSignUpWithGoogleAccountAlreadyExist : SocialLoginError

    data object CantSignUpWithGoogleNoCredentials : SocialLoginError

    data object CantSignUpWithGoogleEmailNotVerified : SocialLoginError

    data object CantSignUpWithGoogleCannotBeRegistered : SocialLoginError

    data object CantSignUpWithGoogleEmailUsedAlreadyByOtherAccount : SocialLoginError

    /**
     * Default sign in message for the error.
     */
    val signInMessage: String
        get() =
            when (this) {
                // The when covers every sealed subtype with no else branch, so a new case will not
                // compile until it is given a message here and in signUpMessage.
                // CantSignUpWithGoogle and CantSignUpWithGoogleNoCredentials share one message.
                CantSignUpWithGoogle -> "Profile:cantSignInWithGoogle"
                CantSignUpWithGoogleAccountAlreadyExist,
                CantSignUpWithGoogleCannotBeRegistered,
                -> "Profile:emailAlreadyUsedGoogleSignIn"

                // An unverified email and an email held by another account both lead to the
                // forgot-password wording.
                CantSignUpWithGoogleEmailNotVerified,
                CantSignUpWithGoogleEmailUsedAlreadyByOtherAccount,
                -> "Profile:cantSignInWithGoogleGoForgotPassword"
                CantSignUpWithGoogleNoCredentials -> "Profile:cantSignInWithGoogle"
                GenericSocialLoginError -> "Profile:socialLoginGenericError"
                is GenericErrorMessage -> this.signInMessage
            }

    /**
     * Default sign up message for the error.
     */
    val signUpMessage: String
        get() =
            when (this) {
                // Mirrors signInMessage case by case with sign-up wording; for example,
                // CantSignUpWithGoogleCannotBeRegistered gives the emailAlreadyUsedGoogleSignUp
                // string here.
                CantSignUpWithGoogle -> "Profile:cantSignUpWithGoogle"
                CantSignUpWithGoogleAccountAlreadyExist,
                CantSignUpWithGoogleCannotBeRegistered,
                -> "Profile:emailAlreadyUsedGoogleSignUp"

                CantSignUpWithGoogleEmailNotVerified,
                CantSignUpWithGoogleEmailUsedAlreadyByOtherAccount,
                -> "Profile:cantSignUpWithGoogleGoForgotPassword"
                CantSignUpWithGoogleNoCredentials -> "Profile:cantSignUpWithGoogle"
                GenericSocialLoginError -> "Profile:socialLoginGenericError"
                is GenericErrorMessage -> this.signUpMessage
            }
}
