/*
 * Builds Mapbox style expressions through thin wrappers over Expression's static builders and the
 * literal DSL, so other code can compose filters and data-driven values without touching the
 * Mapbox API directly. The match and switchCase helpers flatten Kotlin pairs into the flat
 * argument order the Mapbox operators take, with the default always last.
 */
@file:JvmName("AndroidMapboxExpressionKt")

package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression

internal fun all(vararg expressions: Expression) = Expression.all(*expressions)

/**
 * List<Double> and List<String> erase to the same JVM signature, so each toLiteral overload needs
 * its own JvmName to compile.
 */
@JvmName("doublesToLiteral")
internal fun List<Double>.toLiteral() = literal(this)

/**
 * Compares the feature property named propertyName against a string literal.
 */
internal fun eq(propertyName: String, value2: String): Expression {
    return eq(get(propertyName), value2.toLiteral())
}

internal fun eq(value1: Expression, value2: Expression): Expression {
    return Expression.eq(value1, value2)
}

/**
 * Any exception thrown while parsing the raw JSON is swallowed and turned into null.
 */
internal fun expressionFromJsonOrNull(operator: String, json: String): Expression? {
    return try {
        Expression.fromRaw(json)
    } catch (e: Exception) {
        null
    }
}

/**
 * Builds an at expression that reads element index from this array expression. For example, get(1)
 * picks the second element.
 */
internal fun Expression.get(index: Int): Expression {
    return Expression.at(Expression.literal(index), this)
}

internal fun get(attributeName: String): Expression {
    return Expression.get(attributeName)
}

internal fun has(propertyName: String): Expression {
    return Expression.has(propertyName)
}

internal fun heatmapDensity() = Expression.heatmapDensity()

internal fun linear() = Expression.linear()

internal fun lt(value1: Expression, value2: Expression): Expression {
    return Expression.lt(value1, value2)
}

/**
 * Only string labels are supported. For example, matches [("a", x), ("b", y)] with default d
 * becomes match(input, "a", x, "b", y, d).
 */
internal fun match(input: Expression, defaultValue: Expression, matches: List<Pair<String, Expression>>): Expression {
    val expressions = mutableListOf<Expression>()
    expressions.add(input)
    matches.forEach {
        expressions += it.first.toLiteral()
        expressions += it.second
    }
    expressions += defaultValue
    return Expression.match(*expressions.toTypedArray())
}

internal fun Expression.not(): Expression = Expression.not(this)

internal fun product(vararg expressions: Expression) = Expression.product(*expressions)

@JvmName("stringsToLiteral")
internal fun List<String>.toLiteral(): Expression = literal(this)

/**
 * For example, cases [(c1, v1), (c2, v2)] with default d becomes case(c1, v1, c2, v2, d), so the
 * first true condition wins and d is used when none match.
 */
internal fun switchCase(cases: List<Pair<Expression, Expression>>, defaultValue: Expression): Expression {
    val expressions = mutableListOf<Expression>()
    cases.forEach {
        expressions += it.first
        expressions += it.second
    }
    expressions += defaultValue
    return Expression.switchCase(*expressions.toTypedArray())
}

internal fun Double.toLiteral() = literal(this)

internal fun String.toLiteral() = literal(this)

internal fun Boolean.toLiteral() = literal(this)

internal fun zoom() = Expression.zoom()
