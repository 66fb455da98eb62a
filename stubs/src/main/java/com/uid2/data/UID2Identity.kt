// Stand-in for the UID2 Android SDK's UID2Identity (the SDK is not served).
package com.uid2.data

class UID2Identity(val advertisingToken: String)
