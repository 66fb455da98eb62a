/*
 * Converts AdConfigs to and from one JSON object with Moshi, handing each of its thirty config
 * values to a child adapter fetched once from the supplied Moshi. fromJson walks the object's keys
 * through a fixed name table, and the table index picks the local variable to fill. For the
 * tracked fields, the same index also picks the bit to clear in an int mask. At the end the mask
 * decides between the primary constructor and Kotlin's synthetic defaults constructor, which is
 * found once by reflection and cached. toJson writes the same thirty keys in table order, so the
 * name table, the when branches, the mask values and the constructor parameter order share one
 * numbering and must be edited together.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.helios.adserver.banner.service.BatchFetchConfig
import com.weather.helios.adserver.banner.service.PrefetchConfig
import com.weather.helios.backgroundPlaceholder.BackgroundPlaceholderConfig
import com.weather.helios.blankAdDetection.BlankAdDetectorConfig
import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.module.Iqvia.IqviaConfig
import com.weather.helios.module.liveramp.LiveRampConfig
import com.weather.helios.module.mediaTrust.MediaFilterConfig
import com.weather.helios.module.optable.OptableConfig
import com.weather.helios.module.sunTargeting.SunTargetingConfig
import com.weather.helios.module.transUnion.TransUnionConfig
import com.weather.helios.module.uid2.UID2Config
import com.weather.helios.module.weatherfx.PpIdConfig
import com.weather.helios.module.weatherfx.WeatherFxConfig
import com.weather.helios.npa.NpaConfig
import com.weather.helios.rdp.RdpConfig
import com.weather.helios.ssps.amazon.AmazonConfig
import com.weather.helios.ssps.prebid.PrebidConfig
import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the cached reflective constructor. Every child adapter is
 * resolved eagerly in the property initializers below, so building this adapter fails at once if
 * Moshi cannot make an adapter for any of the referenced config types.
 */
public class AdConfigsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdConfigs>() {
    /**
     * Index n in this list selects branch n in fromJson, so the list, the when branches and the
     * mask bits must change together. These are the wire names, and several differ from the
     * property names: ppidConfig for ppId, weatherfxConfig for weatherFx, mediaFilterConfig2,
     * optableConfig2, selmeMexConfig and heliosConfig.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accp", "adConfig",
        "amazonConfig", "customparametersConfig", "imaurl", "verticalVideoImaurl",
        "interstitialConfig", "lotameConfig", "ppidConfig", "weatherfxConfig", "prebidConfig",
        "rdpConfig", "npaConfig", "targetingTimeoutConfig", "uid2Config", "batchFetchConfig",
        "prefetchConfig", "mediaFilterConfig2", "marqueeConfig", "selmeMexConfig", "optableConfig2",
        "backgroundPlaceholderConfig", "blankAdDetectorConfig", "eumConfig", "transUnionConfig",
        "sunTargetingConfig", "iqviaConfig", "deconflictConfig", "heliosConfig", "nativeConfig")

    /**
     * The third argument is the property name Moshi uses when reporting errors from that adapter.
     * It follows the AdConfigs property rather than the wire key, which is why later ones read
     * ppId, prebid, rdp or npa.
     */
    private val nullableAccpAdapter: JsonAdapter<Accp?> = moshi.adapter(
        Accp::class.java, emptySet(), "accp")

    private val nullableAdConfigAdapter: JsonAdapter<AdConfig?> = moshi.adapter(
        AdConfig::class.java, emptySet(), "adConfig")

    private val nullableAmazonConfigAdapter: JsonAdapter<AmazonConfig?> =
        moshi.adapter(AmazonConfig::class.java, emptySet(),
            "amazonConfig")

    /**
     * This one AdFeature adapter serves four properties, customParameters, imaUrl,
     * verticalVideoImaurl and lotame, read at indexes 3, 4, 5 and 7. Its error label names only
     * customParameters.
     */
    private val nullableAdFeatureAdapter: JsonAdapter<AdFeature?> = moshi.adapter(
        AdFeature::class.java, emptySet(), "customParameters")

    private val nullableInterstitialConfigAdapter: JsonAdapter<InterstitialConfig?> =
        moshi.adapter(InterstitialConfig::class.java,
            emptySet(), "interstitialConfig")

