/*
 * Holds a single top-level login method string constant.
 */
package com.weather.upsx.model

const val LOGIN_METHOD_REGULAR = "regular"
