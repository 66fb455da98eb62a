package com.weather.Weather.logging

import com.weather.util.logging.NonFatalLogger

/**
 * This enum class is used to manage non-fatal keys for logging purposes.
 *
 * Important: If a key is changed, a new key should be added and usage migrated to the new key.
 */
enum class NonFatalKey(override val key: String) : NonFatalLogger.CustomKey {
    /**
     * Each string becomes the CustomKey key, so a constant can be renamed without changing its
     * key, but editing the string changes the key.
     */
    DiagnosticsEnabled("Is Diagnostics enabled"),
    UpsxHost("UPSX Host"),
    StaticAssetsHost("Static Assets Host"),
    SduiHost("Sdui Host"),
    MewHost("Mew Host"),
    DsrHost("Dsr Host"),
    AppStateStoreIsCorrupted("App State Store is corrupted"),
    NetworkConnectionState("Network connection state"),
    AirlyticsId("Airlytics ID"),
    ObfuscatedAirlyticsId("Obfuscated Airlytics ID"),
    UpsxId("UPSX ID"),
    GeoIpCountryCode("GeoIP Country Code");
}
