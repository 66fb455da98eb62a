/*
 * Holds a flat set of optional string values that Moshi reads from and writes to JSON, with one
 * property per key. Every property is a nullable String, so any key may be absent, and toString
 * lists all of them in a readable form.
 */
package com.weather.helios.module.sunTargeting

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time. With no renaming annotations, each JSON key must
 * match its property name exactly, and an absent or null key leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class AdTargeting(
    val locale: String?,
    val lang: String?,
    val locType: String?,
    val loc: String?,
    val zip: String?,
    val ct: String?,
    val st: String?,
    val cc: String?,
    val ent: String?,
    val dma: String?,
    val dynght: String?,
    val hmid: String?,
    val wind: String?,
    val uv: String?,
    val tmp: String?,
    val tmpr: String?,
    val fltmp: String?,
    val wxExtIcon: String?,
    val cnd: String?,
    val snw: String?,
    val fhi: String?,
    val fli: String?,
    val fhr: String?,
    val flr: String?,
    val fc: String?,
    val fsnw: String?,
    val pollen: String?,
    val sev: String?,
    val tmpc: String?,
    val fcndDay: String?,
    val fcndNight: String?,
    val mnth: String?,
    val dt: String?,
    val dtNext: String?,
    val dayNext: String?,
    val mnthNext: String?
) {
    /**
     * Replaces the data-class default with an explicit listing in declaration order. String
     * templates render a null property as the text null, for example zip=null.
     */
    override fun toString(): String {
        return buildString {
            append("AdTargeting(")
            append("locale=${locale}, ")
            append("lang=${lang}, ")
            append("locType=${locType}, ")
            append("loc=${loc}, ")
            append("zip=${zip}, ")
            append("ct=${ct}, ")
            append("st=${st}, ")
            append("cc=${cc}, ")
            append("ent=${ent}, ")
            append("dma=${dma}, ")
            append("dynght=${dynght}, ")
            append("hmid=${hmid}, ")
            append("wind=${wind}, ")
            append("uv=${uv}, ")
            append("tmp=${tmp}, ")
            append("tmpr=${tmpr}, ")
            append("fltmp=${fltmp}, ")
            append("wxExtIcon=${wxExtIcon}, ")
            append("cnd=${cnd}, ")
            append("snw=${snw}, ")
            append("fhi=${fhi}, ")
            append("fli=${fli}, ")
            append("fhr=${fhr}, ")
            append("flr=${flr}, ")
            append("fc=${fc}, ")
            append("fsnw=${fsnw}, ")
            append("pollen=${pollen}, ")
            append("sev=${sev}, ")
            append("tmpc=${tmpc}, ")
            append("fcndDay=${fcndDay}, ")
            append("fcndNight=${fcndNight}, ")
            append("mnth=${mnth}, ")
            append("dt=${dt}, ")
            append("dtNext=${dtNext}, ")
            append("dayNext=${dayNext}, ")
            // The last property has no trailing comma separator, so the output ends as
            // mnthNext=value).
            append("mnthNext=${mnthNext}")
            append(")")
        }
    }
}
