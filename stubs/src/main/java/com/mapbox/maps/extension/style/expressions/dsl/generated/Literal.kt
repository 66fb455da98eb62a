// Stand-in for Mapbox Maps v10/v11's expression DSL literals (com.mapbox.maps:android is not served).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: Double): Expression = Expression.literal(value)
fun literal(value: Long): Expression = Expression.literal(value)
fun literal(value: String): Expression = Expression.literal(value)
fun literal(value: Boolean): Expression = Expression.literal(value)
fun literal(value: List<Any>): Expression = Expression.literal(value)
