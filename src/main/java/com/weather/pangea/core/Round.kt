package com.weather.pangea.core

/**
 * Rounding strategy.
 */
public enum class Round {

  /**
   * Always round up, producing a value greater than or equal to the input number.
   */
  UP,

  /**
   * Always round down, producing a value less than or equal to the input number.
   * For example: 1.0 and 1.9 both are rounded to 1.
   */
  DOWN,

  /**
   * The nearest integer will be selected.
   */
  NEAREST,
}
