/*
 * Declares a single true-or-false test on a value.
 */
package com.weather.pangea.util;

public interface Predicate<TypeT> {

  boolean test(TypeT t);
}
