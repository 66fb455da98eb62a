package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

/**
 * Screen-provided image-capture hooks: take a photo, choose a photo, or cancel a running decode.
 */
class BoardingPassImageCapture(
    val takePhoto: () -> Unit,
    val choosePhoto: () -> Unit,
    /** Aborts an in-flight Take/Choose decode. */
    val cancelDecode: () -> Unit,
)
