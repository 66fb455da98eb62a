/*
 * Converts a Diagnostics value to and from a JSON object with one key for each of 21 properties,
 * using Moshi adapters fetched once from the Moshi instance passed in. fromJson reads keys in any
 * order, skips unknown ones, rejects null for every key but upsxCookiesOverride, and records in a
 * bit mask which keys it saw. When all 21 are seen it calls the Diagnostics constructor directly.
 * Otherwise it looks up the defaults constructor by reflection, caches it in constructorRef, and
 * lets the mask pick defaults for the missing properties. toJson writes the same 21 keys and never
 * writes the four properties that fromJson does not read.
 */
package com.weather.corgikit.diagnostics.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.context.AppState
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to build the nested adapters held in the fields below; it is a
 * plain constructor parameter, not a stored property.
 */
class DiagnosticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Diagnostics>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson and the mask bit each branch clears depend on this exact order; inserting a name
   * shifts every later index and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isDiagnosticsEnabled",
      "isLokiLoggingEnabled",
      "isDebugUIEnabled",
      "enableWebviewDebugging",
      "contextOverride",
      "isOnboardingCompleted",
      "overrideViewModelForSubDetailsPage",
      "isSmartRatingsPromptOverrideEnabled",
      "isInterstitialAdOverrideEnabled",
      "isAnalyticsDebuggingEnabled",
      "featureOverrides",
      "featureFlags",
      "lokiEnvironmentCache",
      "isStrictMode",
      "upsxCookiesOverride",
      "showTopNavbarTooltip",
      "isThemeSwitcherEnabled",
      "showSuggestedTimeOutlookOverride",
      "mockGooglePlayBilling",
      "isAdsTestModeEnabled",
      "hasInitializedAdsTestMode")

  /**
   * One adapter serves all 16 Boolean keys, for reading and for writing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(kotlin.Boolean::class.java, emptySet(), "isDiagnosticsEnabled")

  /**
   * Used only for contextOverride, which fromJson rejects when null like the Boolean keys.
   */
  private val appStateAdapter: JsonAdapter<AppState> = moshi.adapter(AppState::class.java, emptySet(),
      "contextOverride")

  /**
   * Shared by featureOverrides and featureFlags; the value type uses the boxed Boolean class
   * because a map cannot hold primitive values.
   */
  private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "featureOverrides")

  /**
   * Used only for lokiEnvironmentCache; a null result from it is rejected in fromJson.
   */
  private val lokiEnvironmentCacheAdapter: JsonAdapter<Diagnostics.LokiEnvironmentCache> =
      moshi.adapter(Diagnostics.LokiEnvironmentCache::class.java, emptySet(), "lokiEnvironmentCache")

  /**
   * Declared nullable because upsxCookiesOverride is the one property whose null result fromJson
   * stores instead of rejecting.
   */
  private val nullableUpsxCookiesAdapter: JsonAdapter<Diagnostics.UpsxCookies?> =
      moshi.adapter(Diagnostics.UpsxCookies::class.java, emptySet(), "upsxCookiesOverride")

  @Volatile
  private var constructorRef: Constructor<Diagnostics>? = null

  /**
   * The capacity of 33 is the exact length of the resulting label
   * GeneratedJsonAdapter(Diagnostics).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Diagnostics").append(')') }

  /**
   * Reads one JSON object into a Diagnostics. A duplicate key lets the later value overwrite the
   * earlier one, and a key given null, other than upsxCookiesOverride, stops parsing with the
   * exception built by Util.unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): Diagnostics {
    // These starting values only fill constructor slots; for a missing key the mask tells the
    // defaults constructor to ignore the slot, so false here is not the property's default.
    var isDiagnosticsEnabled: Boolean? = false
    var isLokiLoggingEnabled: Boolean? = false
    var isDebugUIEnabled: Boolean? = false
    var enableWebviewDebugging: Boolean? = false
    var contextOverride: AppState? = null
    var isOnboardingCompleted: Boolean? = false
    var overrideViewModelForSubDetailsPage: Boolean? = false
    var isSmartRatingsPromptOverrideEnabled: Boolean? = false
    var isInterstitialAdOverrideEnabled: Boolean? = false
    var isAnalyticsDebuggingEnabled: Boolean? = false
    var featureOverrides: Map<String, Boolean>? = null
    var featureFlags: Map<String, Boolean>? = null
    var lokiEnvironmentCache: Diagnostics.LokiEnvironmentCache? = null
    var isStrictMode: Boolean? = false
    var upsxCookiesOverride: Diagnostics.UpsxCookies? = null
    var showTopNavbarTooltip: Boolean? = false
    var isThemeSwitcherEnabled: Boolean? = false
    var showSuggestedTimeOutlookOverride: Boolean? = false
    var mockGooglePlayBilling: Boolean? = false
    var isAdsTestModeEnabled: Boolean? = false
    var hasInitializedAdsTestMode: Boolean? = false
    // Bit i stands for option i and starts set, meaning missing; each key read clears its bit.
    // With all 21 keys read, bits 0 to 20 are clear and bits 21 to 31 stay set, which gives
    // 0xffe00000.
    var mask: Int = -1
    // beginObject fails if the next token is not an object, so a top-level array or scalar is
    // rejected before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume a name it cannot match, so the name is skipped first and
          // then its value, whatever shape that value has.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null gives a null result here, which the elvis turns into a thrown exception
          // naming the property and the reader's path, so null is never stored.
          isDiagnosticsEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDiagnosticsEnabled", "isDiagnosticsEnabled", reader)
          // 0xfffffffe is the inverse of 1 and clears bit 0; each later branch clears bit n for
          // option n, for example option 4 uses 0xffffffef, the inverse of 1 shl 4.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          isLokiLoggingEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLokiLoggingEnabled", "isLokiLoggingEnabled", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          isDebugUIEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDebugUIEnabled", "isDebugUIEnabled", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          enableWebviewDebugging = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("enableWebviewDebugging", "enableWebviewDebugging", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          contextOverride = appStateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contextOverride", "contextOverride", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          isOnboardingCompleted = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isOnboardingCompleted", "isOnboardingCompleted", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          overrideViewModelForSubDetailsPage = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("overrideViewModelForSubDetailsPage",
              "overrideViewModelForSubDetailsPage", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isSmartRatingsPromptOverrideEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSmartRatingsPromptOverrideEnabled",
              "isSmartRatingsPromptOverrideEnabled", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          isInterstitialAdOverrideEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isInterstitialAdOverrideEnabled",
              "isInterstitialAdOverrideEnabled", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isAnalyticsDebuggingEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAnalyticsDebuggingEnabled",
              "isAnalyticsDebuggingEnabled", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          // Only a null map is rejected here; its entries are left to the map adapter.
          featureOverrides = mapOfStringBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("featureOverrides", "featureOverrides", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          featureFlags = mapOfStringBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("featureFlags", "featureFlags", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          lokiEnvironmentCache = lokiEnvironmentCacheAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lokiEnvironmentCache", "lokiEnvironmentCache", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          isStrictMode = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isStrictMode", "isStrictMode", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          // There is no null check. A JSON null is stored as null and still clears bit 14, so an
          // explicit null overrides the property's default instead of falling back to it.
          upsxCookiesOverride = nullableUpsxCookiesAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          showTopNavbarTooltip = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showTopNavbarTooltip", "showTopNavbarTooltip", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          isThemeSwitcherEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isThemeSwitcherEnabled", "isThemeSwitcherEnabled", reader)
          mask = mask and 0xfffeffff.toInt()
        }
          17 -> {
              showSuggestedTimeOutlookOverride = booleanAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("showSuggestedTimeOutlookOverride",
                          "showSuggestedTimeOutlookOverride", reader)
              mask = mask and 0xfffdffff.toInt()
          }
        18 -> {
          mockGooglePlayBilling = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mockGooglePlayBilling", "mockGooglePlayBilling", reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          isAdsTestModeEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAdsTestModeEnabled", "isAdsTestModeEnabled", reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          hasInitializedAdsTestMode = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasInitializedAdsTestMode", "hasInitializedAdsTestMode", reader)
          mask = mask and 0xffefffff.toInt()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader just past this object for whatever
    // reads next.
    reader.endObject()
    // Example: with every key present except isStrictMode, bit 13 stays set and mask is
    // 0xffe02000, so the reflective branch runs and isStrictMode takes its declared default. When
    // mask matches, every local was assigned a checked non-null value, which is what the !! and
    // casts below rely on.
    return if (mask == 0xffe00000.toInt()) {
      // Every property was present: call the primary constructor directly
      Diagnostics(
        isDiagnosticsEnabled = isDiagnosticsEnabled!!,
        isLokiLoggingEnabled = isLokiLoggingEnabled!!,
        isDebugUIEnabled = isDebugUIEnabled!!,
        enableWebviewDebugging = enableWebviewDebugging!!,
        contextOverride = contextOverride as AppState,
        isOnboardingCompleted = isOnboardingCompleted!!,
        overrideViewModelForSubDetailsPage = overrideViewModelForSubDetailsPage!!,
        isSmartRatingsPromptOverrideEnabled = isSmartRatingsPromptOverrideEnabled!!,
        isInterstitialAdOverrideEnabled = isInterstitialAdOverrideEnabled!!,
        isAnalyticsDebuggingEnabled = isAnalyticsDebuggingEnabled!!,
        featureOverrides = featureOverrides as Map<String, Boolean>,
        featureFlags = featureFlags as Map<String, Boolean>,
        lokiEnvironmentCache = lokiEnvironmentCache as Diagnostics.LokiEnvironmentCache,
        isStrictMode = isStrictMode!!,
        upsxCookiesOverride = upsxCookiesOverride,
        showTopNavbarTooltip = showTopNavbarTooltip!!,
        isThemeSwitcherEnabled = isThemeSwitcherEnabled!!,
          showSuggestedTimeOutlookOverride =showSuggestedTimeOutlookOverride!!,
        mockGooglePlayBilling = mockGooglePlayBilling!!,
        isAdsTestModeEnabled = isAdsTestModeEnabled!!,
        hasInitializedAdsTestMode = hasInitializedAdsTestMode!!
      )
    }
    else {
        // Some properties were missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<Diagnostics> = this.constructorRef
            ?: Diagnostics::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        AppState::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Map::class.java,
        Map::class.java,
        Diagnostics.LokiEnvironmentCache::class.java,
        Boolean::class.javaPrimitiveType,
        Diagnostics.UpsxCookies::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Diagnostics.PipConfig::class.java,
        Map::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        // The parameter types must match the Kotlin defaults constructor exactly. That means the
        // 21 stored properties and the 4 unstored ones (pip, experiments, experimentationQaMode,
        // showActivitiesDriverVariantMenu) in declaration order, with Booleans as primitives, followed by the Int mask and the
        // DefaultConstructorMarker. Adding or reordering a property changes this signature.
        this.constructorRef = it }

      // Reflection unboxes the Boolean locals into the primitive parameters. None of them is null,
      // because each starts as false and is assigned only non-null results. Any exception thrown
      // inside the constructor reaches the caller wrapped in InvocationTargetException.
      localConstructor.newInstance(
              isDiagnosticsEnabled,
              isLokiLoggingEnabled,
              isDebugUIEnabled,
              enableWebviewDebugging,
              contextOverride,
              isOnboardingCompleted,
              overrideViewModelForSubDetailsPage,
              isSmartRatingsPromptOverrideEnabled,
              isInterstitialAdOverrideEnabled,
              isAnalyticsDebuggingEnabled,
              featureOverrides,
              featureFlags,
              lokiEnvironmentCache,
              isStrictMode,
              upsxCookiesOverride,
              showTopNavbarTooltip,
              isThemeSwitcherEnabled,
              showSuggestedTimeOutlookOverride,
              mockGooglePlayBilling,
              isAdsTestModeEnabled,
              hasInitializedAdsTestMode,
              // The unstored properties: their bits (21 to 24) stay set, so they take their defaults.
              null,
              null,
              false,
              false,
              mask,
              /*DefaultConstructorMarker*/null
          )
    }
  }

  /**
   * Writes every stored property under its key in the same order as options, although fromJson
   * accepts any order. The four unstored properties are never written, so reading the output back
   * gives them their defaults.
   */
  override fun toJson(writer: JsonWriter, value_: Diagnostics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDiagnosticsEnabled")
    booleanAdapter.toJson(writer, value_.isDiagnosticsEnabled)
    writer.name("isLokiLoggingEnabled")
    booleanAdapter.toJson(writer, value_.isLokiLoggingEnabled)
    writer.name("isDebugUIEnabled")
    booleanAdapter.toJson(writer, value_.isDebugUIEnabled)
    writer.name("enableWebviewDebugging")
    booleanAdapter.toJson(writer, value_.enableWebviewDebugging)
    writer.name("contextOverride")
    appStateAdapter.toJson(writer, value_.contextOverride)
    writer.name("isOnboardingCompleted")
    booleanAdapter.toJson(writer, value_.isOnboardingCompleted)
    writer.name("overrideViewModelForSubDetailsPage")
    booleanAdapter.toJson(writer, value_.overrideViewModelForSubDetailsPage)
    writer.name("isSmartRatingsPromptOverrideEnabled")
    booleanAdapter.toJson(writer, value_.isSmartRatingsPromptOverrideEnabled)
    writer.name("isInterstitialAdOverrideEnabled")
    booleanAdapter.toJson(writer, value_.isInterstitialAdOverrideEnabled)
    writer.name("isAnalyticsDebuggingEnabled")
    booleanAdapter.toJson(writer, value_.isAnalyticsDebuggingEnabled)
    writer.name("featureOverrides")
    mapOfStringBooleanAdapter.toJson(writer, value_.featureOverrides)
    writer.name("featureFlags")
    mapOfStringBooleanAdapter.toJson(writer, value_.featureFlags)
    writer.name("lokiEnvironmentCache")
    lokiEnvironmentCacheAdapter.toJson(writer, value_.lokiEnvironmentCache)
    writer.name("isStrictMode")
    booleanAdapter.toJson(writer, value_.isStrictMode)
    writer.name("upsxCookiesOverride")
    // This is the only nested adapter here that accepts a null property value when writing.
    nullableUpsxCookiesAdapter.toJson(writer, value_.upsxCookiesOverride)
    writer.name("showTopNavbarTooltip")
    booleanAdapter.toJson(writer, value_.showTopNavbarTooltip)
    writer.name("isThemeSwitcherEnabled")
    booleanAdapter.toJson(writer, value_.isThemeSwitcherEnabled)
      writer.name("showSuggestedTimeOutlookOverride")
      booleanAdapter.toJson(writer, value_.showSuggestedTimeOutlookOverride)
    writer.name("mockGooglePlayBilling")
    booleanAdapter.toJson(writer, value_.mockGooglePlayBilling)
    writer.name("isAdsTestModeEnabled")
    booleanAdapter.toJson(writer, value_.isAdsTestModeEnabled)
    writer.name("hasInitializedAdsTestMode")
    booleanAdapter.toJson(writer, value_.hasInitializedAdsTestMode)
    writer.endObject()
  }
}
