package com.weather.upsx

/**
 * Debug client for UPSX.
 */
interface UpsxDebugClient
