package com.taboola.android.demand_view.kill_switch

import com.taboola.android.global_components.TBLOnReadyListener
import com.taboola.android.global_components.TBLTaboolaContextManager
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.utils.TBLLogger
import com.taboola.android.utils.TBLSharedPrefUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class is responsible for providing the kill switch
 * logic according to the data provided by the config
 */

class TBLMetaKillSwitchStatusHolder(tblConfigManager: TBLConfigManager) {
    private val TAG = "TBLMetaKillSwitchStatusHolder"

    init {
        setupListenerForConfiguration(tblConfigManager)
    }

    /**
     * This method is responsible for checking whether Meta Should be blocked based on parsed data
     * Returns whether the app's version matches a specific version that has a certain kill status for Meta
     */
    private fun isMetaBlockedOrDisabledForSpecificVersion(
        currentVersion: String,
        specificVersions: JSONArray,
        metaKillSwitchStatusToCheck: TBLMetaKillSwitchStatus
    ): Boolean {
        specificVersions.let {
            // An empty array and a list with no matching entry both reach the same default result.
            if (it.length() > 0) {
                for (i in 0 until it.length()) {
                    val singleVersionEntry = it.getJSONObject(i)

                    // An entry missing version or status throws JSONException. Nothing here
                    // catches it, so the public caller sees it.
                    val sdkVersion = singleVersionEntry.getString(VERSION_KEY_IN_CONFIGURATION)
                    val status: TBLMetaKillSwitchStatus =
                        TBLMetaKillSwitchStatus.fromInt(singleVersionEntry.getInt(STATUS_KEY_IN_CONFIGURATION))

                    // Versions compare by exact string equality. Several entries may list one
                    // version, and any of them carrying the checked status counts as a match.
                    if (currentVersion == sdkVersion) {
                        // We hit a version which is part of the list, check for specified status
                        if (status == metaKillSwitchStatusToCheck) {
                            return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$branch$if$body$loop$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`()
                        }
                    }
                }
                return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`()
            }
        }
        return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$fun_isMetaBlockedOrDisabledForSpecificVersion$class_TBLMetaKillSwitchStatusHolder`()
    }

    /**
     * Parses the taboolaConfig section of the configuration and extracts
     * the "meta" entry that is responsible for Meta kill logic data
     */
    private fun parseConfiguration(configuration: JSONObject?) {
        configuration?.apply {
            try {
                // A missing meta key or a non-object value throws and is logged below. The
                // previously saved configuration then stays unchanged.
                val metaConfiguration = this[META_KEY_IN_CONFIGURATION] as JSONObject
                parseKillSwitchConfiguration(metaConfiguration)
            } catch (e: Exception) {
                TBLLogger.e(TAG,`LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`String$arg_1$call_e$catch$fun_$anonymous$$arg_0$call_let$else$when$val_tmp1_elvis_lhs$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`(),e)
            }
        } ?: run {
            // A null configuration is only logged, and the saved configuration is kept.
            TBLLogger.e(TAG,`LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`String$arg_1$call_e$branch$when$fun_parseConfiguration$class_TBLMetaKillSwitchStatusHolder`())
        }
    }

    /**
     * This is where the parsing takes place, parses the handed meta config into a new data class: TBLMetaKillSwitchConfiguration
     */
    @Throws(JSONException::class)
    private fun parseKillSwitchConfiguration(metaConfiguration: JSONObject) {
        // All entries are read before the single assignment at the end, so a failure part way
        // never leaves a half-filled configuration.
        val jsonArray = metaConfiguration.getJSONArray(KILL_SWITCH_KEY_IN_CONFIGURATION)
        var tblMetaKillSwitchStatus: TBLMetaKillSwitchStatus? = null
        var jsonStatusSpecificVersions: JSONArray? = null
        jsonArray.let {
            if (it.length() > 0) {
                for (i in 0 until it.length()) {
                    val element = it.getJSONObject(i)
                    // If an element has both keys, only "all" is read. Repeated keys overwrite, so
                    // the last entry in the array wins.
                    when {
                        element.has(ALL_KEY_IN_CONFIGURATION) -> {
                            tblMetaKillSwitchStatus = TBLMetaKillSwitchStatus
                                .fromInt(element.getInt(ALL_KEY_IN_CONFIGURATION))
                        }

                        element.has(SPECIFIC_KEY_IN_CONFIGURATION) -> {
                            jsonStatusSpecificVersions = element.getJSONArray(
                                SPECIFIC_KEY_IN_CONFIGURATION)
                        }
                    }
                }
            }
        }

        // Finally save in a data class, will be used when required in logic
        metaKillSwitchConfiguration = TBLMetaKillSwitchConfiguration(
            tblMetaKillSwitchStatus,
            jsonStatusSpecificVersions)
    }

    /**
     * This method is responsible for subscribing to the configuration, and load meta kill switch configuration when ready
     */
    private fun setupListenerForConfiguration(tblConfigManager: TBLConfigManager) {
        tblConfigManager.let {
            // Both callbacks unsubscribe, so this listener handles at most the first ready or
            // error event.
            val tblOnReadyListener = object : TBLOnReadyListener{
                override fun onReady() {
                    TBLLogger.d(TAG,`LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`String$arg_1$call_d$fun_onReady$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`())
                    // Unsubscribe this TBLOnReadyListener at this point since we got the configuration for kill switch
                    it.unsubscribeFromConfigurationChanges(this)
                    parseConfiguration(it.configuration)
                }

                override fun onError(error: String) {
                    TBLLogger.d(TAG,`LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`String$0$str$arg_1$call_d$fun_onError$class_$no_name_provided$$val_onReadyListener$fun_setupListenerForConfiguration$class_TBLMetaKillSwitchStatusHolder`() + error)
                    // Unsubscribe this TBLOnReadyListener
                    it.unsubscribeFromConfigurationChanges(this)
                }
            }

            // Subscribing from init means constructing a holder starts the wait for configuration
            // right away.
            it.subscribeToConfigurationChanges(tblOnReadyListener)
        }
    }

    fun isMetaBlockedForFetchRequests(
        version: String
    ): Boolean {
        // The global status is checked first. Only BlockMetaInFetchRequests blocks here; a global
        // DisableMetaRelatedLogic does not.
        metaKillSwitchConfiguration?.apply {
            // Check for global disable
            disabledForAll?.apply {
                if (this == TBLMetaKillSwitchStatus.BlockMetaInFetchRequests) {
                    return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when$fun_$anonymous$$arg_0$call_let$else$when$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`()
                }
            }

            // When specific versions are present, their result is final, whether or not a version
            // matched.
            specificVersions?.apply {
                return isMetaBlockedOrDisabledForSpecificVersion(
                    version,
                    this,
                    TBLMetaKillSwitchStatus.BlockMetaInFetchRequests
                )
            }
        }
        return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$fun_isMetaBlockedForFetchRequests$class_TBLMetaKillSwitchStatusHolder`()
    }

    /**
     * This method is responsible for parsing the configuration to TBLMetaKillSwitchConfiguration and then checking whether sdk logic related to Meta should be blocked, based on parsed data
     * Returns whether on not the SDK should block logic that is related to Meta as per the status handed to the SDK in the configuration from the backend
     */
    fun shouldBlockSdkLogicPerMetaStatus(
        version: String
    ): Boolean {
        // parse the configuration every time when called
        TBLTaboolaContextManager
            .getInstance()
            .applicationContext
            ?.apply {
                // This reparses the stored config on every call and overwrites the shared state.
                // With no context or no stored config, the last parsed value is used.
                TBLSharedPrefUtil.getConfig(this)?.apply {
                    // Malformed stored JSON, or a missing or non-object taboolaConfig, is logged
                    // and the last parsed value is kept.
                    try {
                        parseConfiguration(JSONObject(this)[TABOOLA_CONFIG_KEY_IN_CONFIGURATION] as JSONObject)
                    } catch (e: Exception) {
                        TBLLogger.e(TAG, "Failed to read stored configuration", e)
                    }
                }
            }

        metaKillSwitchConfiguration?.apply {
            // Check for global disable
            disabledForAll?.apply {
                if (this == TBLMetaKillSwitchStatus.DisableMetaRelatedLogic) {
                    return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$branch$if$fun_$anonymous$$arg_0$call_let$else$when_1$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`()
                }
            }
        }


        // The specific-version check runs only if the global status did not already decide.
        metaKillSwitchConfiguration?.apply {
            // Check for specific versions
            specificVersions?.apply {
                return isMetaBlockedOrDisabledForSpecificVersion(
                    version,
                    this,
                    TBLMetaKillSwitchStatus.DisableMetaRelatedLogic
                )
            }
        }

        return `LiveLiterals$TBLMetaKillSwitchStatusHolderKt`.`Boolean$fun_shouldBlockSdkLogicPerMetaStatus$class_TBLMetaKillSwitchStatusHolder`()
    }
}

/* config kill switch entries keys */
private const val META_KEY_IN_CONFIGURATION = "meta"
/**
 * Expected shape: meta.ks is an array of objects, each holding either "all": <int> or "specific":
 * [{"version": "...", "status": <int>}].
 */
private const val KILL_SWITCH_KEY_IN_CONFIGURATION = "ks"
private const val ALL_KEY_IN_CONFIGURATION = "all"
private const val SPECIFIC_KEY_IN_CONFIGURATION = "specific"
private const val VERSION_KEY_IN_CONFIGURATION = "version"
private const val STATUS_KEY_IN_CONFIGURATION = "status"
private const val TABOOLA_CONFIG_KEY_IN_CONFIGURATION = "taboolaConfig"
/**
 * This lives at file level, so every holder instance shares it and whichever parse runs last wins.
 * It stays null until a parse succeeds.
 */
private var metaKillSwitchConfiguration: TBLMetaKillSwitchConfiguration? = null
