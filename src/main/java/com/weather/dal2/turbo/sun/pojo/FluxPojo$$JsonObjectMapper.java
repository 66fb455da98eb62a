/*
 * Converts between JSON and FluxPojo for LoganSquare, covering nine list-valued keys. parse walks
 * one top-level object field by field and hands each value to parseField. parseField matches the
 * key, builds an ArrayList element by element and passes it to the matching FluxPojo setter.
 * serialize reads the same nine lists back through the getters and writes each non-null one as a
 * JSON array under the same key, always in the same order. LazyIsoDate elements are read and
 * written by the converter LoganSquare returns for that type.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.weather.dal2.turbo.sun.LazyIsoDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FluxPojo$$JsonObjectMapper extends JsonMapper<FluxPojo> {
	/**
	 * Starts as null and is filled only by the lookup method at the end of the class.
	 */
	private static TypeConverter<LazyIsoDate> com_weather_dal2_turbo_sun_LazyIsoDate_type_converter;

	@Override
	public FluxPojo parse(JsonParser jsonParser) throws IOException {
		FluxPojo instance = new FluxPojo();
		// A parser that has not been advanced yet has no current token, so it is moved once onto
		// the first token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Consuming the whole non-object value leaves the parser just past it for the caller.
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a field name, and the loop stops at the brace that closes this
		// object.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an array that parseField already consumed, the parser sits on END_ARRAY and this
			// does nothing. For an object or array under an unmatched key, it skips the whole
			// subtree so the next nextToken lands on the following field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(FluxPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("expirationTimeUtc".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Long> collection2 = new ArrayList<Long>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Long item2;
					// A JSON null element stays as a null entry, keeping later entries at their
					// positions: [10, null, 30] becomes [10, null, 30].
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item2 = null;
					}
					// value is not null
					else {
						// Jackson coerces non-integer tokens here: the string "12" yields 12, and
						// text that cannot be converted yields 0.
						item2 = jsonParser.getValueAsLong();
					}
					collection2.add(item2);
				}
				instance.setExpirationTimeUtc(collection2);
			}
			else {
				// Any non-array value, JSON null included, reaches the setter as null.
				instance.setExpirationTimeUtc(null);
			}
		}
		else if ("fluxPrecipScore".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Double> collection2 = new ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double item2;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item2 = null;
					}
					// value is not null
					else {
						// As with the longs, a string such as "2.5" is converted, and text that
						// cannot be converted gives 0.0 instead of failing.
						item2 = jsonParser.getValueAsDouble();
					}
					collection2.add(item2);
				}
				instance.setFluxPrecipScore(collection2);
			}
			else {
				instance.setFluxPrecipScore(null);
			}
		}
		else if ("fluxPrecipType".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection2 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element becomes a null entry, and a numeric element becomes its
					// text, so 3 is stored as "3".
					String item2 = jsonParser.getValueAsString(null);
					collection2.add(item2);
				}
				instance.setFluxPrecipType(collection2);
			}
			else {
				instance.setFluxPrecipType(null);
			}
		}
		else if ("fluxTemperatureMaxScore".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Double> collection2 = new ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double item2;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item2 = null;
					}
					// value is not null
					else {
						item2 = jsonParser.getValueAsDouble();
					}
					collection2.add(item2);
				}
				instance.setFluxTemperatureMaxScore(collection2);
			}
			else {
				instance.setFluxTemperatureMaxScore(null);
			}
		}
		else if ("fluxTemperatureMaxType".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection2 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item2 = jsonParser.getValueAsString(null);
					collection2.add(item2);
				}
				instance.setFluxTemperatureMaxType(collection2);
			}
			else {
				instance.setFluxTemperatureMaxType(null);
			}
		}
		else if ("fluxTemperatureMinScore".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Double> collection2 = new ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double item2;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item2 = null;
					}
					// value is not null
					else {
						item2 = jsonParser.getValueAsDouble();
					}
					collection2.add(item2);
				}
				instance.setFluxTemperatureMinScore(collection2);
			}
			else {
				instance.setFluxTemperatureMinScore(null);
			}
		}
		else if ("fluxTemperatureMinType".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection2 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item2 = jsonParser.getValueAsString(null);
					collection2.add(item2);
				}
				instance.setFluxTemperatureMinType(collection2);
			}
			else {
				instance.setFluxTemperatureMinType(null);
			}
		}
		else if ("validTimeLocal".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LazyIsoDate> collection2 = new ArrayList<LazyIsoDate>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Every element, null tokens included, goes to the LazyIsoDate converter, and
					// whatever it returns is added unchanged.
					LazyIsoDate item2 = LoganSquare.typeConverterFor(LazyIsoDate.class).parse(jsonParser);
					collection2.add(item2);
				}
				instance.setValidTimeLocal(collection2);
			}
			else {
				instance.setValidTimeLocal(null);
			}
		}
		else if ("validTimeUtc".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Long> collection2 = new ArrayList<Long>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Long item2;
					if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
						item2 = null;
					}
					// value is not null
					else {
						item2 = jsonParser.getValueAsLong();
					}
					collection2.add(item2);
				}
				instance.setValidTimeUtc(collection2);
			}
			else {
				instance.setValidTimeUtc(null);
			}
		}
	}

	@Override
	public void serialize(FluxPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
        List<Long> collection = object.getExpirationTimeUtc();
        if (collection != null) {
        	jsonGenerator.writeFieldName("expirationTimeUtc");
        	jsonGenerator.writeStartArray();
        	for (Long item : collection) {
	        	// Null elements are skipped rather than written as JSON null, so [10, null, 30] is
	        	// written as [10,30].
	        	if (item != null) {
					jsonGenerator.writeNumber(item);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<Double> collection2 = object.getFluxPrecipScore();
        if (collection2 != null) {
        	jsonGenerator.writeFieldName("fluxPrecipScore");
        	jsonGenerator.writeStartArray();
        	for (Double item2 : collection2) {
	        	if (item2 != null) {
					jsonGenerator.writeNumber(item2);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<String> collection3 = object.getFluxPrecipType();
        if (collection3 != null) {
        	jsonGenerator.writeFieldName("fluxPrecipType");
        	jsonGenerator.writeStartArray();
        	for (String item3 : collection3) {
	        	if (item3 != null) {
					jsonGenerator.writeString(item3);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<Double> collection4 = object.getFluxTemperatureMaxScore();
        if (collection4 != null) {
        	jsonGenerator.writeFieldName("fluxTemperatureMaxScore");
        	jsonGenerator.writeStartArray();
        	for (Double item4 : collection4) {
	        	if (item4 != null) {
					jsonGenerator.writeNumber(item4);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<String> collection5 = object.getFluxTemperatureMaxType();
        if (collection5 != null) {
        	jsonGenerator.writeFieldName("fluxTemperatureMaxType");
        	jsonGenerator.writeStartArray();
        	for (String item5 : collection5) {
	        	if (item5 != null) {
					jsonGenerator.writeString(item5);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<Double> collection6 = object.getFluxTemperatureMinScore();
        if (collection6 != null) {
        	jsonGenerator.writeFieldName("fluxTemperatureMinScore");
        	jsonGenerator.writeStartArray();
        	for (Double item6 : collection6) {
	        	if (item6 != null) {
					jsonGenerator.writeNumber(item6);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<String> collection7 = object.getFluxTemperatureMinType();
        if (collection7 != null) {
        	jsonGenerator.writeFieldName("fluxTemperatureMinType");
        	jsonGenerator.writeStartArray();
        	for (String item7 : collection7) {
	        	if (item7 != null) {
					jsonGenerator.writeString(item7);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<LazyIsoDate> collection8 = object.getValidTimeLocal();
        if (collection8 != null) {
        	jsonGenerator.writeFieldName("validTimeLocal");
        	jsonGenerator.writeStartArray();
        	for (LazyIsoDate item8 : collection8) {
	        	if (item8 != null) {
					// Passing no field name writes each date as a bare array element.
					LoganSquare.typeConverterFor(LazyIsoDate.class).serialize(item8, null, false, jsonGenerator);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		List<Long> collection9 = object.getValidTimeUtc();
        if (collection9 != null) {
        	jsonGenerator.writeFieldName("validTimeUtc");
        	jsonGenerator.writeStartArray();
        	for (Long item9 : collection9) {
	        	if (item9 != null) {
					jsonGenerator.writeNumber(item9);
				}
	    	}
	    	jsonGenerator.writeEndArray();
        }
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

	/**
	 * On the first call this looks up the LazyIsoDate converter, stores it in the static field and
	 * returns it. Later calls return the stored value.
	 */
	private static final TypeConverter<LazyIsoDate> getcom_weather_dal2_turbo_sun_LazyIsoDate_type_converter() {
		if (com_weather_dal2_turbo_sun_LazyIsoDate_type_converter == null) {
			com_weather_dal2_turbo_sun_LazyIsoDate_type_converter = LoganSquare.typeConverterFor(LazyIsoDate.class);
		}
		return com_weather_dal2_turbo_sun_LazyIsoDate_type_converter;
	}
}
