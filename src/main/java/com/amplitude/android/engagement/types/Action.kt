/*
 * Sealed, serializable root type whose subclasses kotlinx serialization encodes polymorphically.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class Action
