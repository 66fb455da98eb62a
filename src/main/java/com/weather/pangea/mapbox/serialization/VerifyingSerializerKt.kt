/*
 * Infix shorthand that lets a serializer be written as serializer verify { check }.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer

internal infix fun <TypeT> KSerializer<TypeT>.verify(verify: (TypeT) -> Unit): KSerializer<TypeT> =
    VerifyingSerializer(this, verify)