    private val nullablePpIdConfigAdapter: JsonAdapter<PpIdConfig?> = moshi.adapter(
        PpIdConfig::class.java, emptySet(), "ppId")

    private val nullableWeatherFxConfigAdapter: JsonAdapter<WeatherFxConfig?> =
        moshi.adapter(WeatherFxConfig::class.java,
            emptySet(), "weatherFx")

    private val nullablePrebidConfigAdapter: JsonAdapter<PrebidConfig?> =
        moshi.adapter(PrebidConfig::class.java, emptySet(), "prebid")

    private val nullableRdpConfigAdapter: JsonAdapter<RdpConfig?> = moshi.adapter(
        RdpConfig::class.java, emptySet(), "rdp")

    private val nullableNpaConfigAdapter: JsonAdapter<NpaConfig?> = moshi.adapter(
        NpaConfig::class.java, emptySet(), "npa")

    /**
     * The only adapter not declared nullable. fromJson rejects an explicit JSON null for this key,
     * while an absent key leaves the constructor's default in force through mask bit 13.
     */
    private val targetingTimeoutConfigAdapter: JsonAdapter<TargetingTimeoutConfig> =
        moshi.adapter(TargetingTimeoutConfig::class.java,
            emptySet(), "targetingTimeoutConfig")

    private val nullableUID2ConfigAdapter: JsonAdapter<UID2Config?> = moshi.adapter(
        UID2Config::class.java, emptySet(), "uiD2Config")

    private val nullableBatchFetchConfigAdapter: JsonAdapter<BatchFetchConfig?> =
        moshi.adapter(BatchFetchConfig::class.java,
            emptySet(), "batchFetchConfig")

    private val nullablePrefetchConfigAdapter: JsonAdapter<PrefetchConfig?> =
        moshi.adapter(PrefetchConfig::class.java, emptySet(),
            "prefetchConfig")

    private val nullableMediaFilterConfigAdapter: JsonAdapter<MediaFilterConfig?> =
        moshi.adapter(MediaFilterConfig::class.java,
            emptySet(), "mediaFilterConfig")

    private val nullableMarqueeConfigAdapter: JsonAdapter<MarqueeConfig?> =
        moshi.adapter(MarqueeConfig::class.java, emptySet(),
            "marqueeConfig")

    private val nullableLiveRampConfigAdapter: JsonAdapter<LiveRampConfig?> =
        moshi.adapter(LiveRampConfig::class.java, emptySet(),
            "liveRampConfig")

    private val nullableOptableConfigAdapter: JsonAdapter<OptableConfig?> =
        moshi.adapter(OptableConfig::class.java, emptySet(),
            "optableConfig")

    private val nullableBackgroundPlaceholderConfigAdapter: JsonAdapter<BackgroundPlaceholderConfig?> =
        moshi.adapter(BackgroundPlaceholderConfig::class.java,
            emptySet(), "backgroundPlaceholderConfig")

    private val nullableBlankAdDetectorConfigAdapter: JsonAdapter<BlankAdDetectorConfig?> =
        moshi.adapter(BlankAdDetectorConfig::class.java,
            emptySet(), "blankAdDetectorConfig")

    private val nullableEumConfigAdapter: JsonAdapter<EumConfig?> = moshi.adapter(
        EumConfig::class.java, emptySet(), "eumConfig")

    private val nullableTransUnionConfigAdapter: JsonAdapter<TransUnionConfig?> =
        moshi.adapter(TransUnionConfig::class.java,
            emptySet(), "transUnionConfig")

    private val nullableSunTargetingConfigAdapter: JsonAdapter<SunTargetingConfig?> =
        moshi.adapter(SunTargetingConfig::class.java,
            emptySet(), "sunTargetingConfig")

    private val nullableIqviaConfigAdapter: JsonAdapter<IqviaConfig?> =
        moshi.adapter(IqviaConfig::class.java, emptySet(), "iqviaConfig")

    private val nullableDeconflictConfigAdapter: JsonAdapter<DeconflictConfig?> =
        moshi.adapter(DeconflictConfig::class.java, emptySet(),
            "deconflictConfig")

    private val nullableHeliosGeneralConfigAdapter: JsonAdapter<HeliosGeneralConfig?> =
        moshi.adapter(HeliosGeneralConfig::class.java,
            emptySet(), "heliosGeneralConfig")

