package com.weather.upsx.internal.repository

const val ACCOUNT_LOCKED = "Account locked, try after some time"

/**
 * A ProfileException keeps its type, cause and error code, message becomes "msg; original";
 * anything else, or null, becomes Generic wrapping it.
 */
internal fun Throwable?.asProfileException(message: String? = null): ProfileException =
    (this as? ProfileException)?.let {
        ProfileException(
            it.type,
            message?.let { msg -> "$msg; ${it.message}" }
                ?: it.message ?: "",
            it.cause,
            it.errorCode
        )
    } ?: ProfileException(ProfileException.Type.Generic, message ?: "", this)

internal fun <T, R> Result<T>.asProfileException(message: String? = null): Result<R> =
    Result.failure(exceptionOrNull().asProfileException(message))

/**
 * A failure of a profile (UPSx) request. The type tells callers what went wrong, errorDetail
 * describes it (it is the exception's message), and errorCode is the service's error code where
 * one was parsed.
 */
class ProfileException(
    val type: Type,
    val errorDetail: String = "",
    cause: Throwable? = null,
    val errorCode: Int? = null,
) : Exception(errorDetail, cause) {

    /**
     * The kinds of profile failure; value names the kind.
     */
    sealed class Type(val value: String) {
        data object AccountDoesNotExist : Type("AccountDoesNotExist")
        data object AccountLockedTryLater : Type("AccountLockedTryLater")
        data object AlreadyLoggedIn : Type("AlreadyLoggedIn")
        data object AlreadyRegistered : Type("AlreadyRegistered")
        data object AppIdNotFound : Type("AppIdNotFound")
        data object AppPartnersRecordAlreadyExists : Type("AppPartnersRecordAlreadyExists")
        data object AppVersionNotFound : Type("AppVersionNotFound")
        data object CantSignInWithGoogle : Type("CantSignInWithGoogle")
        data object CantSignInWithGoogleAccountExist : Type("CantSignInWithGoogleAccountExist")
        data object CantSignInWithGoogleAccountExistUnderSocial : Type("CantSignInWithGoogleAccountExistUnderSocial")
        data object CantSignInWithGoogleEmailIsBeingUsed : Type("CantSignInWithGoogleEmailIsBeingUsed")
        data object CantSignInWithGoogleEmailNotVerified : Type("CantSignInWithGoogleEmailNotVerified")
        data object EndpointIdNotFound : Type("EndpointIdNotFound")
        data object ErrorCallingV3Search : Type("ErrorCallingV3Search")
        data object ForceLogoutRequired : Type("ForceLogoutRequired")
        data object Generic : Type("Generic")
        data object InvalidAppId : Type("InvalidAppId")
        data object InvalidBirthYear : Type("InvalidBirthYear")
        data object InvalidCookie : Type("InvalidCookie")
        data object InvalidCurrentPassword : Type("InvalidCurrentPassword")
        data object InvalidEmail : Type("InvalidEmail")
        data object InvalidEmailPasswordCombination : Type("InvalidEmailPasswordCombination")
        data object InvalidFirstName : Type("InvalidFirstName")
        data object InvalidGender : Type("InvalidGender")
        data object InvalidPartnerName : Type("InvalidPartnerName")
        data object InvalidPassword : Type("InvalidPassword")
        data object InvalidRefreshToken : Type("InvalidRefreshToken")
        data object NeedsLogin : Type("NeedsLogin")
        data object NeedsUnregisteredLogin : Type("NeedsUnregisteredLogin")
        data object NewPasswordTooSimilar : Type("NewPasswordTooSimilar")
        data object NotUniqueEmail : Type("NotUniqueEmail")
        data object RequiredFieldMissing : Type("RequiredFieldMissing")
        data object TooManyRequests : Type("TooManyRequests")
        data object UnableToDecodeRequestBody : Type("UnableToDecodeRequestBody")
        data object UnauthorizedToken : Type("UnauthorizedToken")

        /**
         * Any other failed service response: its HTTP status and, where the body had them, the
         * service's error code and message.
         */
        data class ServiceException(
            val httpResponseCode: Int,
            val serviceErrorCode: Int? = null,
            val serviceErrorMessage: String? = null,
        ) : Type("ServiceException")
    }
}
