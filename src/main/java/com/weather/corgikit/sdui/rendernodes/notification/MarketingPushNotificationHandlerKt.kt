/*
 * Gives Context a preferences DataStore named marketing-alerts-datastore. The delegate creates it
 * once and then reuses that single instance.
 */
@file:JvmName("MarketingPushNotificationHandlerKt")

package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.marketingAlertsDataStore: DataStore<Preferences> by preferencesDataStore(name = "marketing-alerts-datastore")
