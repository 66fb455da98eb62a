/*
 * Converts ProfileState values to and from JSON objects with Moshi, using one named key per
 * property. The constructor asks the supplied Moshi for one delegate adapter per value type. Both
 * fromJson and toJson reuse those delegates, so the JSON shape of a property depends on which
 * delegate it is paired with. fromJson reads keys in any order into locals and records which keys
 * it saw in two bit masks. It then builds the object with the primary constructor when every key
 * was present, or otherwise with a reflectively found defaults constructor that takes the masks,
 * while toJson writes every property in one fixed order.
 */
package com.weather.upsx.internal.repository.datastore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.upsx.model.Consent
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.Location
import java.lang.reflect.Constructor

/**
 * The moshi instance is used only while the fields initialise and is not stored, so adapters
 * registered with it later are not picked up by an existing instance.
 */
public class ProfileStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileState>() {
  /**
   * selectName in fromJson returns the position of a key in this list, and each when branch
   * hard-codes that position and a mask bit, so the order is a contract. For example, "consents"
   * is position 45, which maps to mask1 bit 13. The list holds 56 names, positions 0 to 55.
   * Inserting a name anywhere but the end shifts every later position, and the when branches, the
   * masks and the constructor argument order must all be changed to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken",
      "refreshToken", "registered", "idTokenCreationTime", "accessTokenCreationTime",
      "refreshTokenCreationTime", "endpointId", "fcmToken", "accountType", "birthday", "email",
      "firstname", "gender", "userId", "localeUnregistered", "localeRegistered",
      "unitsUnregistered", "unitsRegistered", "locationsUnregistered", "locationsRegistered",
      "favWeatherComponentsUnregistered", "favWeatherComponentsRegistered",
      "videoAutoplayUnregistered", "videoAutoplayRegistered", "breakingNewsAutoplayUnregistered",
      "breakingNewsAutoplayRegistered", "mapAnimationSpeedUnregistered",
      "mapAnimationSpeedRegistered", "mapAutoplayUnregistered", "mapAutoplayRegistered",
      "userHasSelectedLayer", "userHasSelectedStyle", "mapOpacityUnregistered",
      "mapOpacityRegistered", "mapRoadOverlayUnregistered", "mapRoadOverlayRegistered",
      "mapStyleUnregistered", "mapStyleRegistered", "mapLayerRegistered", "mapLayerUnregistered",
      "mapAddOnRegistered", "mapAddOnUnregistered", "mapLayerOrderRegistered",
      "mapLayerOrderUnregistered", "consents", "segments", "segmentMetrics", "entitlements",
      "profileSubscription", "purchaseToken", "appPartners", "twcId", "twcIdExpiresAt",
      "twcIdInstallationId", "twcIdIsRegistered")

  /**
   * One adapter serves every String? property, and the trailing name is just the first property
   * that uses it. Reading a JSON null yields null, which the branches store as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idToken")

  /**
   * Long::class.javaObjectType requests the boxed java.lang.Long type, so the three creation-time
   * properties can hold null where a primitive long could not.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "idTokenCreationTime")

  /**
   * Shared by locationsUnregistered and locationsRegistered. Unlike with the nullable string and
   * long adapters, fromJson turns a null result from this one into an error.
   */
  private val setOfLocationAdapter: JsonAdapter<Set<Location>> = moshi.adapter(Types.newParameterizedType(Set::class.java, Location::class.java), emptySet(),
      "locationsUnregistered")

