package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// A sub-sheet above the modal, one at a time. `None` = the main add-a-flight view.
internal enum class OpenSubSheet { None, AirlinePicker, DatePicker, NameEditor, ScanSource }
