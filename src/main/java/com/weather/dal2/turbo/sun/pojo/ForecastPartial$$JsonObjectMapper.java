/*
 * Converts between JSON objects and ForecastPartial instances by streaming tokens through Jackson,
 * with one list-valued property per known key. parse walks the object's fields and hands each key,
 * with the parser positioned on its value, to parseField. It then skips whatever that call left
 * unread. parseField fills the matching property through the model's setters. serialize reads the
 * same properties back through the getters and writes each non-null list as a JSON array under the
 * same key name. The mapper keeps no state of its own between calls.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Declares no fields; each call works only on the parser, generator or model it is given.
 */
public final class ForecastPartial$$JsonObjectMapper
		extends JsonMapper<ForecastPartial> {

	/**
	 * Returns a new ForecastPartial for a JSON object, or null when the value at the current
	 * position is not an object. Keys that parseField does not handle leave the instance untouched
	 * for that key, so the properties for absent keys keep the null they were initialised with.
	 */
	@Override
	public ForecastPartial parse(JsonParser jsonParser) throws IOException {
		ForecastPartial instance = new ForecastPartial();
		// A parser that has not been advanced yet has no current token, so one step is taken to
		// reach the first token. A parser already positioned on a value is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any other start, such as an array or a scalar, is skipped whole by skipChildren, which
		// does nothing for scalars, and the result is null. For example, input [1,2] is consumed
		// up to its closing bracket and parse returns null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			instance = null;
		} else {
			// Each pass starts on a FIELD_NAME token. The loop ends on the object's END_OBJECT,
			// which is where the parser sits when parse returns.
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jsonParser.getCurrentName();
				// Moves from the key onto its value, which is the position every branch of
				// parseField expects.
				jsonParser.nextToken();
				parseField(instance, fieldName, jsonParser);
				// After a known list branch the parser sits on END_ARRAY, where skipChildren does
				// nothing. For an unknown key whose value is an object or array, this jumps to its
				// closing token, so the next nextToken lands on the following key instead of
				// inside the nested value.
				jsonParser.skipChildren();
			}
		}
		return instance;
	}

	/**
	 * Matches the key by exact, case-sensitive equality against twenty names and sets only the
	 * matching property. Any other key, including null, matches no branch and changes nothing.
	 * Every branch has the same shape. A JSON array becomes a new ArrayList that is handed to the
	 * setter. Any other value, such as JSON null or a lone number, calls the setter with null.
	 */
	@Override
	public void parseField(ForecastPartial instance, String fieldName,
			JsonParser jsonParser) throws IOException {
		if ("cloudPct".equals(fieldName)) {
			// Each nextToken reads one element, and the loop stops on END_ARRAY, leaving the
			// parser there for parse's skipChildren. For example, [10, null, 35] becomes a
			// three-element list holding 10, null and 35 in that order.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection107 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item108;
					// An explicit JSON null is kept as a null element so that a missing reading
					// stays distinguishable from 0. getValueAsInt would turn a null token into 0.
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item108 = null;
					} else {
						// getValueAsInt coerces scalar tokens instead of failing. Numeric text
						// such as "40" becomes 40, and text it cannot convert, such as "n/a",
						// gives the default 0.
						item108 = jsonParser.getValueAsInt();
					}
					collection107.add(item108);
				}
				instance.setCloudPct(collection107);
			} else {
				instance.setCloudPct(null);
			}
		} else if ("dayPartName".equals(fieldName)) {
			// String branches build their list the same way as the integer ones, but need no
			// separate null check.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection109 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item110;
					// getValueAsString(null) returns the text of any scalar token, so the number 7
					// becomes "7". It yields the given default, null, for a JSON null or a
					// non-scalar token.
					item110 = jsonParser.getValueAsString(null);
					collection109.add(item110);
				}
				instance.setDayPartName(collection109);
			} else {
				instance.setDayPartName(null);
			}
		} else if ("humidityPct".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection111 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item112;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item112 = null;
					} else {
						item112 = jsonParser.getValueAsInt();
					}
					collection111.add(item112);
				}
				instance.setHumidityPct(collection111);
			} else {
				instance.setHumidityPct(null);
			}
		} else if ("icon".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection113 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item114;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item114 = null;
					} else {
						item114 = jsonParser.getValueAsInt();
					}
					collection113.add(item114);
				}
				instance.setIcon(collection113);
			} else {
				instance.setIcon(null);
			}
		} else if ("iconExtended".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection115 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item116;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item116 = null;
					} else {
						item116 = jsonParser.getValueAsInt();
					}
					collection115.add(item116);
				}
				instance.setIconExtended(collection115);
			} else {
				instance.setIconExtended(null);
			}
		} else if ("narrative".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection117 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item118;
					item118 = jsonParser.getValueAsString(null);
					collection117.add(item118);
				}
				instance.setNarrative(collection117);
			} else {
				instance.setNarrative(null);
			}
		} else if ("phrase".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection119 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item120;
					item120 = jsonParser.getValueAsString(null);
					collection119.add(item120);
				}
				instance.setPhrase(collection119);
			} else {
				instance.setPhrase(null);
			}
		} else if ("precipAmt".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Double> collection121 = new java.util.ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double item122;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item122 = null;
					} else {
						// Numeric text such as "1.5" is parsed, and text that cannot be converted
						// gives 0.0.
						item122 = jsonParser.getValueAsDouble();
					}
					collection121.add(item122);
				}
				instance.setPrecipAmt(collection121);
			} else {
				instance.setPrecipAmt(null);
			}
		} else if ("precipPct".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection123 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item124;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item124 = null;
					} else {
						item124 = jsonParser.getValueAsInt();
					}
					collection123.add(item124);
				}
				instance.setPrecipPct(collection123);
			} else {
				instance.setPrecipPct(null);
			}
		} else if ("precipType".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection125 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item126;
					item126 = jsonParser.getValueAsString(null);
					collection125.add(item126);
				}
				instance.setPrecipType(collection125);
			} else {
				instance.setPrecipType(null);
			}
		} else if ("qualifier".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection127 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item128;
					item128 = jsonParser.getValueAsString(null);
					collection127.add(item128);
				}
				instance.setQualifier(collection127);
			} else {
				instance.setQualifier(null);
			}
		} else if ("snowRange".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection129 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item130;
					item130 = jsonParser.getValueAsString(null);
					collection129.add(item130);
				}
				instance.setSnowRange(collection129);
			} else {
				instance.setSnowRange(null);
			}
		} else if ("temperature".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection131 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item132;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item132 = null;
					} else {
						item132 = jsonParser.getValueAsInt();
					}
					collection131.add(item132);
				}
				instance.setTemperature(collection131);
			} else {
				instance.setTemperature(null);
			}
		} else if ("thunderEnum".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection133 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item134;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item134 = null;
					} else {
						item134 = jsonParser.getValueAsInt();
					}
					collection133.add(item134);
				}
				instance.setThunderEnum(collection133);
			} else {
				instance.setThunderEnum(null);
			}
		} else if ("thunderEnumPhrase".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection135 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item136;
					item136 = jsonParser.getValueAsString(null);
					collection135.add(item136);
				}
				instance.setThunderEnumPhrase(collection135);
			} else {
				instance.setThunderEnumPhrase(null);
			}
		} else if ("uvDescription".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection137 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item138;
					item138 = jsonParser.getValueAsString(null);
					collection137.add(item138);
				}
				instance.setUvDescription(collection137);
			} else {
				instance.setUvDescription(null);
			}
		} else if ("uvIndex".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection139 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item140;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item140 = null;
					} else {
						item140 = jsonParser.getValueAsInt();
					}
					collection139.add(item140);
				}
				instance.setUvIndex(collection139);
			} else {
				instance.setUvIndex(null);
			}
		} else if ("windDirCompass".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<String> collection141 = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item142;
					item142 = jsonParser.getValueAsString(null);
					collection141.add(item142);
				}
				instance.setWindDirCompass(collection141);
			} else {
				instance.setWindDirCompass(null);
			}
		} else if ("windDirDegrees".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection143 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item144;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item144 = null;
					} else {
						item144 = jsonParser.getValueAsInt();
					}
					collection143.add(item144);
				}
				instance.setWindDirDegrees(collection143);
			} else {
				instance.setWindDirDegrees(null);
			}
		} else if ("windSpeed".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Integer> collection145 = new java.util.ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Integer item146;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item146 = null;
					} else {
						item146 = jsonParser.getValueAsInt();
					}
					collection145.add(item146);
				}
				instance.setWindSpeed(collection145);
			} else {
				instance.setWindSpeed(null);
			}
		}
	}

	/**
	 * Writes the properties in the same alphabetical key order that parseField tests them in. A
	 * null list writes no key at all, while an empty list writes an empty array, so null and empty
	 * stay distinct in the output. When writeStartAndEnd is false, only the key/value pairs are
	 * written, so the caller must already have opened an object and must close it afterwards.
	 */
	@Override
	public void serialize(ForecastPartial object, JsonGenerator jsonGenerator,
			boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Each getter is called once and its result kept in a local for the null test and the
		// loop. A property whose getter returns null is left out of the output entirely.
		java.util.List<Integer> lslocal = object.getCloudPct();
		if (lslocal != null) {
			jsonGenerator.writeFieldName("cloudPct");
			jsonGenerator.writeStartArray();
			for (Integer lslocal$element : lslocal) {
				// Null elements are dropped rather than written as JSON null. An input of [10,
				// null, 35] is therefore written as [10,35], and every value after the gap moves
				// to a lower index.
				if (lslocal$element != null) {
					jsonGenerator.writeNumber(lslocal$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal147 = object.getDayPartName();
		if (lslocal147 != null) {
			jsonGenerator.writeFieldName("dayPartName");
			jsonGenerator.writeStartArray();
			for (String lslocal147$element : lslocal147) {
				if (lslocal147$element != null) {
					jsonGenerator.writeString(lslocal147$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal148 = object.getHumidityPct();
		if (lslocal148 != null) {
			jsonGenerator.writeFieldName("humidityPct");
			jsonGenerator.writeStartArray();
			for (Integer lslocal148$element : lslocal148) {
				if (lslocal148$element != null) {
					jsonGenerator.writeNumber(lslocal148$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal149 = object.getIcon();
		if (lslocal149 != null) {
			jsonGenerator.writeFieldName("icon");
			jsonGenerator.writeStartArray();
			for (Integer lslocal149$element : lslocal149) {
				if (lslocal149$element != null) {
					jsonGenerator.writeNumber(lslocal149$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal150 = object.getIconExtended();
		if (lslocal150 != null) {
			jsonGenerator.writeFieldName("iconExtended");
			jsonGenerator.writeStartArray();
			for (Integer lslocal150$element : lslocal150) {
				if (lslocal150$element != null) {
					jsonGenerator.writeNumber(lslocal150$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal151 = object.getNarrative();
		if (lslocal151 != null) {
			jsonGenerator.writeFieldName("narrative");
			jsonGenerator.writeStartArray();
			for (String lslocal151$element : lslocal151) {
				if (lslocal151$element != null) {
					jsonGenerator.writeString(lslocal151$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal152 = object.getPhrase();
		if (lslocal152 != null) {
			jsonGenerator.writeFieldName("phrase");
			jsonGenerator.writeStartArray();
			for (String lslocal152$element : lslocal152) {
				if (lslocal152$element != null) {
					jsonGenerator.writeString(lslocal152$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Double> lslocal153 = object.getPrecipAmt();
		if (lslocal153 != null) {
			jsonGenerator.writeFieldName("precipAmt");
			jsonGenerator.writeStartArray();
			for (Double lslocal153$element : lslocal153) {
				if (lslocal153$element != null) {
					// A Double element unboxes to writeNumber(double), so a value such as 0.25 is
					// written as a decimal; Integer elements go through writeNumber(int).
					jsonGenerator.writeNumber(lslocal153$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal154 = object.getPrecipPct();
		if (lslocal154 != null) {
			jsonGenerator.writeFieldName("precipPct");
			jsonGenerator.writeStartArray();
			for (Integer lslocal154$element : lslocal154) {
				if (lslocal154$element != null) {
					jsonGenerator.writeNumber(lslocal154$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal155 = object.getPrecipType();
		if (lslocal155 != null) {
			jsonGenerator.writeFieldName("precipType");
			jsonGenerator.writeStartArray();
			for (String lslocal155$element : lslocal155) {
				if (lslocal155$element != null) {
					jsonGenerator.writeString(lslocal155$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal156 = object.getQualifier();
		if (lslocal156 != null) {
			jsonGenerator.writeFieldName("qualifier");
			jsonGenerator.writeStartArray();
			for (String lslocal156$element : lslocal156) {
				if (lslocal156$element != null) {
					jsonGenerator.writeString(lslocal156$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal157 = object.getSnowRange();
		if (lslocal157 != null) {
			jsonGenerator.writeFieldName("snowRange");
			jsonGenerator.writeStartArray();
			for (String lslocal157$element : lslocal157) {
				if (lslocal157$element != null) {
					jsonGenerator.writeString(lslocal157$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal158 = object.getTemperature();
		if (lslocal158 != null) {
			jsonGenerator.writeFieldName("temperature");
			jsonGenerator.writeStartArray();
			for (Integer lslocal158$element : lslocal158) {
				if (lslocal158$element != null) {
					jsonGenerator.writeNumber(lslocal158$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal159 = object.getThunderEnum();
		if (lslocal159 != null) {
			jsonGenerator.writeFieldName("thunderEnum");
			jsonGenerator.writeStartArray();
			for (Integer lslocal159$element : lslocal159) {
				if (lslocal159$element != null) {
					jsonGenerator.writeNumber(lslocal159$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal160 = object.getThunderEnumPhrase();
		if (lslocal160 != null) {
			jsonGenerator.writeFieldName("thunderEnumPhrase");
			jsonGenerator.writeStartArray();
			for (String lslocal160$element : lslocal160) {
				if (lslocal160$element != null) {
					jsonGenerator.writeString(lslocal160$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal161 = object.getUvDescription();
		if (lslocal161 != null) {
			jsonGenerator.writeFieldName("uvDescription");
			jsonGenerator.writeStartArray();
			for (String lslocal161$element : lslocal161) {
				if (lslocal161$element != null) {
					jsonGenerator.writeString(lslocal161$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal162 = object.getUvIndex();
		if (lslocal162 != null) {
			jsonGenerator.writeFieldName("uvIndex");
			jsonGenerator.writeStartArray();
			for (Integer lslocal162$element : lslocal162) {
				if (lslocal162$element != null) {
					jsonGenerator.writeNumber(lslocal162$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<String> lslocal163 = object.getWindDirCompass();
		if (lslocal163 != null) {
			jsonGenerator.writeFieldName("windDirCompass");
			jsonGenerator.writeStartArray();
			for (String lslocal163$element : lslocal163) {
				if (lslocal163$element != null) {
					jsonGenerator.writeString(lslocal163$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal164 = object.getWindDirDegrees();
		if (lslocal164 != null) {
			jsonGenerator.writeFieldName("windDirDegrees");
			jsonGenerator.writeStartArray();
			for (Integer lslocal164$element : lslocal164) {
				if (lslocal164$element != null) {
					jsonGenerator.writeNumber(lslocal164$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		java.util.List<Integer> lslocal165 = object.getWindSpeed();
		if (lslocal165 != null) {
			jsonGenerator.writeFieldName("windSpeed");
			jsonGenerator.writeStartArray();
			for (Integer lslocal165$element : lslocal165) {
				if (lslocal165$element != null) {
					jsonGenerator.writeNumber(lslocal165$element);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Closes only an object opened at the start of this call; with writeStartAndEnd false, the
		// caller's object stays open.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
