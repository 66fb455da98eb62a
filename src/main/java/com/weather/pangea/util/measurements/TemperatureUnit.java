/*
 * Converts temperatures between Celsius, Fahrenheit and Kelvin with offset-and-scale formulas over
 * five shared constants. The convert method follows the same receiver-is-target rule as the other
 * unit enums, so KELVIN.convert(0, CELSIUS) returns 273.15.
 */
package com.weather.pangea.util.measurements;

public enum TemperatureUnit {

    CELSIUS {
        @Override
        public double toCelsius(double temperature) {
            return temperature;
        }

        @Override
        public double toFahrenheit(double temperature) {
            // Scales, then offsets: 100 °C × 1.8 + 32 = 212 °F.
            return (temperature * FAHRENHEIT_TO_CELSIUS_DIVIDER) + FAHRENHEIT_TO_CELSIUS_SUBTRAHEND;
        }

        @Override
        public double toKelvin(double temperature) {
            return temperature + CELSIUS_TO_KELVIN_ADDENDUM;
        }

        @Override
        public double convert(double temperature, TemperatureUnit unit) {
            return unit.toCelsius(temperature);
        }
    },

    FAHRENHEIT {
        @Override
        public double toCelsius(double temperature) {
            // Removes the offset before scaling, which reverses toFahrenheit: 212 °F gives (212 −
            // 32) / 1.8 = 100 °C.
            return (temperature - FAHRENHEIT_TO_CELSIUS_SUBTRAHEND) / FAHRENHEIT_TO_CELSIUS_DIVIDER;
        }

        @Override
        public double toFahrenheit(double temperature) {
            return temperature;
        }

        @Override
        public double toKelvin(double temperature) {
            // 32 °F gives (32 + 459.67) × 0.555556 ≈ 273.1502 K, because the multiplier is 5/9
            // rounded to six places.
            return (temperature + FAHRENHEIT_TO_KELVIN_ADDENDUM) * FAHRENHEIT_TO_KELVIN_MULTIPLIER;
        }

        @Override
        public double convert(double temperature, TemperatureUnit unit) {
            return unit.toFahrenheit(temperature);
        }
    },

    KELVIN {
        @Override
        public double toCelsius(double temperature) {
            return temperature - CELSIUS_TO_KELVIN_ADDENDUM;
        }

        @Override
        public double toFahrenheit(double temperature) {
            // 273.15 K × 1.8 − 459.67 = 32 °F.
            return (temperature * FAHRENHEIT_TO_CELSIUS_DIVIDER) - FAHRENHEIT_TO_KELVIN_ADDENDUM;
        }

        @Override
        public double toKelvin(double temperature) {
            return temperature;
        }

        @Override
        public double convert(double temperature, TemperatureUnit unit) {
            return unit.toKelvin(temperature);
        }
    };

    public abstract double toCelsius(double temperature);

    public abstract double toFahrenheit(double temperature);

    public abstract double toKelvin(double temperature);

    public abstract double convert(double temperature, TemperatureUnit unit);

    /**
     * Kelvin equals Celsius plus this offset, so 0 K is −273.15 °C.
     */
    private static final double CELSIUS_TO_KELVIN_ADDENDUM = 273.15;
    private static final double FAHRENHEIT_TO_CELSIUS_DIVIDER = 1.8;
    private static final double FAHRENHEIT_TO_CELSIUS_SUBTRAHEND = 32.0;
    private static final double FAHRENHEIT_TO_KELVIN_ADDENDUM = 459.67;
    private static final double FAHRENHEIT_TO_KELVIN_MULTIPLIER = 0.555556;
}
