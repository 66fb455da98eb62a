package com.moengage.condition.evaluator.internal.model.datatype

internal class BoolDataType(val value: Boolean) {

    fun isEqual(value: Boolean): Boolean {
        return this.value == value
    }
}
