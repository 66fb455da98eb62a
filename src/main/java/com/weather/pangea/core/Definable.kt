package com.weather.pangea.core

/**
 * A class representing an optional value with distinct undefined state,
 * supporting functional operations like map and flatMap.
 */
public class Definable<TypeT>
{
    /**
     * Undefined is distinct from a defined null: definedOf(null) is defined with value null.
     */
    public val undefined: Boolean
    public val value: TypeT?

    internal constructor(undefined: Boolean, value: TypeT?)
    {
        this.undefined = undefined
        this.value = value
    }

    internal constructor(value: TypeT?) : this(false, value)

    /**
     * This form builds the undefined state; undefinedInstance is the shared one.
     */
    internal constructor() : this(true, null)

    public val defined: Boolean get() = !this.undefined

    /**
     * Transforms the value inside the Definable if it exists, using a mapper function
     * that itself returns a Definable.
     * If the Definable is undefined, returns undefined without calling the mapper.
     *
     * @param OutputT Type of the resulting Definable's value
     * @param mapper Function that transforms the value to another Definable
     * @return Definable containing the transformed value or undefined
     */
    public fun <OutputT> flatMap(mapper: (TypeT) -> Definable<out OutputT>): Definable<OutputT>
    {
        return if (this.undefined)
            // The cast is unchecked, so a defined null value reaches mapper as null.
            undefined() else mapper(this.value as TypeT) as Definable<OutputT>
    }

    /**
     * Transforms the value inside the Definable if it exists, using [mapper].
     * If the Definable is undefined, returns undefined without calling the mapper.
     *
     * @param OutputT Type of the resulting Definable's value
     * @param mapper Function that transforms the value
     * @return Definable containing the transformed value or undefined
     */
    public fun <OutputT> map(mapper: (TypeT) -> OutputT): Definable<OutputT>
    {
        return if (this.undefined)
            // A null returned by mapper still gives a defined result.
            undefined() else definedOf(mapper(this.value as TypeT))
    }

    /**
     * Returns the value if defined, otherwise throws an IllegalStateException.
     *
     * @return The defined value
     * @throws IllegalStateException if the Definable is undefined
     */
    public fun get(): TypeT?
    {
        // Only the undefined state throws; a defined null returns null.
        if (!this.defined)
            throw IllegalStateException("Cannot get undefined value")
        return this.value
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true
        if (other !is Definable<*>)
            return false
        // Undefined and a defined null differ here although both hold a null value.
        if (undefined != other.undefined)
            return false
        if (value != other.value)
            return false
        return true
    }

    override fun hashCode(): Int
    {
        var result = undefined.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Definable(undefined=$undefined, value=$value)"
    }
}
