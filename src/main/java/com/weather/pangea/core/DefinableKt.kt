package com.weather.pangea.core

/**
 * Shared undefined instance; the Nothing type argument lets it be cast to any Definable type.
 */
public val undefinedInstance: Definable<Nothing> = Definable()

/**
 * Factory function to create a defined Definable instance.
 * @param value The value to wrap
 * @return A new Definable containing the value
 */
public fun <TypeT> definedOf(value: TypeT?): Definable<TypeT>
{
    // Null still yields a defined Definable.
    return Definable<TypeT>(value)
}

/**
 * Returns the value if defined, otherwise returns the given default value.
 * @param default The value to return if this Definable is undefined
 * @return The defined value or the default
 */
public fun <TypeT> Definable<out TypeT?>.getOrDefault(default: TypeT): TypeT?
{
    // A defined null returns null, not default.
    return if (this.undefined)
        default else this.value
}

/**
 * Returns the value if defined, otherwise returns the result of [default].
 *
 * @param default Function returning a default value
 * @return The defined value or the default result
 */
public fun <TypeT> Definable<out TypeT?>.getOrElse(default: () -> TypeT?): TypeT?
{
    return if (this.undefined)
        default() else this.value
}

/**
 * Calls [action] with the value if defined, allowing for side effects.
 *
 * @param action Function to execute with the value if defined
 * @return This Definable for chaining
 */
public inline fun <TypeT> Definable<out TypeT>.onDefined(action: (TypeT) -> Unit ): Definable<TypeT>
{
    if (this.defined)
        // The cast is unchecked; a defined null reaches action as null.
        action(this.get() as TypeT)
    return this as Definable<TypeT>
}

/**
 * Returns the singleton undefined Definable instance.
 * @return The undefined Definable
 */
public fun <TypeT> undefined(): Definable<TypeT>
{
    // Always returns the same instance, so every undefined value is also identical by reference.
    return undefinedInstance as Definable<TypeT>
}
