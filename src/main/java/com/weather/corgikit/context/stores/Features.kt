/*
 * Holds feature names in an immutable list that defaults to empty.
 */
package com.weather.corgikit.context.stores

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public data class Features(val all: ImmutableList<String> = persistentListOf())