    private val nullableNativeConfigAdapter: JsonAdapter<NativeConfig?> =
        moshi.adapter(NativeConfig::class.java, emptySet(), "nativeConfig")

    @Volatile
    private var constructorRef: Constructor<AdConfigs>? = null

    /**
     * The capacity 31 is exactly the length of GeneratedJsonAdapter(AdConfigs), so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdConfigs").append(')') }

    /**
     * Every known key is read into a local, and an unknown key is skipped together with its value.
     * A repeated key overwrites the earlier value, and its mask bit stays cleared. For indexes 5
     * and 13 through 29 the branch also clears bit n of mask0, which records that the JSON
     * supplied that key even when its value was null. A missing untracked key reaches the
     * constructor as null, while a missing tracked key gets its parameter default.
     */
    override fun fromJson(reader: JsonReader): AdConfigs {
        // Nullable although the property is not, because the key may be absent. The constructor
        // calls below rely on mask bit 13 to tell an absent value from one that was read.
        var targetingTimeoutConfig: TargetingTimeoutConfig? = null
        reader.beginObject()
        var accp: Accp? = null
        var adConfig: AdConfig? = null
        var amazonConfig: AmazonConfig? = null
        var customParametersConfig: AdFeature? = null
        var imaURLConfig: AdFeature? = null
        var verticalVideoImaUrlConfig: AdFeature? = null
        // Starts with all 32 bits set, and a set bit n tells the synthetic constructor to use the
        // default for parameter n. Only bits 5 and 13 to 29 are ever cleared, so bits 0 to 4, 6 to
        // 12, 30 and 31 stay set throughout.
        var mask0 = -1
        var interstitialConfig: InterstitialConfig? = null
        var lotameConfig: AdFeature? = null
        var ppIdConfig: PpIdConfig? = null
        var weatherFxConfig: WeatherFxConfig? = null
        var prebidConfig: PrebidConfig? = null
        var rdpConfig: RdpConfig? = null
        var npaConfig: NpaConfig? = null
        var uid2Config: UID2Config? = null
        var batchFetchConfig: BatchFetchConfig? = null
        var prefetchConfig: PrefetchConfig? = null
        var mediaFilterConfig: MediaFilterConfig? = null
        var marqueeConfig: MarqueeConfig? = null
        var liveRampConfig: LiveRampConfig? = null
        var optableConfig: OptableConfig? = null
        var backgroundPlaceholderConfig: BackgroundPlaceholderConfig? = null
        var blankAdDetectorConfig: BlankAdDetectorConfig? = null
        var eumConfig: EumConfig? = null
        var transUnionConfig: TransUnionConfig? = null
        var sunTargetingConfig: SunTargetingConfig? = null
        var iqviaConfig: IqviaConfig? = null
        var deconflictConfig: DeconflictConfig? = null
        var heliosGeneralConfig: HeliosGeneralConfig? = null
        var nativeConfig: NativeConfig? = null

        // Each pass handles one name/value pair. selectName consumes the name only when it matches
        // an options entry, which is why the -1 branch must skip the name before the value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Indexes 0 to 4, and 6 to 12 further down, store the value only and leave their
                // mask bits set.
                0    ->
                    accp = this.nullableAccpAdapter.fromJson(reader)

                1    ->
                    adConfig = this.nullableAdConfigAdapter.fromJson(reader)

                2    ->
                    amazonConfig = this.nullableAmazonConfigAdapter.fromJson(reader)

                3    ->
                    customParametersConfig = this.nullableAdFeatureAdapter.fromJson(reader)

                4    ->
                    imaURLConfig = this.nullableAdFeatureAdapter.fromJson(reader)

                5    -> {
                    verticalVideoImaUrlConfig = this.nullableAdFeatureAdapter.fromJson(reader)
                    // 32 is 1 shl 5, the constructor index of verticalVideoImaurl. It is the only
                    // tracked field below index 13.
                    mask0 = mask0 and 32.inv()
                }

                6    ->
                    interstitialConfig = this.nullableInterstitialConfigAdapter.fromJson(reader)

                7    ->
                    lotameConfig = this.nullableAdFeatureAdapter.fromJson(reader)

                8    ->
                    ppIdConfig = this.nullablePpIdConfigAdapter.fromJson(reader)

                9    ->
                    weatherFxConfig = this.nullableWeatherFxConfigAdapter.fromJson(reader)

                10   ->
                    prebidConfig = this.nullablePrebidConfigAdapter.fromJson(reader)

                11   ->
                    rdpConfig = this.nullableRdpConfigAdapter.fromJson(reader)

                12   ->
                    npaConfig = this.nullableNpaConfigAdapter.fromJson(reader)

                13   -> {
                    targetingTimeoutConfig = this.targetingTimeoutConfigAdapter.fromJson(reader)
                    // Only an explicit JSON null reaches here. Util.unexpectedNull builds a
                    // JsonDataException naming the property, the wire key and the reader's path,
                    // and throwing it aborts the whole read.
                    if (targetingTimeoutConfig == null) {
                        throw Util.unexpectedNull(
                            "targetingTimeoutConfig",
                            "targetingTimeoutConfig",
                            reader,
                        )
                    }
                    // 8192 is 1 shl 13. Because the bit is cleared only after the null check, a
                    // clear bit 13 proves targetingTimeoutConfig holds a non-null value.
                    mask0 = mask0 and 8192.inv()
                }

                14   -> {
                    uid2Config = this.nullableUID2ConfigAdapter.fromJson(reader)
                    // From here each constant doubles the last: index n clears 1 shl n. So 16384
                    // is bit 14, 32768 is bit 15, and 536870912 at index 29 is bit 29.
                    mask0 = mask0 and 16384.inv()
                }

                15   -> {
                    batchFetchConfig = this.nullableBatchFetchConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16   -> {
                    prefetchConfig = this.nullablePrefetchConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17   -> {
                    mediaFilterConfig = this.nullableMediaFilterConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                18   -> {
                    marqueeConfig = this.nullableMarqueeConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }

                19   -> {
                    liveRampConfig = this.nullableLiveRampConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                20   -> {
                    optableConfig = this.nullableOptableConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21   -> {
                    backgroundPlaceholderConfig = this.nullableBackgroundPlaceholderConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22   -> {
                    blankAdDetectorConfig = this.nullableBlankAdDetectorConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23   -> {
                    eumConfig = this.nullableEumConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24   -> {
                    transUnionConfig = this.nullableTransUnionConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25   -> {
                    sunTargetingConfig = this.nullableSunTargetingConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26   -> {
                    iqviaConfig = this.nullableIqviaConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27   -> {
                    deconflictConfig = this.nullableDeconflictConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28   -> {
                    heliosGeneralConfig = this.nullableHeliosGeneralConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }

                29   -> {
                    nativeConfig = this.nullableNativeConfigAdapter.fromJson(reader)
                    // Bit 29 is the last tracked bit. Bit 30 belongs to the String parameter that
                    // follows nativeConfig in the defaults constructor, and nothing here clears
                    // it.
                    mask0 = mask0 and 536870912.inv()
                }

                -1   -> {
                    // A name absent from options yields -1 without being consumed, so the name is
                    // skipped first and then the whole value, nested objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for whatever the caller
        // reads next.
        reader.endObject()
        // -1073733665 is -1 with bits 5 and 13 to 29 cleared: -1 - 32 - (2^30 - 2^13) = -1 - 32 -
        // 1073733632. Equality means all eighteen tracked keys appeared, so no parameter needs its
        // default and the primary constructor is called directly. If uid2Config alone is missing,
        // bit 14 stays set, mask0 is 16384 higher, and the else branch runs.
        return if (mask0 == -1073733665)
            // The cast cannot meet null here: a clear bit 13 proves the targetingTimeoutConfig
            // branch ran and passed its null check. The trailing String parameter is not passed,
            // so Kotlin applies its default.
            AdConfigs(
                accp = accp,
                adConfig = adConfig,
                amazonConfig = amazonConfig,
                customParameters = customParametersConfig,
                imaUrl = imaURLConfig,
                verticalVideoImaurl = verticalVideoImaUrlConfig,
                interstitialConfig = interstitialConfig,
                lotame = lotameConfig,
                ppId = ppIdConfig,
                weatherFx = weatherFxConfig,
                prebid = prebidConfig,
                rdp = rdpConfig,
                npa = npaConfig,
                targetingTimeoutConfig = targetingTimeoutConfig as TargetingTimeoutConfig,
                uiD2Config = uid2Config,
                batchFetchConfig = batchFetchConfig,
                prefetchConfig = prefetchConfig,
                mediaFilterConfig = mediaFilterConfig,
                marqueeConfig = marqueeConfig,
                liveRampConfig = liveRampConfig,
                optableConfig = optableConfig,
                backgroundPlaceholderConfig = backgroundPlaceholderConfig,
                blankAdDetectorConfig = blankAdDetectorConfig,
                eumConfig = eumConfig,
                transUnionConfig = transUnionConfig,
                sunTargetingConfig = sunTargetingConfig,
                iqviaConfig = iqviaConfig,
                deconflictConfig = deconflictConfig,
                heliosGeneralConfig = heliosGeneralConfig,
                nativeConfig = nativeConfig,
            )
        else {
            // Some defaults are needed: go through the synthetic defaults constructor
            val localConstructor: Constructor<AdConfigs> = this.constructorRef
                ?: AdConfigs::class.java.getDeclaredConstructor(
                    Accp::class.java,
                    AdConfig::class.java,
                    AmazonConfig::class.java,
                    AdFeature::class.java,
                    AdFeature::class.java,
                    AdFeature::class.java,
                    InterstitialConfig::class.java,
                    AdFeature::class.java,
                    PpIdConfig::class.java,
                    WeatherFxConfig::class.java,
                    PrebidConfig::class.java,
                    RdpConfig::class.java,
                    NpaConfig::class.java,
                    TargetingTimeoutConfig::class.java,
                    UID2Config::class.java,
                    BatchFetchConfig::class.java,
                    PrefetchConfig::class.java,
                    MediaFilterConfig::class.java,
                    MarqueeConfig::class.java,
                    LiveRampConfig::class.java,
                    OptableConfig::class.java,
                    BackgroundPlaceholderConfig::class.java,
                    BlankAdDetectorConfig::class.java,
                    EumConfig::class.java,
                    TransUnionConfig::class.java,
                    SunTargetingConfig::class.java,
                    IqviaConfig::class.java,
                    DeconflictConfig::class.java,
                    HeliosGeneralConfig::class.java,
                    NativeConfig::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments must follow the types listed in getDeclaredConstructor: the thirty config
            // values, then null for the String parameter (its bit 30 is set, so its default is
            // used), then mask0, then null in the DefaultConstructorMarker slot. Null locals for
            // tracked properties are replaced by defaults because their bits are set, while
            // untracked nulls are stored as given. An exception thrown inside the constructor
            // arrives wrapped in InvocationTargetException.
            localConstructor.newInstance(
                accp,
                adConfig,
                amazonConfig,
                customParametersConfig,
                imaURLConfig,
                verticalVideoImaUrlConfig,
                interstitialConfig,
                lotameConfig,
                ppIdConfig,
                weatherFxConfig,
                prebidConfig,
                rdpConfig,
                npaConfig,
                targetingTimeoutConfig,
                uid2Config,
                batchFetchConfig,
                prefetchConfig,
                mediaFilterConfig,
                marqueeConfig,
                liveRampConfig,
                optableConfig,
                backgroundPlaceholderConfig,
                blankAdDetectorConfig,
                eumConfig,
                transUnionConfig,
                sunTargetingConfig,
                iqviaConfig,
                deconflictConfig,
                heliosGeneralConfig,
                nativeConfig,
                null,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under its wire key in options order, indexes 0 through 29. A null
     * value goes through its nullable adapter, and the JsonWriter drops that key unless
     * serializeNulls is on. Output with dropped tracked keys therefore takes the defaults path
     * when read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: AdConfigs?) {
        if (value_ == null)
            // The adapter itself never accepts a null AdConfigs. A caller that may hold null needs
            // the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("accp")
        this.nullableAccpAdapter.toJson(writer, value_.accp)

        writer.name("adConfig")
        this.nullableAdConfigAdapter.toJson(writer, value_.adConfig)

        writer.name("amazonConfig")
        this.nullableAmazonConfigAdapter.toJson(writer, value_.amazonConfig)

        // The wire key customparametersConfig differs in case from the property customParameters.
        // fromJson matches only the exact options string, so this name and its options entry must
        // stay identical.
        writer.name("customparametersConfig")
        this.nullableAdFeatureAdapter.toJson(writer, value_.customParameters)

        // imaurl and verticalVideoImaurl go through the same AdFeature adapter as
        // customparametersConfig and lotameConfig, so all four share its serialization rules.
        writer.name("imaurl")
        this.nullableAdFeatureAdapter.toJson(writer, value_.imaUrl)

        writer.name("verticalVideoImaurl")
        this.nullableAdFeatureAdapter.toJson(writer, value_.verticalVideoImaurl)

        writer.name("interstitialConfig")
        this.nullableInterstitialConfigAdapter.toJson(writer, value_.interstitialConfig)

        writer.name("lotameConfig")
        this.nullableAdFeatureAdapter.toJson(writer, value_.lotame)

        writer.name("ppidConfig")
        this.nullablePpIdConfigAdapter.toJson(writer, value_.ppId)

        writer.name("weatherfxConfig")
        this.nullableWeatherFxConfigAdapter.toJson(writer, value_.weatherFx)

        writer.name("prebidConfig")
        this.nullablePrebidConfigAdapter.toJson(writer, value_.prebid)

        writer.name("rdpConfig")
        this.nullableRdpConfigAdapter.toJson(writer, value_.rdp)

        writer.name("npaConfig")
        this.nullableNpaConfigAdapter.toJson(writer, value_.npa)

        writer.name("targetingTimeoutConfig")
        // Uses the non-nullable adapter, matching the non-null property type that fromJson
        // enforces with its null check.
        this.targetingTimeoutConfigAdapter.toJson(writer, value_.targetingTimeoutConfig)

        writer.name("uid2Config")
        this.nullableUID2ConfigAdapter.toJson(writer, value_.uiD2Config)

        writer.name("batchFetchConfig")
        this.nullableBatchFetchConfigAdapter.toJson(writer, value_.batchFetchConfig)

        writer.name("prefetchConfig")
        this.nullablePrefetchConfigAdapter.toJson(writer, value_.prefetchConfig)

        writer.name("mediaFilterConfig2")
        this.nullableMediaFilterConfigAdapter.toJson(writer, value_.mediaFilterConfig)

        writer.name("marqueeConfig")
        this.nullableMarqueeConfigAdapter.toJson(writer, value_.marqueeConfig)

        writer.name("selmeMexConfig")
        // liveRampConfig goes out under selmeMexConfig, the key options maps to index 19, so a
        // read after this write fills liveRampConfig and clears bit 19.
        this.nullableLiveRampConfigAdapter.toJson(writer, value_.liveRampConfig)

        writer.name("optableConfig2")
        this.nullableOptableConfigAdapter.toJson(writer, value_.optableConfig)

        writer.name("backgroundPlaceholderConfig")
        this.nullableBackgroundPlaceholderConfigAdapter.toJson(writer,
            value_.backgroundPlaceholderConfig)

        writer.name("blankAdDetectorConfig")
        this.nullableBlankAdDetectorConfigAdapter.toJson(writer, value_.blankAdDetectorConfig)

        writer.name("eumConfig")
        this.nullableEumConfigAdapter.toJson(writer, value_.eumConfig)

        writer.name("transUnionConfig")
        this.nullableTransUnionConfigAdapter.toJson(writer, value_.transUnionConfig)

        writer.name("sunTargetingConfig")
        this.nullableSunTargetingConfigAdapter.toJson(writer, value_.sunTargetingConfig)

        writer.name("iqviaConfig")
        this.nullableIqviaConfigAdapter.toJson(writer, value_.iqviaConfig)

        writer.name("deconflictConfig")
        this.nullableDeconflictConfigAdapter.toJson(writer, value_.deconflictConfig)

        // If this key is renamed without the same change in options, fromJson skips it as unknown
        // on the next read, leaving bit 28 set and heliosGeneralConfig at its default.
        writer.name("heliosConfig")
        this.nullableHeliosGeneralConfigAdapter.toJson(writer, value_.heliosGeneralConfig)

        writer.name("nativeConfig")
        this.nullableNativeConfigAdapter.toJson(writer, value_.nativeConfig)
        // Closes the object opened by beginObject above; nothing beyond the thirty keys is
        // written.
        writer.endObject()
    }
}
