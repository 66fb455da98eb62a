/*
 * Builds request JSON fragments by string concatenation, inserting values verbatim.
 * buildAdUnitJson yields an ad object that starts with a comma, so it can be appended after
 * another member. fillScriptTemplate fills the script version, token and user agent placeholders.
 * buildAppJson writes the app object.
 */
package com.mediatrust.mediafilter

internal class RequestJsonBuilder(val repository: DataSourceHolder) {

    companion object {
        fun buildAdUnitJson(info: AdInfo, details: AdDetails?): String {
            // An uninitialised info yields an empty fragment, so nothing is appended.
            if (!info.isInitialized) return ""

            val infoString = if (!info.key.isNullOrEmpty()) {
                buildString {
                    append(", \"")
                    append(info.key)
                    append("\": { ")
                    // Each attribute becomes a quoted string pair; for example, attribute size
                    // with value 300x250 gives "size": "300x250".
                    info.attributes.entries.joinTo(
                        this,
                        separator = ",",
                    ) { (attribute, value) -> "\"$attribute\": \"$value\"" }
                    append(" }")
                }
            } else {
                ""
            }

            // [[INFO]] and [[METADATA]] are placeholders filled in after the template is built
            if (details == null)
                // With ad unit ID abc, no key and no details, this returns , "ad": {"ad-unit-id":
                // "abc"}.
                return ", \"ad\": {\"ad-unit-id\": \"${info.adUnitId}\"[[INFO]]}"
                    .replace("[[INFO]]", infoString)

            val json =
                ", \"ad\": {\"ad-unit-id\": \"${info.adUnitId}\"[[INFO]][[METADATA]]}"
                    .replace("[[INFO]]", infoString)

            val metadataString = buildString {
                append(", \"")
                append(details.metadataKey)
                append("\": { \"metadata\": ")
                // The metadata text is inserted unquoted, so it must already be JSON, such as an
                // object literal.
                append(details.metadata)
                append(" }")
            }

            return json.replace("[[METADATA]]", metadataString)
        }

        /**
         * String.replace substitutes every occurrence of each placeholder, not just the first.
         */
        internal fun fillScriptTemplate(json: String, report: CommonReportInfo): String =
            json
                .replace("[[SCRIPT_VERSION]]", report.scriptVersion)
                .replace("[[TOKEN]]", report.token)
                .replace("[[USER_AGENT]]", report.userAgent)

        fun buildAppJson(
            appInfo: AppInfo,
        ): String {
            return buildString {
                append("\"app\": {")
                append("\"os\": \"")
                append(appInfo.os)
                append("\", ")
                append("\"os-version\": \"")
                append(appInfo.osVersion)
                append("\", ")
                append("\"os-name\": \"")
                append(appInfo.osName)
                append("\", ")
                append("\"bundle-id\": \"")
                append(appInfo.bundleId)
                append("\", ")
                append("\"name\": \"")
                // The app name goes through a string template, so a null name is written as the
                // text null.
                append("${appInfo.appName}")
                append("\"}")
            }
        }
    }
}
