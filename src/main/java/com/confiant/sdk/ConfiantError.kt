package com.confiant.sdk

import java.net.URL
import java.net.URLConnection
import kotlin.reflect.KClass

/**
 * Every error carries a fixed numeric code and passes its description to Throwable as the message,
 * with no cause. The constructor is private, so only the nested types below can extend it. Codes
 * are not contiguous, and a name's number is not its code: HookError4 reports 17, not 4.
 */
sealed class ConfiantError private constructor(val code: Int, val description: String) : Throwable(description, null) {

    /**
     * Errors declared as objects are single shared instances. Throwable records its stack trace
     * when constructed, so every throw of this object shows the trace from its first access, not
     * from the throw site.
     */
    object ConfiantAlreadyInitialized : ConfiantError(1, "Lorvemex SDK: SDK is already initialized")
    object ConfiantIsAlreadyBeingInitialized : ConfiantError(2, "Lorvemex SDK: SDK is already being initialized")
    /**
     * Descriptions are built once, at construction, with String.format. Arguments are inserted
     * as-is and never re-read as a pattern, so a '%' inside an argument string cannot break the
     * format.
     */
    class InitializationInterrupted(private val exceptionDescription: String) : ConfiantError(4, "Lorvemex SDK: initialization wait interrupted with error <%s>".format(exceptionDescription))
    object RuntimeAlreadyInitialized : ConfiantError(5, "Runtime: runtime already initialized")
    class HardwareNotSupported(private val buildSpecDescription: String) : ConfiantError(6, "Runtime: hardware not supported <%s>".format(buildSpecDescription))
    /**
     * Both descriptions go into the message unshortened, so long spec lists make the message
     * equally long.
     */
    class HardwareSupportToManyMatches(private val buildSpecDescription: String, private val availableIntegrationSpecsDescription: String) : ConfiantError(7, "Runtime: more than 1 integration option available for build spec <%s>; integration specs <%s>".format(buildSpecDescription, availableIntegrationSpecsDescription))
    class HardwareBlacklisted(private val buildSpecDescription: String) : ConfiantError(8, "Runtime: hardware blacklisted <%s>".format(buildSpecDescription))
    object RuntimeIntegrationFailed : ConfiantError(9, "Runtime: integration failed error")
    class IntegrationLoadFailed(private val errorDescription: String) : ConfiantError(10, "Runtime: integration load failed with error <%s>".format(errorDescription))
    class ConfigInWebViewClosingBracketNotFound(private val string: String) : ConfiantError(11, "InWebView Config: last closing bracket not found in <%s>".format(string))
    class ConfigInWebViewGeneratingFailed(private val string: String) : ConfiantError(12, "InWebView Config: error generating <%s>".format(string))
    /**
     * The parameters here are not stored as properties; they only appear in the message text.
     */
    class HookError0(taskName: String, methodName: String) : ConfiantError(13, "Hook <%s>: error 0 parameter <%s>".format(taskName, methodName))
    class HookError1(taskName: String, methodName: String) : ConfiantError(14, "Hook <%s>: error 1 parameter <%s>".format(taskName, methodName))
    class HookError4(taskName: String) : ConfiantError(17, "Hook <%s>: error 4".format(taskName))
    class HookError6(taskName: String) : ConfiantError(19, "Hook <%s>: error 6".format(taskName))
    class HookError7(taskName: String) : ConfiantError(20, "Hook <%s>: error 7".format(taskName))
    class HookError8(taskName: String) : ConfiantError(21, "Hook <%s>: error 8".format(taskName))
    class ParserDecodingError(private val errorDescription: String) : ConfiantError(22, "Decoding: error <%s>".format(errorDescription))
    class ParserEncodingError(private val errorDescription: String) : ConfiantError(23, "Encoding: error <%s>".format(errorDescription))
    /**
     * requiredType.toString() renders a KClass as, for example, "class kotlin.String", and that
     * text appears inside the brackets.
     */
    class ParserDecodeSingleValueInvalidInputType(private val decodeErrorDescription: String, private val requiredType: KClass<*>) : ConfiantError(24, "Decoding: error with single value <%s>; required type <%s>".format(decodeErrorDescription, requiredType.toString()))
    class ParserDecodingBase64StringToDataFailed(private val base64EncodedString: String, private val errorDescription: String) : ConfiantError(25, "Decoding: converting base64 string <%s> to data failed with error <%s>".format(base64EncodedString, errorDescription))
    class ParserDecodingDataToUTF8Failed(private val base64EncodedString: String, private val errorDescription: String) : ConfiantError(26, "Decoding: converting data <%s> to utf8 string failed with error <%s>".format(base64EncodedString, errorDescription))
    class ParserRegexCreationFailed(private val pattern: String, private val regexErrorDescription: String) : ConfiantError(27, "Decoding: creating regex from pattern <%s> failed with error <%s>".format(pattern, regexErrorDescription))
    class ParserPercentEscapingPathFailed(private val string: String, private val errorDescription: String) : ConfiantError(29, "Percent Escaping Path: failed for string <%s> with error <%s>".format(string, errorDescription))
    class ParserEncodeSingleValueInvalidInputType(private val encodeErrorDescription: String, private val requiredType: KClass<*>) : ConfiantError(30, "Encoding: error with single value <%s>; required type <%s>".format(encodeErrorDescription, requiredType.toString()))
    class ParserEncodingBase64DataToStringFailed(private val errorDescription: String) : ConfiantError(31, "Encoding: converting base64 data to string failed with error <%s>".format(errorDescription))
    class ParserEncodingBase64DataToDataFailed(private val errorDescription: String) : ConfiantError(32, "Encoding: converting base64 data to data failed with error <%s>".format(errorDescription))
    class ParserEncodingUTF8ToDataFailed(private val string: String, private val errorDescription: String) : ConfiantError(33, "Encoding: converting utf8 string <%s> to data failed with error <%s>".format(string, errorDescription))
    class TimeIntervalDecodingFailed(private val errorDescription: String) : ConfiantError(37, "Time Interval: decoding failed with error <%s>".format(errorDescription))
    class URLDecodingFailed(private val errorDescription: String) : ConfiantError(38, "URL: decoding failed with error <%s>".format(errorDescription))
    class PropertyIdDecodingFailed(private val errorDescription: String) : ConfiantError(39, "Property ID: propertyId decoding failed with error <%s>".format(errorDescription))
    class PropertyIdCreationFromStringFailed(private val propertyIdValue: String, private val errorDescription: String) : ConfiantError(40, "Property ID: propertyId creation from string <%s> failed with error <%s>".format(propertyIdValue, errorDescription))
    class PropertyIdInvalidFormat(private val propertyIdValue: String) : ConfiantError(41, "Property ID: invalid format <%s>".format(propertyIdValue))
    class PropertyIdCheckFailed(private val propertyIdValue: String, private val regexErrorDescription: String) : ConfiantError(42, "Property ID: propertyId check for string <%s> failed with error <%s>".format(propertyIdValue, regexErrorDescription))
    /**
     * The whole payload is copied into the message, so the message grows with the size of the
     * payload.
     */
    class WerrorSubmissionFailed(private val payload: String, private val errorDescription: String) : ConfiantError(43, "Werror: submission of werror with payload <%s> failed with error <%s>".format(payload, errorDescription))
    class OneOffScanResultSubmissionFailed(private val payload: String, private val errorDescription: String) : ConfiantError(44, "OneOff Scan Result: submission of one off scan result with payload <%s> failed with error <%s>".format(payload, errorDescription))
    class ConfigCDNRetrievalError(private val url: URL, private val exceptionDescription: String) : ConfiantError(45, "Config CDN Retrieval: retrieval from <%s> failed with error <%s>".format(url.toString(), exceptionDescription))
    class ConfigCDNResolutionMissingAdditionalConfig1(private val additionalConfigName: String) : ConfiantError(46, "Config CDN Resolution: missing additional config name <%s>, alternative 1".format(additionalConfigName))
    class ConfigCDNResolutionMissingAdditionalConfig2(private val additionalConfigName: String) : ConfiantError(47, "Config CDN Resolution: missing additional config name <%s>, alternative 2".format(additionalConfigName))
    class IntegrationScriptError(private val url: URL, private val exceptionDescription: String) : ConfiantError(48, "Integration Script: retrieval from <%s> failed with error <%s>".format(url.toString(), exceptionDescription))
    class DownloadFailed(private val url: URL, private val exceptionDescription: String) : ConfiantError(49, "Download: retrieval from <%s> failed with error <%s>".format(url.toString(), exceptionDescription))
    class DownloadNoData(private val url: URL) : ConfiantError(50, "Download: <%s> returned no data".format(url.toString()))
    /**
     * %d is formatted with the default locale, so the digits of responseCode follow that locale.
     * responseMessage must be non-null, and any null from the connection has to be replaced before
     * this call. headerFields is kept on the instance but not written into the message.
     */
    class DownloadHTTPResponseNotOK(private val url: URL, private val responseCode: Int, private val responseMessage: String, private val headerFields: Map<String, List<String>>) : ConfiantError(51, "Download: <%s> responded with failure code <%d> and message <%s>".format(url.toString(), responseCode, responseMessage))
    class DownloadConnectionIsNull(private val url: URL) : ConfiantError(53, "Download: retrieved from <%s> content <null>".format(url.toString()))
    class DownloadInputStreamIsNull(private val url: URL) : ConfiantError(54, "Download: <%s> input stream missing".format(url.toString()))
    class UploadFailed(private val url: URL, private val exceptionDescription: String) : ConfiantError(55, "Upload: <%s> failed with error: <%s>".format(url.toString(), exceptionDescription))
    class UploadConnectionIsNull(private val url: URL) : ConfiantError(58, "Upload: <%s> could not connect".format(url.toString()))
    class UploadOutputStreamIsNull(private val url: URL) : ConfiantError(59, "Upload: <%s> output stream missing".format(url.toString()))
    class UploadInputStreamIsNull(private val url: URL) : ConfiantError(60, "Upload: <%s> input stream missing".format(url.toString()))
    /**
     * canonicalName is null for anonymous and local classes, and the message then shows <null>.
     */
    class UploadConnectionUnexpectedType(private val url: URL, private val type: Class<out URLConnection>) : ConfiantError(61, "Upload: <%s> connection has unexpected class <%s>".format(url.toString(), type.canonicalName))
    class CacheBreakerCompositionError(private val url: URL, private val modifiedURIString: String) : ConfiantError(62, "Cache Breaker: composition error for <%s> from <%s>".format(url.toString(), modifiedURIString))
    class CacheBreakerDecompositionError(private val url: URL) : ConfiantError(63, "Cache Breaker: decomposition error for <%s>".format(url.toString()))
    class IntegrationScriptVersionDecodingFailed(private val errorDescription: String) : ConfiantError(64, "Integration Script Version: decoding failed with error <%s>".format(errorDescription))
    class EnvironmentMatchingURLRegexDecodingFailed(private val string: String) : ConfiantError(65, "Environment Matching URL Regex: decoding failed with error <%s>".format(string))
    /**
     * The wrapped error is kept only in a private field, not chained as the Throwable cause. Its
     * stack trace therefore does not appear in this error's printed trace. A null message gives
     * empty brackets: "unexpected error <>".
     */
    class UnexpectedError(private val error: Throwable) : ConfiantError(86, "Lorvemex: unexpected error <%s>".format(error.message ?: ""))
}
