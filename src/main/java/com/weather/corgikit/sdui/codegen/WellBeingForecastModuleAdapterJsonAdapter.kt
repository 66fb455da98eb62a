/*
 * Converts WellBeingForecastModuleAdapter objects to and from JSON using Moshi. Construction asks
 * the given Moshi for one delegate adapter per property type, and properties of the same type
 * share a delegate. fromJson reads names in any order into local variables, and a bitmask records
 * which defaulted parameters arrived. It then either calls the constructor directly or calls the
 * synthetic defaults constructor by reflection, caching that constructor in constructorRef. toJson
 * writes every property in one fixed order through the same delegates.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.wellbeing.BackgroundImages
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardCtaTitle
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardIds
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardTitles
import com.weather.corgikit.sdui.rendernodes.wellbeing.IconUrls
import com.weather.corgikit.sdui.rendernodes.wellbeing.PageKeys
import com.weather.corgikit.sdui.rendernodes.wellbeing.SpotlightAds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import java.lang.reflect.Constructor

/**
 * Moshi must be able to supply adapters for ImmutableMap, PersistentMap, ImmutableList, Action and
 * the wellbeing types, because moshi.adapter throws at construction when it cannot.
 */
public class WellBeingForecastModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<WellBeingForecastModuleAdapter>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson must stay in the same order. Inserting or reordering a name without renumbering those
   * branches would store values in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "title", "isToday", "backgroundImages",
      "cardTitles", "ctaTitles", "cardIds", "spotlightAds", "iconUrls", "pageKeys", "subCategoryName",
      "currentPageType", "onTapActions", "hideBarChart", "hideHeading")

  /**
   * Shared by _type, _id, _name and _impl. When fromJson reads a JSON null through it, fromJson
   * throws unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_type")

  /**
   * Shared by _analyticsName, title and currentPageType, all of which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_analyticsName")

  /**
   * The map's value type is the boxed Boolean because generic type arguments cannot be primitive.
   */
  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  /**
   * Inner values are built from String::class.java, and Java reflection types carry no
   * nullability, so the declared String? is not enforced here.
   */
  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java,
      String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * This is the primitive boolean adapter for isToday.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isToday")

  private val nullableBackgroundImagesAdapter: JsonAdapter<BackgroundImages?> =
      moshi.adapter(BackgroundImages::class.java, emptySet(), "backgroundImages")

  private val nullableCardTitlesAdapter: JsonAdapter<CardTitles?> =
      moshi.adapter(CardTitles::class.java, emptySet(), "cardTitles")

  private val nullableCardCtaTitleAdapter: JsonAdapter<CardCtaTitle?> =
      moshi.adapter(CardCtaTitle::class.java, emptySet(), "ctaTitles")

  private val nullableCardIdsAdapter: JsonAdapter<CardIds?> =
      moshi.adapter(CardIds::class.java, emptySet(), "cardIds")

  private val nullableSpotlightAdsAdapter: JsonAdapter<SpotlightAds?> =
      moshi.adapter(SpotlightAds::class.java, emptySet(), "spotlightAds")

  private val nullableIconUrlsAdapter: JsonAdapter<IconUrls?> =
      moshi.adapter(IconUrls::class.java, emptySet(), "iconUrls")

  private val nullablePageKeysAdapter: JsonAdapter<PageKeys?> =
      moshi.adapter(PageKeys::class.java, emptySet(), "pageKeys")

  /**
   * Non-null PersistentMap for subCategoryName, which fromJson requires to be both present and
   * non-null.
   */
  private val persistentMapOfStringStringAdapter: JsonAdapter<PersistentMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(PersistentMap::class.java, String::class.java,
      String::class.java), emptySet(), "subCategoryName")

  private val nullableImmutableListOfActionAdapter: JsonAdapter<ImmutableList<Action>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Action::class.java),
      emptySet(), "onTapActions")

  /**
   * Shared by hideBarChart and hideHeading.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideBarChart")

  /**
   * Holds the synthetic defaults constructor after the first reflective lookup. It is volatile so
   * other threads see the stored value, and concurrent first calls can at most repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WellBeingForecastModuleAdapter>? = null

  /**
   * Names the generated adapter for debugging; 52 only sets the builder's initial capacity.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WellBeingForecastModuleAdapter").append(')') }

  /**
   * Every property starts as null so that fromJson can tell after the loop which keys were absent.
   */
  override fun fromJson(reader: JsonReader): WellBeingForecastModuleAdapter {
    var _type: String? = null
    var _id: String? = null
    var _name: String? = null
    var _impl: String? = null
    var _analyticsName: String? = null
    var _analyticsEvents: ImmutableMap<String, Boolean>? = null
    var _viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var title: String? = null
    var isToday: Boolean? = null
    var backgroundImages: BackgroundImages? = null
    var cardTitles: CardTitles? = null
    var ctaTitles: CardCtaTitle? = null
    var cardIds: CardIds? = null
    var spotlightAds: SpotlightAds? = null
    var iconUrls: IconUrls? = null
    var pageKeys: PageKeys? = null
    var subCategoryName: PersistentMap<String, String>? = null
    var currentPageType: String? = null
    var onTapActions: ImmutableList<Action>? = null
    var hideBarChart: Boolean? = null
    var hideHeading: Boolean? = null
    // Starts with every bit set. Bit n is cleared when the parameter at constructor position n is
    // read, whether its value is null or not. Only positions 0–6, 19 and 20 ever clear a bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets payloads with extra keys still parse.
          reader.skipValue()
        }
        0 -> {
          _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)
          // 1.inv() has every bit set except the lowest, so this clears bit 0 for _type.
          mask = mask and (1.inv())
        }
        1 -> {
          _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)
          mask = mask and (4.inv())
        }
        3 -> {
          _impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)
          mask = mask and (8.inv())
        }
        4 -> {
          _analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          _analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          _viewData = nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter
              .fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          // Positions 7–18 never touch mask. When absent they stay null and are passed as null,
          // except isToday and subCategoryName, which fail below.
          title = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
          // with missingProperty.
          isToday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isToday",
              "isToday", reader)
        }
        9 -> {
          backgroundImages = nullableBackgroundImagesAdapter.fromJson(reader)
        }
        10 -> {
          cardTitles = nullableCardTitlesAdapter.fromJson(reader)
        }
        11 -> {
          ctaTitles = nullableCardCtaTitleAdapter.fromJson(reader)
        }
        12 -> {
          cardIds = nullableCardIdsAdapter.fromJson(reader)
        }
        13 -> {
          spotlightAds = nullableSpotlightAdsAdapter.fromJson(reader)
        }
        14 -> {
          iconUrls = nullableIconUrlsAdapter.fromJson(reader)
        }
        15 -> {
          pageKeys = nullablePageKeysAdapter.fromJson(reader)
        }
        16 -> {
          // Like isToday, this is required: an explicit null fails here and an absent key fails at
          // construction.
          subCategoryName = persistentMapOfStringStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subCategoryName", "subCategoryName", reader)
        }
        17 -> {
          currentPageType = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          onTapActions = nullableImmutableListOfActionAdapter.fromJson(reader)
        }
        19 -> {
          hideBarChart = nullableBooleanAdapter.fromJson(reader)
          // -524289 is (1 shl 19).inv(), which clears the bit for constructor position 19.
          mask = mask and (-524289)
        }
        20 -> {
          hideHeading = nullableBooleanAdapter.fromJson(reader)
          // -1048577 is (1 shl 20).inv(), which clears the bit for position 20.
          mask = mask and (-1048577)
        }
      }
    }
    reader.endObject()
    // 0xffe7ff80 has exactly bits 0–6, 19 and 20 clear, so equality means every defaulted
    // parameter appeared in the JSON. For example, an object missing only hideHeading leaves bit
    // 20 set, giving 0xfff7ff80, so it takes the reflective branch. On the direct branch, the as
    // String casts hold because a cleared bit means the non-null adapter stored a value.
    if (mask == 0xffe7ff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return WellBeingForecastModuleAdapter(
        _type = _type as String,
        _id = _id as String,
        _name = _name as String,
        _impl = _impl as String,
        _analyticsName = _analyticsName,
        _analyticsEvents = _analyticsEvents,
        _viewData = (_viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
        title = title,
        isToday = isToday ?: throw Util.missingProperty("isToday", "isToday", reader),
        backgroundImages = backgroundImages,
        cardTitles = cardTitles,
        ctaTitles = ctaTitles,
        cardIds = cardIds,
        spotlightAds = spotlightAds,
        iconUrls = iconUrls,
        pageKeys = pageKeys,
        subCategoryName = subCategoryName ?: throw Util.missingProperty("subCategoryName",
            "subCategoryName", reader),
        currentPageType = currentPageType,
        onTapActions = onTapActions,
        hideBarChart = hideBarChart,
        hideHeading = hideHeading
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WellBeingForecastModuleAdapter> =
          this.constructorRef ?: WellBeingForecastModuleAdapter::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImmutableMap::class.java, ImmutableMap::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, BackgroundImages::class.java, CardTitles::class.java,
          CardCtaTitle::class.java, CardIds::class.java, SpotlightAds::class.java,
          IconUrls::class.java, PageKeys::class.java, PersistentMap::class.java, String::class.java,
          ImmutableList::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Storing the constructor lets later calls skip getDeclaredConstructor. The parameter
          // list ends with an Int mask and the DefaultConstructorMarker class, which matches the
          // shape of Kotlin's synthetic defaults constructor.
          this.constructorRef = it
        }
      // Arguments follow constructor order, and any defaulted parameter that was absent is passed
      // as null with its mask bit still set. The synthetic constructor uses the default for each
      // set bit. A JSON null that was present has already cleared its bit, so null is kept instead
      // of the default. The trailing marker argument is always null.
      return localConstructor.newInstance(
        _type,
        _id,
        _name,
        _impl,
        _analyticsName,
        _analyticsEvents,
        _viewData,
        title,
        isToday ?: throw Util.missingProperty("isToday", "isToday", reader),
        backgroundImages,
        cardTitles,
        ctaTitles,
        cardIds,
        spotlightAds,
        iconUrls,
        pageKeys,
        subCategoryName ?: throw Util.missingProperty("subCategoryName", "subCategoryName", reader),
        currentPageType,
        onTapActions,
        hideBarChart,
        hideHeading,
        mask,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all 21 names in the same order as options. Null property values go through their
   * nullable adapters, and whether those names appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WellBeingForecastModuleAdapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    stringAdapter.toJson(writer, value_._type)
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("_name")
    stringAdapter.toJson(writer, value_._name)
    writer.name("_impl")
    stringAdapter.toJson(writer, value_._impl)
    writer.name("_analyticsName")
    nullableStringAdapter.toJson(writer, value_._analyticsName)
    writer.name("_analyticsEvents")
    nullableImmutableMapOfStringBooleanAdapter.toJson(writer, value_._analyticsEvents)
    writer.name("_viewData")
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer,
        value_._viewData)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("isToday")
    booleanAdapter.toJson(writer, value_.isToday)
    writer.name("backgroundImages")
    nullableBackgroundImagesAdapter.toJson(writer, value_.backgroundImages)
    writer.name("cardTitles")
    nullableCardTitlesAdapter.toJson(writer, value_.cardTitles)
    writer.name("ctaTitles")
    nullableCardCtaTitleAdapter.toJson(writer, value_.ctaTitles)
    writer.name("cardIds")
    nullableCardIdsAdapter.toJson(writer, value_.cardIds)
    writer.name("spotlightAds")
    nullableSpotlightAdsAdapter.toJson(writer, value_.spotlightAds)
    writer.name("iconUrls")
    nullableIconUrlsAdapter.toJson(writer, value_.iconUrls)
    writer.name("pageKeys")
    nullablePageKeysAdapter.toJson(writer, value_.pageKeys)
    writer.name("subCategoryName")
    // subCategoryName goes through the non-null map adapter, matching fromJson's requirement that
    // it be present.
    persistentMapOfStringStringAdapter.toJson(writer, value_.subCategoryName)
    writer.name("currentPageType")
    nullableStringAdapter.toJson(writer, value_.currentPageType)
    writer.name("onTapActions")
    nullableImmutableListOfActionAdapter.toJson(writer, value_.onTapActions)
    writer.name("hideBarChart")
    nullableBooleanAdapter.toJson(writer, value_.hideBarChart)
    writer.name("hideHeading")
    nullableBooleanAdapter.toJson(writer, value_.hideHeading)
    // Closes the object opened at the start; each name written above must be followed by exactly
    // one value for the writer to stay balanced.
    writer.endObject()
  }
}
