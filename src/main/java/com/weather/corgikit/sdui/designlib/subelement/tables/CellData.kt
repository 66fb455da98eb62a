/*
 * Holds one table cell's name, value and icon as plain strings.
 */
package com.weather.corgikit.sdui.designlib.subelement.tables

data class CellData(
    val name : String,
    val value : String,
    val icon : String
)
