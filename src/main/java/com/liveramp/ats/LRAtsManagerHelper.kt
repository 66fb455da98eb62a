/*
 * Holds the SDK's shared state and collaborators in one process-wide object and routes every
 * public request through a status machine. A first initialize moves the status to LOADING, builds
 * the helpers from the configuration and the context, and launches loading on coroutines. Callers
 * who arrive while work is running are parked in the "on hold" collections and all get the same
 * result when it is dispatched. A preferences listener resets and reinitializes the SDK when
 * observed consent values change. Setting isDisabled cancels the running jobs and pins the status
 * at DISABLED. The context field must be set before initialize, or no helpers are built.
 */
package com.liveramp.ats

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager

import com.liveramp.ats.bloomfilters.BloomFilterCache
import com.liveramp.ats.bloomfilters.BloomFilterNetworkProvider
import com.liveramp.ats.bloomfilters.BloomFilterProvider
import com.liveramp.ats.callbacks.LRAtsManagerCallback
import com.liveramp.ats.callbacks.LRBloomFilterSyncCallback
import com.liveramp.ats.callbacks.LRCompletionHandlerCallback
import com.liveramp.ats.callbacks.LREnvelopeCallback
import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.database.DatabaseManager
import com.liveramp.ats.deal.DealIDProvider
import com.liveramp.ats.ecst.ECSTProvider
import com.liveramp.ats.envelopes.EnvelopeNetworkProvider
import com.liveramp.ats.envelopes.EnvelopeProvider
import com.liveramp.ats.geolocation.GeolocationProvider
import com.liveramp.ats.model.BloomFilterSyncStatus
import com.liveramp.ats.model.DealIDStatus
import com.liveramp.ats.model.Envelope
import com.liveramp.ats.model.LRAtsConfiguration
import com.liveramp.ats.model.LREvent
import com.liveramp.ats.model.LRIdentifierData
import com.liveramp.ats.model.LegalRule
import com.liveramp.ats.model.SdkStatus
import com.liveramp.ats.persistance.SharedPreferencesStorage
import com.liveramp.ats.storage.ConfigurationStorage
import com.liveramp.ats.testmode.TestModeBloomFilterProvider
import com.liveramp.ats.testmode.TestModeConfigurationProvider
import com.liveramp.ats.testmode.TestModeConfigurationStorage
import com.liveramp.ats.testmode.TestModeDealIDProvider
import com.liveramp.ats.testmode.TestModeEnvelopeNetworkProvider
import com.liveramp.ats.testmode.TestModeGeolocationProvider
import com.liveramp.ats.util.ConsentHandler
import com.liveramp.ats.util.ConsentTypeProvider
import com.liveramp.ats.util.Constants
import com.liveramp.ats.util.LiveRampLoggingHandler
import com.liveramp.ats.util.NetworkHandler
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logE
import com.liveramp.ats.util.logI
import com.liveramp.ats.util.logW

import java.io.File
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.properties.Delegates

/**
 * The object keeps a Context in a field, which lint reports as a static leak; the annotation turns
 * that check off for this object.
 */
@SuppressLint("StaticFieldLeak")
internal object LRAtsManagerHelper {

    /**
     * Only this object can change the status. initialize picks its branch from it, and getEnvelope
     * and syncFilters refuse to work unless it is READY.
     */
    var sdkStatus: SdkStatus = SdkStatus.NOT_INITIALIZED
        private set
    private var dealIDStatus: DealIDStatus? = null
    /**
     * Set by onSyncFiltersError, checkIfDealIdStatusChanged and needToRefreshBloomFilters to
     * record the last known sync outcome.
     */
    private var syncFiltersStatus: BloomFilterSyncStatus? = null
    /**
     * Stored by initialize's IO coroutine after any pending reset has finished, and cleared again
     * if initialization fails. initialize compares new configurations against it with equals, and
     * resetAndInitialize reuses it to restart.
     */
    internal var lrConfiguration: LRAtsConfiguration? = null
    /**
     * Read by every helper builder. If it is null when initializeHelpers runs, an error is
     * dispatched and all providers are cleared; a failed initialize also sets it back to null.
     */
    internal var context: Context? = null
    internal var configurationProvider: ConfigurationProvider? = null
        private set
    internal var geolocationProvider: GeolocationProvider? = null
        private set
    internal var envelopeProvider: EnvelopeProvider? = null
        private set
    internal var sharedPreferencesStorage: SharedPreferencesStorage? = null
        private set
    private var networkHandler: NetworkHandler? = null
    private var configurationStorage: ConfigurationStorage? = null
    private var databaseManager: DatabaseManager? = null
    /**
     * Built up front only in test mode. Otherwise it stays null until updateBloomFilterHelpers
     * picks the test-mode or regular kind from the placement approval.
     */
    internal var bloomFilterProvider: BloomFilterProvider? = null
        private set
    private var sharedPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    private var consentHandler: ConsentHandler? = null
    private var consentTypeProvider: ConsentTypeProvider? = null

    private var dealIDProvider: DealIDProvider? = null

    /**
     * Jobs are kept so cancelCoroutines can stop them. resetSdkJob is left out of that cancel
     * list, and initialize joins it before touching configuration.
     */
    private var loadSdkJob: Job? = null
    private var syncFiltersJob: Job? = null
    private var getEnvelopeJob: Job? = null
    private var postECSTDataJob: Job? = null
    private var getDealIDsJob: Job? = null
    private var resetSdkJob: Job? = null
    private var checkConsentJob: Job? = null

