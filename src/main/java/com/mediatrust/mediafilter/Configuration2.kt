/*
 * Holds the settings a host app supplies to the SDK and derives the JavaScript injected into ad
 * web views from raw resource templates. The companion helpers build the main, viewability,
 * validation, precache and sampling scripts lazily, reading resources through the context stored
 * in SdkState. Equality, hashing and the string form cover only the ten constructor values.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.common.log.LogLevel

class Configuration2(
    val debug: Boolean = false,
    val token: String,
    val setup: Setup = Setup(),
    val features: Set<Feature2>,
    val supportedClasses: List<String>,
    val scriptVersion: String = "1.0",
    val blockList: List<String> = emptyList(),
    val amazonTamSrc: List<String> = emptyList(),
    val samplingStatus: Boolean = false,
    val samplingRate: Int = 1500
) {
    /**
     * Only code in this module can change the flag, and equals and hashCode ignore it, so toggling
     * it never changes how two configurations compare.
     */
    var enabled: Boolean = true
        internal set

    /**
     * Each lazy below runs its builder once, on first read, and keeps the result, so a null or
     * empty value produced while no context was available stays cached for this instance.
     */
    internal val delegateHolder: Lazy<DelegateHolder> = lazy { wrap(this) }

    internal val script: Lazy<String> = lazy { buildScript(this) }

    private val viewabilityTemplate = lazy { getViewabilityScript() }

    internal val validationScript = lazy { getValidationScript() }

    internal val precacheScript = lazy { getPrecacheScript() }

    internal val samplingScript = lazy { getSamplingScript() }

    companion object {
        fun wrap(configuration: Configuration2): DelegateHolder {
            return DelegateHolder(configuration)
        }

        /**
         * The token is appended directly to the base URL from SdkState, with no separator added
         * here, and the result replaces every [[URL]] in the template.
         */
        internal fun buildScript(configuration: Configuration2): String {
            val url = SdkState.scriptsBaseUrl + configuration.token

            // With no live context the method returns an empty string rather than throwing.
            val context = SdkState.contextRef.get() ?: return ""

            // The debug template is prepended in debug mode or when verbose logging is on
            return if (configuration.debug ||
                MediaFilterLogger.minLevel == LogLevel.DEBUG ||
                MediaFilterLogger.minLevel == LogLevel.VERBOSE
            ) {
                // In this branch the result is the debug template with [[DEBUG]] set to true, then
                // a newline, then the substituted main template; the other branch returns only the
                // main template.
                val debugLine = context.readRawResource(R.raw.debug_template)
                    .replace("[[DEBUG]]", "true")

                val baseScript = context.readRawResource(R.raw.script_template)
                    .replace("[[URL]]", url)

                "$debugLine\n$baseScript"
            } else {
                context.readRawResource(R.raw.script_template)
                    .replace("[[URL]]", url)
            }

        }

        internal fun getValidationScript(): String? {
            val context = SdkState.contextRef.get() ?: return null

            return context.readRawResource(R.raw.script_validation)
        }

        internal fun getViewabilityScript(): String? {
            val context = SdkState.contextRef.get() ?: return null

            return context.readRawResource(R.raw.script_viewability)
        }

        internal fun getPrecacheScript(): String? {
            val context = SdkState.contextRef.get() ?: return null

            return context.readRawResource(R.raw.script_precache)
        }

        internal fun getSamplingScript(): String? {
            val context = SdkState.contextRef.get() ?: return null

            return context.readRawResource(R.raw.script_sampling)
        }
    }

    /**
     * Only constructor values are compared: lists in order, the feature set regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Configuration2) return false

        if (debug != other.debug) return false
        if (token != other.token) return false
        if (setup != other.setup) return false
        if (features != other.features) return false
        if (supportedClasses != other.supportedClasses) return false
        if (scriptVersion != other.scriptVersion) return false
        if (blockList != other.blockList) return false
        if (amazonTamSrc != other.amazonTamSrc) return false
        if (samplingStatus != other.samplingStatus) return false
        if (samplingRate != other.samplingRate) return false

        return true
    }

    /**
     * Combines the same ten values as equals with the usual 31 multiplier, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = debug.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + setup.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + supportedClasses.hashCode()
        result = 31 * result + scriptVersion.hashCode()
        result = 31 * result + blockList.hashCode()
        result = 31 * result + amazonTamSrc.hashCode()
        result = 31 * result + samplingStatus.hashCode()
        result = 31 * result + samplingRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "Configuration(debug=$debug, " +
                "token=$token, " +
                "setup=$setup, " +
                "features=$features, " +
                "supportedClasses=$supportedClasses, " +
                "scriptVersion=$scriptVersion, " +
                "blockList=$blockList, " +
                "amazonTamSrc=$amazonTamSrc, " +
                "samplingStatus=$samplingStatus, " +
                "samplingRate=$samplingRate)"
    }

    fun buildViewabilityScript(isViewable: Boolean?, isCached: Boolean?): String {
        // Placeholders are matched together with their surrounding double quotes, so each becomes
        // a bare JavaScript literal: isViewable true turns "[[IS_VIEWABLE]]" into true, and null
        // turns it into undefined.
        return viewabilityTemplate.value!!
            .replace("\"[[IS_VIEWABLE]]\"", isViewable?.toString() ?: "undefined")
            .replace("\"[[IS_CACHED]]\"", isCached?.toString() ?: "undefined")
    }

    /**
     * True only when every given feature is enabled, and true when called with no arguments.
     */
    fun hasFeatures(vararg features: Feature2) = this.features.containsAll(features.asList())
}
