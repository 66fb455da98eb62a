/*
 * Lists the fixed pixel sizes a static map can be requested in; StaticMapParams reads width and
 * height from the chosen entry, and these become the w and h values of the map URL. Each entry's
 * name spells out its own width and height, so a new size needs a name and arguments that agree.
 */
package com.weather.Weather.widgets

enum class ViewPort(val width: Int, val height: Int) {
    w80xh80(width = 80, height = 80),
    w100xh100(width = 100, height = 100),
    w120xh120(width = 120, height = 120),
    w160xh160(width = 160, height = 160),
    /**
     * Declared after 160 although it is smaller, so declaration order and ordinal do not rank
     * sizes.
     */
    w152xh152(width = 152, height = 152),
    w167xh167(width = 167, height = 167),
    w172xh172(width = 172, height = 172),
    w180xh180(width = 180, height = 180),
    w200xh200(width = 200, height = 200),
    w250xh250(width = 250, height = 250),
    w272xh340(width = 272, height = 340),
    w300xh200(width = 300, height = 200),
    w300xh250(width = 300, height = 250),
    w300xh300(width = 300, height = 300),
    w312xh390(width = 312, height = 390),
    w320xh568(width = 320, height = 568),
    w375xh667(width = 375, height = 667),
    w400xh250(width = 400, height = 250),
    w400xh300(width = 400, height = 300),
    w400xh400(width = 400, height = 400),
    w414xh736(width = 414, height = 736),
    w450xh450(width = 450, height = 450),
    w500xh450(width = 500, height = 450),
    w568xh320(width = 568, height = 320),
    w600xh400(width = 600, height = 400),
    w600xh600(width = 600, height = 600),
    w640xh480(width = 640, height = 480),
    w667xh375(width = 667, height = 375),
    w690xh260(width = 690, height = 260),
    w736xh414(width = 736, height = 414),
    w768xh1024(width = 768, height = 1024),
    w800xh600(width = 800, height = 600),
    w1024xh768(width = 1024, height = 768)
}
