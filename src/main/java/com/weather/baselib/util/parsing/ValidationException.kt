package com.weather.baselib.util.parsing

/** The older name of the data checks' exception (one class: com.weather.util.validation.ValidationException). */
typealias ValidationException = com.weather.util.validation.ValidationException
