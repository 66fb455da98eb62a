/*
 * Declares a public generic interface with no members; the Any bound keeps its type argument
 * non-nullable.
 */
package com.confiant.android.sdk

public interface Callback<Type : Any>
