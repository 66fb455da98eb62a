package com.weather.corgikit.security

/**
 * This is a marker interface for ApiKey data classes.
 */
interface ApiKey