  /**
   * Shared by the two favorite weather component sets, and the same null-to-error rule applies in
   * fromJson.
   */
  private val setOfFavoriteWeatherComponentAdapter: JsonAdapter<Set<FavoriteWeatherComponent>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java,
      FavoriteWeatherComponent::class.java), emptySet(), "favWeatherComponentsUnregistered")

  /**
   * Boolean::class.java resolves to the primitive boolean type here, in contrast to
   * nullableBooleanAdapter below. It serves the eight non-null flags, and fromJson rejects a JSON
   * null for any of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "videoAutoplayUnregistered")

  /**
   * Primitive double type for the two map animation speeds; fromJson rejects a null read, and on
   * write the writer may refuse NaN or infinite values unless it is lenient.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "mapAnimationSpeedUnregistered")

  /**
   * Primitive int type for the two map opacity values, with null rejected in fromJson the same
   * way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "mapOpacityUnregistered")

  /**
   * Backs the two map add-on sets; because they are Sets, a string repeated in the JSON array
   * appears only once in the result.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
      emptySet(), "mapAddOnRegistered")

  /**
   * A List rather than a Set for the two layer orders, so element order and repeated entries from
   * the JSON array are kept as read.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mapLayerOrderRegistered")

  /**
   * Backs the consents property only; the shape of each element is decided by whatever adapter
   * Moshi supplies for Consent.
   */
  private val setOfConsentAdapter: JsonAdapter<Set<Consent>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, Consent::class.java),
      emptySet(), "consents")

  /**
   * Boxed Boolean type, so twcIdIsRegistered is the one flag for which a JSON null is accepted and
   * stored as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "twcIdIsRegistered")

  /**
   * Caches the constructor found by getDeclaredConstructor so the reflective lookup runs once per
   * adapter instead of on every partial read. Volatile makes a stored value visible to other
   * threads, but no lock guards the field. Two threads on their first partial read may each
   * perform the lookup, and each stores a constructor for the same parameter list.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileState>? = null

  /**
   * The capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 12 for "ProfileState" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProfileState").append(')') }

  /**
   * Reads one JSON object and returns a ProfileState. Keys may arrive in any order, and a key seen
   * twice overwrites the earlier value while its mask bit is simply cleared again. Malformed JSON
   * or a wrong value type surfaces as an exception from the reader or a delegate. A JSON null for
   * any non-null property throws through Util.unexpectedNull, so in each failure case no object is
   * returned.
   */
  public override fun fromJson(reader: JsonReader): ProfileState {
    // Every local starts empty, so an absent key is recognised only by its mask bit and not by its
    // value. The collection locals are nullable here even though the properties they feed are not,
    // only to express "not read yet".
    var idToken: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var registered: String? = null
    var idTokenCreationTime: Long? = null
    var accessTokenCreationTime: Long? = null
    var refreshTokenCreationTime: Long? = null
    var endpointId: String? = null
    var fcmToken: String? = null
    var accountType: String? = null
    var birthday: String? = null
    var email: String? = null
    var firstname: String? = null
    var gender: String? = null
    var userId: String? = null
    var localeUnregistered: String? = null
    var localeRegistered: String? = null
    var unitsUnregistered: String? = null
    var unitsRegistered: String? = null
    var locationsUnregistered: Set<Location>? = null
    var locationsRegistered: Set<Location>? = null
    var favWeatherComponentsUnregistered: Set<FavoriteWeatherComponent>? = null
    var favWeatherComponentsRegistered: Set<FavoriteWeatherComponent>? = null
    // Primitive locals cannot be null, so they start at false, 0.0 or 0. When their key is absent,
    // these placeholders are still passed to the defaults constructor, but the still-set mask bit
    // makes it use the declared default instead.
    var videoAutoplayUnregistered: Boolean = false
    var videoAutoplayRegistered: Boolean = false
    var breakingNewsAutoplayUnregistered: Boolean = false
    var breakingNewsAutoplayRegistered: Boolean = false
    var mapAnimationSpeedUnregistered: Double = 0.0
    var mapAnimationSpeedRegistered: Double = 0.0
    var mapAutoplayUnregistered: Boolean = false
    var mapAutoplayRegistered: Boolean = false
    var userHasSelectedLayer: Boolean = false
    var userHasSelectedStyle: Boolean = false
    var mapOpacityUnregistered: Int = 0
    var mapOpacityRegistered: Int = 0
    var mapRoadOverlayUnregistered: String? = null
    var mapRoadOverlayRegistered: String? = null
    var mapStyleUnregistered: String? = null
    var mapStyleRegistered: String? = null
    var mapLayerRegistered: String? = null
    var mapLayerUnregistered: String? = null
    var mapAddOnRegistered: Set<String>? = null
    var mapAddOnUnregistered: Set<String>? = null
    var mapLayerOrderRegistered: List<String>? = null
    var mapLayerOrderUnregistered: List<String>? = null
    var consents: Set<Consent>? = null
    var segments: String? = null
    var segmentMetrics: String? = null
    var entitlements: String? = null
    var profileSubscription: String? = null
    var purchaseToken: String? = null
    var appPartners: String? = null
    var twcId: String? = null
    var twcIdExpiresAt: String? = null
    var twcIdInstallationId: String? = null
    var twcIdIsRegistered: Boolean? = null
    // A cleared bit marks a property that was present in the JSON; set bits fall back to defaults.
    var mask0 = -1
    // mask1 covers positions 32 to 55 as bits 0 to 23 (position minus 32). Its top eight bits are
    // never cleared, which is why the all-present check compares it with 0xff000000 rather than 0.
    var mask1 = -1
    // The next token must be an object start; any other token makes the reader throw before any
    // key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Maps the next key to its position in options, or to -1 for a key not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name; otherwise the next hasNext and
          // selectName would start on this value instead of the next key.
          reader.skipValue()
        }
        // Each branch stores the value and clears the property's own mask bit. For idToken at
        // position 0, -1 and (1 shl 0).inv() gives 0xFFFFFFFE, so bit 0 now marks the key as
        // present. An explicit JSON null also clears the bit, so a null in the JSON overrides
        // whatever default the class declares.
        0 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          registered = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          idTokenCreationTime = nullableLongAdapter.fromJson(reader)
          // The creation times go through the boxed long delegate, so a JSON null is stored as
          // null, while a value that is not a whole number fitting a long makes the reader throw.
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          accessTokenCreationTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          refreshTokenCreationTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          endpointId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          fcmToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          accountType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          birthday = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          firstname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          localeUnregistered = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          localeRegistered = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          unitsUnregistered = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          unitsRegistered = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          // Non-null properties get no such leniency: a JSON null here throws an error naming the
          // property, and omitting the key is the only way to fall back to the default.
          locationsUnregistered = setOfLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationsUnregistered", "locationsUnregistered", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          locationsRegistered = setOfLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationsRegistered", "locationsRegistered", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          favWeatherComponentsUnregistered = setOfFavoriteWeatherComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favWeatherComponentsUnregistered", "favWeatherComponentsUnregistered", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          favWeatherComponentsRegistered = setOfFavoriteWeatherComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favWeatherComponentsRegistered", "favWeatherComponentsRegistered", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          // The eight flags follow the same pattern: a present true or false clears the bit, and a
          // present null throws.
          videoAutoplayUnregistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoAutoplayUnregistered", "videoAutoplayUnregistered", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          videoAutoplayRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoAutoplayRegistered", "videoAutoplayRegistered", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          breakingNewsAutoplayUnregistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breakingNewsAutoplayUnregistered", "breakingNewsAutoplayUnregistered", reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          breakingNewsAutoplayRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breakingNewsAutoplayRegistered", "breakingNewsAutoplayRegistered", reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          mapAnimationSpeedUnregistered = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAnimationSpeedUnregistered", "mapAnimationSpeedUnregistered", reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          mapAnimationSpeedRegistered = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAnimationSpeedRegistered", "mapAnimationSpeedRegistered", reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          mapAutoplayUnregistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAutoplayUnregistered", "mapAutoplayUnregistered", reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          mapAutoplayRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAutoplayRegistered", "mapAutoplayRegistered", reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        // Position 31 uses bit 31, the sign bit, where (1 shl 31).inv() is 0x7FFFFFFF. Once
        // positions 0 to 31 have all been read, mask0 is exactly 0.
        31 -> {
          userHasSelectedLayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userHasSelectedLayer", "userHasSelectedLayer", reader)
          mask0 = mask0 and (1 shl 31).inv()
        }
        // From position 32 onward the bits move to mask1 and start again at bit 0, because one Int
        // holds only 32 flags.
        32 -> {
          userHasSelectedStyle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userHasSelectedStyle", "userHasSelectedStyle", reader)
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          mapOpacityUnregistered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapOpacityUnregistered", "mapOpacityUnregistered", reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          mapOpacityRegistered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapOpacityRegistered", "mapOpacityRegistered", reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        // Positions 35 to 40 are nullable strings, read like the first block: a JSON null is
        // stored and still counts as present.
        35 -> {
          mapRoadOverlayUnregistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          mapRoadOverlayRegistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          mapStyleUnregistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          mapStyleRegistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          mapLayerRegistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          mapLayerUnregistered = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          mapAddOnRegistered = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAddOnRegistered", "mapAddOnRegistered", reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          mapAddOnUnregistered = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapAddOnUnregistered", "mapAddOnUnregistered", reader)
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          // An empty JSON array is accepted and gives an empty list; only null is rejected for the
          // layer orders.
          mapLayerOrderRegistered = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapLayerOrderRegistered", "mapLayerOrderRegistered", reader)
          mask1 = mask1 and (1 shl 11).inv()
        }
        44 -> {
          mapLayerOrderUnregistered = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapLayerOrderUnregistered", "mapLayerOrderUnregistered", reader)
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          consents = setOfConsentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consents", "consents", reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          // segments and the string properties after it up to twcIdInstallationId are nullable and
          // read the same way as the first block.
          segments = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          segmentMetrics = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 15).inv()
        }
        48 -> {
          entitlements = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 16).inv()
        }
        49 -> {
          profileSubscription = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 17).inv()
        }
        50 -> {
          purchaseToken = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 18).inv()
        }
        51 -> {
          appPartners = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 19).inv()
        }
        52 -> {
          twcId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 20).inv()
        }
        53 -> {
          twcIdExpiresAt = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 21).inv()
        }
        54 -> {
          twcIdInstallationId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 22).inv()
        }
        // Position 55, the last key, maps to mask1 bit 23, the highest bit ever cleared.
        55 -> {
          twcIdIsRegistered = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 23).inv()
        }
      }
    }
    // Verifies the object is closed, after any unknown keys have been skipped.
    reader.endObject()
    // This is the all-present test. When every key has been read, mask0 is 0 and mask1 has bits 0
    // to 23 cleared, leaving 0xff000000. If only consents is missing, mask1 bit 13 stays set and
    // gives 0xff002000, so the defaults path below runs instead. On the all-present path, the
    // casts on the collection locals hold because each of those keys either set a non-null value
    // or threw.
    if (mask0 == 0x0 && mask1 == 0xff000000.toInt()) {
      // Every property was present, so the primary constructor can be used directly.
      return ProfileState(
          idToken = idToken,
          accessToken = accessToken,
          refreshToken = refreshToken,
          registered = registered,
          idTokenCreationTime = idTokenCreationTime,
          accessTokenCreationTime = accessTokenCreationTime,
          refreshTokenCreationTime = refreshTokenCreationTime,
          endpointId = endpointId,
          fcmToken = fcmToken,
          accountType = accountType,
          birthday = birthday,
          email = email,
          firstname = firstname,
          gender = gender,
          userId = userId,
          localeUnregistered = localeUnregistered,
          localeRegistered = localeRegistered,
          unitsUnregistered = unitsUnregistered,
          unitsRegistered = unitsRegistered,
          locationsUnregistered = locationsUnregistered as Set<Location>,
          locationsRegistered = locationsRegistered as Set<Location>,
          favWeatherComponentsUnregistered = favWeatherComponentsUnregistered as Set<FavoriteWeatherComponent>,
          favWeatherComponentsRegistered = favWeatherComponentsRegistered as Set<FavoriteWeatherComponent>,
          videoAutoplayUnregistered = videoAutoplayUnregistered,
          videoAutoplayRegistered = videoAutoplayRegistered,
          breakingNewsAutoplayUnregistered = breakingNewsAutoplayUnregistered,
          breakingNewsAutoplayRegistered = breakingNewsAutoplayRegistered,
          mapAnimationSpeedUnregistered = mapAnimationSpeedUnregistered,
          mapAnimationSpeedRegistered = mapAnimationSpeedRegistered,
          mapAutoplayUnregistered = mapAutoplayUnregistered,
          mapAutoplayRegistered = mapAutoplayRegistered,
          userHasSelectedLayer = userHasSelectedLayer,
          userHasSelectedStyle = userHasSelectedStyle,
          mapOpacityUnregistered = mapOpacityUnregistered,
          mapOpacityRegistered = mapOpacityRegistered,
          mapRoadOverlayUnregistered = mapRoadOverlayUnregistered,
          mapRoadOverlayRegistered = mapRoadOverlayRegistered,
          mapStyleUnregistered = mapStyleUnregistered,
          mapStyleRegistered = mapStyleRegistered,
          mapLayerRegistered = mapLayerRegistered,
          mapLayerUnregistered = mapLayerUnregistered,
          mapAddOnRegistered = mapAddOnRegistered as Set<String>,
          mapAddOnUnregistered = mapAddOnUnregistered as Set<String>,
          mapLayerOrderRegistered = mapLayerOrderRegistered as List<String>,
          mapLayerOrderUnregistered = mapLayerOrderUnregistered as List<String>,
          consents = consents as Set<Consent>,
          segments = segments,
          segmentMetrics = segmentMetrics,
          entitlements = entitlements,
          profileSubscription = profileSubscription,
          purchaseToken = purchaseToken,
          appPartners = appPartners,
          twcId = twcId,
          twcIdExpiresAt = twcIdExpiresAt,
          twcIdInstallationId = twcIdInstallationId,
          twcIdIsRegistered = twcIdIsRegistered,
      )
    }
    // Some properties were missing: use the synthetic defaults constructor with the bit masks.
    val localConstructor: Constructor<ProfileState> = this.constructorRef
        ?: ProfileState::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Set::class.java, Set::class.java, Set::class.java, Set::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java,
            Set::class.java, Set::class.java, List::class.java, List::class.java, Set::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor is found by matching an exact parameter list: the 56 property types in
    // options order, primitive where the property is primitive, then two Int masks and the marker
    // type. newInstance must pass arguments in that same order, ending with mask0, mask1 and null
    // for the marker. For example, with mapOpacityRegistered absent, the local 0 is passed but
    // mask1 bit 2 is still set, so the declared default is used. A mismatch with the class shows
    // up only at runtime, when the lookup or the call throws, and exceptions thrown inside the
    // constructor arrive wrapped by reflection.
    return localConstructor.newInstance(
        idToken,
        accessToken,
        refreshToken,
        registered,
        idTokenCreationTime,
        accessTokenCreationTime,
        refreshTokenCreationTime,
        endpointId,
        fcmToken,
        accountType,
        birthday,
        email,
        firstname,
        gender,
        userId,
        localeUnregistered,
        localeRegistered,
        unitsUnregistered,
        unitsRegistered,
        locationsUnregistered,
        locationsRegistered,
        favWeatherComponentsUnregistered,
        favWeatherComponentsRegistered,
        videoAutoplayUnregistered,
        videoAutoplayRegistered,
        breakingNewsAutoplayUnregistered,
        breakingNewsAutoplayRegistered,
        mapAnimationSpeedUnregistered,
        mapAnimationSpeedRegistered,
        mapAutoplayUnregistered,
        mapAutoplayRegistered,
        userHasSelectedLayer,
        userHasSelectedStyle,
        mapOpacityUnregistered,
        mapOpacityRegistered,
        mapRoadOverlayUnregistered,
        mapRoadOverlayRegistered,
        mapStyleUnregistered,
        mapStyleRegistered,
        mapLayerRegistered,
        mapLayerUnregistered,
        mapAddOnRegistered,
        mapAddOnUnregistered,
        mapLayerOrderRegistered,
        mapLayerOrderUnregistered,
        consents,
        segments,
        segmentMetrics,
        entitlements,
        profileSubscription,
        purchaseToken,
        appPartners,
        twcId,
        twcIdExpiresAt,
        twcIdInstallationId,
        twcIdIsRegistered,
        mask0,
        mask1,
        /* DefaultConstructorMarker */ null,
    )
  }

  /**
   * Writes one JSON object holding all 56 keys, in the same order as options. Property values come
   * straight from value_ with no checks of their own, and each delegate writes its own type.
   */
  public override fun toJson(writer: JsonWriter, value_: ProfileState?) {
    // This adapter does not accept a null object; callers who need that must wrap it with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null property produces its key depends on the writer's serializeNulls setting.
    // When nulls are left out, reading the output back sees those keys as absent and takes the
    // defaults path. A property that was null then comes back with its declared default, which
    // need not be null.
    writer.beginObject()
    writer.name("idToken")
    // The write order mirrors the read positions, although fromJson itself does not depend on key
    // order.
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("registered")
    nullableStringAdapter.toJson(writer, value_.registered)
    writer.name("idTokenCreationTime")
    nullableLongAdapter.toJson(writer, value_.idTokenCreationTime)
    writer.name("accessTokenCreationTime")
    nullableLongAdapter.toJson(writer, value_.accessTokenCreationTime)
    writer.name("refreshTokenCreationTime")
    nullableLongAdapter.toJson(writer, value_.refreshTokenCreationTime)
    writer.name("endpointId")
    nullableStringAdapter.toJson(writer, value_.endpointId)
    writer.name("fcmToken")
    nullableStringAdapter.toJson(writer, value_.fcmToken)
    writer.name("accountType")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("localeUnregistered")
    nullableStringAdapter.toJson(writer, value_.localeUnregistered)
    writer.name("localeRegistered")
    nullableStringAdapter.toJson(writer, value_.localeRegistered)
    writer.name("unitsUnregistered")
    nullableStringAdapter.toJson(writer, value_.unitsUnregistered)
    writer.name("unitsRegistered")
    nullableStringAdapter.toJson(writer, value_.unitsRegistered)
    writer.name("locationsUnregistered")
    // Collections are written through the same delegates that fromJson reads with, so each set
    // reads back with the same element type.
    setOfLocationAdapter.toJson(writer, value_.locationsUnregistered)
    writer.name("locationsRegistered")
    setOfLocationAdapter.toJson(writer, value_.locationsRegistered)
    writer.name("favWeatherComponentsUnregistered")
    setOfFavoriteWeatherComponentAdapter.toJson(writer, value_.favWeatherComponentsUnregistered)
    writer.name("favWeatherComponentsRegistered")
    setOfFavoriteWeatherComponentAdapter.toJson(writer, value_.favWeatherComponentsRegistered)
    writer.name("videoAutoplayUnregistered")
    // The flags and numbers from here to the opacities are written as plain JSON booleans and
    // numbers, never as null.
    booleanAdapter.toJson(writer, value_.videoAutoplayUnregistered)
    writer.name("videoAutoplayRegistered")
    booleanAdapter.toJson(writer, value_.videoAutoplayRegistered)
    writer.name("breakingNewsAutoplayUnregistered")
    booleanAdapter.toJson(writer, value_.breakingNewsAutoplayUnregistered)
    writer.name("breakingNewsAutoplayRegistered")
    booleanAdapter.toJson(writer, value_.breakingNewsAutoplayRegistered)
    writer.name("mapAnimationSpeedUnregistered")
    doubleAdapter.toJson(writer, value_.mapAnimationSpeedUnregistered)
    writer.name("mapAnimationSpeedRegistered")
    doubleAdapter.toJson(writer, value_.mapAnimationSpeedRegistered)
    writer.name("mapAutoplayUnregistered")
    booleanAdapter.toJson(writer, value_.mapAutoplayUnregistered)
    writer.name("mapAutoplayRegistered")
    booleanAdapter.toJson(writer, value_.mapAutoplayRegistered)
    writer.name("userHasSelectedLayer")
    booleanAdapter.toJson(writer, value_.userHasSelectedLayer)
    writer.name("userHasSelectedStyle")
    booleanAdapter.toJson(writer, value_.userHasSelectedStyle)
    writer.name("mapOpacityUnregistered")
    intAdapter.toJson(writer, value_.mapOpacityUnregistered)
    writer.name("mapOpacityRegistered")
    intAdapter.toJson(writer, value_.mapOpacityRegistered)
    writer.name("mapRoadOverlayUnregistered")
    nullableStringAdapter.toJson(writer, value_.mapRoadOverlayUnregistered)
    writer.name("mapRoadOverlayRegistered")
    nullableStringAdapter.toJson(writer, value_.mapRoadOverlayRegistered)
    writer.name("mapStyleUnregistered")
    nullableStringAdapter.toJson(writer, value_.mapStyleUnregistered)
    writer.name("mapStyleRegistered")
    nullableStringAdapter.toJson(writer, value_.mapStyleRegistered)
    writer.name("mapLayerRegistered")
    nullableStringAdapter.toJson(writer, value_.mapLayerRegistered)
    writer.name("mapLayerUnregistered")
    nullableStringAdapter.toJson(writer, value_.mapLayerUnregistered)
    writer.name("mapAddOnRegistered")
    // The add-on sets are written as arrays in each set's iteration order, and the layer-order
    // lists below keep their list order.
    setOfStringAdapter.toJson(writer, value_.mapAddOnRegistered)
    writer.name("mapAddOnUnregistered")
    setOfStringAdapter.toJson(writer, value_.mapAddOnUnregistered)
    writer.name("mapLayerOrderRegistered")
    listOfStringAdapter.toJson(writer, value_.mapLayerOrderRegistered)
    writer.name("mapLayerOrderUnregistered")
    listOfStringAdapter.toJson(writer, value_.mapLayerOrderUnregistered)
    writer.name("consents")
    // The consents set is written as an array through setOfConsentAdapter; reading it back rejects
    // null but accepts an empty array.
    setOfConsentAdapter.toJson(writer, value_.consents)
    writer.name("segments")
    nullableStringAdapter.toJson(writer, value_.segments)
    writer.name("segmentMetrics")
    nullableStringAdapter.toJson(writer, value_.segmentMetrics)
    writer.name("entitlements")
    nullableStringAdapter.toJson(writer, value_.entitlements)
    writer.name("profileSubscription")
    nullableStringAdapter.toJson(writer, value_.profileSubscription)
    writer.name("purchaseToken")
    nullableStringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("appPartners")
    nullableStringAdapter.toJson(writer, value_.appPartners)
    writer.name("twcId")
    nullableStringAdapter.toJson(writer, value_.twcId)
    writer.name("twcIdExpiresAt")
    nullableStringAdapter.toJson(writer, value_.twcIdExpiresAt)
    writer.name("twcIdInstallationId")
    nullableStringAdapter.toJson(writer, value_.twcIdInstallationId)
    writer.name("twcIdIsRegistered")
    // twcIdIsRegistered is the one flag that can be written as null, matching the boxed adapter
    // used to read it.
    nullableBooleanAdapter.toJson(writer, value_.twcIdIsRegistered)
    // Closes the object opened by beginObject; if any delegate above throws, this line is not
    // reached and the object stays unclosed in the writer.
    writer.endObject()
  }
}
