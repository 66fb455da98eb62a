/*
 * Checks an SDK instance's configuration and, when it is to be removed, tears it down.
 * shouldDeInitializeSDK runs three checks: network encryption and JWT, storage encryption and
 * integration partner artifacts. It returns true when any of them fails. deInitialiseSDK detaches
 * lifecycle observers and hands the remaining teardown to the task handler's cancelAllJobs
 * callback. That callback notifies modules, drops every per-instance registry entry keyed by the
 * instance id, and finally unregisters the instance from SdkInstanceManager.
 */
package com.moengage.core.internal.initialisation

import android.app.Application
import com.moengage.analytics.internal.SessionHandler
import com.moengage.core.config.NetworkRequestConfig
import com.moengage.core.config.StorageSecurityConfig
import com.moengage.core.exceptions.ModuleMissingError
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.authorization.AuthenticationHandler
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.debugger.validate
import com.moengage.core.internal.debugger.crashtracker.CrashSyncHandler
import com.moengage.core.internal.featureusage.FeaturesUsageTracker
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.state.SdkOperationBlockerManager
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.core.internal.utils.CoreUtility
import com.moengage.core.model.IntegrationPartner
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class DeInitialisationHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_DeInitialisationHandler"

    fun deInitialiseSDK(application: Application) {
        try {
            // Locks on the class object rather than this handler, so teardowns of different
            // instances never overlap inside this block.
            synchronized(DeInitialisationHandler::class) {
                sdkInstance.logger.print { "$tag deInitialiseSDK() : DeInitialisation started" }
                LifecycleManager.deInitialiseObservers(application)
                CoreInstanceProvider.getControllerForInstance(sdkInstance).removeObserverCallbacks(application)
                // Module notification and cache removal run before
                // SdkInstanceManager.removeInstance. Both count the registered instances, and that
                // count must still include this one.
                sdkInstance.taskHandler.cancelAllJobs {
                    sdkInstance.logger.print { "$tag executorShutdown(): " }
                    deInitialiseModulesIfRequired(application)
                    removeCache()
                    SdkInstanceManager.removeInstance(sdkInstance)
                }
                sdkInstance.logger.print(PlatformLogLevel.info) { "$tag deInitialiseSDK(): DeInitialisation completed" }
            }
        } catch (th: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, th) { "$tag deInitialiseSDK() : " }
        }
    }

    /**
     * Counts instances before this one is unregistered, so a size of 1 means it is the last. With
     * two instances the size is 2, so ReportsManager stays initialised for the remaining one.
     */
    private fun deInitialiseModulesIfRequired(application: Application) {
        try {
            sdkInstance.logger.print { "$tag deInitialiseModulesIfRequired() : " }
            val isLastSdkInstance = SdkInstanceManager.getAllInstances().size == 1
            if (isLastSdkInstance) {
                ReportsManager.deInitialise(application.applicationContext)
            }
            Notifier.notifySdkDeInitialised(sdkInstance, isLastSdkInstance)
        } catch (th: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, th) { "$tag deInitialiseModulesIfRequired(): " }
        }
    }

    /**
     * All removals share one try block. An exception from any removal skips the removals after it,
     * and it is only logged.
     */
    private fun removeCache() {
        try {
            sdkInstance.logger.print { "$tag removeCache() : " }

            val instanceId = sdkInstance.instanceMeta.instanceId
            CoreInstanceProvider.removeInstance(instanceId)

            FeaturesUsageTracker.removeInstance(instanceId)

            AuthenticationHandler.removeInstance(instanceId)

            CrashSyncHandler.removeInstance(instanceId)

            StorageProvider.removeDataAccessorForInstance(instanceId)

            SdkOperationBlockerManager.removeInstance(instanceId)

            SessionHandler.removeInstance(instanceId)

            // Runs before SdkInstanceManager.removeInstance in the callback, so the same size == 1
            // rule marks the last instance here.
            Notifier.clearInstance(
                instanceId,
                isLastSdkInstance = SdkInstanceManager.getAllInstances().size == 1
            )
        } catch (th: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, th) { "$tag removeCache() : " }
        }
    }

    /**
     * Only SEGMENT and M_PARTICLE need a class on the path. A null partner or any other value
     * passes. The outcome is passed to validate with a ModuleMissingError naming the partner.
     */
    internal fun isValidIntegrationPartnerConfiguration(integrationPartner: IntegrationPartner?): Boolean {
        val isValidConfiguration = when (integrationPartner) {
            IntegrationPartner.SEGMENT -> {
                CoreUtility().verifyClassOnPath(arrayOf("com.segment.analytics.kotlin.destinations.moengage.MoEngageDestination"))
            }

            IntegrationPartner.M_PARTICLE -> {
                CoreUtility().verifyClassOnPath(arrayOf("com.moengage.mparticle.kits.MoEngageKit"))
            }

            else -> {
                true
            }
        }
        validate(
            ModuleMissingError("Integration artifact is missing for: $integrationPartner")
        ) {
            isValidConfiguration
        }
        return isValidConfiguration
    }

    /**
     * Both halves are always computed, so validate sees each failing condition even when the other
     * half already failed.
     */
    internal fun isValidNetworkConfiguration(networkConfig: NetworkRequestConfig): Boolean {
        val encryptionEnabledAndValid = with(networkConfig.networkDataSecurityConfig) {
            if (isEncryptionEnabled) {
                // A test-environment instance is checked against the debug key and all others
                // against the release key. A blank key fails even when the security module is
                // present.
                val encodedEncryptionKey = if (sdkInstance.instanceMeta.isTestEnvironment) {
                    encryptionEncodedDebugKey
                } else {
                    encryptionEncodedReleaseKey
                }
                val isKeyAvailable = encodedEncryptionKey.isNotBlank()
                // Check if an encryption key is present
                validate(
                    IllegalStateException("Encryption Key can't be empty when the API Encryption is enabled")
                ) {
                    isKeyAvailable
                }
                validate(ModuleMissingError("API Encryption enabled but Security Module Missing")) {
                    com.moengage.core.internal.security.SecurityManager.hasModule()
                }
                // Encryption is valid only with a non-blank key and the security module. For
                // example, a key with no module gives false.
                isKeyAvailable && com.moengage.core.internal.security.SecurityManager.hasModule()
            } else {
                true
            }
        }

        val jwtAuthEnabledAndValid = with(networkConfig.networkAuthorizationConfig) {
            // Asking for JWT on all users while isJwtEnabled is false is invalid whether or not
            // the security module exists.
            if (shouldEnableForAllUsers && isJwtEnabled.not()) {
                validate(IllegalStateException("To enable JWT Authorization for all users, isJwtEnabled should be true in NetworkAuthorizationConfig"))
                false
            } else if (isJwtEnabled.not() || com.moengage.core.internal.security.SecurityManager.hasModule()) {
                true
            } else {
                validate(ModuleMissingError("JWT Authorization enabled but Security Module Missing"))
                false
            }
        }

        return encryptionEnabledAndValid && jwtAuthEnabledAndValid
    }

    /**
     * Storage is valid when encryption is off, or when it is on and the security module is
     * present.
     */
    internal fun isValidStorageConfiguration(storageSecurityConfig: StorageSecurityConfig): Boolean {
        // Check if security module is available
        val securityModuleAvailable =
            storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled.not() || com.moengage.core.internal.security.SecurityManager.hasModule()
        validate(ModuleMissingError("Security Module is missing. Cannot enable Storage Encryption.")) {
            securityModuleAvailable
        }

        return securityModuleAvailable
    }

    fun shouldDeInitializeSDK(): Boolean {
        sdkInstance.logger.print { "$tag shouldDeInitializeSDK(): " }

        // The || short-circuits. If the network check fails, the storage and partner checks are
        // not run, and their validate calls do not happen.
        return !isValidNetworkConfiguration(sdkInstance.initConfig.networkRequestConfig) ||
            !isValidStorageConfiguration(sdkInstance.initConfig.storageSecurityConfig) ||
            !isValidIntegrationPartnerConfiguration(sdkInstance.initConfig.integrationPartner)
    }
}
