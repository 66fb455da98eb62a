/*
 * Turns a failed Retrofit response into a ProfileException, which is either returned directly or
 * wrapped in a failed Result. parseExceptionFromResponse reads the error body once and tries to
 * decode it as two JSON shapes. It picks an error code and message from whichever shape decoded
 * and maps them to an exception type. toFailedResult only wraps that exception. The Moshi instance
 * is lazy, so it is first resolved when the first failure is parsed.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.squareup.moshi.Moshi
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.upsx.model.ErrorResponseTypeOneBody
import com.weather.upsx.internal.repository.service.upsx.model.ErrorResponseTypeTwoBody
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import retrofit2.Response

private const val TAG = "UpsxProfileService"

/**
 * Keeps no state between calls; each parse gets its adapters from the shared Moshi and logs
 * through the given logger.
 */
internal class MainApiFailureConverter(
    private val moshi: Lazy<Moshi>,
    private val logger: Logger,
) : ApiFailureConverter {

    override fun <T> parseExceptionFromResponse(response: Response<T>): ProfileException {
        // Name of the service method that triggered the failed call
        val serviceMethod = Thread.currentThread().stackTrace[4].methodName
        val errorAdapterOne = moshi.value.adapter(ErrorResponseTypeOneBody::class.java)
        val errorAdapterTwo = moshi.value.adapter(ErrorResponseTypeTwoBody::class.java)
        // The body is read once into a string and reused for the log and both decodes; a missing
        // body becomes an empty string.
        val errorBody = response.errorBody()?.string() ?: ""

        logger.e(TAG, LoggingMetaTags.upsx) {
            "parseExceptionFromResponse: serviceMethod: $serviceMethod, Error body: $errorBody"
        }

        // Each decode catches any throwable and yields null, so a body that fits only one shape
        // still gives values from the other.
        val errorResponseTypeOneBody: ErrorResponseTypeOneBody? =
            try {
                errorAdapterOne.fromJson(errorBody)
            } catch (throwable: Throwable) {
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "Exception parsing type one error response body ${throwable.message} " +
                        "for serviceMethod: $serviceMethod"
                }
                null
            }
        val errorResponseTypeTwoBody: ErrorResponseTypeTwoBody? =
            try {
                errorAdapterTwo.fromJson(errorBody)
            } catch (throwable: Throwable) {
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "Exception parsing type two error response body ${throwable.message} " +
                        "for serviceMethod: $serviceMethod"
                }
                null
            }
        val httpResponseCode = response.code()
        // The type-one body's code wins over the HTTP status; for example, HTTP 400 with
        // messageCode 936 gives NotUniqueEmail, while HTTP 400 with no type-one body falls back to
        // 400 and gives InvalidRefreshToken.
        val parsedErrorCode = errorResponseTypeOneBody?.messageCode ?: httpResponseCode
        // The message lookup prefers type one's message, then type two's Message, and otherwise
        // uses an empty string.
        val parsedErrorMsg = errorResponseTypeOneBody?.message ?: errorResponseTypeTwoBody?.Message ?: ""
        // errorDetail combines the method name, the HTTP code and message, and the parsed values;
        // the text checks below search this whole string.
        val errorDetail = buildString {
            append("ServiceMethod: $serviceMethod, response code=$httpResponseCode response msg=${response.message()}")
            append(" parsedErrorCode=$parsedErrorCode parsedErrorMsg=$parsedErrorMsg")
        }
        // Numeric codes are tested first, so the case-sensitive text matches apply only when the
        // code matches none of them; 1205 and 1134 both map to InvalidPassword.
        val exception = when {
            parsedErrorCode == 400 -> ProfileException(ProfileException.Type.InvalidRefreshToken, errorDetail)
            parsedErrorCode == 401 -> ProfileException(ProfileException.Type.UnauthorizedToken, errorDetail)
            parsedErrorCode == 908 -> ProfileException(ProfileException.Type.InvalidGender, errorDetail)
            parsedErrorCode == 936 -> ProfileException(ProfileException.Type.NotUniqueEmail, errorDetail)
            parsedErrorCode == 938 -> ProfileException(ProfileException.Type.AccountDoesNotExist, errorDetail)
            parsedErrorCode == 966 -> ProfileException(ProfileException.Type.InvalidEmailPasswordCombination, errorDetail)
            parsedErrorCode == 967 -> ProfileException(ProfileException.Type.InvalidCurrentPassword, errorDetail)
            parsedErrorCode == 1015 -> ProfileException(ProfileException.Type.NewPasswordTooSimilar, errorDetail)
            parsedErrorCode == 1038 -> ProfileException(ProfileException.Type.InvalidEmail, errorDetail)
            parsedErrorCode == 1198 -> ProfileException(ProfileException.Type.AccountLockedTryLater, errorDetail)
            parsedErrorCode == 1205 -> ProfileException(ProfileException.Type.InvalidPassword, errorDetail)
            parsedErrorCode == 1134 -> ProfileException(ProfileException.Type.InvalidPassword, errorDetail)
            parsedErrorCode == 1122 -> ProfileException(ProfileException.Type.TooManyRequests, errorDetail)
            parsedErrorCode == 11002 -> ProfileException(ProfileException.Type.AppPartnersRecordAlreadyExists, errorDetail)
            parsedErrorCode == 11003 -> ProfileException(ProfileException.Type.InvalidAppId, errorDetail)
            parsedErrorCode == 1000 -> ProfileException(ProfileException.Type.CantSignInWithGoogle, errorDetail)
            parsedErrorCode == 1026 -> ProfileException(ProfileException.Type.CantSignInWithGoogleEmailNotVerified, errorDetail)
            parsedErrorCode == 1027 -> ProfileException(ProfileException.Type.CantSignInWithGoogleAccountExist, errorDetail)
            parsedErrorCode == 1030 -> ProfileException(ProfileException.Type.CantSignInWithGoogleAccountExistUnderSocial, errorDetail)
            parsedErrorCode == 1033 -> ProfileException(ProfileException.Type.CantSignInWithGoogleEmailIsBeingUsed, errorDetail)
            errorDetail.contains("provided birth year") -> ProfileException(ProfileException.Type.InvalidBirthYear, errorDetail)
            errorDetail.contains("required field in the body of the request is blank") -> ProfileException(ProfileException.Type.RequiredFieldMissing, errorDetail)
            errorDetail.contains("Error decoding body") -> ProfileException(ProfileException.Type.UnableToDecodeRequestBody, errorDetail)
            errorDetail.contains("error calling v3location") -> ProfileException(ProfileException.Type.ErrorCallingV3Search, errorDetail)
            errorDetail.contains("name: must be in a valid format") -> ProfileException(ProfileException.Type.InvalidPartnerName, errorDetail)
            else -> {
                // Unmatched failures are logged and wrapped as a ServiceException that carries the
                // HTTP status, parsed code and message, with the parsed code also set as
                // errorCode.
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "parsed generic exception with parsedErrorMsg=$errorDetail"
                }
                ProfileException(
                    type = ProfileException.Type.ServiceException(
                        httpResponseCode = httpResponseCode,
                        serviceErrorCode = parsedErrorCode,
                        serviceErrorMessage = parsedErrorMsg,
                    ),
                    errorDetail = errorDetail,
                    errorCode = parsedErrorCode,
                )
            }
        }
        return exception
    }

    /**
     * Type R is free because a failure holds no value, so callers expecting any result type can
     * return this directly.
     */
    override fun <T, R> toFailedResult(response: Response<T>): Result<R> {
        return Result.failure(parseExceptionFromResponse(response))
    }
}
