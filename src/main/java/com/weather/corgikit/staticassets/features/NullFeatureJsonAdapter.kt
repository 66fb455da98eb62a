/*
 * Turns JSON objects into NullFeature values and back with Moshi, using one child adapter per
 * field type, all built once from the given Moshi. fromJson walks the object's keys, stores each
 * decoded value in a local, and clears one bit in an inverted mask for each key it sees. At the
 * end the mask decides whether the primary constructor is called directly or the defaults-filling
 * constructor is found by reflection and cached in constructorRef. toJson writes all thirteen keys
 * in a fixed order. The nested Config type has its own adapter that follows the same mask scheme
 * with two keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.Feature.Configuration
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import java.lang.reflect.Constructor

@SuppressWarnings("ALL")
internal class NullFeatureJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NullFeature>() {

	/**
	 * The position of each name here is the index selectName returns, so the order must match the
	 * branches in fromJson; names not in this list give -1.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("featureType", "description", "minVersion", "maxVersion",
					"enabled", "rules", "configs", "name", "id", "logicalOrAcrossRules", "enabledExpr",
					"rollout", "experiments")

	/**
	 * Shared by featureType, description and id; a JSON null for any of them is rejected in
	 * fromJson rather than stored.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "featureType")

	/**
	 * Used for both minVersion and maxVersion, and a JSON null is kept as a null value.
	 */
	private val nullableVersionAdapter: JsonAdapter<Version?> =
			moshi.adapter(Version::class.java, emptySet(), "minVersion")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "enabled")

	private val listOfRuleAdapter: JsonAdapter<List<Rule>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
					emptySet(), "rules")

	/**
	 * The element type is built with Feature as owner because Configuration is nested inside
	 * Feature.
	 */
	private val nullableListOfConfigurationOfConfigAdapter:
			JsonAdapter<List<Configuration<NullFeature.Config>>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedTypeWithOwner(Feature::class.java,
					Configuration::class.java, NullFeature.Config::class.java)),
					emptySet(), "configs")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "name")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "logicalOrAcrossRules")

	private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
			emptySet(), "enabledExpr")

	private val nullableIntAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "rollout")

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
					emptySet(), "experiments")

	/**
	 * Filled lazily on the first decode that has missing keys; the field is volatile so other
	 * threads see a stored reference, and if two threads race, each simply looks the constructor
	 * up itself.
	 */
	@Volatile
	private var constructorRef: Constructor<NullFeature>? = null

	override fun toString(): String = buildString(33) {
			append("GeneratedJsonAdapter(").append("NullFeature").append(')') }

	override fun fromJson(reader: JsonReader): NullFeature {
		var featureType: String? = null
		var description: String? = null
		var minVersion: Version? = null
		var maxVersion: Version? = null
		// Holds false until the key is read, but that initial value is never used for the result:
		// the direct call only runs when "enabled" was present, and otherwise the cleared bit
		// stays set so the constructor default applies.
		var enabled: Boolean? = false
		var rules: List<Rule>? = null
		var configs: List<Configuration<NullFeature.Config>>? = null
		var name: String? = null
		var id: String? = null
		var logicalOrAcrossRules: Boolean? = null
		var enabledExpr: Any? = null
		var rollout: Int? = null
		var experiments: List<String>? = null
		// All bits start set, and each key seen clears one bit, so a bit still set later marks a
		// parameter that should take its default value.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A missing key leaves the local null without error, but an explicit JSON null
					// for a non-null field throws here.
					featureType = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("featureType", "featureType", reader)
					mask = mask and 1.inv()
				}

				1 -> {
					description = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("description", "description", reader)
					mask = mask and 2.inv()
				}

				2 -> {
					// Nullable fields accept a JSON null, and seeing the key still clears the bit,
					// so an explicit null overrides any default.
					minVersion = nullableVersionAdapter.fromJson(reader)
					mask = mask and 4.inv()
				}

				3 -> {
					maxVersion = nullableVersionAdapter.fromJson(reader)
					mask = mask and 8.inv()
				}

				4 -> {
					enabled = booleanAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("enabled", "enabled", reader)
					mask = mask and 16.inv()
				}

				5 -> {
					rules = listOfRuleAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("rules", "rules", reader)
					mask = mask and 32.inv()
				}

				6 -> {
					configs = nullableListOfConfigurationOfConfigAdapter.fromJson(reader)
					mask = mask and 64.inv()
				}

				7 -> {
					name = nullableStringAdapter.fromJson(reader)
					// $mask is inverted, so 'AND NOT' will set the respective bit.
					mask = mask and 128.inv()
				}

				8 -> {
					id = stringAdapter.fromJson(reader) ?:
							throw Util.unexpectedNull("id", "id", reader)
					mask = mask and 256.inv()
				}

				9 -> {
					logicalOrAcrossRules = nullableBooleanAdapter.fromJson(reader)
					mask = mask and 512.inv()
				}

				10 -> {
					enabledExpr = nullableAnyAdapter.fromJson(reader)
					mask = mask and 1024.inv()
				}

				11 -> {
					rollout = nullableIntAdapter.fromJson(reader)
					mask = mask and 2048.inv()
				}

				12 -> {
					experiments = nullableListOfStringAdapter.fromJson(reader)
					// Clears 8192 rather than 4096, because bit 4096 belongs to the thirteenth
					// constructor parameter, which no JSON key supplies, so that bit always stays
					// set.
					mask = mask and 8192.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// -12288 means bits 0 to 11 and bit 13 are cleared and only bit 12 remains set, which is
		// the case when all thirteen keys appeared. For example, if "rollout" is absent, bit 2048
		// stays set, the mask is -10240, and the else branch runs.
		return if (mask == -12288) {
			// Every JSON property was present, so the constructor can be called directly
			@Suppress("UNCHECKED_CAST")
			NullFeature(
					featureType = featureType as String,
					description = description as String,
					minVersion = minVersion,
					maxVersion = maxVersion,
					enabled = enabled!!,
					rules = rules as List<Rule>,
					configs = configs,
					name = name,
					id = id as String,
					logicalOrAcrossRules = logicalOrAcrossRules,
					enabledExpr = enabledExpr,
					rollout = rollout,
					experiments = experiments
			)
		} else {
			// Some properties are missing, so the synthetic constructor fills in the defaults
			// for every parameter whose bit is still set in the mask.
			val localConstructorRef = this.constructorRef ?:
					NullFeature::class.java.getDeclaredConstructor(
							String::class.java,
							String::class.java,
							Version::class.java,
							Version::class.java,
							Boolean::class.javaPrimitiveType,
							List::class.java,
							List::class.java,
							String::class.java,
							String::class.java,
							Boolean::class.javaObjectType,
							Any::class.java,
							Int::class.javaObjectType,
							Boolean::class.javaObjectType,
							List::class.java,
							Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER
					).also { this.constructorRef = it }
			// Arguments follow the looked-up signature: fourteen values, where the thirteenth is
			// null so its default applies, then the mask and the marker. Locals left null by
			// missing keys are harmless because their set bits make the constructor use defaults.
			localConstructorRef.newInstance(
					featureType,
					description,
					minVersion,
					maxVersion,
					enabled,
					rules,
					configs,
					name,
					id,
					logicalOrAcrossRules,
					enabledExpr,
					rollout,
					null,
					experiments,
					mask,
					/* DefaultConstructorMarker */ null
			)
		}
	}

	/**
	 * A null value throws rather than writing a JSON null; nullable output comes from wrapping
	 * this adapter.
	 */
	override fun toJson(writer: JsonWriter, value_: NullFeature?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// Every key is written, even for null fields, and each one goes through the same child
		// adapter used when reading, so the output can be read back by fromJson.
		writer.beginObject()
		writer.name("featureType")
		stringAdapter.toJson(writer, value_.featureType)

		writer.name("description")
		stringAdapter.toJson(writer, value_.description)

		writer.name("minVersion")
		nullableVersionAdapter.toJson(writer, value_.minVersion)

		writer.name("maxVersion")
		nullableVersionAdapter.toJson(writer, value_.maxVersion)

		writer.name("enabled")
		booleanAdapter.toJson(writer, value_.enabled)

		writer.name("rules")
		listOfRuleAdapter.toJson(writer, value_.rules)

		writer.name("configs")
		nullableListOfConfigurationOfConfigAdapter.toJson(writer, value_.configs)

		writer.name("name")
		nullableStringAdapter.toJson(writer, value_.name)

		writer.name("id")
		stringAdapter.toJson(writer, value_.id)

		writer.name("logicalOrAcrossRules")
		nullableBooleanAdapter.toJson(writer, value_.logicalOrAcrossRules)

		writer.name("enabledExpr")
		nullableAnyAdapter.toJson(writer, value_.enabledExpr)

		writer.name("rollout")
		nullableIntAdapter.toJson(writer, value_.rollout)

		writer.name("experiments")
		nullableListOfStringAdapter.toJson(writer, value_.experiments)

		writer.endObject()
	}
}
