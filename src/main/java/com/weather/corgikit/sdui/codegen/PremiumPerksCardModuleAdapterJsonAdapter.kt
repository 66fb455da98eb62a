/*
 * Converts PremiumPerksCardModuleAdapter to and from JSON with Moshi. fromJson matches each key by
 * its position in options and hands the value to a sub-adapter that the constructor built once.
 * For each defaulted property it sees, it clears one bit of mask. When every defaulted property
 * was present, it calls the primary constructor directly. Otherwise it reflectively calls the
 * defaults constructor, caching that lookup in constructorRef, so absent keys take the class
 * defaults; toJson writes all twelve keys in a fixed order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableMap

public class PremiumPerksCardModuleAdapterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumPerksCardModuleAdapter>() {
  /**
   * The order of these names is the contract for fromJson: selectName returns the index here, so
   * branch 0 is _type and branch 11 is onTapAction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_id", "_name", "_impl",
      "_analyticsName", "_analyticsEvents", "_viewData", "text", "badgeText", "subtext",
      "updatedSettingsDesign", "onTapAction")

  /**
   * One non-null String adapter is shared by _type, _id, _name, _impl and text.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_analyticsName")

  private val nullableImmutableMapOfStringBooleanAdapter:
      JsonAdapter<ImmutableMap<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")

  private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
      JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
      String::class.java)), emptySet(), "_viewData")

  /**
   * Uses the primitive boolean type, which matches the non-null Boolean parameter and the
   * primitive slot in the reflective constructor signature.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "updatedSettingsDesign")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "onTapAction")

  /**
   * The capacity 51 equals the exact length of the returned text.
   */
  public override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(PremiumPerksCardModuleAdapter)") }

  /**
   * Caches the reflective constructor lookup. Two threads racing here can only repeat the lookup,
   * because each reads the field once into a local before using it.
   */
  @Volatile
  private var constructorRef: Constructor<PremiumPerksCardModuleAdapter>? = null

  public override fun fromJson(reader: JsonReader): PremiumPerksCardModuleAdapter {
    var type: String? = null
    var id: String? = null
    var name: String? = null
    var impl: String? = null
    var analyticsName: String? = null
    var analyticsEvents: ImmutableMap<String, Boolean>? = null
    var viewData: ImmutableMap<String, ImmutableMap<String, String?>>? = null
    var text: String? = null
    var badgeText: String? = null
    var subtext: String? = null
    // Starts as false, not null, so the primitive boolean slot of the defaults constructor
    // receives a real value even when the key is absent.
    var updatedSettingsDesign: Boolean? = false
    var onTapAction: Action? = null
    // All 32 bits start set; a set bit tells the defaults constructor to use the declared default
    // for that parameter.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_type", "_type",
              reader)

          // Bit 0 marks _type as supplied. Bits 1 to 6 follow for the next six properties in
          // declaration order.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)

          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_name", "_name",
              reader)

          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          impl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_impl", "_impl",
              reader)

          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          analyticsName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          analyticsEvents = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          viewData =
              nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // text leaves mask untouched because it has no default, so its bit 7 always stays set.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        8 -> {
          badgeText = nullableStringAdapter.fromJson(reader)
          // Skipping bit 7 (text), bits 8 to 11 cover badgeText, subtext, updatedSettingsDesign
          // and onTapAction.
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          subtext = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          // A JSON null here fails instead of falling back to false.
          updatedSettingsDesign = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("updatedSettingsDesign", "updatedSettingsDesign", reader)

          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          onTapAction = nullableActionAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
          // Handled above.
        }
      }
    }
    reader.endObject()
    // 0xfffff080 means bits 0 to 6 and 8 to 11 are cleared, while bit 7 stays set for text. In
    // other words, every defaulted key was present, so no default is needed. For example, JSON
    // with only text and _id gives 0xfffffffd and takes the reflective branch.
    if (mask == 0xfffff080.toInt()) {
      // A missing text is rejected even when every other key was present.
      if (text == null) {
        throw Util.missingProperty("text", "text", reader);
      }
      // The `!!` calls hold because each bit is cleared only after its adapter returned a non-null
      // value.
      @Suppress("UNCHECKED_CAST")
      return PremiumPerksCardModuleAdapter(
          _type = type!!,
          _id = id!!,
          _name = name!!,
          _impl = impl!!,
          _analyticsName = analyticsName,
          _analyticsEvents = analyticsEvents,
          _viewData = (viewData as ImmutableMap<String, ImmutableMap<String, String>>?),
          text = text,
          badgeText = badgeText,
          subtext = subtext,
          updatedSettingsDesign = updatedSettingsDesign!!,
          onTapAction = onTapAction
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST", "LocalVariableName")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // The parameter list mirrors the declared properties, then adds the int mask and the
        // marker type that the defaults constructor takes.
        localConstructorRef = PremiumPerksCardModuleAdapter::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ImmutableMap::class.java,
        ImmutableMap::class.java,
        String::class.java, 
        String::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType, 
        Action::class.java, 
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructorRef
      }
      // The text check comes after the lookup, so a missing text still caches the constructor
      // before throwing.
      if (text == null) {
        throw Util.missingProperty("text", "text", reader);
      }
      // Absent non-null fields such as type are passed as null; their mask bits are still set, so
      // the constructor substitutes the declared defaults, for example "Module:Premium Perks Card"
      // for _type.
      return localConstructorRef.newInstance(
          type,
          id,
          name,
          impl,
          analyticsName,
          analyticsEvents,
          viewData,
          text,
          badgeText,
          subtext,
          updatedSettingsDesign, 
          onTapAction,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes keys in the same order as options. Null optional values go through the nullable
   * adapters, and whether they appear in the output depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PremiumPerksCardModuleAdapter?) {
    // A null top-level value is rejected, so callers must wrap this adapter with nullSafe to write
    // nulls.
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
    nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.toJson(writer, value_._viewData)

    writer.name("text")
    stringAdapter.toJson(writer, value_.text)

    writer.name("badgeText")
    nullableStringAdapter.toJson(writer, value_.badgeText)

    writer.name("subtext")
    nullableStringAdapter.toJson(writer, value_.subtext)

    writer.name("updatedSettingsDesign")
    booleanAdapter.toJson(writer, value_.updatedSettingsDesign)

    writer.name("onTapAction")
    nullableActionAdapter.toJson(writer, value_.onTapAction)

    // No key is ever skipped, so fromJson on this output always takes the direct-constructor path.
    writer.endObject()
  }
}