    private var eCSTProvider: ECSTProvider? = null

    private val sdkEventsCallback: LRAtsManagerCallback? = null

    internal var appInForeground = false

    // Legal Rules Related
    internal var hasConsentForNoLegislation = false
    /**
     * Written by readCcpaConsent as a side effect, so any consent check that reaches the CCPA
     * reader leaves this at USP1.
     */
    internal var legalRule: LegalRule? = null

    /**
     * The observer reacts only when the value actually flips. Disabling reports DISABLED, emits
     * the event and cancels jobs. Enabling only moves the status back to NOT_INITIALIZED, so
     * nothing is rebuilt until initialize is called again.
     */
    internal var isDisabled by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) {
                sdkStatus = SdkStatus.DISABLED

                dispatchEvent(LREvent.DISABLED)
                cancelCoroutines()

                logW(this, "SDK has been disabled")
            } else {
                sdkStatus = SdkStatus.NOT_INITIALIZED

                logW(this,"SDK has been enabled. Please initialize it in order to start using it again.")
            }
        }
    }

    /**
     * Registered with the process lifecycle by addLifecycleListener once initialization has
     * launched loading.
     */
    private val lifecycleObserver: LRBackgroundObserver = LRBackgroundObserver()

    /**
     * Completion callbacks from initialize calls made while loading. dispatchSdkSResult invokes
     * all of them with one result and then empties the list.
     */
    private val initRequestsOnHold = mutableListOf<LRCompletionHandlerCallback>()
    private val dealIDRequestsOnHold = hashMapOf<String, MutableList<(List<String>?, LRError?) -> Unit>>()
    /**
     * A non-empty list means a sync is running. Null callbacks are accepted and still count as a
     * pending request.
     */
    private val syncFiltersRequestsOnHold = mutableListOf<LRBloomFilterSyncCallback?>()
    /**
     * Keyed by identifier data equality. Every check-then-add and remove happens inside
     * synchronized blocks on this map, so two callers for the same identifier cannot both start a
     * fetch.
     */
    private val envelopeRequestsOnHold = ConcurrentHashMap<LRIdentifierData, ArrayList<LREnvelopeCallback>>()
    private val eCSTRequestsOnHold =
        ConcurrentHashMap<String, MutableList<(Map<String, String>?) -> Unit>>()

    /**
     * Called from the preferences listener when consent changes. The IO reset is launched first,
     * and the new initialize joins resetSdkJob, so stored data is wiped before the helpers are
     * rebuilt. If no configuration is stored, only the reset happens.
     */
    private fun resetAndInitialize() {
        resetSdk()
        // Moving READY to NOT_INITIALIZED makes initialize take the fresh-load branch. ERROR and
        // NOT_INITIALIZED already go that way. While LOADING, the same configuration just queues
        // the empty callback, and DISABLED is rejected by initialize.
        if (sdkStatus == SdkStatus.READY) sdkStatus = SdkStatus.NOT_INITIALIZED
        lrConfiguration?.let {
            initialize(it, LRCompletionHandlerCallback { _, _ -> })
        }
        logD(this, "User consent has been changed. SDK is automatically reinitialized.")
    }


    /**
     * The callback is registered before any check. Every failure path then goes through
     * dispatchGetEnvelopeResult, which removes the identifier's entry and answers every callback
     * parked on it, including ones added by concurrent duplicate calls.
     */
    fun getEnvelope(id: LRIdentifierData, callback: LREnvelopeCallback) {
        // A true result means a fetch for an equal identifier is already pending; this callback
        // has joined that fetch and will get its result.
        if (isEnvelopeAlreadyRequestedForIdentifier(id, callback)) return

        if (sdkStatus != SdkStatus.READY) {
            logE(this, "Unable to get the envelope for identifier. SDK is not initialized.")

            dispatchGetEnvelopeResult(
                null,
                LRError("Unable to get the envelope for identifier. SDK is not initialized."),
                id
            )

            return
        } else {
            // Validation returns both a flag and the error to report, so an invalid identifier
            // gets its specific error instead of a generic one.
            val validationResult = id.isValid

            if (!validationResult.isValid) {
                logE(this, validationResult.error?.message)
                dispatchGetEnvelopeResult(null, validationResult.error, id)
                return
            } else {
                checkConsentJob = CoroutineScope(Dispatchers.Main).launch {
                    getEnvelopeCoroutine(id)
                }
            }
        }
    }

    val sdkVersion: String
        get() = "2.9.0"

    /**
     * Behaviour depends on the current status. LOADING with an equal configuration queues the
     * callback, and READY with an equal one answers true at once; a different configuration is
     * refused in both states. DISABLED is refused and cancels jobs. NOT_INITIALIZED or ERROR
     * starts a fresh load on IO.
     */
    fun initialize(lrConfiguration: LRAtsConfiguration, lrCompletionHandlerCallback: LRCompletionHandlerCallback) {
        when (sdkStatus) {
            SdkStatus.LOADING -> {
                // Uses the configuration's equals. Two identical calls made while loading
                // therefore share one load, and both callbacks get the same final result.
                if (lrConfiguration == this.lrConfiguration) {
                    logW(this, "SDK is already loading...")
                    initRequestsOnHold.add(lrCompletionHandlerCallback)
                } else {
                    logE(this,
                        "Initialization is not possible because SDK is already loading with a different configuration."
                    )

                    lrCompletionHandlerCallback.invoke(
                        false,
                        LRError(
                            "Initialization is not possible because SDK is already loading with a different configuration."
                        )
                    )
                }
            }

            SdkStatus.READY -> {
                if (lrConfiguration == this.lrConfiguration) {
                    logI(this, "SDK is already initialized.")

                    lrCompletionHandlerCallback.invoke(true, null)
                } else {
                    // The mismatch is reported both to the global error listeners and to this
                    // caller's callback.
                    dispatchError(
                        LRError(
                            "Initialization is not possible because SDK is already initialized with a different configuration. Please reset SDK and initialize it again."
                        )
                    )

                    lrCompletionHandlerCallback.invoke(
                        false,
                        LRError(
                            "Initialization is not possible because SDK is already initialized with a different configuration. Please reset SDK and initialize it again."
                        )
                    )
                }
            }

            SdkStatus.DISABLED -> {
                lrCompletionHandlerCallback.invoke(
                    false,
                    LRError(
                        "Initialization is not possible, because SDK is disabled."
                    )
                )
                logE(this, "Initialization is not possible, because SDK is disabled.")
                cancelCoroutines()
            }

            SdkStatus.NOT_INITIALIZED, SdkStatus.ERROR -> {
                // The status is set synchronously, before the coroutine starts, so a second
                // initialize right after this one sees LOADING and queues instead of starting
                // another load.
                sdkStatus = SdkStatus.LOADING
                initRequestsOnHold.add(lrCompletionHandlerCallback)

                CoroutineScope(Dispatchers.IO).launch {
                    try {

                        // Waits for a reset started by resetSdk, so deleting stored data cannot
                        // race with the helpers and identifiers created below.
                        resetSdkJob?.join()

                        this@LRAtsManagerHelper.lrConfiguration = lrConfiguration

                        // INITIALIZE HELPERS
                        initializeHelpers(lrConfiguration)

                        LiveRampLoggingHandler.setup()
                        setupLoggingToFile()

                        addSharedPreferencesListener()
                        // Launched on Main without waiting; it runs alongside loadSdk.
                        deleteAllIdentifiers()

                        // Loading continues in its own Main coroutine. Queued callbacks hear about
                        // success through callSdkReady and dispatchSdkSResult, not from this
                        // block.
                        loadSdk()
                        addLifecycleListener()
                    } catch (e: Exception) {
                        logE(this, "Unable to initialize ats library. Unknown error occurred.", e.fillInStackTrace())

                        // On any exception, the status becomes ERROR so the next initialize takes
                        // the fresh-load branch. Configuration, context and some providers are
                        // cleared, so the caller must set the context again before retrying. Every
                        // queued init callback receives false.
                        withContext(Dispatchers.Main) {
                            sdkStatus = SdkStatus.ERROR

                            logD(this, "SDK status: $sdkStatus")

                            this@LRAtsManagerHelper.lrConfiguration = null
                            context = null
                            geolocationProvider = null
                            envelopeProvider = null
                            sharedPreferencesStorage = null
                            loadSdkJob = null

                            val errorMessage = "Unable to initialize ats library. Check provided configuration."

                            logE(this, errorMessage)

                            dispatchError(LRError(errorMessage))

                            dispatchSdkSResult(false, LRError(errorMessage))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs at most one sync coroutine at a time. Later callers join the queue, and
     * dispatchSyncFiltersResult answers them all. Early rejections here answer only the given
     * callback and leave the queue alone.
     */
    fun syncFilters(callback: LRBloomFilterSyncCallback?) {
        if (sdkStatus != SdkStatus.READY) {
            onSyncFiltersError(
                "Unable to sync bloom filters. SDK is not initialized.",
                callback
            )
            return
        }

        // isTestModeActive is true when test mode is on, the placement is not approved, or no
        // configuration exists, so a missing API key blocks syncing only for an approved placement
        // outside test mode.
        if (!isApiKeyProvided() && !isTestModeActive()) {
            onSyncFiltersError(
                "Unable to sync bloom filters. Api key is missing.",
                callback
            )
            return
        }

        // Any pending entry means a sync is already running, so this callback waits for that
        // sync's result.
        if (syncFiltersRequestsOnHold.size >= 1) {
            syncFiltersRequestsOnHold.add(callback)
            logW(this, "Unable to sync bloom filters, because syncing is still in progress.")
            return
        }

        // The first caller is queued too, so the shared dispatch reaches it like everyone else.
        syncFiltersRequestsOnHold.add(callback)

        syncFiltersJob = CoroutineScope(Dispatchers.Main).launch {
            syncFiltersCoroutine(callback)
        }
    }

    /**
     * The job is kept so the next initialize can join it; cancelCoroutines does not cancel it.
     */
    fun resetSdk() {
        resetSdkJob = CoroutineScope(Dispatchers.IO).launch {
            resetSdkCoroutine()
        }
    }

    /**
     * Test mode grants consent without reading any stored values. For GPP, a null answer from
     * readGppConsent falls back to the CCPA reader, which also sets legalRule to USP1.
     */
    private fun hasConsent(legalRule: LegalRule): Boolean {
        logD(this, "Checking consent for ${legalRule.logMessage}...")

        return if (lrConfiguration?.isTestMode == true) true
        else {
            when (legalRule) {
                LegalRule.GDPR -> readGdprConsent()

                LegalRule.USP1 -> readCcpaConsent()

                LegalRule.GPP -> readGppConsent() ?: readCcpaConsent()

                LegalRule.NONE -> hasConsentForNoLegislation
            }
        }
    }

    /**
     * Clears the helpers only. Context, configuration, status and jobs keep their values.
     */
    private fun resetProviders() {
        bloomFilterProvider = null
        dealIDProvider = null
        eCSTProvider = null
        envelopeProvider = null
        configurationProvider = null
        geolocationProvider = null
        consentHandler = null
        consentTypeProvider = null
        databaseManager = null
        networkHandler = null
        configurationStorage = null
        sharedPreferencesStorage = null
    }

    private fun loadSdk() {
        loadSdkJob = CoroutineScope(Dispatchers.Main).launch {
            loadSdkCoroutine()
        }
    }

    /**
     * Builds the collaborators in dependency order: preference storage first, then configuration
     * storage and provider, then the consumers that take them. Outside test mode, the envelope
     * network provider, bloom filter provider and deal ID provider stay null.
     * updateEnvelopeHelpers and updateBloomFilterHelpers choose them later, once placement
     * approval is known.
     */
    private fun initializeHelpers(lrConfiguration: LRAtsConfiguration) {
        context?.let {
            val isTestMode = lrConfiguration.isTestMode

            // ATS network client for the configured placement
            val domain = "https://atsod.launch.selmemex.com/" + lrConfiguration.configID + "/"
            // The base path includes the configuration ID, so configuration requests go to that
            // placement's own path.
            val retrofit = RetrofitClient(domain)

            // Shared Preferences
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(it)
            // Two stores are wrapped together: the app's default preferences, which the listener
            // below watches for consent keys, and a private preferences file of the SDK.
            val sharedPreferencesATS = it.applicationContext?.getSharedPreferences(
                "com.selmemex.ats.preferences",
                Context.MODE_PRIVATE
            )
            sharedPreferencesStorage =
                SharedPreferencesStorage(
                    defaultSharedPreferences = sharedPreferences,
                    atsSharedPreferences = sharedPreferencesATS
                )

            // Configuration Storage
            configurationStorage =
                if (isTestMode) TestModeConfigurationStorage(it)
                else ConfigurationStorage(it)

            // Configuration provider
            configurationProvider =
                if (isTestMode) {
                    TestModeConfigurationProvider(
                        networkProvider = retrofit,
                        configurationStorage = configurationStorage,
                        sharedPreferencesStorage = sharedPreferencesStorage
                    )
                } else {
                    ConfigurationProvider(
                        networkProvider = retrofit,
                        configurationStorage = configurationStorage,
                        sharedPreferencesStorage = sharedPreferencesStorage
                    )
                }

            // Geolocation provider
            val domainForGeo = "https://geo.privacymanager.io"
            geolocationProvider =
                if (isTestMode) TestModeGeolocationProvider(networkProvider = RetrofitClient(domainForGeo))
                else GeolocationProvider(networkProvider = RetrofitClient(domainForGeo))

            // Consent handler
            consentHandler = ConsentHandler(
                iabCCPA = sharedPreferencesStorage?.iabCCPA,
                iabPurposeConsents = sharedPreferencesStorage?.purposeConsents,
                iabVendorConsents = sharedPreferencesStorage?.vendorConsents,
                iabGPPString = sharedPreferencesStorage?.iabGPPString,
                sharedPreferencesStorage = sharedPreferencesStorage
            )

            // Consent type provider
            consentTypeProvider =
                ConsentTypeProvider(sharedPreferencesStorage = sharedPreferencesStorage)

            // Envelope network provider
            val envelopeNetworkProvider =
                if (isTestMode) {
                    TestModeEnvelopeNetworkProvider(
                        networkProvider = RetrofitClient("https://api.rlcdn.com/api/"),
                        configurationProvider = configurationProvider,
                        consentTypeProvider = consentTypeProvider
                    )
                } else {
                    // Left null outside test mode; updateEnvelopeHelpers fills it in on the
                    // envelope provider.
                    null
                }

            // Bloom filter network provider
            val bloomFilterNetworkProvider =
                BloomFilterNetworkProvider(
                    configurationProvider = configurationProvider,
                    configuration = lrConfiguration,
                    networkProvider = RetrofitClient("https://api-prod.launch.selmemex.com/bloom-filters-mobile/"),
                    downloadManager = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
                    contentResolver = it.contentResolver,
                    bloomFiltersDirectory = File("${it.filesDir?.absolutePath}/bloom_filters/")
                )

            // Database manager
            databaseManager = DatabaseManager(context = it, isTestMode)

            // Bloom filter provider
            bloomFilterProvider =
                if (isTestMode) {
                    TestModeBloomFilterProvider(
                        networkProvider = bloomFilterNetworkProvider,
                        bloomFilterCache = BloomFilterCache(databaseManager = databaseManager),
                        configurationStorage = configurationStorage
                    )
                } else {
                    null
                }

            // Deal ID provider
            dealIDProvider =
                if (isTestMode) TestModeDealIDProvider(databaseManager = databaseManager)
                else null

            networkHandler =
                NetworkHandler(connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

            // Envelope Provider
            envelopeProvider =
                EnvelopeProvider(
                    envelopesNetworkProvider = envelopeNetworkProvider,
                    databaseManager = databaseManager,
                    configurationProvider = configurationProvider
                )

            // ECST Provider
            eCSTProvider =
                ECSTProvider(
                    networkProvider = RetrofitClient("https://di.rlcdn.com/api/"),
                    configurationProvider = configurationProvider,
                    envelopeProvider = envelopeProvider
                )
        } ?: run {
            // Without a context nothing can be built, so the error is reported and every provider
            // is set back to null.
            dispatchError(LRError("Application context is not available"))

            resetProviders()
        }
    }

    /**
     * The only place shown that sets READY; it then emits the event and answers every queued init
     * callback with success.
     */
    private fun callSdkReady() {
        sdkStatus = SdkStatus.READY
        logD(this, "SDK status: $sdkStatus")

        dispatchEvent(LREvent.READY)

        dispatchSdkSResult(true, null)
    }

    /**
     * File logging is switched on or off from the configuration. A NullPointerException while
     * setting the log folder is turned into a dispatched error rather than failing initialization.
     */
    private fun setupLoggingToFile() {
        LiveRampLoggingHandler.setLoggingToFileEnabled(lrConfiguration?.logToFileEnabled)

        try {
            LiveRampLoggingHandler.setLogFilePath(File("${context?.filesDir?.absolutePath}/logs/"))
        } catch (e: NullPointerException) {
            e.localizedMessage?.let { dispatchError(LRError(it)) }
        }

        if (lrConfiguration?.logToFileEnabled == true) {
            logW(this, "Logging is enabled. Location of the log files is ${context?.filesDir?.absolutePath}/logs/")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                setupLoggingToFileCoroutine()
            }
        }
    }

    /**
     * Maps the changed key to the matching handler comparison, using freshly read preference
     * values. A missing handler, a null answer or an unobserved key all give false.
     */
    private fun isConsentChanged(key: String?): Boolean {
        return when (key) {
            Constants.IABKeys.IAB_CCPA_KEY.value -> {
                consentHandler?.didCCPAConsentChange(sharedPreferencesStorage?.iabCCPA)
            }

            Constants.IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value, Constants.IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value -> {
                consentHandler?.didGDPRConsentChange(
                    sharedPreferencesStorage?.vendorConsents,
                    sharedPreferencesStorage?.purposeConsents
                )
            }

            Constants.IABKeys.IABGPP_STRING_KEY.value -> {
                consentHandler?.didGPPConsentChange(sharedPreferencesStorage?.iabGPPString)
            }

            else -> false
        } ?: false
    }

    /**
     * The listener is kept in a field because Android's SharedPreferences holds registered
     * listeners only weakly, so a listener with no other reference could be collected.
     */
    private fun addSharedPreferencesListener() {
        sharedPreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (Constants.consentKeysObserved.contains(key)) {
                if (isConsentChanged(key)) {
                    resetAndInitialize()
                }
            }
        }

        sharedPreferenceListener?.let {
            context?.let { context ->
                PreferenceManager.getDefaultSharedPreferences(context)
                    ?.registerOnSharedPreferenceChangeListener(it)
            }
        }
    }

    /**
     * Throws instead of returning, so the caller's loading fails. A failed fetch is tolerated
     * while the stored app ID timestamp is under two weeks old. For example, a last success 3 days
     * ago continues with stored data, while 15 days ago or no timestamp throws.
     */
    private suspend fun fetchConfiguration() {
        if (lrConfiguration?.configID.isNullOrEmpty()) {
            dispatchError(LRError("No configID provided!"))

            throw IllegalArgumentException("No configID provided!")
        } else {
            val configurationFetched = configurationProvider?.fetchConfiguration() ?: false

            if (!configurationFetched && isAppIdExpired()) {
                dispatchError(LRError("Failed to validate. Provide valid configID!"))

                throw IllegalArgumentException("Failed to validate. Provide valid configID!")
            }

            logD(this, "Configuration loaded.")

            // Console logging follows the fetched configuration and stays off when none is
            // available.
            LiveRampLoggingHandler.setLoggingEnabled(
                shouldEnableLogging = configurationProvider?.configuration?.isLoggingEnabled
                    ?: false
            )
        }
    }

    /**
     * An empty identifier map is answered at once through the shared dispatch, so every callback
     * waiting on this identifier gets the error.
     */
    private fun getEnvelopeForIdentifier(
        identifier: HashMap<String, String>,
        identifierType: Int,
        identifierData: LRIdentifierData
    ) {
        if (identifier.isEmpty()) {
            logE(this, "All identifiers provided are null or empty")

            dispatchGetEnvelopeResult(null, LRError("All identifiers provided are null or empty"), identifierData)

            return
        }

        getEnvelopeJob = CoroutineScope(Dispatchers.Main).launch {
            getEnvelopeForIdentifierCoroutine(identifierData, identifier, identifierType)
        }
    }

    /**
     * Acts only when the envelope provider has no network provider yet. An approval flag of false
     * gives the test-mode provider. A missing configuration leaves the flag null, and that gives
     * the regular one.
     */
    private fun updateEnvelopeHelpers() {
        envelopeProvider?.networkProvider?.let {
            // Network provider is already set
        } ?: run {
            envelopeProvider?.let {
                val isTestModeDueToNoPlacement =
                    configurationProvider?.configuration?.isPlacementApproved == false

                it.networkProvider = if (isTestModeDueToNoPlacement) {
                    logW(
                        this,
                        "Placement is still not approved. All output generated by the SDK will be based on mocked data and should be used only for testing purposes."
                    )

                    TestModeEnvelopeNetworkProvider(
                        networkProvider = RetrofitClient("https://api.rlcdn.com/api/"),
                        configurationProvider = configurationProvider,
                        consentTypeProvider = consentTypeProvider
                    )
                } else {
                    EnvelopeNetworkProvider(
                        networkProvider = RetrofitClient("https://api.rlcdn.com/api/"),
                        configurationProvider = configurationProvider,
                        consentTypeProvider = consentTypeProvider
                    )
                }
            }
        }
    }

    /**
     * Each provider is built only if it is still null, so test-mode providers created during
     * initialization are kept. If context is null, the network provider passed in is null. A
     * NullPointerException during construction becomes a dispatched error.
     */
    private fun updateBloomFilterHelpers() {
        if (bloomFilterProvider == null) {
            try {
                val bloomFilterNetworkProvider = context?.let { networkContext ->
                    BloomFilterNetworkProvider(
                        configurationProvider = configurationProvider,
                        configuration = lrConfiguration,
                        networkProvider = RetrofitClient("https://api-prod.launch.selmemex.com/bloom-filters-mobile/"),
                        downloadManager = networkContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
                        contentResolver = networkContext.contentResolver,
                        bloomFiltersDirectory = File("${networkContext.filesDir?.absolutePath}/bloom_filters/")
                    )
                }

                val isTestModeDueToNoPlacement =
                    configurationProvider?.configuration?.isPlacementApproved == false

                bloomFilterProvider = if (isTestModeDueToNoPlacement) {
                    TestModeBloomFilterProvider(
                        networkProvider = bloomFilterNetworkProvider,
                        bloomFilterCache = BloomFilterCache(databaseManager = databaseManager),
                        configurationStorage = configurationStorage
                    )
                } else {
                    BloomFilterProvider(
                        networkProvider = bloomFilterNetworkProvider,
                        bloomFilterCache = BloomFilterCache(databaseManager = databaseManager),
                        configurationStorage = configurationStorage
                    ).also {
                        // A regular provider is still built without an API key; only a warning is
                        // logged.
                        if (!isApiKeyProvided()) {
                            logW(
                                this,
                                "Api key is missing, deal services will not be available."
                            )
                        }
                    }
                }
            } catch (e: NullPointerException) {
                e.localizedMessage?.let { dispatchError(LRError(it)) }
            }
        }

        if (dealIDProvider == null) {
            val isTestModeDueToNoPlacement =
                configurationProvider?.configuration?.isPlacementApproved == false

            dealIDProvider = if (isTestModeDueToNoPlacement) {
                TestModeDealIDProvider(
                    databaseManager = databaseManager
                )
            } else {
                DealIDProvider(
                    databaseManager = databaseManager
                )
            }
        }
    }

    /**
     * Uses the cached last known location, not a new lookup. The result is true only when the
     * chosen regulation's country list exists and contains that country; a missing list or missing
     * location gives false.
     */
    private fun handleGeolocation(shouldHandleGdpr: Boolean): Boolean {
        logD(this, "Your country and region is: ${geolocationProvider?.lastKnownGeoLocation}")

        val geoTargeting =
            if (shouldHandleGdpr) configurationProvider?.configuration?.geoTargeting?.gdpr
            else configurationProvider?.configuration?.geoTargeting?.ccpa

        // Get the enabled countries from the configuration
        geoTargeting?.countries?.let { countries ->
            // Check if our last known geolocation's country is in the enabled countries list.
            return geolocationProvider?.lastKnownGeoLocation?.country in countries
        } ?: return false
    }

    /**
     * Besides reading CCPA consent, this records USP1 as the applied rule, even when it is reached
     * as the GPP fallback.
     */
    private fun readCcpaConsent(): Boolean {
        legalRule = LegalRule.USP1

        return consentHandler?.hasConsent(sharedPreferencesStorage?.iabCCPA) ?: false
    }

    private fun readGdprConsent(): Boolean {
        return consentHandler?.hasConsent(
            sharedPreferencesStorage?.vendorConsents,
            sharedPreferencesStorage?.purposeConsents
        ) ?: false
    }

    /**
     * Returns null when no answer is available, which lets hasConsent fall back to CCPA.
     */
    private fun readGppConsent(): Boolean? {
        return consentHandler?.hasGppConsent(geolocationProvider?.lastKnownGeoLocation)
    }

    private fun deleteAllIdentifiers() {
        CoroutineScope(Dispatchers.Main).launch {
            deleteAllIdentifiersCoroutine()
        }
    }

    /**
     * Marks the sync status as ERROR and answers only the given callback; the pending sync queue
     * is not touched.
     */
    private fun onSyncFiltersError(
        errorMessage: String,
        callback: LRBloomFilterSyncCallback?
    ) {
        syncFiltersStatus = BloomFilterSyncStatus.ERROR

        logE(this, errorMessage)

        callback?.let {
            callback.invoke(null, LRError(errorMessage))
        }
    }

    /**
     * The error is logged synchronously, while listener delivery is launched on the main thread.
     */
    private fun dispatchError(error: LRError) {
        logE(this, error.message)

        CoroutineScope(Dispatchers.Main).launch {
            dispatchErrorCoroutine(error)
        }
    }

    private fun dispatchEvent(event: LREvent) {
        CoroutineScope(Dispatchers.Main).launch {
            dispatchEventCoroutine(event)
        }
    }

    /**
     * A missing or empty timestamp counts as expired. For example, stored 1,000,000,000,000 and
     * now 1,001,300,000,000 gives a difference of 1,300,000,000 ms, which is above 1,209,600,000,
     * so the ID is expired. A difference exactly equal to the limit does not count as expired.
     */
    private fun isAppIdExpired(): Boolean {
        val appIdCurrentTimeStamp = Calendar.getInstance().time.time
        val lastAppIdTimeStamp: Long =
            sharedPreferencesStorage?.lastAppIdTime?.takeIf { it.isNotEmpty() }
                ?.toLong() ?: return true

        /**
         * 2 weeks in milliseconds
         */
        return appIdCurrentTimeStamp - lastAppIdTimeStamp > 1209600000L
    }

    /**
     * An empty key counts as not provided, and so does a missing configuration.
     */
    private fun isApiKeyProvided(): Boolean = lrConfiguration?.apiKey?.isNotEmpty() == true

    /**
     * Test mode counts as active unless the configuration explicitly disables it; a missing
     * configuration counts as test mode. Outside test mode, it is active unless the placement is
     * confirmed approved, so a missing approval flag also gives true.
     */
    private fun isTestModeActive(): Boolean {
        return when {
            lrConfiguration?.isTestMode != false -> true
            configurationProvider?.configuration?.isPlacementApproved == true -> false
            else -> true
        }
    }

    /**
     * The entry is removed before callbacks run. The monitor is reentrant, so a callback on the
     * same thread that requests the same identifier starts a new request instead of joining this
     * finished one. The test-data warning is logged once per callback.
     */
    private fun dispatchGetEnvelopeResult(
        envelope: Envelope?,
        error: LRError?,
        id: LRIdentifierData
    ) {
        synchronized(envelopeRequestsOnHold) {
            val callbackToInvoke = envelopeRequestsOnHold[id]

            envelopeRequestsOnHold.remove(id)

            callbackToInvoke?.let { callbacks ->
                callbacks.forEach { callback ->
                    callback.invoke(envelope, error)

                    val isPlacementApproved =
                        configurationProvider?.configuration?.isPlacementApproved ?: true

                    if (!isPlacementApproved) {
                        logW(
                            this,
                            "Placement is not approved yet. Returned envelope is not functional and it's for test purposes only."
                        )
                    }
                }
            }
        }
    }

    /**
     * The queue is copied and cleared before invoking. A callback that calls syncFilters again
     * therefore starts a fresh sync instead of being appended to a list that is being emptied.
     */
    private fun dispatchSyncFiltersResult(
        syncStatus: BloomFilterSyncStatus?,
        error: LRError?
    ) {
        val callbackListCopy = mutableListOf<LRBloomFilterSyncCallback?>()

        callbackListCopy.addAll(syncFiltersRequestsOnHold)

        syncFiltersRequestsOnHold.clear()

        callbackListCopy.forEach {
            it?.invoke(syncStatus, error)
        }
    }

    /**
     * Every queued init callback gets the same result, and then the queue is emptied.
     */
    private fun dispatchSdkSResult(result: Boolean, error: LRError?) {
        initRequestsOnHold.forEach { it.invoke(result, error) }
        initRequestsOnHold.clear()
    }

    /**
     * Builds its own non-test-mode storage and database objects from the context instead of using
     * the fields, so it works even after resetProviders. It deletes the SDK's preference keys, the
     * stored configuration file, the bloom filter and log folders, and the database tables. With
     * no context it does nothing.
     */
    private suspend fun deleteSDKData() {
        context?.let { contextNonNull ->
            val configurationStorage = ConfigurationStorage(contextNonNull)
            val defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(contextNonNull)
            val atsSharedPreferences =
                contextNonNull.applicationContext?.getSharedPreferences(
                    "com.selmemex.ats.preferences",
                    Context.MODE_PRIVATE
                )
            val sharedPreferencesStorage =
                SharedPreferencesStorage(defaultSharedPreferences, atsSharedPreferences)
            val databaseManager = DatabaseManager(contextNonNull, isTestMode = false)

            // SharedPreferences
            for (key in Constants.ATSKeys.values()) {
                sharedPreferencesStorage.deleteKey(key.value)
            }

            // Configuration File
            configurationStorage.deleteFile(contextNonNull.filesDir?.absolutePath?.plus("/ats_on_device_selmemex.json/"))

            // Bloom Filter Directory
            configurationStorage.deleteFolder("${contextNonNull.filesDir?.absolutePath}/bloom_filters/")

            // Logs Directory
            configurationStorage.deleteFolder("${contextNonNull.filesDir?.absolutePath}/logs/")

            // Database Data
            databaseManager.deleteAllBloomFilters()
            databaseManager.deleteAllIdentifiers()
            databaseManager.deleteAllIdentifierDeals()
            databaseManager.deleteAllEnvelopes()
        }
    }

    /**
     * Calls the observer's onStart directly once, then registers it, so it reflects the current
     * state without waiting for the next lifecycle change.
     */
    private fun addLifecycleListener() {
        CoroutineScope(Dispatchers.Main).launch {
            if (ProcessLifecycleOwner.get().lifecycle.currentState.ordinal != 1) {
                lifecycleObserver.onStart(ProcessLifecycleOwner.get())

                ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
            }
        }
    }

    /**
     * Cancellation stops each job at its next suspension point. resetSdkJob is not cancelled here,
     * so a running data wipe still completes.
     */
    private fun cancelCoroutines() {
        loadSdkJob?.cancel()
        syncFiltersJob?.cancel()
        getEnvelopeJob?.cancel()
        postECSTDataJob?.cancel()
        getDealIDsJob?.cancel()
        checkConsentJob?.cancel()
    }

    private fun gppStringExists(): Boolean {
        return sharedPreferencesStorage?.iabGPPString.isNullOrBlank().not()
    }

    /**
     * Returns true and adds the callback when an equal identifier is pending. Otherwise it creates
     * the entry with this callback and returns false. Both happen under the same lock, so the
     * check and the insert are atomic.
     */
    private fun isEnvelopeAlreadyRequestedForIdentifier(
        identifierData: LRIdentifierData,
        callback: LREnvelopeCallback
    ): Boolean {
        synchronized(envelopeRequestsOnHold) {
            // Check if the ID is already in the list of requests
            val matchingIdentifier =
                envelopeRequestsOnHold.keys.find { it == identifierData }

            // If it's not in the list, add it and return false
            matchingIdentifier?.let {
                envelopeRequestsOnHold[it]?.add(callback)

                logW(this, "Fetching envelope already in progress.")

                return true
            } ?: run {
                envelopeRequestsOnHold[identifierData] = arrayListOf(callback)

                return false
            }
        }
    }

    /**
     * GPP applies only when the cached country is US and a non-blank GPP string is stored.
     */
    private fun usGppApplies(): Boolean {
        return geolocationProvider?.lastKnownGeoLocation?.country == "US" && gppStringExists()
    }

    /**
     * The offline flag is the negation of the internet check; with no network handler it is false.
     * A missing provider counts as ERROR. FULL and PARTIAL only update the status and emit events.
     * OFFLINE and other statuses also answer and clear every pending sync callback with an error.
     */
    private suspend fun checkIfDealIdStatusChanged(): DealIDStatus {
        val dealIdsStatus = bloomFilterProvider?.getDealIDStatus(
            networkHandler?.hasInternet()?.not() ?: false
        ) ?: DealIDStatus.ERROR

        when (dealIdsStatus) {
            DealIDStatus.FULL -> {
                syncFiltersStatus = BloomFilterSyncStatus.FULL
                dispatchEvent(LREvent.SYNC_FULL)
            }
            DealIDStatus.PARTIAL -> {
                syncFiltersStatus = BloomFilterSyncStatus.PARTIAL
                dispatchEvent(LREvent.SYNC_PARTIAL)
            }
            DealIDStatus.OFFLINE -> {
                val errorMessage = "Failed to sync bloom filters. No internet connection."
                syncFiltersStatus = BloomFilterSyncStatus.ERROR
                dispatchSyncFiltersResult(null, LRError(errorMessage))
                dispatchEvent(LREvent.SYNC_ERROR)
            }
            else -> {
                val errorMessage = "Unable to sync bloom filters. Error occurred."
                syncFiltersStatus = BloomFilterSyncStatus.ERROR
                dispatchSyncFiltersResult(null, LRError(errorMessage))
                dispatchEvent(LREvent.SYNC_ERROR)
            }
        }

        return dealIdsStatus
    }

    /**
     * Test mode always counts as enabled. Otherwise the device must be online, or this throws. The
     * current geolocation is fetched, and the result is true only when the enabled list contains
     * the user's country; a missing list or country gives false.
     */
    private suspend fun checkIfCountryIsAtsEnabled(): Boolean {
        if (lrConfiguration?.isTestMode == true) return true

        val atsEnabledCountries = configurationProvider?.configuration?.atsEnabledCountries

        logD(this, "ATS enabled countries are: $atsEnabledCountries")

        if (lrConfiguration?.isTestMode == false) {
            // Skipped when there is no configuration, because isTestMode == false is then false.
            if (!NetworkHandler(
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ).hasInternet()
            ) throw IllegalArgumentException(
                "Device is in offline mode. Unable to determine if device country is enabled in ATS placement."
            )
        }

        val userCountry = geolocationProvider?.getGeolocation()

        logD(this, "User country is: $userCountry")

        return (atsEnabledCountries?.contains(userCountry?.country) == true)
    }

    /**
     * Skipped entirely, returning false, when the API key is missing and test mode is inactive.
     * Otherwise a refresh is needed for every status except FULL, including null from a missing
     * provider.
     */
    private suspend fun needToRefreshBloomFilters(): Boolean {
        if (!isApiKeyProvided() && !isTestModeActive()) return false

        bloomFilterProvider?.getActiveDealIds()

        syncFiltersStatus =
            bloomFilterProvider?.getBloomFilterSyncStatus(networkHandler?.hasInternet()?.not() ?: false)

        return when (syncFiltersStatus) {
            BloomFilterSyncStatus.FULL -> false
            else -> true
        }
    }

    /**
     * Checked in priority order: GDPR for all countries, GDPR by country, the no-legislation
     * consent, US GPP, then CCPA for all countries and CCPA by country, with NONE last. For
     * example, with GDPR limited to listed countries and CCPA for all countries, a user in a
     * listed country gets GDPR. A US user with a GPP string gets GPP ahead of CCPA, unless
     * hasConsentForNoLegislation is set.
     */
    private fun checkWhichLegalRulesApply(): LegalRule {
        return when {
            configurationProvider?.configuration?.geoTargeting?.gdpr?.allCountries == true -> {
                LegalRule.GDPR
            }
            configurationProvider?.configuration?.geoTargeting?.gdpr?.allCountries == false && handleGeolocation(
                true
            ) -> {
                LegalRule.GDPR
            }
            hasConsentForNoLegislation -> LegalRule.NONE

            usGppApplies() -> LegalRule.GPP

            configurationProvider?.configuration?.geoTargeting?.ccpa?.allCountries == true -> {
                LegalRule.USP1
            }
            configurationProvider?.configuration?.geoTargeting?.ccpa?.allCountries == false && handleGeolocation(
                false
            ) -> {
                LegalRule.USP1
            }
            else -> LegalRule.NONE
        }
    }
}
