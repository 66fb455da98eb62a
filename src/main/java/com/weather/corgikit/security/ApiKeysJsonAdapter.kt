/*
 * Turns a JSON object of eighteen named sections into an ApiKeys instance and back, each section
 * being a map from string to one nested key type handled by its own Moshi adapter. Reading walks
 * the object once, storing each recognised section in a local and clearing that section's bit in
 * an int mask. It then builds the result either through the ordinary constructor or, by
 * reflection, through Kotlin's synthetic default-argument constructor, which receives the mask so
 * that unread sections take their declared defaults. That constructor is looked up on first need
 * and cached in a volatile field, while writing emits all eighteen sections in a fixed order.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance passed in is used only while the fields are initialised, to look up one map
 * adapter per section; it is not kept as a property after construction.
 */
internal class ApiKeysJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys>() {
  /**
   * The position of each name here is the index selectName returns, and fromJson's when branches
   * rely on that order: "amazon" gives 0 and "flightExtraction" gives 17, so inserting or
   * reordering a name would send values into the wrong local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "amazon", "amplitudeExperiments", "instana", "jwPlayer", "mapbox", "mew", "mParticle", "sun",
      "weatherFx", "upsx", "moEngage", "appsflyer", "comscore", "revenueCat", "newRelic",
      "hightouch", "flightAware", "flightExtraction")

  /**
   * Each section adapter is built for the parameterized type Map<String, X> with no qualifier
   * annotations, and the last argument names the section so a failed adapter lookup can report it;
   * the same pattern repeats for every adapter field below.
   */
  private val mapOfStringAmazonKeyAdapter: JsonAdapter<Map<String, ApiKeys.AmazonKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.AmazonKey::class.java), emptySet(), "amazon")

  private val mapOfStringAmplitudeExperimentsAdapter: JsonAdapter<Map<String,
      ApiKeys.AmplitudeExperiments>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.AmplitudeExperiments::class.java), emptySet(), "amplitudeExperiments")

  private val mapOfStringInstanaKeyAdapter: JsonAdapter<Map<String, ApiKeys.InstanaKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.InstanaKey::class.java), emptySet(), "instana")

  private val mapOfStringJWPlayerKeyAdapter: JsonAdapter<Map<String, ApiKeys.JWPlayerKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.JWPlayerKey::class.java), emptySet(), "jwPlayer")

  private val mapOfStringMapBoxKeyAdapter: JsonAdapter<Map<String, ApiKeys.MapBoxKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.MapBoxKey::class.java), emptySet(), "mapbox")

  private val mapOfStringMewKeyAdapter: JsonAdapter<Map<String, ApiKeys.MewKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.MewKey::class.java), emptySet(), "mew")

  private val mapOfStringMParticleKeyAdapter: JsonAdapter<Map<String, ApiKeys.MParticleKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.MParticleKey::class.java), emptySet(), "mParticle")

  private val mapOfStringSunKeyAdapter: JsonAdapter<Map<String, ApiKeys.SunKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.SunKey::class.java), emptySet(), "sun")

  private val mapOfStringWeatherFxKeyAdapter: JsonAdapter<Map<String, ApiKeys.WeatherFxKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.WeatherFxKey::class.java), emptySet(), "weatherFx")

  private val mapOfStringUpsxKeyAdapter: JsonAdapter<Map<String, ApiKeys.UpsxKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.UpsxKey::class.java), emptySet(), "upsx")

  private val mapOfStringMoengageKeyAdapter: JsonAdapter<Map<String, ApiKeys.MoengageKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.MoengageKey::class.java), emptySet(), "moEngage")

  private val mapOfStringAppsflyerKeyAdapter: JsonAdapter<Map<String, ApiKeys.AppsflyerKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.AppsflyerKey::class.java), emptySet(), "appsflyer")

  private val mapOfStringComscoreKeyAdapter: JsonAdapter<Map<String, ApiKeys.ComscoreKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.ComscoreKey::class.java), emptySet(), "comscore")

  private val mapOfStringRevenueKeyAdapter: JsonAdapter<Map<String, ApiKeys.RevenueKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.RevenueKey::class.java), emptySet(), "revenueCat")

  private val mapOfStringNewRelicKeyAdapter: JsonAdapter<Map<String, ApiKeys.NewRelicKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.NewRelicKey::class.java), emptySet(), "newRelic")

  private val mapOfStringHightouchKeyAdapter: JsonAdapter<Map<String, ApiKeys.HightouchKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.HightouchKey::class.java), emptySet(), "hightouch")

  private val mapOfStringFlightAwareKeyAdapter: JsonAdapter<Map<String, ApiKeys.FlightAwareKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.FlightAwareKey::class.java), emptySet(), "flightAware")

  private val mapOfStringFlightExtractionKeyAdapter: JsonAdapter<Map<String,
      ApiKeys.FlightExtractionKey>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiKeys.FlightExtractionKey::class.java), emptySet(), "flightExtraction")

  @Volatile
  private var constructorRef: Constructor<ApiKeys>? = null

  /**
   * The initial capacity of 29 is exactly the length of the string built here (21 + 7 + 1
   * characters), so the builder never has to grow.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("ApiKeys").append(')')
  }

  /**
   * Throws if the input is not a JSON object or if any known section is an explicit null; unknown
   * names are skipped, a repeated name keeps its last value, and an empty object leaves the mask
   * at -1 so every section takes its default.
   */
  override fun fromJson(reader: JsonReader): ApiKeys {
    var amazon1: Map<String, ApiKeys.AmazonKey>? = null
    var amplitudeExperiments1: Map<String, ApiKeys.AmplitudeExperiments>? = null
    var instana1: Map<String, ApiKeys.InstanaKey>? = null
    var jwPlayer1: Map<String, ApiKeys.JWPlayerKey>? = null
    var mapbox1: Map<String, ApiKeys.MapBoxKey>? = null
    var mew1: Map<String, ApiKeys.MewKey>? = null
    var mParticle1: Map<String, ApiKeys.MParticleKey>? = null
    var sun1: Map<String, ApiKeys.SunKey>? = null
    var weatherFx1: Map<String, ApiKeys.WeatherFxKey>? = null
    var upsx1: Map<String, ApiKeys.UpsxKey>? = null
    var moEngage1: Map<String, ApiKeys.MoengageKey>? = null
    var appsflyer1: Map<String, ApiKeys.AppsflyerKey>? = null
    var comscore1: Map<String, ApiKeys.ComscoreKey>? = null
    var revenueCat1: Map<String, ApiKeys.RevenueKey>? = null
    var newRelic1: Map<String, ApiKeys.NewRelicKey>? = null
    var hightouch1: Map<String, ApiKeys.HightouchKey>? = null
    var flightAware1: Map<String, ApiKeys.FlightAwareKey>? = null
    var flightExtraction1: Map<String, ApiKeys.FlightExtractionKey>? = null
    // Each bit that is still set marks a property that was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    // Sections may arrive in any order; each loop pass consumes exactly one name and its value,
    // either through a section branch or through the skip branch.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The elvis throw turns a JSON null for a present section into a Moshi data error naming
          // that section, so a section that was read can never leave its local null.
          amazon1 = mapOfStringAmazonKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("amazon", "amazon", reader)
          // Clearing bit 0 records that amazon was read; the bit number is the constructor
          // parameter's position, which equals the options index for indices 0 through 16 only.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          amplitudeExperiments1 = mapOfStringAmplitudeExperimentsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("amplitudeExperiments", "amplitudeExperiments", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          instana1 = mapOfStringInstanaKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("instana", "instana", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          jwPlayer1 = mapOfStringJWPlayerKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("jwPlayer", "jwPlayer", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          mapbox1 = mapOfStringMapBoxKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mapbox", "mapbox", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          mew1 = mapOfStringMewKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mew", "mew", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          mParticle1 = mapOfStringMParticleKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mParticle", "mParticle", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          sun1 = mapOfStringSunKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sun",
              "sun", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          weatherFx1 = mapOfStringWeatherFxKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("weatherFx", "weatherFx", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          upsx1 = mapOfStringUpsxKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("upsx", "upsx", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          moEngage1 = mapOfStringMoengageKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moEngage", "moEngage", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          appsflyer1 = mapOfStringAppsflyerKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appsflyer", "appsflyer", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          comscore1 = mapOfStringComscoreKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("comscore", "comscore", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          revenueCat1 = mapOfStringRevenueKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("revenueCat", "revenueCat", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          newRelic1 = mapOfStringNewRelicKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newRelic", "newRelic", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          hightouch1 = mapOfStringHightouchKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hightouch", "hightouch", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          flightAware1 = mapOfStringFlightAwareKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("flightAware", "flightAware", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          // flightExtraction is the constructor's parameter 18, after the transient
          // experimentBucketing, so its bit is 18.
          flightExtraction1 = mapOfStringFlightExtractionKeyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("flightExtraction", "flightExtraction", reader)
          // Reading flightExtraction clears bit 18 while bit 17 stays set, because no branch ever
          // clears bit 17, so experimentBucketing is always left to its default.
          mask0 = mask0 and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue discards the unknown key together with its whole value, nested
          // objects and arrays included, so extra fields in the input do not cause an error.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and throws if the reader is not at the end of this
    // object.
    reader.endObject()
    // The constant 0xfffe0000 has bits 0 to 16 clear and bits 17 to 31 set, so this branch runs
    // only when all of the first seventeen sections were read and flightExtraction was not. That
    // matches the call below, which omits flightExtraction and experimentBucketing so both take
    // their defaults, and every local cast here has been assigned a non-null value. Reading all
    // eighteen sections instead leaves 0xfffa0000 and goes through the reflective path.
    if (mask0 == 0xfffe0000.toInt()) {
      // All properties were present, so no defaults are needed.
      return ApiKeys(
          amazon = amazon1 as Map<String, ApiKeys.AmazonKey>,
          amplitudeExperiments = amplitudeExperiments1 as Map<String, ApiKeys.AmplitudeExperiments>,
          instana = instana1 as Map<String, ApiKeys.InstanaKey>,
          jwPlayer = jwPlayer1 as Map<String, ApiKeys.JWPlayerKey>,
          mapbox = mapbox1 as Map<String, ApiKeys.MapBoxKey>,
          mew = mew1 as Map<String, ApiKeys.MewKey>,
          mParticle = mParticle1 as Map<String, ApiKeys.MParticleKey>,
          sun = sun1 as Map<String, ApiKeys.SunKey>,
          weatherFx = weatherFx1 as Map<String, ApiKeys.WeatherFxKey>,
          upsx = upsx1 as Map<String, ApiKeys.UpsxKey>,
          moEngage = moEngage1 as Map<String, ApiKeys.MoengageKey>,
          appsflyer = appsflyer1 as Map<String, ApiKeys.AppsflyerKey>,
          comscore = comscore1 as Map<String, ApiKeys.ComscoreKey>,
          revenueCat = revenueCat1 as Map<String, ApiKeys.RevenueKey>,
          newRelic = newRelic1 as Map<String, ApiKeys.NewRelicKey>,
          hightouch = hightouch1 as Map<String, ApiKeys.HightouchKey>,
          flightAware = flightAware1 as Map<String, ApiKeys.FlightAwareKey>
      )
    }
    // Some properties were absent: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<ApiKeys> = this.constructorRef
        ?: ApiKeys::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
            Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
            Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
            Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java,
            Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the constructor's declared order: the seventeen sections, null in the
    // experimentBucketing slot (ignored because bit 17 is set), flightExtraction, then the mask
    // and a null marker. A null passed for any section whose bit is set is likewise replaced by
    // its default; for example, reading only amazon and mew clears just bits 0 and 5, so the other
    // seventeen parameters are defaulted.
    return localConstructor.newInstance(
        amazon1,
        amplitudeExperiments1,
        instana1,
        jwPlayer1,
        mapbox1,
        mew1,
        mParticle1,
        sun1,
        weatherFx1,
        upsx1,
        moEngage1,
        appsflyer1,
        comscore1,
        revenueCat1,
        newRelic1,
        hightouch1,
        flightAware1,
        null,
        flightExtraction1,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected with an exception rather than written as JSON null, so nullable
   * output needs a wrapped adapter.
   */
  override fun toJson(writer: JsonWriter, value: ApiKeys?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every section is written, in the same order as the options table; experimentBucketing has no
    // name here, so it never appears in output, and reading this output back yields a mask of
    // 0xfffa0000 and therefore uses the reflective constructor.
    writer.beginObject()
    writer.name("amazon")
    mapOfStringAmazonKeyAdapter.toJson(writer, value.amazon)
    writer.name("amplitudeExperiments")
    mapOfStringAmplitudeExperimentsAdapter.toJson(writer, value.amplitudeExperiments)
    writer.name("instana")
    mapOfStringInstanaKeyAdapter.toJson(writer, value.instana)
    writer.name("jwPlayer")
    mapOfStringJWPlayerKeyAdapter.toJson(writer, value.jwPlayer)
    writer.name("mapbox")
    mapOfStringMapBoxKeyAdapter.toJson(writer, value.mapbox)
    writer.name("mew")
    mapOfStringMewKeyAdapter.toJson(writer, value.mew)
    writer.name("mParticle")
    mapOfStringMParticleKeyAdapter.toJson(writer, value.mParticle)
    writer.name("sun")
    mapOfStringSunKeyAdapter.toJson(writer, value.sun)
    writer.name("weatherFx")
    mapOfStringWeatherFxKeyAdapter.toJson(writer, value.weatherFx)
    writer.name("upsx")
    mapOfStringUpsxKeyAdapter.toJson(writer, value.upsx)
    writer.name("moEngage")
    mapOfStringMoengageKeyAdapter.toJson(writer, value.moEngage)
    writer.name("appsflyer")
    mapOfStringAppsflyerKeyAdapter.toJson(writer, value.appsflyer)
    writer.name("comscore")
    mapOfStringComscoreKeyAdapter.toJson(writer, value.comscore)
    writer.name("revenueCat")
    mapOfStringRevenueKeyAdapter.toJson(writer, value.revenueCat)
    writer.name("newRelic")
    mapOfStringNewRelicKeyAdapter.toJson(writer, value.newRelic)
    writer.name("hightouch")
    mapOfStringHightouchKeyAdapter.toJson(writer, value.hightouch)
    writer.name("flightAware")
    mapOfStringFlightAwareKeyAdapter.toJson(writer, value.flightAware)
    writer.name("flightExtraction")
    // flightExtraction is written last, matching its place in the options table, though fromJson
    // does not depend on this order since it matches names in any order.
    mapOfStringFlightExtractionKeyAdapter.toJson(writer, value.flightExtraction)
    writer.endObject()
  }
}
