package com.weather.Weather.weatherconnections;

import com.weather.baselib.util.units.UnitType;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Temperature readings of a weather product, kept in degrees Fahrenheit (the English units) and
 * shown in the unit the user chose.
 */
public final class TemperatureField {
    private final List<Integer> fahrenheit;

    TemperatureField(List<Integer> fahrenheit) {
        this.fahrenheit = Collections.unmodifiableList(fahrenheit);
    }

    /** The reading {@code value} given in {@code unit}, in degrees Fahrenheit (null stays null). */
    @Nullable
    static Integer toFahrenheit(@Nullable Integer value, @Nullable UnitType unit) {
        if (value == null || unit == null || unit == UnitType.ENGLISH) {
            return value;
        }
        return Math.round(value * 9f / 5f + 32f);
    }

    public int size() {
        return fahrenheit.size();
    }

    /** Whether reading {@code index} is known. */
    public boolean isValid(int index) {
        return index >= 0 && index < fahrenheit.size() && fahrenheit.get(index) != null;
    }

    /** Reading {@code index} in degrees Fahrenheit (see {@link #isValid}). */
    public int get(int index) {
        Integer value = fahrenheit.get(index);
        if (value == null) {
            throw new IllegalStateException("no temperature reading " + index);
        }
        return value;
    }

    /** The first reading in {@code unit} (Celsius for metric and hybrid), with a degree sign; else {@code noData}. */
    public String getFormattedAsString(UnitType unit, String noData) {
        return getFormattedAsString(0, unit, noData);
    }

    /** Reading {@code index} in {@code unit}, with a degree sign; else {@code noData}. */
    public String getFormattedAsString(int index, UnitType unit, String noData) {
        if (!isValid(index)) {
            return noData;
        }
        int f = fahrenheit.get(index);
        int shown = unit == UnitType.ENGLISH ? f : Math.round((f - 32) * 5f / 9f);
        return shown + "\u00B0";
    }

    @Override
    public String toString() {
        return "TemperatureField" + fahrenheit;
    }
}
