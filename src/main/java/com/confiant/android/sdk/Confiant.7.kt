package com.confiant.android.sdk

import android.view.View
import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.lang.reflect.Field
import java.util.Random

@Instrumented
public class Confiant private constructor(
    public val publication: Publication,
    internal val selectors: List<WebViewSelector.Selector?> = listOf(),
    internal val adEnvironment: AdEnvironment,
    internal var configurationLoaded: Boolean = false,
    internal val appInfo: AppInfo? = null,
) {

    internal var scanningScriptTemplate: ScanningScriptTemplate? = null

    /**
     * Each instance starts with no placement; IdPlacement and ClearedPlacement are the other
     * states.
     */
    private var placementState: PlacementState = PlacementState.NoPlacement

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: ConfiantNativeScanningWebViewClient

    public enum class AdFormat {
        BANNER,
        NATIVE,
        VIDEO;

        internal companion object;
    }

    public companion object {

        /**
         * Computed once, when the companion object initializes, and shared by every instance.
         * toUInt keeps only the low 32 bits of the random Long.
         */
        internal val randomSeed = Random().nextLong().toUInt()

        /**
         * The only selector matches this exact web view instance. configurationLoaded starts
         * false.
         */
        public fun bannerWebView(
            publication: Publication,
            webView: WebView,
            callbacks: List<(String) -> Unit>?,
            providedPlacementId: String
        ): Confiant = Confiant(publication, mutableListOf(WebViewSelector.webViewInstanceSelector(webView)), AdEnvironment.WebViewTarget(webView, callbacks, providedPlacementId), false)

        /**
         * The selector targets web views found under slotView; configurationLoaded keeps its
         * default of false.
         */
        public fun nativeView(
            publication: Publication,
            slotView: View,
        ): Confiant = Confiant(publication, mutableListOf(WebViewSelector.subviewSelector(slotView)), AdEnvironment.ViewTarget(slotView))

        // Reads the ad type from the single non-empty String field of a Google Mobile Ads web view;
        // any other web view yields a null ad type.
        internal fun getAdType(view: WebView): Result<String?, Error.DetectionObservingGetAdType> {
            val viewClass = view.javaClass
            // canonicalName is null for anonymous and local classes. Their name becomes "None",
            // which never matches the package checks below.
            val clazzDescriptor = Runtime.ClassDescriptor(viewClass.canonicalName ?: "None", viewClass)
            val instanceHolder = Runtime.InstanceHolder(clazzDescriptor, view)
            val className = instanceHolder.clazzDescriptor.name
            // The match is a substring test on the class name, so classes in subpackages of these
            // packages also qualify.
            val isGoogleAdView = className.contains("com.google.android.gms.ads") ||
                className.contains("com.google.android.gms.internal.ads")
            if (!isGoogleAdView) {
                return Result.Success(null)
            }

            val owner = instanceHolder.clazzDescriptor
            // Throwable is caught so that any reflection failure becomes a Result instead of
            // escaping to the caller.
            val fieldsResult: Result<Array<Field>, Error> = try {
                Result.Success(owner.clazz.declaredFields)
            } catch (throwable: Throwable) {
                Result.Failure(
                    Error.RuntimeClassFieldsException(owner.describe(), throwable.localizedMessage ?: "None")
                )
            }

            val fieldDescriptorsResult: Result<List<Runtime.FieldDescriptor>, Error> = when (fieldsResult) {
                is Result.Success -> {
                    val fieldDescriptors = ArrayList<Runtime.FieldDescriptor>()
                    var fieldError: Error? = null
                    for (field1 in fieldsResult.value) {
                        val fieldType = field1.type
                        val clazzDescriptor2 = Runtime.ClassDescriptor(fieldType.canonicalName ?: "None", fieldType)
                        // Private fields cannot be read until made accessible. If this throws, the
                        // loop stops and the whole lookup fails rather than returning a partial
                        // list.
                        if (!field1.isAccessible) {
                            try {
                                field1.isAccessible = true
                            } catch (throwable: Throwable) {
                                fieldError = Error.RuntimeClassFieldNameSetAccessibleException(
                                    owner.describe(),
                                    owner.name,
                                    field1.toString(),
                                    throwable.localizedMessage ?: "None"
                                )
                                break
                            }
                        }
                        val fieldDescriptor = Runtime.FieldDescriptor(owner = owner, name = field1.name, field = field1, type = clazzDescriptor2)
                        // Only fields whose declared type is String are kept; every other field is
                        // skipped without being read.
                        if (String::class.java.isAssignableFrom(fieldDescriptor.type.clazz)) {
                            fieldDescriptors.add(fieldDescriptor)
                        }
                    }
                    if (fieldError == null) Result.Success(fieldDescriptors) else Result.Failure(fieldError)
                }
                is Result.Failure -> Result.Failure(fieldsResult.error)
            }

            val fieldValuesResult: Result<Array<String>, Error> = when (fieldDescriptorsResult) {
                is Result.Success -> {
                    val fieldDescriptors = fieldDescriptorsResult.value
                    // Each slot starts as "" and keeps its index from fieldDescriptors, so a null
                    // or empty field value stays "" and drops out in the filter below.
                    val fieldValues = Array(fieldDescriptors.size) { "" }
                    var valueError: Error? = null
                    for ((index, field) in fieldDescriptors.withIndex()) {
                        val valueResult: Result<String?, Error> =
                            if (field.owner.clazz.isAssignableFrom(instanceHolder.clazzDescriptor.clazz)) {
                                val getResult: Result<Any?, Error> = try {
                                    Result.Success(field.field.get(instanceHolder.instance))
                                } catch (throwable: Throwable) {
                                    Result.Failure(
                                        Error.RuntimeFieldGetException(
                                            instanceHolder.describe(),
                                            field.describe(),
                                            throwable.localizedMessage ?: "None"
                                        )
                                    )
                                }
                                when (getResult) {
                                    is Result.Success -> {
                                        val fieldValue = getResult.value
                                        // A null value counts as empty, but a value of any other
                                        // type fails the whole lookup.
                                        when (fieldValue) {
                                            null -> Result.Success(null)
                                            is String -> Result.Success(fieldValue)
                                            else -> Result.Failure(
                                                Error.RuntimeFieldGetValueHasUnexpectedType(
                                                    instanceHolder.describe(),
                                                    field.describe(),
                                                    fieldValue.javaClass.toString(),
                                                    fieldValue.toString(),
                                                    String::class.java.toString()
                                                )
                                            )
                                        }
                                    }
                                    is Result.Failure -> Result.Failure(getResult.error)
                                }
                            } else {
                                Result.Failure(
                                    Error.RuntimeFieldGetInstanceBelongsToUnexpectedClass(
                                        instanceHolder.describe(),
                                        field.describe(),
                                        String::class.java.toString()
                                    )
                                )
                            }
                        when (valueResult) {
                            is Result.Success -> {
                                val fieldValue = valueResult.value
                                if (fieldValue != null && fieldValue.length > 0) {
                                    fieldValues[index] = fieldValue.toString()
                                }
                            }
                            is Result.Failure -> {
                                // The first failing field aborts the loop, and values read before
                                // it are discarded.
                                valueError = valueResult.error
                                break
                            }
                        }
                    }
                    if (valueError == null) Result.Success(fieldValues) else Result.Failure(valueError)
                }
                is Result.Failure -> Result.Failure(fieldDescriptorsResult.error)
            }

            val adTypeResult: Result<String, Error> = when (fieldValuesResult) {
                is Result.Success -> {
                    val fieldValues = fieldValuesResult.value
                    val list = fieldValues.filter {
                        it.isNotEmpty()
                    }
                    // Exactly one non-empty String field must remain. For example, values ["",
                    // "x", ""] give "x". Two non-empty values fail and carry every value for
                    // diagnosis, and none fail as well.
                    when (list.size) {
                        0 -> Result.Failure(Error.DetectionObservingGetAdTypeNoNonEmptyValues)
                        1 -> Result.Success(list[0])
                        else -> Result.Failure(Error.DetectionObservingGetAdTypeMultipleNonEmptyValues(fieldValues))
                    }
                }
                is Result.Failure -> Result.Failure(fieldValuesResult.error)
            }

            // Any inner error is wrapped, so callers always see DetectionObservingGetAdType on
            // failure.
            return when (adTypeResult) {
                is Result.Success -> Result.Success(adTypeResult.value)
                is Result.Failure -> Result.Failure(Error.DetectionObservingGetAdType(adTypeResult.error))
            }
        }

        internal fun logError(error: Error) {
            // Falls back to fixed text when the error has no localized message, so the log line
            // always has content.
            val errorText = error.localizedMessage ?: "No description"
            LogInstrumentation.e("ConfiantSDK", "Error: <${errorText}>")
        }
    }

    internal sealed class AdEnvironment {
        data class WebViewTarget(val webView: WebView, val callbacks: List<(String) -> Unit>?, val providedPlacementId: String) : AdEnvironment()

        data class ViewTarget(val slotView: View) : AdEnvironment()

        data class ErrorTarget(val error: Error) : AdEnvironment()
    }

    internal sealed class PlacementState {
        object NoPlacement : PlacementState()
        data class IdPlacement(val placementId: String) : PlacementState()
        object ClearedPlacement : PlacementState()
    }

    internal data class AppInfo(
        public val appName: String,
        public val appVersion: String,
        public val bundleIdentifier: String,
    )
}
