/*
 * Binds kit id 92 to the AppsFlyerLib singleton, returned only while active.
 */
package com.weather.corgikit.analytics.analytics.service.kit

import com.appsflyer.AppsFlyerLib

class AppsflyerKit :
    KitIntegration<AppsFlyerLib>(
        92,
        { AppsFlyerLib.getInstance() }
    )
