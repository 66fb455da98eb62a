/*
 * Static helpers for reading optional and required values out of org.json objects and arrays into
 * typed Java values, plus small null-tolerant number conversions. JSON null and absent keys are
 * both read as Java null, except for dates, which fall back to a default-constructed DateISO8601.
 * Each method is independent and holds no state.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;
import com.weather.util.parsing.Validation;
import com.weather.util.parsing.ValidationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SunUtil {

    private SunUtil() {

    }

    /**
     * Returns true only if every list has exactly expectedSize elements, and stops at the first
     * mismatch; with no lists passed the loop never runs and the result is true.
     */
    public static boolean areAllListExpectedSize(final int expectedSize, final List<?>... lists) {
        boolean result = false;
        for (final List<?> list : lists) {
            if (list.size() != expectedSize) {
                // not all lists have the expected size
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * The cast to MappedArray is unchecked and erased at runtime, so a wrong element type surfaces
     * as a ClassCastException only where the caller uses the element; a null array gives an empty
     * list, and JSON null entries become Java null.
     */
    @SuppressWarnings("unchecked")
	public static <MappedArray> List<MappedArray> getList(final JSONArray jsonArray) {
        final List<MappedArray> resultList = new ArrayList<MappedArray>();
        if (jsonArray != null) {
            final int size = jsonArray.length();
            for (int index = 0; index < size; index++) {
                resultList.add((MappedArray) (jsonArray.isNull(index) ? null : jsonArray
                        .opt(index)));
            }
        }

        return resultList;
    }

    /**
     * JSON null entries are kept as default-constructed DateISO8601 objects rather than dropped,
     * so the result always has the same length and index positions as the input array.
     */
    public static List<DateISO8601> getISODateList(final JSONArray jsonArray) {
        final List<DateISO8601> resultList = new ArrayList<DateISO8601>();
        if (jsonArray != null) {
            final int size = jsonArray.length();
            for (int index = 0; index < size; index++) {
                resultList.add((jsonArray.isNull(index) ? new DateISO8601()
                        : new DateISO8601(jsonArray.optString(index))));
            }
        }
        return resultList;
    }

    public static DateISO8601 getISODate(final JSONObject jsonObject, final String key){
        return (jsonObject.has(key) && !jsonObject.isNull(key)) ?
                new DateISO8601(jsonObject.optString(key)) : new DateISO8601();

    }

    @SuppressWarnings("unchecked")
	public static <MappedValue> MappedValue getOptValue(final JSONObject jsonObject, final String key) {
        return (MappedValue) ((jsonObject.has(key) && !jsonObject.isNull(key)) ? jsonObject.opt(key) : null);
    }

    /**
     * Reads the key like getOptValue, then hands the key and value to Validation.validateNotNull,
     * whose result is returned.
     */
    public static <MappedValue> MappedValue getNotNullValue(final JSONObject jsonObject, final String key)  throws ValidationException {
        final MappedValue jsonElement = getOptValue(jsonObject, key);
        return Validation.validateNotNull(key, jsonElement);
    }

    /**
     * Bounds are inclusive: with start 1 and end 10, 5 gives 5, 10 gives 10, while 11 or null
     * gives 0.
     */
    public static int correctValueOrZero(final Integer amount, final int start, final int end) {
        return (amount != null && amount >= start && amount <= end) ? amount : 0;
    }

    public static Double getDouble(final Number number) {
        return number != null ? number.doubleValue() : null;
    }
    public static Integer getInt( final Number value){
        return value != null ? value.intValue() : null;
    }

    /**
     * Goes through doubleValue, so an Integer 3 becomes BigDecimal 3.0.
     */
    public static BigDecimal getBigDecimal( final Number value ){
        return value != null ? BigDecimal.valueOf(value.doubleValue()) : null;
    }

}
