package com.weather.corgikit.diagnostics.ui.experiments

/** "All" keeps the two sections; the bucketed ones drop the other section entirely. */
internal enum class ExperimentsFilter { All, Bucketed, NotBucketed }
