/*
 * Converts JSON objects to and from RadarExperienceLayoutPageAdapter with Moshi. Reading matches
 * each key against a fixed option table and hands its value to a per-type adapter resolved once
 * from the Moshi instance. It also records in a bit mask which of the eight defaultable parameters
 * were present. If all eight appear, it calls the primary constructor directly; otherwise it calls
 * the synthetic defaults constructor reflectively and caches that constructor on the adapter.
 * Writing always emits the same fourteen keys in the same order as the option table.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.sdui.actions.Action
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The Moshi instance is used only during construction, to resolve the nested adapters. The only
 * mutable state afterwards is the cached reflective constructor.
 */
class RadarExperienceLayoutPageAdapterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadarExperienceLayoutPageAdapter>() {
    /**
     * selectName returns the index of the matched string in this list, and the when branches in
     * fromJson are keyed by those indices. Reordering or inserting a name means renumbering the
     * branches and, for the first eight names, their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "_type",
            "_id",
            "_name",
            "_impl",
            "_analyticsName",
            "_analyticsEvents",
            "_viewData",
            "_nativeViewDatas",
            "navPill",
            "slotName",
            "shelf",
            "locked",
            "lotameSegmentId",
            "onGovernmentAlertTap"
    )

    /**
     * One adapter serves the four required identity fields. Null rejection for them happens in
     * fromJson after each read, not here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_type")

    /**
     * One adapter is shared by _analyticsName, slotName and lotameSegmentId. An explicit JSON null
     * reaches the constructor as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "_analyticsName")
                    
    private val nullableImmutableMapOfStringBooleanAdapter:
            JsonAdapter<ImmutableMap<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "_analyticsEvents")
                                
    /**
     * The type built here has plain String inner values while the declared Kotlin type allows
     * String?. The cast in the direct constructor path only bridges these static types and
     * converts nothing.
     */
    private val nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter:
            JsonAdapter<ImmutableMap<String, ImmutableMap<String, String?>>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java,
            Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java)), emptySet(),
            "_viewData")
                                        
    private val nullableImmutableListOfStringAdapter:
            JsonAdapter<ImmutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java), emptySet(),
            "_nativeViewDatas")
                                
    /**
     * One adapter is shared by navPill and shelf, which are both required.
     */
    private val sduiNodeDefinitionAdapter: JsonAdapter<SduiNodeDefinition> =
            moshi.adapter(SduiNodeDefinition::class.java, emptySet(), "navPill")
        
    private val radarFeatureLocksAdapter: JsonAdapter<RadarFeatureLocks> =
            moshi.adapter(RadarFeatureLocks::class.java, emptySet(), "locked")
                            
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
            "onGovernmentAlertTap")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. Two threads racing
     * on the first lookup simply both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RadarExperienceLayoutPageAdapter>? = null

    /**
     * The 54 is only the builder's initial capacity; the text is always
     * GeneratedJsonAdapter(RadarExperienceLayoutPageAdapter).
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("RadarExperienceLayoutPageAdapter").append(')')
        }

    /**
     * Reads one JSON object into locals, then builds the result through one of two constructor
     * paths chosen by mask0. Keys may arrive in any order, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): RadarExperienceLayoutPageAdapter {
            reader.beginObject()
            var _type1: String? = null
            var _id1: String? = null
            var _name1: String? = null
            var _impl1: String? = null
            var _analyticsName1: String? = null
            var _analyticsEvents1: ImmutableMap<String, Boolean>? = null
            var _viewData1: ImmutableMap<String, ImmutableMap<String,
                    String?>>? = null
            var _nativeViewDatas1: ImmutableList<String>? = null
            var navPill1: SduiNodeDefinition? = null
            var slotName1: String? = null
            var shelf1: SduiNodeDefinition? = null
            var locked1: RadarFeatureLocks? = null
            var lotameSegmentId1: String? = null
            var onGovernmentAlertTap1: Action? = null
            // All bits start set, and each of the first eight keys clears its own bit when read.
            // Example: only _type and _id present clears bits 0x1 and 0x2, leaving 0xFFFFFFFC. A
            // set bit tells the synthetic constructor to use that parameter's default.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        _type1 = stringAdapter.fromJson(reader)
                        // An explicit null for a required string throws immediately. An absent key
                        // instead leaves its bit set so the constructor default applies.
                        if (_type1 == null) throw Util.unexpectedNull("_type", "_type", reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        _id1 = stringAdapter.fromJson(reader)
                        if (_id1 == null) throw Util.unexpectedNull("_id", "_id",
                                reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        _name1 = stringAdapter.fromJson(reader)
                        if (_name1 == null) throw Util.unexpectedNull("_name", "_name",
                                reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                    3 -> {
                        _impl1 = stringAdapter.fromJson(reader)
                        if (_impl1 == null) throw Util.unexpectedNull("_impl", "_impl",
                                reader)
                        mask0 = mask0 and 0x8.inv()
                    }
                    4 -> {
                        // An explicit null still clears the bit, so the object gets null rather
                        // than the constructor default.
                        _analyticsName1 = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        _analyticsEvents1 = nullableImmutableMapOfStringBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        _viewData1 =
                                nullableImmutableMapOfStringImmutableMapOfStringNullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        _nativeViewDatas1 = nullableImmutableListOfStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x80.inv()
                    }
                    // navPill has no mask bit because it has no default. An explicit null throws
                    // here, and an absent key is caught after the loop by missingProperty.
                    8 -> {
                        navPill1 = sduiNodeDefinitionAdapter.fromJson(reader)
                        if (navPill1 == null) throw Util.unexpectedNull("navPill", "navPill",
                                reader)
                    }
                    9 -> {
                        // slotName, lotameSegmentId and onGovernmentAlertTap have no mask bits, so
                        // an absent key and an explicit null both pass null to the constructor.
                        slotName1 = nullableStringAdapter.fromJson(reader)
                    }
                    10 -> {
                        shelf1 = sduiNodeDefinitionAdapter.fromJson(reader)
                        if (shelf1 == null) throw Util.unexpectedNull("shelf", "shelf",
                                reader)
                    }
                    11 -> {
                        locked1 = radarFeatureLocksAdapter.fromJson(reader)
                        if (locked1 == null) throw Util.unexpectedNull("locked", "locked",
                                reader)
                    }
                    12 -> {
                        lotameSegmentId1 = nullableStringAdapter.fromJson(reader)
                    }
                    13 -> {
                        onGovernmentAlertTap1 = nullableActionAdapter.fromJson(reader)
                    }
                }
            }
            // endObject must follow the loop, otherwise the reader is left inside this object for
            // the caller.
            reader.endObject()
            // 0xFFFFFF00 means only the low eight bits, one per defaultable parameter, are
            // cleared, so every defaultable key was present. The upper bits are never touched and
            // stay set.
            if (mask0 == 0xffffff00.toInt()) {
                // All parameters with defaults are set, construct the object directly with
                // non-null safety checks
                @Suppress(
                    "UNCHECKED_CAST", "USELESS_CAST"
                )
                // On this path the casts to String cannot fail on null: each required string was
                // present, and its branch already rejected null.
                return RadarExperienceLayoutPageAdapter(
                        _type = _type1 as String,
                        _id = _id1 as String,
                        _name = _name1 as String,
                        _impl = _impl1 as String,
                        _analyticsName = _analyticsName1,
                        _analyticsEvents = _analyticsEvents1,
                        _viewData = (_viewData1 as ImmutableMap<String, ImmutableMap<String, String>>?),
                        _nativeViewDatas = _nativeViewDatas1,
                        navPill = navPill1 ?: throw Util.missingProperty("navPill",
                                "navPill", reader),
                        slotName = slotName1,
                        shelf = shelf1 ?: throw Util.missingProperty("shelf", "shelf", reader),
                        locked = locked1 ?: throw Util.missingProperty("locked", "locked",
                                reader),
                        lotameSegmentId = lotameSegmentId1,
                        onGovernmentAlertTap = onGovernmentAlertTap1
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<RadarExperienceLayoutPageAdapter> =
                        this.constructorRef ?:
                        RadarExperienceLayoutPageAdapter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        ImmutableMap::class.java, ImmutableMap::class.java, ImmutableList::class.java,
                        SduiNodeDefinition::class.java, String::class.java, SduiNodeDefinition::class.java,
                        RadarFeatureLocks::class.java, String::class.java, Action::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // Arguments must follow the order of the getDeclaredConstructor signature: the
                // fourteen properties, then mask0, then null for the marker. Required values with
                // no default are still checked before the call, so a missing navPill, shelf or
                // locked raises missingProperty rather than a reflective failure.
                return localConstructor.newInstance(
                    _type1, // _type
                    _id1, // _id
                    _name1, // _name
                    _impl1, // _impl
                    _analyticsName1, // _analyticsName
                    _analyticsEvents1, // _analyticsEvents
                    _viewData1, // _viewData
                    _nativeViewDatas1, // _nativeViewDatas
                    navPill1 ?: throw Util.missingProperty("navPill", "navPill", reader), // navPill
                    slotName1, // slotName
                    shelf1 ?: throw Util.missingProperty("shelf", "shelf", reader), // shelf
                    locked1 ?: throw Util.missingProperty("locked", "locked", reader), // locked
                    lotameSegmentId1, // lotameSegmentId
                    onGovernmentAlertTap1, // onGovernmentAlertTap
                    mask0, // mask0
                    null // DefaultConstructorMarker
                )
            }
        }

    /**
     * A null value throws rather than writing JSON null; callers wanting null output must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: RadarExperienceLayoutPageAdapter?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Every property is written, including nullable ones, and null handling is delegated
            // to the nullable adapters. The key strings must match the option table for output to
            // read back into the same object.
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
            writer.name("_nativeViewDatas")
            nullableImmutableListOfStringAdapter.toJson(writer, value_._nativeViewDatas)
            writer.name("navPill")
            sduiNodeDefinitionAdapter.toJson(writer, value_.navPill)
            writer.name("slotName")
            nullableStringAdapter.toJson(writer, value_.slotName)
            writer.name("shelf")
            sduiNodeDefinitionAdapter.toJson(writer, value_.shelf)
            writer.name("locked")
            radarFeatureLocksAdapter.toJson(writer, value_.locked)
            writer.name("lotameSegmentId")
            nullableStringAdapter.toJson(writer, value_.lotameSegmentId)
            writer.name("onGovernmentAlertTap")
            nullableActionAdapter.toJson(writer, value_.onGovernmentAlertTap)
            writer.endObject()
        }
}
