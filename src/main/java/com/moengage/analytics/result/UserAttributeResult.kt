/*
 * Models a resolved user attribute as one of two value-compared cases: a Standard attribute
 * holding any non-null value, or an ISODate attribute holding its date as a string. Each case also
 * carries a name and a UserAttributeLevel. Because the class is sealed, a when over a result can
 * cover both cases without an else branch.
 */
package com.moengage.analytics.result

import com.moengage.core.model.data.UserAttributeLevel

internal sealed class UserAttributeResult {

    class Standard(
        private val attributeName: String,
        private val attributeValue: Any,
        private val attributeLevel: UserAttributeLevel
    ) : UserAttributeResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Standard) return false

            if (attributeName != other.attributeName) return false
            // Values are compared with their own equals, so a Standard holding the Int 1 and one
            // holding the Long 1L are not equal.
            if (attributeValue != other.attributeValue) return false
            if (attributeLevel != other.attributeLevel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = attributeName.hashCode()
            result = 31 * result + attributeValue.hashCode()
            result = 31 * result + attributeLevel.hashCode()
            return result
        }

        override fun toString(): String {
            return "Standard(attributeName=$attributeName, attributeValue=$attributeValue, " +
                "attributeLevel=$attributeLevel)"
        }
    }

    class ISODate(
        private val attributeName: String,
        private val isoDateString: String,
        private val attributeLevel: UserAttributeLevel
    ) : UserAttributeResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An ISODate never equals a Standard, even with the same name and level, because this
            // type check fails first.
            if (other !is ISODate) return false

            if (attributeName != other.attributeName) return false
            if (isoDateString != other.isoDateString) return false
            if (attributeLevel != other.attributeLevel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = attributeName.hashCode()
            result = 31 * result + isoDateString.hashCode()
            result = 31 * result + attributeLevel.hashCode()
            return result
        }

        override fun toString(): String {
            return "ISODate(attributeName=$attributeName, isoDateString=$isoDateString, " +
                "attributeLevel=$attributeLevel)"
        }
    }
}
