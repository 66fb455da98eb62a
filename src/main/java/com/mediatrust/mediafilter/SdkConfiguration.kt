/*
 * Holds the SDK settings and derives from them the scripts injected into web views. The companion
 * reads bundled raw scripts through the weak context reference kept by MediaFilterSdk. Each
 * instance wraps those reads in lazy properties, so each script is read at most once per
 * configuration.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.common.log.LogLevel

data class SdkConfiguration(
    val debug: Boolean = false,
    val token: String,
    val setup: SdkSetup = SdkSetup(),
    val features: Set<Feature2>,
    val supportedClasses: List<String>,
    val scriptVersion: String = "1.0",

    val blockList: List<String> = emptyList(),
    val amazonTamSrc: List<String> = emptyList(),
    val samplingStatus: Boolean = false,
    val samplingRate: Int = 1500
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode and copy; the
     * toString below omits it too.
     */
    internal var active = true;

    companion object {
        /**
         * Returns null when the context has been collected, as do the other readers.
         */
        fun getValidationScript(): String? {
            return MediaFilterSdk.getContextRef().get()?.let {
                RawResourceReader.readRawResource(it, R.raw.script_validation)
            }
        }

        fun getViewabilityScript(): String? {
            return MediaFilterSdk.getContextRef().get()?.let {
                RawResourceReader.readRawResource(it, R.raw.script_viewability)
            }
        }

        fun getPrecacheScript(): String? {
            return MediaFilterSdk.getContextRef().get()?.let {
                RawResourceReader.readRawResource(it, R.raw.script_precache)
            }
        }

        fun getSamplingScript(): String? {
            return MediaFilterSdk.getContextRef().get()?.let {
                RawResourceReader.readRawResource(it, R.raw.script_sampling)
            }
        }

        fun buildScriptUrl(configuration: SdkConfiguration): String {
            val url = MediaFilterSdk.baseUrl + configuration.token
            // The URL is baseUrl followed by the token; the result is an empty string when no
            // context is available.
            return MediaFilterSdk.getContextRef().get()?.let {
                // Debug output is used when the debug flag is set or the logger level is DEBUG or
                // VERBOSE. In that case the debug template, with [[DEBUG]] set to true, goes
                // before the script template on its own line.
                val script = if (configuration.debug || Logger.minLevel == LogLevel.DEBUG || Logger.minLevel == LogLevel.VERBOSE) {
                    RawResourceReader.readRawResource(it, R.raw.debug_template).replace(
                        "[[DEBUG]]", true.toString()) +
                            "\n" +
                            RawResourceReader.readRawResource(it, R.raw.script_template).replace(
                                "[[URL]]", url)
                } else RawResourceReader.readRawResource(it, R.raw.script_template).replace("[[URL]]", url)
                script
            } ?: ""
        }

        internal fun createBridge(configuration: SdkConfiguration): JSInterface {
            return AdResponseImpl(configuration)
        }
    }

    /**
     * Each lazy keeps its first result for the life of this instance, including a null caused by a
     * missing context.
     */
    internal val jsInterface: Lazy<JSInterface> = lazy { createBridge(this) }

    internal val injectionScript: Lazy<String> = lazy { buildScriptUrl(this) }

    private val viewabilityTemplate: Lazy<String?> = lazy { getViewabilityScript() }

    internal val validationScript: Lazy<String?> = lazy { getValidationScript() }

    internal val precacheScript: Lazy<String?> = lazy { getPrecacheScript() }

    internal val samplingScript: Lazy<String?> = lazy { getSamplingScript() }

    fun buildViewabilityScript(isViewable: Boolean?, isCached: Boolean?): String {
        // Throws if the template could not be read; a null flag becomes the JavaScript literal
        // undefined in place of the quoted placeholder.
        return viewabilityTemplate.value!!
            .replace("\"[[IS_VIEWABLE]]\"", (isViewable?.toString() ?: "undefined"))
            .replace("\"[[IS_CACHED]]\"", (isCached?.toString() ?: "undefined"))
    }

    fun hasFeatures(vararg features: Feature2): Boolean {
        // With no arguments this returns true.
        return this.features.containsAll(features.toList())
    }

    override fun toString(): String {
        return "Configuration(debug=$debug, token=$token, setup=$setup, features=$features, " +
                "supportedClasses=$supportedClasses, scriptVersion=$scriptVersion, blockList=$blockList, " +
                "amazonTamSrc=$amazonTamSrc, samplingStatus=$samplingStatus, samplingRate=$samplingRate)"
    }
}
