package com.weather.corgikit.sdui.viewdata

/**
 * TYPE-SAFETY ARCHITECTURE: Value class (inline) for zero-cost type safety.
 */
@JvmInline
value class ResultSet(val name: String)
