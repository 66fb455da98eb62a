package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDurationFormatter

import java.time.Duration

// Adapts the formatter's `elapsed` to the `(Duration) -> String` shape used by the
// turbulence sheet, using the formatter's default locale.
internal class TurbulenceSheetElapsedFunction(
    private val receiver: ChicletDurationFormatter,
) : (Duration) -> String {
    /**
     * Forwards the duration unchanged, so rounding and handling of negative values are left to the
     * formatter.
     */
    override fun invoke(duration: Duration): String = receiver.elapsed(duration).orEmpty()
}
