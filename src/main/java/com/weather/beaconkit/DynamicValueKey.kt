package com.weather.beaconkit

/**
 * The key of an attribute whose value is known only when a beacon is sent (the app's
 * BeaconAttributeValueKey and BeaconAttributeKey enums). A [ValueLookupService] answers its value.
 */
interface DynamicValueKey
