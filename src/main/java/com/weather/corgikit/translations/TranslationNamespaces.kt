/*
 * Groups string identifiers into nested singleton objects, one per namespace. Each constant joins
 * that object's private prefix, a colon and a key, giving values such as "Common:cancel" or
 * "Weather:humidity". The prefix is itself a compile-time constant, so every member stays a const
 * val that Kotlin inlines at each use site and that may appear in annotation arguments. There is
 * no state, no method and no required call order: callers reference a member such as
 * TranslationNamespaces.Maps.layers and get back a fixed string. The string value, not the Kotlin
 * name, identifies an entry, and a few prefixes differ from their object's name.
 */
package com.weather.corgikit.translations

/**
 * Outer scope only. Each nested object owns its own private prefix, so two objects can declare
 * constants with the same Kotlin name without their values colliding. For example, Common.today is
 * "Common:today" while Weather.today is "Weather:today". A maintainer adding a key should pick the
 * object whose prefix the key must carry, since the prefix is part of the value.
 */
object TranslationNamespaces {
    object Legal {
        /**
         * Private and const, so the const vals below can interpolate it and still be compile-time
         * constants. Code outside this object cannot read the bare prefix and has to use the
         * finished constants. Editing this one string would change the prefix of every value in
         * Legal at once.
         */
        private const val _name = "Legal"
        /**
         * The value is wrapped onto a second line only for width; it is still one constant,
         * "Legal:byContinuingYouAgreeToTermsAcknowledgePrivacy". The same wrapping appears
         * elsewhere in the file and never affects the resulting string.
         */
        const val byContinuingYouAgreeToTermsAcknowledgePrivacy =
            "${_name}:byContinuingYouAgreeToTermsAcknowledgePrivacy"
        const val byContinuingYouAgreeToTermsAndPrivacy =
            "${_name}:byContinuingYouAgreeToTermsAndPrivacy"
        const val forecastWatchStudy20212024 = "${_name}:forecastWatchStudy20212024"
        /**
         * The RichText suffix is just part of the key text. Nothing in this object treats such
         * keys differently from plain ones.
         */
        const val fullLegalFooterRichText = "${_name}:fullLegalFooterRichText"
        const val termsOfUsePrivacyPolicyAndDataRights =
            "${_name}:termsOfUsePrivacyPolicyAndDataRights"
        /**
         * The header and body notice keys form a pair only by naming. Each is an independent
         * value, "Legal:touUpdateNoticeBody" and "Legal:touUpdateNoticeHeader", so either can
         * change without affecting the other.
         */
        const val touUpdateNoticeBody = "${_name}:touUpdateNoticeBody"
        const val touUpdateNoticeHeader = "${_name}:touUpdateNoticeHeader"
    }

    object Common {
        /**
         * With the prefix "Common", cancel resolves to "Common:cancel" and retry to
         * "Common:retry". Other objects reuse several of these key words (movement, today,
         * settings, clear), but the prefix keeps each value distinct.
         */
        private const val _name = "Common"
        const val am = "${_name}:am"
        const val and = "${_name}:and"
        const val author = "${_name}:author"
        const val back = "${_name}:back"
        const val cancel = "${_name}:cancel"
        const val category = "${_name}:category"
        /**
         * The unit abbreviation keys here use an Abrv suffix. Maps and UnitOfMeasure keep their
         * own, separately prefixed unit keys, and none of those values equals any of these.
         */
        const val centimetersAbrv = "${_name}:centimetersAbrv"
        const val clear = "${_name}:clear"
        const val clickToTryAgain = "${_name}:clickToTryAgain"
        const val close = "${_name}:close"
        const val collapse = "${_name}:collapse"
        const val couldNotOpenSupportError = "${_name}:couldNotOpenSupportError"
        const val daily = "${_name}:daily"
        const val dataUnavailable = "${_name}:dataUnavailable"
        const val degree = "${_name}:degree"
        const val delete = "${_name}:delete"
        /**
         * The key part starts with a capital D, unlike the lowercase constant name, so the value
         * is "Common:Dismiss". Any case-sensitive comparison against these strings has to use that
         * exact casing.
         */
        const val dismiss = "${_name}:Dismiss"
        const val done = "${_name}:done"
        const val dragTimeline = "${_name}:dragTimeline"
        const val edit = "${_name}:edit"
        const val errorLoadingDataMessage = "${_name}:errorLoadingDataMessage"
        const val expand = "${_name}:expand"
        const val failedToLoad = "${_name}:failedToLoad"
        const val featureLocked = "${_name}:featureLocked"
        const val forward = "${_name}:forward"
        const val hourly = "${_name}:hourly"
        const val inchesAbrv = "${_name}:inchesAbrv"
        const val inchesOfMercuryAbrv = "${_name}:inchesOfMercuryAbrv"
        /**
         * inchesSymbol and inchesAbrv are two separate keys, "Common:inchesSymbol" and
         * "Common:inchesAbrv". Neither value is derived from the other.
         */
        const val inchesSymbol = "${_name}:inchesSymbol"
        const val intensityChart = "${_name}:intensityChart"
        const val kilometersAbrv = "${_name}:kilometersAbrv"
        const val kphAbrv = "${_name}:kphAbrv"
        const val layerSelected = "${_name}:layerSelected"
        const val like = "${_name}:like"
        const val milesAbrv = "${_name}:milesAbrv"
        const val millibarsAbrv = "${_name}:millibarsAbrv"
        const val millimetersAbrv = "${_name}:millimetersAbrv"
        const val more = "${_name}:more"
        const val move = "${_name}:move"
        const val movement = "${_name}:movement"
        const val mphAbrv = "${_name}:mphAbrv"
        const val networkFailTryAgain = "${_name}:networkFailTryAgain"
        /**
         * The UpperCase suffix is only part of the key text, giving "Common:newUpperCase". Nothing
         * in this file converts the case of any string.
         */
        const val newUpperCase = "${_name}:newUpperCase"
        const val next = "${_name}:next"
        const val no = "${_name}:no"
        const val overflow = "${_name}:overflow"
        const val percent = "${_name}:percent"
        const val previewOfMap = "${_name}:previewOfMap"
        const val refresh = "${_name}:refresh"
        const val retry = "${_name}:retry"
        const val save = "${_name}:save"
        const val sendFeedback = "${_name}:sendFeedback"
        const val settings = "${_name}:settings"
        const val share = "${_name}:share"
        const val showLess = "${_name}:showLess"
        const val styleSelected = "${_name}:styleSelected"
        const val theMap = "${_name}:theMap"
        const val thanks = "${_name}:thanks"
        const val today = "${_name}:today"
        const val undo = "${_name}:undo"
        const val valueRange = "${_name}:valueRange"
        const val videoLiveBadgeText = "${_name}:videoLiveBadgeText"
        const val yes = "${_name}:yes"
        const val yesterday = "${_name}:yesterday"
        const val youAreNotConnectedToInternetError =
            "${_name}:youAreNotConnectedToInternetError"
        /**
         * Declaration order inside an object has no effect on any value. These trailing entries,
         * including the weekday keys and pm, can sit anywhere in Common and still produce the same
         * strings.
         */
        const val radar = "${_name}:radar"
        const val sun = "${_name}:sun"
        const val mon = "${_name}:mon"
        const val tue = "${_name}:tue"
        const val wed = "${_name}:wed"
        const val thu = "${_name}:thu"
        /**
         * pm is declared among the weekday keys while am sits near the top of the object. Their
         * position changes nothing: the values remain "Common:pm" and "Common:am".
         */
        const val pm = "${_name}:pm"
        const val fri = "${_name}:fri"
        const val sat = "${_name}:sat"
        const val same = "${_name}:same"
    }

    object Weather {
        /**
         * Every key here carries the prefix "Weather". Several key words repeat in other objects
         * (high, low, day, night, humidity, dewPoint, temperature), and only the prefix tells
         * those values apart.
         */
        private const val _name = "Weather"
        /**
         * The probabilistic snowfall keys form one family told apart only by suffix. Each is a
         * separate value, and nothing here links the Title, bin texts and insight texts beyond the
         * shared name start.
         */
        const val probabilisticSnowfallTitle = "${_name}:probabilisticSnowfallTitle"
        const val probabilisticSnowfallSomeBinText =
            "${_name}:probabilisticSnowfallSomeBinText"
        const val probabilisticSnowfallAtLeastBinText =
            "${_name}:probabilisticSnowfallAtLeastBinText"
        const val probabilisticSnowfallMoreThanBinText =
            "${_name}:probabilisticSnowfallMoreThanBinText"
        /**
         * Aligned has the numbered variants One and Two, and Misaligned has One, Two and Three.
         * The number word is part of the key text, so a further variant needs its own constant
         * with the next word as suffix.
         */
        const val probabilisticSnowfallAlignedInsightTextOne =
            "${_name}:probabilisticSnowfallAlignedInsightTextOne"
        const val probabilisticSnowfallAlignedInsightTextTwo =
            "${_name}:probabilisticSnowfallAlignedInsightTextTwo"
        const val probabilisticSnowfallMisalignedInsightTextOne =
            "${_name}:probabilisticSnowfallMisalignedInsightTextOne"
        const val probabilisticSnowfallMisalignedInsightTextTwo =
            "${_name}:probabilisticSnowfallMisalignedInsightTextTwo"
        const val probabilisticSnowfallMisalignedInsightTextThree =
            "${_name}:probabilisticSnowfallMisalignedInsightTextThree"
        const val dateAndInsightText = "${_name}:dateAndInsightText"
        const val snowfallAmounts = "${_name}:snowfallAmounts"
        const val day = "${_name}:day"

        /**
         * The three cell-description keys differ only by suffix: none, Past and Now. The solar
         * marker description below is a fourth, separate key.
         */
        const val hourlyForecastCellDescription = "${_name}:hourlyForecastCellDescription"
        const val hourlyForecastCellDescriptionPast = "${_name}:hourlyForecastCellDescriptionPast"
        const val hourlyForecastCellDescriptionNow = "${_name}:hourlyForecastCellDescriptionNow"
        const val hourlyForecastSolarMarkerDescription =
            "${_name}:hourlyForecastSolarMarkerDescription"

        const val dewPoint = "${_name}:dewPoint"
        const val feelsLike = "${_name}:feelsLike"
        const val high = "${_name}:high"
        const val humidity = "${_name}:humidity"
        const val low = "${_name}:low"
        const val maxWindSpeed = "${_name}:maxWindSpeed"
        const val minPressure = "${_name}:minPressure"
        const val night = "${_name}:night"
        const val pastHrs = "${_name}:pastHrs"
        const val precipitation = "${_name}:precipitation"
        const val pressure = "${_name}:pressure"
        const val today = "${_name}:today"
        const val visibility = "${_name}:visibility"
        const val wind = "${_name}:wind"
        const val windSpeed = "${_name}:windSpeed"
        /**
         * This key spells SnowFall with a capital F and adds an expected prefix. So
         * "Weather:expectedSnowFallAmounts" and "Weather:snowfallAmounts" are distinct values
         * despite the similar names.
         */
        const val expectedSnowFallAmounts = "${_name}:expectedSnowFallAmounts"
        const val snowfallPrecipModuleTitle = "${_name}:snowfallPrecipModuleTitle"
        const val sunrise = "${_name}:sunrise"
        const val sunset = "${_name}:sunset"
        const val moonrise = "${_name}:moonrise"
        const val moonset = "${_name}:moonset"
        const val uvIndex = "${_name}:uvIndex"
        const val pollen = "${_name}:pollen"
        const val airQuality = "${_name}:airQuality"
        const val aqi = "${_name}:aqi"
        const val flu = "${_name}:flu"
        const val now = "${_name}:now"
        const val allergies = "${_name}:allergies"
        /**
         * The constant name and the key text differ here: the value is "Weather:breathing". Only
         * the value matters to anything that matches on it, so renaming the constant leaves what
         * it refers to unchanged.
         */
        const val breathering = "${_name}:breathing"
        const val skinHealth = "${_name}:skinHealth"
        const val nextHrs = "${_name}:nextHrs"
        const val heavy = "${_name}:heavy"
        const val med = "${_name}:med"
        const val light = "${_name}:light"
        /**
         * The digit is part of the key text, giving "Weather:next1Hr". LandingExperience declares
         * constants with the same key words (pastHrs, next1Hr, nextHrs), but its prefix makes
         * those values "LandingExperience:next1Hr" and so on.
         */
        const val next1Hr = "${_name}:next1Hr"
        const val moreLikely = "${_name}:moreLikely"
        const val lessLikely = "${_name}:lessLikely"
        const val fifteenMinutesForecast = "${_name}:fifteenMinutesForecast"
        const val precipOverlayLive = "${_name}:precipOverlayLive"
        const val preferencesSaved = "${_name}:preferencesSaved"
        /**
         * Notifications.temperature spells out this same "Weather:temperature" value as a literal,
         * so both constants name one entry. Because that literal does not use this object's
         * prefix, changing this line does not change the other one.
         */
        const val temperature = "${_name}:temperature"
    }

    object Severe {
        private const val _name = "Severe"
        /**
         * The key text uses lowercase "callout", so the value is "Severe:calloutRisk" even though
         * the constant name capitalizes Out.
         */
        const val callOutRisk = "${_name}:calloutRisk"
        /**
         * After the prefix the key is all lowercase, "Severe:calloutthreat". Its casing differs
         * from callOutRisk's key, so the two cannot be produced from a single pattern.
         */
        const val callOutThreat = "${_name}:calloutthreat"
        /**
         * The five spcThreat suffixes (Extreme, Likely, Marginal, Possible, VeryLikely) are
         * declared in alphabetical order. Nothing here encodes any ranking among them.
         */
        const val spcThreatExtreme = "${_name}:spcThreatExtreme"
        const val spcThreatLikely = "${_name}:spcThreatLikely"
        const val spcThreatMarginal = "${_name}:spcThreatMarginal"
        const val spcThreatPossible = "${_name}:spcThreatPossible"
        const val spcThreatVeryLikely = "${_name}:spcThreatVeryLikely"
        const val severeIndexExplainer = "${_name}:severeIndexExplainer"
        const val activeAreaMsg = "${_name}:activeAreaMsg"
        /**
         * The key text is tropicalStromName, spelled differently from the constant name. Matching
         * uses the value "Severe:tropicalStromName", so renaming the constant has no effect on
         * what it identifies.
         */
        const val tropicalStormName = "${_name}:tropicalStromName"
    }

    object Local {
        /**
         * Unlike the other objects, this prefix does not repeat the object's name.
         * Local.applicationName evaluates to "LocalString:applicationName", not
         * "Local:applicationName".
         */
        private const val _name = "LocalString"
        const val applicationName = "${_name}:applicationName"
    }

    object Premium {
        private const val _name = "Premium"
        const val basicAllCaps = "${_name}:basicAllCaps"
        /**
         * The constant name mentions a distance that the key does not. The value is
         * "Premium:unlockPremiumLightningMap", so the name's wording says nothing about the stored
         * key.
         */
        const val lightningMap30Mile = "${_name}:unlockPremiumLightningMap"
        const val noAdsAllSubstance = "${_name}:noAdsAllSubstance"
        /**
         * Kotlin identifiers cannot begin with a digit, so the constant reorders the words while
         * the key keeps the digit first, giving "Premium:96HourForecast". The next three constants
         * follow the same pattern with keys "8dayHourlyForecast", "72HourFutureRadar" and
         * "15minuteDetails".
         */
        const val forecast96Hour = "${_name}:96HourForecast"
        const val hourlyForecast8Day = "${_name}:8dayHourlyForecast"
        const val futureRadar72Hour = "${_name}:72HourFutureRadar"
        const val details15Minute = "${_name}:15minuteDetails"
        const val advancedMapLayers = "${_name}:advancedMapLayers"
        const val upgrade = "${_name}:upgrade"
        const val purchasesRestoredCompleted = "${_name}:purchasesRestoredCompleted"
        /**
         * Three trial keys coexist in this object: start7DaysFreeTrial, sevenDaysFreeTrial and
         * tryFreeFor7Days. Each is its own value, so editing one of them leaves the other two
         * unchanged.
         */
        const val start7DaysFreeTrial = "${_name}:start7DaysFreeTrial"
        const val continueToOffer = "${_name}:continueToOffer"
        const val expires = "${_name}:expires"
        const val legacy = "${_name}:legacy"
        const val plan = "${_name}:plan"
        const val renews = "${_name}:renews"
        const val notNow = "${_name}:notNow"
        const val wildfireMap = "${_name}:wildfireMap"
        /**
         * premium and premiumCapital are separate keys, "Premium:premium" and
         * "Premium:premiumCapital". Any capitalization lives in whatever each key maps to, not in
         * code here.
         */
        const val premium = "${_name}:premium"
        const val premiumCapital = "${_name}:premiumCapital"
        const val stories = "${_name}:stories"
        /**
         * The annual and monthly subscription templates are independent keys. The Template suffix
         * is only part of the key text, and this file performs no formatting.
         */
        const val annualSubscriptionTemplate = "${_name}:annualSubscriptionTemplate"
        const val alreadyASubscriberLogin = "${_name}:alreadyASubscriberLogin"
        const val androidLegaleseText = "${_name}:androidLegaleseText"
        const val playStore = "${_name}:playStore"
        const val fullScreenRadar = "${_name}:fullScreenRadar"
        /**
         * legalDisclaimerAndroid and androidLegaleseText above are two different values. Choosing
         * one over the other changes which entry is referenced.
         */
        const val legalDisclaimerAndroid = "${_name}:legalDisclaimerAndroid"
        const val appStore = "${_name}:appStore"
        const val sevenDaysFreeTrial = "${_name}:sevenDaysFreeTrial"
        const val premiumVideo = "${_name}:premiumVideo"
        const val appleUserOnAndroidPhone = "${_name}:appleUserOnAndroidPhone"
        const val windstream = "${_name}:windstream"
        const val premiumPerkEligibility = "${_name}:premiumPerkEligibility"
        const val premiumPerkDescription = "${_name}:premiumPerkDescription"
        const val rainSeverityTimeline = "${_name}:rainSeverityTimeline"
        const val snowFallFeatureTitle = "${_name}:snowFallFeatureTitle"
        const val monthlySubscriptionTemplate = "${_name}:monthlySubscriptionTemplate"
        const val upsellSubtitleRichTextGeneric = "${_name}:upsellSubtitleRichTextGeneric"
        const val reportIssue = "${_name}:reportIssue"
        const val manageSubscription = "${_name}:manageSubscription"
        const val tryFreeFor7Days = "${_name}:tryFreeFor7Days"
        const val noAdsBestFeature = "${_name}:noAdsBestFeature"
        const val noAds = "${_name}:noAds"
        const val viatorTermsOfUse = "${_name}:viatorTermsOfUse"
        const val planBenefits = "${_name}:planBenefits"
        const val subscriptionType = "${_name}:subscriptionType"
        /**
         * noPurchasesToRestore and noSubscriptionsFound are distinct keys.
         * purchasesRestoredCompleted covers the other outcome under its own key.
         */
        const val noPurchasesToRestore = "${_name}:noPurchasesToRestore"
        const val noSubscriptionsFound = "${_name}:noSubscriptionsFound"
        const val stormCellUpsellThreatAnalysis = "${_name}:stormCellUpsellThreatAnalysis"
        const val getPremiumStormCells = "${_name}:getPremiumStormCells"
    }

    object TimeMeasure {
        /**
         * The four relative-time keys share the prefix "TimeMeasure", so minutesAgo becomes
         * "TimeMeasure:minutesAgo". They are separate from the alertReceivedTime keys in
         * Notifications, which use that object's prefix.
         */
        private const val _name = "TimeMeasure"
        const val daysAgo = "${_name}:daysAgo"
        const val secondsAgo = "${_name}:secondsAgo"
        const val minutesAgo = "${_name}:minutesAgo"
        const val hoursAgo = "${_name}:hoursAgo"
    }

    object UnitOfMeasure {
        private const val _name = "UnitOfMeasure"
        /**
         * Most keys in this object start with a single letter (m, h or e) followed by a measure
         * name. The letters are kept exactly as written in both the constant name and the key
         * text.
         */
        const val degreesUnit = "${_name}:degreesUnit"
        const val valueUnit = "${_name}:valueUnit"
        const val mDistanceUnit = "${_name}:mDistanceUnit"
        const val hDistanceUnit = "${_name}:hDistanceUnit"
        const val eDistanceUnit = "${_name}:eDistanceUnit"
        /**
         * After the prefix the Text variants are all lowercase, so the value is
         * "UnitOfMeasure:mdistanceunittext". That makes it a different string from mDistanceUnit's
         * "UnitOfMeasure:mDistanceUnit", not just a different casing of it.
         */
        const val mDistanceUnitText = "${_name}:mdistanceunittext"
        const val eDistanceUnitText = "${_name}:edistanceunittext"
        const val mLengthUnit = "${_name}:mLengthUnit"
        const val hLengthUnit = "${_name}:hLengthUnit"
        const val eLengthUnit = "${_name}:eLengthUnit"
        /**
         * The pressure keys are declared in e, h, m order, while distance and length use m, h, e.
         * Declaration order has no effect on the values.
         */
        const val ePressureUnit = "${_name}:ePressureUnit"
        const val hPressureUnit = "${_name}:hPressureUnit"
        const val mPressureUnit = "${_name}:mPressureUnit"
        /**
         * The per-hour keys appear in h, e, m order. Each is independent, for example
         * "UnitOfMeasure:eUnitPerHour".
         */
        const val hUnitPerHour = "${_name}:hUnitPerHour"
        const val eUnitPerHour = "${_name}:eUnitPerHour"
        const val mUnitPerHour = "${_name}:mUnitPerHour"
    }

    object Maps {
        /**
         * Every map key carries the prefix "Maps". Maps.movement and Maps.time therefore differ
         * from Common.movement and Routines.time even where the key word is identical.
         */
        private const val _name = "Maps"
        const val timelineNow = "${_name}:timelineNow"
        const val radarTimelineAutoplay = "${_name}:radarTimelineAutoplay"
        const val timelineAnimationSpeed = "${_name}:timelineAnimationSpeed"
        const val timelineSpeedNormal = "${_name}:timelineSpeedNormal"
        const val animationSpeed = "${_name}:animationSpeed"
        const val mapLayers = "${_name}:mapLayers"
        const val mapLayersDescription = "${_name}:mapLayersDescription"
        const val precipRate = "${_name}:precipRate"
        const val radarIndicated = "${_name}:radarIndicated"
        /**
         * Layer-name keys use a Name suffix (severeAlertsName, stormCellsName, tropicalTracksName,
         * windstreamName, wildfiresName, lightningName). The suffix is part of the key, so
         * "Maps:windstreamName" differs from Premium's "Premium:windstream".
         */
        const val severeAlertsName = "${_name}:severeAlertsName"
        const val stormCellsName = "${_name}:stormCellsName"
        const val tropicalTracksName = "${_name}:tropicalTracksName"
        const val windstreamName = "${_name}:windstreamName"
        const val wildfiresName = "${_name}:wildfiresName"
        const val mapType = "${_name}:mapType"
        const val radarIndicatedStormCellTrack = "${_name}:radarIndicatedStormCellTrack"
        /**
         * The three level keys are separate values. Nothing in the code here ties them to numeric
         * thresholds.
         */
        const val levelHigh = "${_name}:levelHigh"
        const val levelModerate = "${_name}:levelModerate"
        const val levelLow = "${_name}:levelLow"
        const val overallThreatValue = "${_name}:overallThreatValue"
        const val overallThreatLabel = "${_name}:overallThreatLabel"
        const val hailIndex = "${_name}:hailIndex"
        const val significantTornadoIndex = "${_name}:significantTornadoIndex"
        const val significantSevereIndex = "${_name}:significantSevereIndex"
        const val stormTop = "${_name}:stormTop"
        const val maxHailSize = "${_name}:maxHailSize"
        const val probSevereHail = "${_name}:probSevereHail"
        const val probHail = "${_name}:probHail"
        const val viewThreatAnalysis = "${_name}:viewThreatAnalysis"
        const val moreExpectedThisWeek = "${_name}:moreExpectedThisWeek"
        const val segmentFootnote = "${_name}:segmentFootnote"
        /**
         * The type keys share the prefix type in both name and key, for example
         * "Maps:typeTornado".
         */
        const val typeHail = "${_name}:typeHail"
        const val typeStrong = "${_name}:typeStrong"
        const val typeTornado = "${_name}:typeTornado"
        const val typeWind = "${_name}:typeWind"
        /**
         * The three theme keys sit beside the generic theme and mapStyle keys. Each resolves on
         * its own, for example "Maps:themeSatellite".
         */
        const val themeDark = "${_name}:themeDark"
        const val themeLight = "${_name}:themeLight"
        const val themeSatellite = "${_name}:themeSatellite"
        /**
         * Each impact category has its own key. impactValue and percentValue below are separate
         * keys and do not combine with these in any way shown here.
         */
        const val floodingImpact = "${_name}:floodingImpact"
        const val hailImpact = "${_name}:hailImpact"
        const val lightningImpact = "${_name}:lightningImpact"
        const val tornadoImpact = "${_name}:tornadoImpact"
        const val windImpact = "${_name}:windImpact"
        const val impactValue = "${_name}:impactValue"
        const val percentValue = "${_name}:percentValue"
        const val theme = "${_name}:theme"
        const val layerTransparency = "${_name}:layerTransparency"
        const val layers = "${_name}:layers"
        const val legendTab = "${_name}:legendTab"
        const val mapMenu = "${_name}:mapMenu"
        const val mapMenuOnboardingTooltipDescription = "${_name}:mapMenuOnboardingTooltipDescription"
        const val mapMenuOnboardingTooltipTitle = "${_name}:mapMenuOnboardingTooltipTitle"
        /**
         * The signed-out variant is a separate key, "Maps:reorderHintSignedOut". Selecting between
         * the two hints is not done in this file.
         */
        const val reorderHint = "${_name}:reorderHint"
        const val reorderHintSignedOut = "${_name}:reorderHintSignedOut"
        const val roadAboveDescription = "${_name}:roadAboveDescription"
        const val roadBelowDescription = "${_name}:roadBelowDescription"
        const val movement = "${_name}:movement"
        const val movementValue = "${_name}:movementValue"
        const val multiplier = "${_name}:multiplier"
        const val notAvailable = "${_name}:notAvailable"
        const val overlays = "${_name}:overlays"
        const val overlaysDescription = "${_name}:overlaysDescription"
        const val lightningName = "${_name}:lightningName"
        const val mapStyle = "${_name}:mapStyle"
        const val sheetTitle = "${_name}:sheetTitle"
        const val time = "${_name}:time"
        const val threatAnalysis = "${_name}:threatAnalysis"
        /**
         * Maps keeps its own set of unit keys (Kph, Mph, MmHr, InHr, Meters, Feet, Inches, Cm)
         * under the Maps prefix. None of these shares a value with the Common abbreviations or the
         * UnitOfMeasure keys.
         */
        const val unitKph = "${_name}:unitKph"
        const val unitMph = "${_name}:unitMph"
        const val unitMmHr = "${_name}:unitMmHr"
        const val unitInHr = "${_name}:unitInHr"
        const val unitMeters = "${_name}:unitMeters"
        const val unitFeet = "${_name}:unitFeet"
        const val unitInches = "${_name}:unitInches"
        const val unitCm = "${_name}:unitCm"
        /**
         * valueWithUnit is a single key, "Maps:valueWithUnit". This file joins no value with a
         * unit.
         */
        const val valueWithUnit = "${_name}:valueWithUnit"
        const val addOns = "${_name}:addOns"
        const val addOnsDescription = "${_name}:addOnsDescription"
    }

    object SmartRatingsPrompt {
        /**
         * The prefix matches the object name, so each value reads "SmartRatingsPrompt:" followed
         * by the key.
         */
        private const val _name = "SmartRatingsPrompt"
        const val sendFeedbackDialogBody = "${_name}:sendFeedbackDialogBody"
        const val whyNot = "${_name}:whyNot"
        const val feedbackResponseDialogBody = "${_name}:feedbackResponseDialogBody"
        const val loveDialogBody = "${_name}:loveDialogBody"
        /**
         * Three objects declare a noThanks constant: SmartRatingsPrompt, Onboarding and
         * Notifications. Their prefixes keep the three values distinct, so changing one leaves the
         * others untouched.
         */
        const val noThanks = "${_name}:noThanks"
    }

    object Onboarding {
        private const val _name = "Onboarding"
        /**
         * The permission-related keys here are independent of the similar ones under Locations and
         * Alerts. Each object's prefix makes its value unique.
         */
        const val allowNotificationPermission = "${_name}:allowNotificationPermission"
        const val allowNotifications = "${_name}:allowNotifications"
        const val keepNotificationsOffNew = "${_name}:keepNotificationsOffNew"

        const val topWeatherStories = "${_name}:topWeatherStories"
        const val timelyWeatherWarnings = "${_name}:timelyWeatherWarnings"
        const val notificationsNotAvailable = "${_name}:notificationsNotAvailable"
        const val goToDeviceSettings = "${_name}:goToDeviceSettings"
        const val enableCurrentLocation = "${_name}:enableCurrentLocation"
        const val changeAdvertisingPermissions = "${_name}:changeAdvertisingPermissions"

        const val worldsMostAccurateForecaster = "${_name}:worldsMostAccurateForecaster"
        const val setAndSaveTheApp = "${_name}:setAndSaveTheApp"
        const val whereYouAre = "${_name}:whereYouAre"

        const val searchForLocationButton = "${_name}:searchForLocationButton"
        const val useCurrentLocationButton = "${_name}:useCurrentLocationButton"
        const val customizingYourApp = "${_name}:customizingYourApp"
        /**
         * The step numbers are part of the key text, "Onboarding:step1of2" and
         * "Onboarding:step2of2". Adding a third step needs new keys rather than a change to these.
         */
        const val step1of2 = "${_name}:step1of2"
        const val step2of2 = "${_name}:step2of2"
        const val currentLocationUnavailable = "${_name}:currentLocationUnavailable"
        const val notRightNow = "${_name}:notRightNow"
        const val forgotPasswordTitle = "${_name}:forgotPasswordTitle"
        const val iUnderstand = "${_name}:iUnderstand"
        const val maybeLater = "${_name}:maybeLater"
        const val resendLink = "${_name}:resendLink"
        const val skipForNow = "${_name}:skipForNow"
        const val submitRequest = "${_name}:submitRequest"
        /**
         * or and orWithACapitalO are two separate keys, "Onboarding:or" and
         * "Onboarding:orWithACapitalO". Casing is carried by distinct entries, not produced by
         * code here.
         */
        const val or = "${_name}:or"
        const val email = "${_name}:email"
        const val welcomeBack = "${_name}:welcomeBack"
        /**
         * continue is a hard keyword in Kotlin and cannot be used as a plain identifier, so this
         * constant carries a Text suffix. The key keeps the bare word: "Onboarding:continue".
         */
        const val continueText = "${_name}:continue"
        const val welcomeToTWC = "${_name}:welcomeToTWC"
        /**
         * welcomeBack and welcomeBackWithFullStop differ only by suffix. They are still two
         * unrelated values.
         */
        const val welcomeBackWithFullStop = "${_name}:welcomeBackWithFullStop"
        const val nowGetOutThere = "${_name}:nowGetOutThere"
        const val advertising = "${_name}:advertising"
        const val letsgo = "${_name}:letsgo"
        const val createAnAccount = "${_name}:createAnAccount"
        const val getEmailFromTWC = "${_name}:getEmailFromTWC"
        const val tailoredContent = "${_name}:tailoredContent"
        const val advertisingDescription = "${_name}:advertisingDescription"
        const val orWithACapitalO = "${_name}:orWithACapitalO"
        const val alreadyHaveAccountLogin = "${_name}:alreadyHaveAccountLogin"
        const val password = "${_name}:password"
        const val welcomeSmall = "${_name}:welcomeSmall"
        const val signInWithEmail = "${_name}:signInWithEmail"
        const val login = "${_name}:login"
        const val forecastWatchDescription = "${_name}:forecastWatchDescription"
        const val termsAndPrivacyAgreement = "${_name}:termsAndPrivacyAgreement"
        const val requestAResetLink = "${_name}:requestAResetLink"
        const val checkYourEmail = "${_name}:checkYourEmail"
        const val createAnAccountItsABreeze = "${_name}:createAnAccountItsABreeze"
        const val firstName = "${_name}:firstName"
        const val sameSignInLegalText = "${_name}:sameSignInLegalText"
        /**
         * Onboarding.savePreferences is distinct from Weather.preferencesSaved and from
         * Profile.signInSavePreferences, whose key is "Profile:loginToAccountPreferenceInfo".
         */
        const val savePreferences = "${_name}:savePreferences"
        const val createFreeAccount = "${_name}:createFreeAccount"
        const val noLocationsSetTitle = "${_name}:noLocationsSetTitle"
        const val noLocationsSetDescription = "${_name}:noLocationsSetDescription"
        const val customizeYourConditions = "${_name}:customizeYourConditions"
        const val personalizeYourPlaces = "${_name}:personalizeYourPlaces"
        const val noThanks = "${_name}:noThanks"
    }

    object Profile {
        /**
         * Several Profile constants are named differently from their key text, so read each value
         * rather than the name when matching keys. Two of them also share one value.
         */
        private const val _name = "Profile"

        /**
         * The value is "Profile:signin" with a lowercase i, while postPurchaseSignIn below is
         * "Profile:signIn". The two differ only in one letter's case, so a case-insensitive
         * comparison would treat them as the same key.
         */
        const val signIn = "${_name}:signin"
        const val signInYourWay = "${_name}:signInYourWay"
        const val postPurchaseSignIn = "${_name}:signIn"
        /**
         * The constant name and the key differ: signInWithMail holds "Profile:orSignInWith".
         * signUpWithMail further down follows the same pattern with "Profile:orSignUpWith".
         */
        const val signInWithMail = "${_name}:orSignInWith"
        const val signInSavePreferences = "${_name}:loginToAccountPreferenceInfo"
        const val continueWithEmail = "${_name}:continueWithEmail"
        const val signInWithGoogle = "${_name}:signInWithGoogle"
        const val enterEmail = "${_name}:enterEmail"
        const val enterPassword = "${_name}:enterPassword"
        const val forgotPasswordLink = "${_name}:forgotPasswordLink"
        const val generalErrorText = "${_name}:generalErrorText"
        const val generalInvalidCharacterErrorText = "${_name}:generalInvalidCharacterErrorText"
        const val firstNameEmptyError = "${_name}:firstNameEmptyError"
        const val passwordLengthMessage = "${_name}:passwordLengthMessage"
        /**
         * This holds the same value as enterPassword above, "Profile:enterPassword". Both
         * constants identify one entry, so whatever that entry maps to appears wherever either
         * constant is used.
         */
        const val passwordEmptyErrorText = "${_name}:enterPassword"
        const val inputOnlySpacesErrorText = "${_name}:inputOnlySpacesErrorText"
        const val leadingOrTrailingWhiteSpaceErrorText = "${_name}:leadingOrTrailingWhiteSpaceErrorText"
        const val tooManyFailedErrorText = "${_name}:tooManyFailedErrorText"
        /**
         * After the prefix the key is all lowercase, "Profile:logouttoasttext". The signup and
         * login toast keys that follow keep camel case.
         */
        const val logoutToastText = "${_name}:logouttoasttext"
        const val signupToastText = "${_name}:signupToastText"
        const val loginToastText = "${_name}:loginToastText"
        const val invalidEmail = "${_name}:invalidEmail"
        const val dontHaveAnAccountCreateOneModal = "${_name}:dontHaveAnAccountCreateOneModal"
        const val emailOrPasswordNoLookRight = "${_name}:emailOrPasswordNoLookRight"
        const val signUp = "${_name}:signUp"
        const val getEmailFomTWCText = "${_name}:getEmailFomTWC"
        /**
         * The Text suffix in these constant names is inconsistent with the keys.
         * getMorningBriefText drops it ("Profile:getMorningBrief"), while getOnYourRadarText keeps
         * it ("Profile:getOnYourRadarText").
         */
        const val getMorningBriefText = "${_name}:getMorningBrief"
        const val getOnYourRadarText = "${_name}:getOnYourRadarText"
        /**
         * The Title suffix in the constant name is absent from the key, so weeklyBriefTitle is
         * "Profile:weeklyBrief". The same applies to morningBriefTitle, onYourRadarTitle and
         * offersPromotionsTitle.
         */
        const val weeklyBriefTitle = "${_name}:weeklyBrief"
        const val weeklyBriefDescription = "${_name}:weeklyBriefDescription"
        const val weeklyBriefFullDescription = "${_name}:weeklyBriefFullDescription"
        const val morningBriefTitle = "${_name}:morningBrief"
        const val morningBriefSettingsDescription = "${_name}:morningBriefSettingsDescription"
        const val morningBriefFullDescription = "${_name}:morningBriefFullDescription"
        const val onYourRadarTitle = "${_name}:onYourRadar"
        const val onYourRadarFullDescription = "${_name}:onYourRadarFullDescription"
        const val continueWithGoogle = "${_name}:continueWithGoogle"
        const val getEmailOffersPromotions = "${_name}:getEmailOffersPromotions"
        /**
         * The key text is one long lowercase word,
         * "Profile:postsocialregistrationemailpreferencesprivacypolicytext". The short constant
         * name does not match it.
         */
        const val preferencesPrivacyPolicyText = "${_name}:postsocialregistrationemailpreferencesprivacypolicytext"
        /**
         * The key drops the An in the constant name: the value is
         * "Profile:createAccountToGetStarted".
         */
        const val createAnAccountToGetStarted = "${_name}:createAccountToGetStarted"
        const val personalizeContent = "${_name}:personalizeContent"
        const val finalStep = "${_name}:finalStep"
        const val forgotPasswordRequestResetLink = "${_name}:forgotPasswordRequestResetLink"
        const val createAccountButtonText = "${_name}:createAccountButtonText"
        const val offersPromotionsTitle = "${_name}:offersPromotions"
        const val offersPromotionsFullDescription = "${_name}:offersPromotionsFullDescription"
        const val googleSignUp = "${_name}:googleSignUp"
        const val signUpWithMail = "${_name}:orSignUpWith"
        const val socialLoginGenericError = "${_name}:socialLoginGenericError"
        const val signInToContinue = "${_name}:signInToContinue"
        /**
         * The V2 and Android suffixes are part of the key text. A V1 key, if one existed, would
         * need its own constant.
         */
        const val postPurchaseRegDescriptionAndroidV2 = "${_name}:postPurchaseRegDescriptionAndroidV2"
        const val postPurchaseFooterDescriptionAndroid = "${_name}:postPurchaseFooterDescriptionAndroid"
        const val signUpWithGoogle = "${_name}:signUpWithGoogle"
        const val signUpWithEmail = "${_name}:signUpWithEmail"
        const val postPurchaseOnYourRadarV2 = "${_name}:postPurchaseOnYourRadarV2"
        const val postPurchaseSkip = "${_name}:postPurchaseSkip"
        const val postSocialLoginModalSubHeadingText = "${_name}:postSocialLoginModalSubHeadingText"
        const val goPremium = "${_name}:goPremium"
        const val goToSettings = "${_name}:goToSettings"

        /**
         * The key is spelled "invalidPasswordTryAgin", which differs from the constant name. Only
         * the value is used for matching, and invalidTryAgain below is a separate key.
         */
        const val invalidPasswordTryAgain = "${_name}:invalidPasswordTryAgin"

        /**
         * The duplicate-email and social sign-in errors come as parallel sign-in and sign-up keys,
         * each with a GoForgotPassword variant. All eight are separate values and none refers to
         * another.
         */
        const val duplicateEmailError = "${_name}:duplicateEmailError"
        const val duplicateEmailGoToProfileError = "${_name}:duplicateEmailGoToProfileError"
        const val emailAlreadyUsedGoogleSignIn = "${_name}:emailAlreadyUsedGoogleSignIn"
        const val cantSignInWithGoogle = "${_name}:cantSignInWithGoogle"
        const val cantSignInWithGoogleGoForgotPassword = "${_name}:cantSignInWithGoogleGoForgotPassword"
        const val emailAlreadyUsedGoogleSignUp = "${_name}:emailAlreadyUsedGoogleSignUp"
        const val cantSignUpWithGoogle = "${_name}:cantSignUpWithGoogle"
        const val cantSignUpWithGoogleGoForgotPassword = "${_name}:cantSignUpWithGoogleGoForgotPassword"
        const val enterEmailForPasswordReset = "${_name}:enterEmailForPasswordReset"
        const val invalidTryAgain = "${_name}:invalidTryAgain"
        const val sentPasswordResetLink = "${_name}:sentPasswordResetLink"
        /**
         * The retro mode keys (retroMode, retroModeExplainer, welcomeToRetroMode,
         * experienceRetroMode) and the related music and tooltip keys are independent values under
         * the Profile prefix.
         */
        const val retroMode = "${_name}:retroMode"
        const val retroModeExplainer = "${_name}:retroModeExplainer"
        const val bgmTooltipText = "${_name}:bgmTooltipText"
        const val music = "${_name}:music"
        const val welcomeToRetroMode = "${_name}:welcomeToRetroMode"
        const val experienceRetroMode = "${_name}:experienceRetroMode"
        const val oneMoreStep = "${_name}:oneMoreStep"
        const val haveASubscriptionPlanProfile = "${_name}:haveASubscriptionPlanProfile"
        const val haveSubscriptionPlanProfileAction = "${_name}:haveSubscriptionPlanProfileAction"
        const val changePasswordMicrocopy = "${_name}:changePasswordMicrocopy"
        const val changePasswordSentenceCase = "${_name}:changePasswordSentenceCase"
        const val showPassword = "${_name}:showPassword"
        const val hidePassword = "${_name}:hidePassword"
        const val checkSpam = "${_name}:checkSpam"
        const val waitAndCheckAgain = "${_name}:waitAndCheckAgain"
        const val tryResendRequest = "${_name}:tryResendRequest"
        const val stillHavingTroubleSendSupportRequest = "${_name}:stillHavingTroubleSendSupportRequest"
        const val sentAnotherPasswordResetLink = "${_name}:sentAnotherPasswordResetLink"
        /**
         * The password requirement keys each name one rule or state, including
         * passwordRequirementMet and passwordRequirementNotMet. The rules themselves are not
         * enforced anywhere in this file.
         */
        const val passwordReq = "${_name}:passwordReq"
        const val passwordSpecialCharacterPhrase = "${_name}:passwordSpecialCharacterPhrase"
        const val passwordLowerAndUpperCasesInclusion = "${_name}:passwordLowerAndUpperCasesInclusion"
        const val passwordNumericInclusion = "${_name}:passwordNumericInclusion"
        const val passwordTooLong = "${_name}:passwordTooLong"
        const val passwordRequirementNotMet = "${_name}:passwordRequirementNotMet"
        const val passwordRequirementMet = "${_name}:passwordRequirementMet"
        const val reachedDailyLimit = "${_name}:reachedDailyLimit"
        /**
         * The WithFormatter suffix is part of the key text. didntReceiveEmail and
         * didntReceiveTheEmailWithFormatter are two distinct keys, not one key with an option.
         */
        const val havingTroubleWithFormatter = "${_name}:havingTroubleWithFormatter"
        const val didntReceiveEmail = "${_name}:didntReceiveEmail"
        const val didntReceiveTheEmailWithFormatter = "${_name}:didntReceiveTheEmailWithFormatter"
        const val linkResent = "${_name}:linkResent"
        const val makeSureCorrectEmail = "${_name}:makeSureCorrectEmail"
        /**
         * The registered and non-registered sign-in subheadings are separate keys. Picking one for
         * a given user state happens outside this object.
         */
        const val interestSubHeadingRegistered = "${_name}:interestSubHeadingRegistered"
        const val interestSubHeadingNonRegisteredSignIn = "${_name}:interestSubHeadingNonRegisteredSignIn"
    }

    object Locations {
        private const val _name = "Locations"
        const val ongoingNotificationBackgroundPermissionInstruction = "${_name}:ongoingNotificationBackgroundPermissionInstruction"
        const val enableBackgroundCurrentLocationPermission = "${_name}:enableBackgroundCurrentLocationPermission"
        const val manageNotificationsLink = "${_name}:manageNotificationsLink"
        /**
         * Here the underscores are part of both the constant name and the key, for example
         * "Locations:search_Location".
         */
        const val search_Location = "${_name}:search_Location"
        const val forecast_Set_Location = "${_name}:forecast_Set_Location"
        const val location = "${_name}:location"
        const val setLocation = "${_name}:setLocation"
        const val myPlaces = "${_name}:myPlaces"
        const val addAPlace = "${_name}:addAPlace"
        const val noLocationSet = "${_name}:noLocationSet"
        const val currentLocation = "${_name}:currentLocation"
        /**
         * This value, "Locations:use_Current_Location", is also held by useCurrentLocation further
         * down. The two constants are interchangeable, and either can be removed without changing
         * what the other identifies.
         */
        const val use_Current_Location = "${_name}:use_Current_Location"
        const val recents = "${_name}:recents"
        const val noResults = "${_name}:noResults"
        const val networkError = "${_name}:networkError"
        const val searchAddressPlaceholder = "${_name}:searchAddressPlaceholder"

        const val clearRecents = "${_name}:clearRecents"
        const val clearRecentsAreYouSure = "${_name}:clearRecentsAreYouSure"
        /**
         * "$_name" without braces yields the same string as "${_name}", because a colon cannot
         * continue a Kotlin identifier. Both forms are mixed throughout the file with no
         * difference in result.
         */
        const val maxLocations = "$_name:maxLocations"
        const val maxLocationsDescription = "$_name:maxLocationsDescription"
        const val maxLocationsTip = "$_name:maxLocationsTip"
        /**
         * After the prefix the key is all lowercase, "Locations:enablelocationinsettings". The
         * similar enableLocationAccess key keeps camel case.
         */
        const val enablelocationinsettings = "$_name:enablelocationinsettings"
        const val savedPlaceEmptyStateTitle = "$_name:savedPlaceEmptyStateTitle"
        const val editMyPlaces = "$_name:editMyPlaces"
        /**
         * Same value as use_Current_Location above. The camel-case name does not change the
         * underscored key text.
         */
        const val useCurrentLocation = "$_name:use_Current_Location"

        const val alreadySaved = "${_name}:alreadySaved"
        /**
         * alreadySaved and alreadySavedToTag are separate keys. The ToTag suffix is part of the
         * key text.
         */
        const val alreadySavedToTag = "${_name}:alreadySavedToTag"
        const val apiError = "${_name}:apiError"

        const val enableLocationAccess = "$_name:enableLocationAccess"

        /**
         * The constant names here describe a modal, but the keys differ: the message is
         * "Locations:enableCurrentLocationTextAndroid" and the title is
         * "Locations:changeLocationSettings".
         */
        const val goToDeviceSettingsModalMessage = "${_name}:enableCurrentLocationTextAndroid"
        const val goToDeviceSettingsModalTitle = "${_name}:changeLocationSettings"
        /**
         * The key is "Locations:goToDeviceSettings". Onboarding.goToDeviceSettings has the same
         * key word under its own prefix, so the two values are distinct.
         */
        const val goToDeviceSettingsModalPrimaryButtonText = "${_name}:goToDeviceSettings"

    }

    object Alerts {
        /**
         * Every value here starts with "Alerts:". The location-permission keys are separate from
         * the Locations and Onboarding ones despite similar wording.
         */
        private const val _name = "Alerts"
        const val validLocationPermissionInfo = "${_name}:validLocationPermissionInfo"
        const val invalidLocationPermissionInfo = "${_name}:invalidLocationPermissionInfo"
        const val insufficientLocationPermissionInfo = "${_name}:insufficientLocationPermissionInfo"
        /**
         * Both Coplanar prompts are independent keys under the Alerts prefix. Notifications
         * declares its own Coplanar title and subtitle under a different prefix.
         */
        const val locationPermissionCoplanarPrompt = "${_name}:locationPermissionCoplanarPrompt"
        const val noCurrentLocationAccessInfo = "${_name}:noCurrentLocationAccessInfo"
        const val noBackgroundLocationPermissionCoplanarPrompt = "${_name}:noBackgroundLocationPermissionCoplanarPrompt"
        const val inEffect = "${_name}:inEffect"
        const val startsAt = "${_name}:startsAt"
        const val viewOnRadar = "${_name}:viewOnRadar"
        const val disclaimer = "${_name}:disclaimer"
        const val source = "${_name}:source"
        const val severeWeatherAlerts = "${_name}:severeWeatherAlerts"
        const val turnOnGpsPrompt = "${_name}:turnOnGpsPrompt"
        const val issued = "${_name}:issued"
        const val issuingOffice = "${_name}:issuingOffice"
        const val myStatusBar = "${_name}:myStatusBar"
        /**
         * The ongoing notification keys here differ from
         * Locations.ongoingNotificationBackgroundPermissionInstruction, which carries the
         * Locations prefix.
         */
        const val ongoingNotification = "${_name}:ongoingNotification"
        const val ongoingNotificationInstruction = "${_name}:ongoingNotificationInstruction"
        const val ongoingNotificationSetToLocation = "${_name}:ongoingNotificationSetToLocation"

        // no alert state strings
        const val noAlertHeading = "${_name}:noalertheading"
        /**
         * As with noAlertHeading, the key is all lowercase after the prefix, so the value is
         * "Alerts:noalertbody" rather than a camel-case form.
         */
        const val noAlertBody = "${_name}:noalertbody"
        const val noAlertAction = "${_name}:noalertaction"
    }

    object Routines {
        /**
         * The prefix is the singular "Routine", not the object name Routines. So Routines.alert
         * evaluates to "Routine:alert", and every constant in this object starts with that string.
         */
        private const val _name = "Routine"

        const val alert = "${_name}:alert"
        const val alertLabel = "${_name}:alertLabel"
        /**
         * The key word starts with a capital N, "Routine:Next", so it is distinct from
         * Common.next, which is "Common:next".
         */
        const val next = "${_name}:Next"
        /**
         * saveBtn and saveButton further down are two separate keys, "Routine:saveBtn" and
         * "Routine:saveButton".
         */
        const val saveBtn = "${_name}:saveBtn"
        const val moreOptionsLabel  = "${_name}:moreOptionsLabel"
        const val moreOptionsTitle = "${_name}:moreOptionsTitle"
        const val setupTitle = "${_name}:setupTitle"
        const val setupLocationLabel = "${_name}:setupLocationLabel"
        const val setupRepeatsLabel = "${_name}:setupRepeatsLabel"
        const val setupCancelButton = "${_name}:setupCancelButton"
        const val setupNextButton = "${_name}:setupNextButton"
        const val setupDateLabel = "${_name}:setupDateLabel"
        const val setupActivityLabel = "${_name}:setupActivityLabel"
        const val setupActivityPlaceholder = "${_name}:setupActivityPlaceholder"
        const val setupLocationPlaceholder = "${_name}:setupLocationPlaceholder"
        const val setupStartTimeLabel = "${_name}:setupStartTimeLabel"
        const val setupEndTimeLabel = "${_name}:setupEndTimeLabel"
        const val setupAlertsLabel = "${_name}:setupAlertsLabel"
        const val setupWeatherWindowHelper = "${_name}:setupWeatherWindowHelper"
        const val setupWeatherWindowLabel = "${_name}:setupWeatherWindowLabel"
        const val titleRequiredError = "${_name}:titleRequiredError"
        const val customActivity = "${_name}:customActivity"
        const val dateChipToday = "${_name}:dateChipToday"
        const val location = "${_name}:location"
        const val startTime = "${_name}:startTime"
        const val endTime = "${_name}:endTime"
        const val time = "${_name}:time"
        const val timeRange = "${_name}:timeRange"
        const val timeToLabel = "${_name}:timeToLabel"
        const val to = "${_name}:to"
        const val locationSearchPlaceholder = "${_name}:locationSearchPlaceholder"
        const val locationMyPlacesHeader = "${_name}:locationMyPlacesHeader"
        const val locationRecentHeader = "${_name}:locationRecentHeader"
        const val locationNoResults = "${_name}:locationNoResults"
        const val locationCurrentLocationLabel = "${_name}:locationCurrentLocationLabel"
        const val healthSafetyTitle = "${_name}:healthSafetyTitle"
        const val healthSafetyLabel = "${_name}:healthSafetyLabel"
        const val healthSafetyUvIndex = "${_name}:healthSafetyUvIndex"
        const val healthSafetyPavementTemperature = "${_name}:healthSafetyPavementTemperature"
        const val healthSafetyPollen = "${_name}:healthSafetyPollen"
        const val healthSafetyAirQuality = "${_name}:healthSafetyAirQuality"
        const val healthSafetyColdSensitivity = "${_name}:healthSafetyColdSensitivity"
        const val nextDateTime = "${_name}:nextDateTime"
        const val nextDateTimeCompact = "${_name}:nextDateTimeCompact"
        /**
         * repeatNoRepeat and repeatDoesNotRepeat are distinct keys with similar names. Each must
         * be referenced on its own.
         */
        const val repeatNoRepeat = "${_name}:repeatNoRepeat"
        const val repeatDoesNotRepeat = "${_name}:repeatDoesNotRepeat"
        const val repeatToggleLabel = "${_name}:repeatToggleLabel"
        const val repeatDaily = "${_name}:repeatDaily"
        const val repeatWeekly = "${_name}:repeatWeekly"
        const val repeatWeeklyOnPrefix = "${_name}:repeatWeeklyOnPrefix"
        const val scheduleDaily = "${_name}:scheduleDaily"
        const val scheduleWeekdays = "${_name}:scheduleWeekdays"
        const val scheduleWeekends = "${_name}:scheduleWeekends"
        const val secondAlert = "${_name}:secondAlert"
        const val addAlert = "${_name}:addAlert"
        const val addAnotherAlert = "${_name}:addAnotherAlert"
        /**
         * There are seven alertOption keys, from None through FifteenMinutes. The notifications
         * keys further down form a separate seven-key family with different key text.
         */
        const val alertOptionNone = "${_name}:alertOptionNone"
        const val alertOptionOneDay = "${_name}:alertOptionOneDay"
        const val alertOptionTwelveHour = "${_name}:alertOptionTwelveHour"
        const val alertOptionSixHour = "${_name}:alertOptionSixHour"
        const val alertOptionThreeHour = "${_name}:alertOptionThreeHour"
        const val alertOptionOneHour = "${_name}:alertOptionOneHour"
        const val alertOptionFifteenMinutes = "${_name}:alertOptionFifteenMinutes"
        const val alertSetConfirmation = "${_name}:alertSetConfirmation"
        const val reviewTitle = "${_name}:reviewTitle"
        const val reviewSubtitle = "${_name}:reviewSubtitle"
        const val reviewEditLabel = "${_name}:reviewEditLabel"
        const val reviewAddLabel = "${_name}:reviewAddLabel"
        const val reviewRepeatsLabel = "${_name}:reviewRepeatsLabel"
        const val reviewDateLabel = "${_name}:reviewDateLabel"
        const val reviewNotificationsLabel = "${_name}:reviewNotificationsLabel"
        const val reviewHealthSafetyLabel = "${_name}:reviewHealthSafetyLabel"
        const val reviewWeatherDataLabel = "${_name}:reviewWeatherDataLabel"
        const val reviewWeatherWindowLabel = "${_name}:reviewWeatherWindowLabel"
        const val reviewCancelButton = "${_name}:reviewCancelButton"
        const val reviewDoneButton = "${_name}:reviewDoneButton"
        const val saveButton = "${_name}:saveButton"
        const val deleteRoutineFailed = "${_name}:deleteRoutineFailed"

        /**
         * The key text contains a dot, "Routine:error.StartTimePassed". Nothing in this file
         * splits keys on dots; the dot is just a character in the string.
         */
        const val startTimePassed = "${_name}:error.StartTimePassed"
        const val startTimePassedActionYes = "${_name}:error.StartTimePassedActionYes"

        // Routines
        const val driverSectionAddNew = "$_name:driverSectionAddNew"
        const val futureStateHeadline = "$_name:futureStateHeadline"
        const val futureStateBody = "$_name:futureStateBody"
        const val futureStateNotifyLiveForecast = "$_name:futureStateNotifyLiveForecast"
        const val futureStateNotifyWeatherChanges = "$_name:futureStateNotifyWeatherChanges"
        const val yourPlansCardContentDescription = "$_name:yourPlansCardContentDescription"
        /**
         * The value "Routine:youHub.addControl.default" uses the Routine prefix, not YouHub's, and
         * its dotted key text has nothing in common with the constant name.
         */
        const val youHubAddTripOrActivity = "$_name:youHub.addControl.default"
        const val myPlans = "$_name:myPlans"
        /**
         * The key adds an s that the constant name lacks: the value is
         * "Routine:activityNotificationsDescription". The title constant on the next line follows
         * the same pattern.
         */
        const val activityNotificationDescription = "${_name}:activityNotificationsDescription"
        const val activityNotificationTitle = "${_name}:activityNotificationsTitle"
        const val monitorConditionsLabel = "${_name}:monitorConditionsLabel"

        const val agendaAddAnActivity = "$_name:agendaAddAnActivity"

        const val precipitationCardTitle = "$_name:precipitationCardTitle"
        const val precipitationCardSeeRadar = "$_name:precipitationCardSeeRadar"
        const val precipitationCardRadarTab = "$_name:precipitationCardRadarTab"
        const val precipitationCardIntensityTab = "$_name:precipitationCardIntensityTab"
        const val radarCardTitle = "$_name:radarCardTitle"

        const val setupRequired = "$_name:setupRequired"

        const val weatherDataTitle = "$_name:weatherDataTitle"
        const val weatherDataSubtitle = "$_name:weatherDataSubtitle"
        const val weatherDataTemperature = "$_name:weatherDataTemperature"
        const val weatherDataFeelsLike = "$_name:weatherDataFeelsLike"
        const val weatherDataHumidity = "$_name:weatherDataHumidity"
        const val weatherDataPressure = "$_name:weatherDataPressure"
        const val weatherDataWindSpeed = "$_name:weatherDataWindSpeed"
        const val weatherDataWindDirection = "$_name:weatherDataWindDirection"
        const val weatherDataVisibility = "$_name:weatherDataVisibility"
        const val weatherDataDewPoint = "$_name:weatherDataDewPoint"
        const val weatherDataCloudCover = "$_name:weatherDataCloudCover"
        const val weatherDataPrecipitation = "$_name:weatherDataPrecipitation"
        const val weatherDataRainAmount = "$_name:weatherDataRainAmount"
        const val weatherDataMaxWind = "$_name:weatherDataMaxWind"

        const val repeat = "$_name:repeat"
        const val pullToRefresh = "$_name:pullToRefresh"
        /**
         * These three keys are uppercase words, "Routine:LOW", "Routine:MODERATE" and
         * "Routine:HIGH". They are separate from the five weatherImpact keys declared further
         * down.
         */
        const val lowImpact = "$_name:LOW"
        const val moderateImpact = "$_name:MODERATE"
        const val highImpact = "$_name:HIGH"
        const val newActivity = "$_name:newActivity"
        const val editRoutine = "$_name:editRoutine"
        const val deleteRoutineConfirmationDialog = "$_name:deleteRoutineConfirmationDialog"
        /**
         * The one-off and recurring delete popups use dotted keys, for example
         * "Routine:deletePopup.recurring.title". They are separate from
         * deleteRoutineConfirmationDialog and from the deleteRoutine keys near the end of this
         * object.
         */
        const val deleteRoutineOneOffTitle = "$_name:deletePopup.title"
        const val deleteRoutineOneOffBody = "$_name:deletePopup.description"
        const val deleteRoutineOneOffConfirm = "$_name:deletePopup.delete"
        const val deleteRecurringRoutineTitle = "$_name:deletePopup.recurring.title"
        const val deleteRecurringRoutineBody = "$_name:deletePopup.recurring.description"
        const val deleteRecurringRoutineConfirm = "$_name:deletePopup.recurring.delete"
        /**
         * The weatherImpact family has five levels, from veryLow to veryHigh. Each is an
         * independent key with no numeric meaning here.
         */
        const val veryLowWeatherImpact = "$_name:veryLowWeatherImpact"
        const val lowWeatherImpact = "$_name:lowWeatherImpact"
        const val moderateWeatherImpact = "$_name:moderateWeatherImpact"
        const val highWeatherImpact = "$_name:highWeatherImpact"
        const val veryHighWeatherImpact = "$_name:veryHighWeatherImpact"
        const val weatherImpactAvailableInDays = "$_name:weatherImpactAvailableInDays"
        const val routineEditLabel = "$_name:routineEditLabel"
        const val routineDeleteLabel = "$_name:routineDeleteLabel"
        const val routineSearchPlaceholder = "$_name:routineSearchPlaceholder"
        const val agendaFooterSubtitleActivities = "$_name:agendaFooterSubtitleActivities"
        const val signInToCreateActivity = "$_name:signInToCreateActivity"
        const val routineActivityFooter = "$_name:routineActivityFooter"
        const val tipsCardTitle = "$_name:tipsCardTitle"
        const val outlookTitle = "$_name:outlookTitle"
        const val trendingConditionsTitle = "$_name:trendingConditionsTitle"
        const val trendingConditionsUnavailable = "$_name:trendingConditionsUnavailable"

        const val weatherWindowSeeAllConditions = "$_name:weatherWindowSeeAllConditions"
        const val weatherWindowConditionsHeader = "$_name:weatherWindowConditionsHeader"
        const val weatherWindowConditionsSeeAll = "$_name:weatherWindowConditionsSeeAll"
        const val weatherWindowConditionsTitle = "$_name:weatherWindowConditionsTitle"
        const val healthAndSafetyFactorsTitle = "$_name:healthAndSafetyFactorsTitle"
        const val healthAndSafetyFactorsHeader = "$_name:healthAndSafetyFactorsHeader"
        /**
         * The dotted title keys such as "Routine:uvIndex.title" are distinct from Weather.uvIndex,
         * "Weather:uvIndex", even though the key words overlap.
         */
        const val uvIndexTitle = "$_name:uvIndex.title"
        const val airQualityTitle = "$_name:airQuality.title"
        const val pollenTitle = "$_name:pollen.title"
        const val weatherMetricsLabel = "$_name:weatherMetricsLabel"
        const val weatherMetricsSubtitle = "$_name:weatherMetricsSubtitle"
        /**
         * The Short weekday keys are declared out of calendar order, with uvIndexChip among them.
         * Order has no effect; each value is simply the suffix after "Routine:".
         */
        const val mondayShort = "$_name:mondayShort"
        const val thursdayShort = "$_name:thursdayShort"
        const val fridayShort = "$_name:fridayShort"
        const val saturdayShort = "$_name:saturdayShort"
        const val sundayShort = "$_name:sundayShort"
        const val uvIndexChip = "$_name:uvIndexChip"
        const val tuesdayShort = "$_name:tuesdayShort"
        const val wednesdayShort = "$_name:wednesdayShort"
        /**
         * The Abrv weekday family is a second, separate set from the Short keys above. For
         * example, "Routine:mondayAbrv" and "Routine:mondayShort" are two different values.
         */
        const val mondayAbrv = "$_name:mondayAbrv"
        const val tuesdayAbrv = "$_name:tuesdayAbrv"
        const val wednesdayAbrv = "$_name:wednesdayAbrv"
        const val thursdayAbrv = "$_name:thursdayAbrv"
        const val fridayAbrv = "$_name:fridayAbrv"
        const val saturdayAbrv = "$_name:saturdayAbrv"
        const val sundayAbrv = "$_name:sundayAbrv"
        const val pavementTemperatureTitle = "$_name:pavementTemperature.title"
        const val activitiesDriverYourActivitiesTitle = "$_name:activitiesDriverYourActivitiesTitle"
        const val activitiesDriverModalClose = "$_name:activitiesDriverModalClose"
        const val activitiesDriverModalTitle = "$_name:activitiesDriverModalTitle"
        const val activitiesDriverModalBody = "$_name:activitiesDriverModalBody"
        /**
         * The hero-body keys exist for seven named activities plus a Generic one. Adding an
         * activity means adding a new key here, since nothing builds these keys from an activity
         * value.
         */
        const val activitiesDriverModalHeroBodyRunning = "$_name:activitiesDriverModalHeroBodyRunning"
        const val activitiesDriverModalHeroBodyCycling = "$_name:activitiesDriverModalHeroBodyCycling"
        const val activitiesDriverModalHeroBodyHiking = "$_name:activitiesDriverModalHeroBodyHiking"
        const val activitiesDriverModalHeroBodyGolf = "$_name:activitiesDriverModalHeroBodyGolf"
        const val activitiesDriverModalHeroBodyWalking = "$_name:activitiesDriverModalHeroBodyWalking"
        const val activitiesDriverModalHeroBodyGardening = "$_name:activitiesDriverModalHeroBodyGardening"
        const val activitiesDriverModalHeroBodyTennis = "$_name:activitiesDriverModalHeroBodyTennis"
        const val activitiesDriverModalHeroBodyGeneric = "$_name:activitiesDriverModalHeroBodyGeneric"
        const val activitiesDriverModalListTitle = "$_name:activitiesDriverModalListTitle"
        const val activitiesDriverModalContinue = "$_name:activitiesDriverModalContinue"
        const val limitReachedModalTitle = "$_name:limitReachedModalTitle"
        const val limitReachedModalButton = "$_name:limitReachedModalButton"
        /**
         * The driver copy comes in Body, Cta and Headline triples, listed Generic first and then
         * one triple per activity. Each member of a triple is a separate string.
         */
        const val activitiesDriverBodyGeneric = "$_name:activitiesDriverBodyGeneric"
        const val activitiesDriverCtaGeneric = "$_name:activitiesDriverCtaGeneric"
        const val activitiesDriverHeadlineGeneric = "$_name:activitiesDriverHeadlineGeneric"
        const val activitiesDriverBodyRunning = "$_name:activitiesDriverBodyRunning"
        const val activitiesDriverCtaRunning = "$_name:activitiesDriverCtaRunning"
        const val activitiesDriverHeadlineRunning = "$_name:activitiesDriverHeadlineRunning"
        const val activitiesDriverBodyCycling = "$_name:activitiesDriverBodyCycling"
        const val activitiesDriverCtaCycling = "$_name:activitiesDriverCtaCycling"
        const val activitiesDriverHeadlineCycling = "$_name:activitiesDriverHeadlineCycling"
        const val activitiesDriverBodyHiking = "$_name:activitiesDriverBodyHiking"
        const val activitiesDriverCtaHiking = "$_name:activitiesDriverCtaHiking"
        const val activitiesDriverHeadlineHiking = "$_name:activitiesDriverHeadlineHiking"
        const val activitiesDriverBodyGolf = "$_name:activitiesDriverBodyGolf"
        const val activitiesDriverCtaGolf = "$_name:activitiesDriverCtaGolf"
        const val activitiesDriverHeadlineGolf = "$_name:activitiesDriverHeadlineGolf"
        const val activitiesDriverBodyWalking = "$_name:activitiesDriverBodyWalking"
        const val activitiesDriverCtaWalking = "$_name:activitiesDriverCtaWalking"
        const val activitiesDriverHeadlineWalking = "$_name:activitiesDriverHeadlineWalking"
        const val activitiesDriverBodyGardening = "$_name:activitiesDriverBodyGardening"
        const val activitiesDriverCtaGardening = "$_name:activitiesDriverCtaGardening"
        const val activitiesDriverHeadlineGardening = "$_name:activitiesDriverHeadlineGardening"
        const val activitiesDriverBodyTennis = "$_name:activitiesDriverBodyTennis"
        const val activitiesDriverCtaTennis = "$_name:activitiesDriverCtaTennis"
        const val activitiesDriverHeadlineTennis = "$_name:activitiesDriverHeadlineTennis"
        /**
         * The alert title keys and the alert body keys each cover the same seven activities, with
         * Generic variants declared after them. The activity name is literal text in each key.
         */
        const val activitiesDriverModalAlertTitleRunning = "$_name:activitiesDriverModalAlertTitleRunning"
        const val activitiesDriverModalAlertTitleCycling = "$_name:activitiesDriverModalAlertTitleCycling"
        const val activitiesDriverModalAlertTitleHiking = "$_name:activitiesDriverModalAlertTitleHiking"
        const val activitiesDriverModalAlertTitleGolf = "$_name:activitiesDriverModalAlertTitleGolf"
        const val activitiesDriverModalAlertTitleWalking = "$_name:activitiesDriverModalAlertTitleWalking"
        const val activitiesDriverModalAlertTitleGardening = "$_name:activitiesDriverModalAlertTitleGardening"
        const val activitiesDriverModalAlertTitleTennis = "$_name:activitiesDriverModalAlertTitleTennis"
        const val activitiesDriverModalAlertBodyRunning = "$_name:activitiesDriverModalAlertBodyRunning"
        const val activitiesDriverModalAlertBodyCycling = "$_name:activitiesDriverModalAlertBodyCycling"
        const val activitiesDriverModalAlertBodyHiking = "$_name:activitiesDriverModalAlertBodyHiking"
        const val activitiesDriverModalAlertBodyGolf = "$_name:activitiesDriverModalAlertBodyGolf"
        const val activitiesDriverModalAlertBodyWalking = "$_name:activitiesDriverModalAlertBodyWalking"
        const val activitiesDriverModalAlertBodyGardening = "$_name:activitiesDriverModalAlertBodyGardening"
        const val activitiesDriverModalAlertBodyTennis = "$_name:activitiesDriverModalAlertBodyTennis"
        const val activitiesDriverModalAlertTitleGeneric = "$_name:activitiesDriverModalAlertTitleGeneric"
        const val activitiesDriverModalAlertBodyGeneric = "$_name:activitiesDriverModalAlertBodyGeneric"
        const val activitiesDriverModalCarouselNext = "$_name:activitiesDriverModalCarouselNext"
        const val activitiesDriverModalCarouselPrevious = "$_name:activitiesDriverModalCarouselPrevious"
        const val activitiesDriverModalCarouselPosition = "$_name:activitiesDriverModalCarouselPosition"
        /**
         * Only three impact keys are declared for the modal: Low, Moderate and VeryPoor.
         */
        const val activitiesDriverModalImpactLow = "$_name:activitiesDriverModalImpactLow"
        const val activitiesDriverModalImpactModerate = "$_name:activitiesDriverModalImpactModerate"
        const val activitiesDriverModalImpactVeryPoor = "$_name:activitiesDriverModalImpactVeryPoor"
        const val activitiesDriverUpsellPromoCta = "$_name:activitiesDriverUpsellPromoCta"
        /**
         * The dotted key "Routine:error.Auth" is a separate key from the other error keys in this
         * object.
         */
        const val errorAuth = "$_name:error.Auth"
        const val notificationsTitle = "$_name:notificationsTitle"
        const val notificationsNone = "$_name:notificationsNone"
        const val notificationsDayBefore = "$_name:notificationsDayBefore"
        const val notificationsTwelveHoursBefore = "$_name:notificationsTwelveHoursBefore"
        const val notificationsSixHoursBefore = "$_name:notificationsSixHoursBefore"
        const val notificationsThreeHoursBefore = "$_name:notificationsThreeHoursBefore"
        const val notificationsOneHourBefore = "$_name:notificationsOneHourBefore"
        const val notificationsFifteenMinutesBefore = "$_name:notificationsFifteenMinutesBefore"
        const val notificationCardTitle = "$_name:notificationCardTitle"
        const val notificationCardLiveForecast = "$_name:notificationCardLiveForecast"
        const val notificationCardLiveForecastEnabled = "$_name:notificationCardLiveForecastEnabled"
        const val notificationCardWeatherChanges = "$_name:notificationCardWeatherChanges"
        const val routineDeleted = "$_name:routineDeleted"
        /**
         * The key text matches the constant name; the Gate prefix is only part of the string,
         * "Routine:gateHeadlineSaveActivity".
         */
        const val gateHeadlineSaveActivity = "$_name:gateHeadlineSaveActivity"

        const val tabContentLoading = "$_name:tabContentLoading"

        const val limitReachedError = "$_name:limitReachedError"

        const val checkBackSoonForecast = "$_name:checkBackSoonForecast"

        const val deleteRoutine = "$_name:deleteRoutine"
        const val deleteRoutineConfirm = "$_name:deleteRoutineConfirm"
        const val deleteRoutineCancel = "$_name:deleteRoutineCancel"

        /**
         * Most suggestedTime variants carry a number from 1 to 3 in the key, for example
         * "Routine:suggestedTimeBetterFair2". Those numbers are literal text and are not computed
         * anywhere in this file.
         */
        const val suggestedTimeAlreadyBest = "$_name:suggestedTimeAlreadyBest"
        const val suggestedTimeBetterFair1 = "$_name:suggestedTimeBetterFair1"
        const val suggestedTimeBetterFair2 = "$_name:suggestedTimeBetterFair2"
        const val suggestedTimeBetterFair3 = "$_name:suggestedTimeBetterFair3"
        const val suggestedTimeBetterOptimal1 = "$_name:suggestedTimeBetterOptimal1"
        const val suggestedTimeBetterOptimal2 = "$_name:suggestedTimeBetterOptimal2"
        const val suggestedTimeBetterOptimal3 = "$_name:suggestedTimeBetterOptimal3"
        const val suggestedTimeDewPoint = "$_name:suggestedTimeDewPoint"
        const val suggestedTimeFeelsLike = "$_name:suggestedTimeFeelsLike"
        const val suggestedTimeNoGoodTime1 = "$_name:suggestedTimeNoGoodTime1"
        const val suggestedTimeNoGoodTime2 = "$_name:suggestedTimeNoGoodTime2"
        const val suggestedTimeNoGoodTime3 = "$_name:suggestedTimeNoGoodTime3"
        const val suggestedTimePeakChanceOfRain = "$_name:suggestedTimePeakChanceOfRain"
        const val suggestedTimePeakChanceOfSnow = "$_name:suggestedTimePeakChanceOfSnow"
        const val suggestedTimeScheduledFair1 = "$_name:suggestedTimeScheduledFair1"
        const val suggestedTimeScheduledFair2 = "$_name:suggestedTimeScheduledFair2"
        const val suggestedTimeScheduledFair3 = "$_name:suggestedTimeScheduledFair3"
        const val suggestedTimeScheduledGood1 = "$_name:suggestedTimeScheduledGood1"
        const val suggestedTimeScheduledGood2 = "$_name:suggestedTimeScheduledGood2"
        const val suggestedTimeScheduledGood3 = "$_name:suggestedTimeScheduledGood3"
        const val suggestedTimeUnavailable = "$_name:suggestedTimeUnavailable"
        const val suggestedTimeWindUpTo = "$_name:suggestedTimeWindUpTo"
    }

    object NewsArticles {
        /**
         * Only one key lives under this prefix, "NewsArticles:localUpperCase".
         */
        private const val _name = "NewsArticles"
        const val localUpperCase = "$_name:localUpperCase"
    }

    object Notifications {
        /**
         * Most values start with "Notifications:". The one exception, temperature at the end, uses
         * a literal from another namespace.
         */
        private const val _name = "Notifications"

        const val significantWeather = "${_name}:significantWeather"
        const val significantWeatherDescription = "${_name}:significantWeatherDescription"
        /**
         * Both the constant and the key are spelled lighningNearby, while the description key
         * below uses lightningNearby. The two strings are independent of each other.
         */
        const val lighningNearby = "${_name}:lighningNearby"
        const val lightningNearbyDescription = "${_name}:lightningNearbyDescription"
        const val realTimeRain = "${_name}:realTimeRain"
        /**
         * The description key writes realtime in lowercase, so
         * "Notifications:realtimeRainDescription" does not follow the casing of realTimeRain.
         */
        const val realtimeRainDescription = "${_name}:realtimeRainDescription"
        const val changingConditions = "${_name}:changingConditions"
        const val changingConditionsDescription = "${_name}:changingConditionsDescription"
        const val topStories = "${_name}:topStories"
        const val topStoriesDescription = "${_name}:topStoriesDescription"
        const val dailyForecast = "${_name}:dailyForecast"
        const val dailyForecastDescription = "${_name}:dailyForecastDescription"
        const val rainFlood = "${_name}:rainFlood"
        const val extremeHeat = "${_name}:extremeHeat"
        const val extremeCold = "${_name}:extremeCold"
        const val winterPrecipitation = "${_name}:winterPrecipitation"
        const val denseFog = "${_name}:denseFog"
        /**
         * The constant name and key differ: heavyThunderstorm holds "Notifications:thunderstorms".
         * thunderstorm further down holds "Notifications:thunderstorm", so the two values differ
         * by a single trailing s.
         */
        const val heavyThunderstorm = "${_name}:thunderstorms"
        /**
         * The key is plural, "Notifications:highWinds", though the constant name is singular.
         */
        const val highWind = "${_name}:highWinds"
        const val breakingNews = "${_name}:breakingNews"
        const val breakingNewsDescription = "${_name}:breakingNewsDescription"
        const val dailyPrecipForecast = "${_name}:dailyPrecipForecast"
        const val dailyPrecipForecastDescription = "${_name}:dailyPrecipForecastDescription"
        /**
         * The key text differs from the constant name: iceForecast holds
         * "Notifications:icyConditions".
         */
        const val iceForecast = "${_name}:icyConditions"
        const val fluRisk = "${_name}:fluRisk"
        const val fluRiskDescription = "${_name}:fluRiskDescription"
        const val pollenDescription = "${_name}:pollenDescription"
        const val notifications = "${_name}:notifications"
        const val thunderstorm = "${_name}:thunderstorm"
        const val avalanche = "${_name}:avalanche"
        /**
         * The place keys (home, work, school, custom, currentLocation) are plain words under this
         * prefix. Locations.currentLocation is a different value under the Locations prefix.
         */
        const val home = "${_name}:home"
        const val work = "${_name}:work"
        const val school = "${_name}:school"
        const val custom = "${_name}:custom"
        const val currentLocation = "${_name}:currentLocation"
        const val unread = "${_name}:unread"
        const val settings = "${_name}:settings"
        const val alwaysShow = "${_name}:alwaysShow"
        const val miscellaneous = "${_name}:miscellaneous"
        const val manageNotificationsLocationCoplanarTitle = "${_name}:manageNotificationsLocationCoplanarTitle"
        const val manageNotificationsLocationCoplanarSubtitle = "${_name}:manageNotificationsLocationCoplanarSubtitle"
        const val governmentIssuedAlertsDescription = "${_name}:governmentIssuedAlertsDescription"
        const val heavyRain = "${_name}:heavyRain"
        const val heavySnow = "${_name}:heavySnow"
        const val coastal = "${_name}:coastal"
        const val governmentAlerts = "${_name}:governmentAlerts"
        const val deliveryTime = "${_name}:deliveryTime"
        const val maybeLater = "${_name}:maybeLater"
        const val noThanks = "${_name}:noThanks"

        /**
         * The three alertReceivedTime keys differ only by unit. They are separate from
         * TimeMeasure's ago keys.
         */
        const val alertReceivedTimeInSeconds = "$_name:alertReceivedTimeInSeconds"
        const val alertReceivedTimeInMinutes = "$_name:alertReceivedTimeInMinutes"
        const val alertReceivedTimeInHours = "$_name:alertReceivedTimeInHours"
        /**
         * This literal equals Weather.temperature's value, so both constants identify the same
         * entry. Because it does not interpolate this object's prefix, changing the prefix here
         * would not change it.
         */
        const val temperature = "Weather:temperature"
    }

    object LandingExperience {
        /**
         * Every value starts with "LandingExperience:". Key words shared with Weather, such as
         * pastHrs, still produce different values here.
         */
        private const val _name = "LandingExperience"
        const val dayNightFeelsLike = "$_name:dayNightFeelsLike"
        const val localBadge = "$_name:localBadge"
        const val breakingBadge = "$_name:breakingBadge"
        const val asOf = "$_name:asOf"
        const val durationRead = "$_name:durationRead"
        const val durationWatch = "$_name:durationWatch"
        const val pastHrs = "$_name:pastHrs"
        const val next1Hr = "$_name:next1Hr"
        const val nextHrs = "$_name:nextHrs"
        const val swipeTitle = "$_name:swipeTitle"
        const val swipeDescription = "$_name:swipeDescription"
        const val swipeGotIt = "$_name:swipeGotIt"
        const val swipePagination = "$_name:swipePagination"
        const val snowfallModuleTitle = "$_name:snowfallModuleTitle"
        const val liveUpdates = "$_name:liveUpdates"
        /**
         * The constant name and the key differ: landingExperience holds "LandingExperience:live",
         * which is also distinct from liveUpdates.
         */
        const val landingExperience = "$_name:live"
        const val you = "$_name:you"
        const val updating = "$_name:updating"
        const val lastUpdated = "$_name:lastUpdated"
        const val yourNewsTitle = "$_name:yourNewsTitle"
        const val nowUntil = "$_name:nowUntil"
        const val nextFullMoon = "$_name:nextFullMoon"
        const val nextNewMoon = "$_name:nextNewMoon"
        const val couldntLoadPullToRefresh = "$_name:couldntLoadPullToRefresh"
        const val pullToRefreshMessage = "$_name:pullToRefreshMessage"
        const val rainChance = "$_name:rainChance"
        const val snowChance = "$_name:snowChance"
        /**
         * The Shortened variants are separate keys from rainChance and snowChance. Nothing here
         * derives one from the other.
         */
        const val rainChanceShortened = "$_name:rainChanceShortened"
        const val snowChanceShortened = "$_name:snowChanceShortened"
        const val feelsLikeHighLowBolded = "$_name:feelsLikeHighLowBolded"
        const val feelsLikeHighLowBoldedShortened = "$_name:feelsLikeHighLowBoldedShortened"
        const val customizeYourForecast = "$_name:customizeYourForecast"
        const val customizeYourForecastInstructions = "$_name:customizeYourForecastInstructions"
        /**
         * The Bolded and Pipe suffixes are part of the key text only. This file applies no
         * styling.
         */
        const val chanceBolded = "$_name:chanceBolded"
        const val chanceDepthPipe = "$_name:chanceDepthPipe"

        /**
         * The yourPlans keys, including the ActivityOnly empty-state variant, are independent of
         * the Routines myPlans and yourPlansCardContentDescription keys, which use the Routine
         * prefix.
         */
        const val yourPlans = "$_name:yourPlans"
        const val yourPlansLearnMore = "$_name:yourPlansLearnMore"
        const val yourPlansAddActivityBody = "$_name:yourPlansAddActivityBody"
        const val yourPlansAddTripBody = "$_name:yourPlansAddTripBody"
        const val yourPlansAddTripTitle = "$_name:yourPlansAddTripTitle"
        const val yourPlansAddActivityTitle = "$_name:yourPlansAddActivityTitle"
        const val yourPlansEmptyBodyActivityOnly = "$_name:yourPlansEmptyBodyActivityOnly"
        const val yourPlansEmptyBody = "$_name:yourPlansEmptyBody"
        const val yourPlansSeeAll = "$_name:yourPlansSeeAll"

    }

    object TravelHub {
        /**
         * Most values here interpolate the prefix. A few near the end spell "TravelHub:" as a
         * literal, which gives the same string today but would not follow a change to this prefix.
         */
        private const val _name = "TravelHub"
        const val departure = "$_name:departure"
        const val arrival = "$_name:arrival"
        const val exFlightNumber = "$_name:exFlightNumber"
        const val exAirline = "$_name:exAirline"
        const val cityPairConnectorTo = "$_name:cityPairConnectorTo"
        const val selectDestination = "$_name:selectDestination"
        const val flights = "$_name:flights"
        const val flightsNotificationDescription = "$_name:flightsNotificationDescription"
        const val recents = "$_name:recents"
        const val oneWayTrip = "$_name:oneWayTrip"
        const val roundTrip = "$_name:roundTrip"
        const val date = "$_name:date"
        const val saveDates = "$_name:saveDates"
        const val seeAll = "$_name:seeAll"

        const val averageHigh = "$_name:averageHigh"
        const val averageLow = "$_name:averageLow"
        const val rainfall = "$_name:rainfall"
        const val thunderstorms = "$_name:thunderstorms"
        const val thunderstormsAbbreviated = "$_name:thunderstormsAbbreviated"
        const val snowIce = "$_name:snowIce"
        const val freezingPrecipOrIce = "$_name:freezingPrecipOrIce"
        const val heavyRain = "$_name:heavyRain"
        /**
         * The key abbreviates the constant name: averageOnTripDate holds
         * "TravelHub:avgOnTripDate".
         */
        const val averageOnTripDate = "$_name:avgOnTripDate"

        /**
         * The risk constants drop the risk word from their keys, giving "TravelHub:low",
         * "TravelHub:moderate" and "TravelHub:high". The turbulence keys further down use none,
         * light, mod and heavy, so none of these values collide.
         */
        const val riskLow = "$_name:low"
        const val riskModerate = "$_name:moderate"
        const val riskHigh = "$_name:high"
        const val severe = "$_name:severe"
        const val minimal = "$_name:minimal"
        const val minimalDescription = "$_name:minimalDescription"
        const val lowDescription = "$_name:lowDescription"
        const val moderateDescription = "$_name:moderateDescription"
        const val highDescription = "$_name:highDescription"
        const val minimalChanceFlightDisruption = "$_name:minimalChanceFlightDisruption"
        const val lowChanceFlightDisruption = "$_name:lowChanceFlightDisruption"
        const val moderateChanceFlightDisruption = "$_name:moderateChanceFlightDisruption"
        const val highChanceFlightDisruption = "$_name:highChanceFlightDisruption"
        const val unknownChanceFlightDisruption = "$_name:unknownChanceFlightDisruption"
        const val calendarAccessDescription = "$_name:calendarAccessDescription"
        const val calendarAccessRequired = "$_name:calendarAccessRequired"
        const val calendarCancel = "$_name:calendarCancel"
        const val calendarClose = "$_name:calendarClose"
        const val calendarDone = "$_name:calendarDone"
        /**
         * The plural and singular import keys are separate values. Choosing between them by count
         * happens outside this file.
         */
        const val calendarImportFlightsPlural = "$_name:calendarImportFlightsPlural"
        const val calendarImportFlightsSingular = "$_name:calendarImportFlightsSingular"
        /**
         * The A11y suffix is literal key text, for example
         * "TravelHub:calendarImportImportingA11y".
         */
        const val calendarImportImportingA11y = "$_name:calendarImportImportingA11y"
        const val calendarImportSavedA11y = "$_name:calendarImportSavedA11y"
        const val calendarMultipleFlights = "$_name:calendarMultipleFlights"
        const val calendarNoFlightsDescription = "$_name:calendarNoFlightsDescription"
        const val calendarNoFlightsTitle = "$_name:calendarNoFlightsTitle"
        const val calendarNotNow = "$_name:calendarNotNow"
        const val calendarOpenSettings = "$_name:calendarOpenSettings"
        const val calendarPrivacyDescription = "$_name:calendarPrivacyDescription"
        const val calendarPrivacyTitle = "$_name:calendarPrivacyTitle"
        const val calendarSelectFlight = "$_name:calendarSelectFlight"
        const val calendarTryAgain = "$_name:calendarTryAgain"
        const val calendarSelectTitle = "$_name:calendarSelectTitle"
        const val calendarWhichFlight = "$_name:calendarWhichFlight"
        const val calendarScanError = "$_name:calendarScanError"

        const val calendarValuePropSheetTitle = "$_name:calendarValuePropSheetTitle"
        const val calendarValuePropSheetDescription = "$_name:calendarValuePropSheetDescription"

        const val calendarValuePropAlertsTitle = "$_name:calendarValuePropAlertsTitle"
        const val calendarValuePropAlertsDesc = "$_name:calendarValuePropAlertsDesc"

        const val calendarValuePropInsightsTitle = "$_name:calendarValuePropInsightsTitle"
        const val calendarValuePropInsightsDesc = "$_name:calendarValuePropInsightsDesc"

        const val calendarValuePropScheduleTitle = "$_name:calendarValuePropScheduleTitle"
        const val calendarValuePropScheduleDesc = "$_name:calendarValuePropScheduleDesc"

        const val calendarImportFromCalendar = "$_name:calendarImportFromCalendar"
        const val calendarImportMore = "$_name:calendarImportMore"

        //Calendar trip actions
        const val deleteTripConfirmTitle = "$_name:deleteTripConfirmTitle"
        const val deleteTripConfirmBody = "$_name:deleteTripConfirmBody"
        const val deleteTrip = "$_name:deleteTrip"
        const val deleteTripConfirmationBody = "$_name:deleteTripConfirmationBody"

        //Multi-flight trip deletion
        const val deleteMultiFlightTripTitle = "$_name:deleteMultiFlightTripTitle"
        const val deleteMultiFlightTripBody = "$_name:deleteMultiFlightTripBody"

        const val editTripName = "$_name:editTripName"
        const val tripName = "$_name:tripName"
        const val tripNameCharacterCount = "$_name:tripNameCharacterCount"

        const val unableToSaveTripName = "$_name:unableToSaveTripName"
        const val unableToSaveDates = "$_name:unableToSaveDates"
        const val unableToDeleteTrip = "$_name:unableToDeleteTrip"
        const val unableToSaveFlight = "$_name:unableToSaveFlight"
        const val unableToSaveFlightDescription = "$_name:unableToSaveFlightDescription"

        const val clear = "$_name:clear"
        const val enterFlightInformation = "$_name:enterFlightInformation"
        const val visibility = "$_name:visibility"
        const val confirmInformation = "$_name:confirmInformation"
        const val flightNumber = "$_name:flightNumber"
        const val airline = "$_name:airline"
        const val airport = "$_name:airport"
        const val reset = "$_name:reset"

        /**
         * return is a hard keyword in Kotlin, so the constant is named returnLeg while the key
         * keeps the bare word, "TravelHub:return". outboundLeg on the next line mirrors that
         * naming.
         */
        const val returnLeg = "$_name:return"
        const val outboundLeg = "$_name:outbound"

        //Upcoming Trip Card metrics
        const val flightStatus = "$_name:flightStatus"
        /**
         * The status keys onTime, early, delayed and cancelled are plain words under the TravelHub
         * prefix. canceledDepartures further down is spelled with one l and is a separate key.
         */
        const val onTime = "$_name:onTime"
        const val early = "$_name:early"
        const val delayed = "$_name:delayed"
        const val cancelled = "$_name:cancelled"
        const val estimatedOnTime = "$_name:estimatedOnTime"
        /**
         * The leavingIn keys come as plural forms (Months, Days) and singular forms (OneMonth,
         * OneDay). Each of the four is its own value.
         */
        const val leavingInMonths = "$_name:leavingInMonths"
        const val leavingInDays = "$_name:leavingInDays"
        const val leavingInOneMonth = "$_name:leavingInOneMonth"
        const val leavingInOneDay = "$_name:leavingInOneDay"
        const val estimatedMinutes = "$_name:estimatedMinutes"
        /**
         * The early and late duration keys come in parallel sets: Spoken, Minutes, Hours and
         * HoursMinutes. Each is a separate string.
         */
        const val earlyDurationSpoken = "$_name:earlyDurationSpoken"
        const val lateDurationSpoken = "$_name:lateDurationSpoken"
        const val earlyMinutes = "$_name:earlyMinutes"
        const val earlyHours = "$_name:earlyHours"
        const val earlyHoursMinutes = "$_name:earlyHoursMinutes"
        const val lateMinutes = "$_name:lateMinutes"
        const val lateHours = "$_name:lateHours"
        const val lateHoursMinutes = "$_name:lateHoursMinutes"

        //Upcoming Trip Card What to Pack metrics
        const val currently = "$_name:currently"
        /**
         * leavingToday here is separate from the leavingIn keys above, and currentlyAt is separate
         * from currently.
         */
        const val leavingToday = "$_name:leavingToday"
        const val currentlyAt = "$_name:currentlyAt"
        const val tripToDestination = "$_name:tripToDestination"
        const val atAGlanceHigh = "$_name:atAGlanceHigh"
        const val atAGlanceLow = "$_name:atAGlanceLow"

        //Calendar
        const val calendarPossibleDuplicate = "$_name:calendarPossibleDuplicate"
        const val calendarFarFutureNote = "$_name:calendarFarFutureNote"

        //Digital Passport Screen
        const val welcomeToDestination = "$_name:welcomeToDestination"

        //Error Modal
        const val pleaseTryAgain = "$_name:pleaseTryAgain"

        //Search view
        const val airlineLookupPlaceholder = "$_name:airlineLookupPlaceholder"
        /**
         * The search-view keys cover prompts and several not-found or unable-to-load cases. Each
         * case has its own key, and nothing here maps a failure to a key.
         */
        const val inputYourFlightDetails = "$_name:inputYourFlightDetails"
        const val airlineNotFoundText = "$_name:airlineNotFoundText"
        const val selectDate = "$_name:selectDate"
        const val selectCorrectFlight = "$_name:selectCorrectFlight"
        const val emptyFlightSearchA11y = "$_name:emptyFlightSearchA11y"
        const val flightNumberNotFound = "$_name:flightNumberNotFound"
        const val unableToLoadResults = "$_name:unableToLoadResults"
        const val unableToLocateFlight = "$_name:unableToLocateFlight"
        const val unableToLocateFlightDescription = "$_name:unableToLocateFlightDescription"
        const val unableToLocateFlightContactAirline = "$_name:unableToLocateFlightContactAirline"
        const val youHaveArrived = "$_name:youHaveArrived"
        const val landedAt = "$_name:landedAt"
        const val plusLayovers = "$_name:plusLayovers"
        /**
         * The invalid return and connecting flight keys each have a Description companion key. The
         * pairing exists only in the names.
         */
        const val invalidReturnFlight = "$_name:invalidReturnFlight"
        const val invalidReturnFlightDescription = "$_name:invalidReturnFlightDescription"
        const val invalidConnectingFlight = "$_name:invalidConnectingFlight"
        const val invalidConnectingFlightDescription = "$_name:invalidConnectingFlightDescription"

        const val duplicateFlight = "$_name:duplicateFlight"
        const val duplicateFlightDescription = "$_name:duplicateFlightDescription"

        const val locationOverview = "$_name:locationOverview"
        const val tripDates = "$_name:tripDates"

        // Segment types
        const val connectingFlight = "$_name:connectingFlight"
        /**
         * flightNumbered and layoverNumbered are single keys. No number is inserted into them in
         * this file.
         */
        const val flightNumbered = "$_name:flightNumbered"
        const val layoverNumbered = "$_name:layoverNumbered"
        const val returnFlight = "$_name:returnFlight"
        const val layover = "$_name:layover"
        const val arrives = "$_name:arrives"
        /**
         * hour and hours, like min and mins below, are separate singular and plural keys.
         */
        const val hour = "$_name:hour"
        const val hours = "$_name:hours"

        // More Options screen
        const val moreOptionsTitle = "$_name:moreOptionsTitle"
        const val otherUpcomingTrips = "$_name:otherUpcomingTrips"
        const val statusUnavailable = "$_name:statusUnavailable"
        const val departureOutlook = "$_name:departureOutlook"
        const val arrivalOutlook = "$_name:arrivalOutlook"
        const val min = "$_name:min"
        const val mins = "$_name:mins"
        const val inboundFlightDelay = "$_name:inboundFlightDelay"
        const val outboundFlightDelay = "$_name:outboundFlightDelay"
        const val inDays = "$_name:inDays"

        // Delays module
        const val delays = "$_name:delays"
        /**
         * delayedDepartures and canceledDepartures are separate keys, as are the two insight texts
         * and the time summary.
         */
        const val delayedDepartures = "$_name:delayedDepartures"
        const val canceledDepartures = "$_name:canceledDepartures"
        const val delaysModuleInsightText = "$_name:delaysModuleInsightText"
        const val delaysModuleEmptyDataInsightText = "$_name:delaysModuleEmptyDataInsightText"
        const val delaysModuleTimeSummary = "$_name:delaysModuleTimeSummary"
        const val turbulence = "$_name:turbulence"
        /**
         * The turbulence constants map to short keys: turbulenceNone is "TravelHub:none" and
         * turbulenceMod is "TravelHub:mod". These differ from Maps levelModerate and from this
         * object's riskModerate, whose key is "moderate".
         */
        const val turbulenceNone = "$_name:none"
        const val turbulenceLight = "$_name:light"
        const val turbulenceMod = "$_name:mod"
        const val turbulenceHeavy = "$_name:heavy"
        const val episodesOfLightTurbulence = "$_name:episodesOfLightTurbulence"
        const val episodesOfModerateTurbulence = "$_name:episodesOfModerateTurbulence"
        const val episodesOfHeavyTurbulence = "$_name:episodesOfHeavyTurbulence"
        const val noEpisodesOfTurbulence = "$_name:noEpisodesOfTurbulence"
        const val aFewSmallBumps = "$_name:aFewSmallBumps"
        const val someAbruptChangesInAltitudePossible = "$_name:someAbruptChangesInAltitudePossible"
        const val largeAbruptChangesInAltitudeLikely = "$_name:largeAbruptChangesInAltitudeLikely"
        const val flightAwareFootnote = "$_name:flightAwareFootnote"

        // Cancellations and delays module (Upcoming flights description)
        const val airportWeatherRisk = "$_name:airportWeatherRisk"
        /**
         * The chiclet delay keys include separate singular forms, chicletDelayOneMinute and
         * chicletDelayOneHour, next to the plural Minutes and Hours keys.
         */
        const val chicletUnavailable = "$_name:chicletUnavailable"
        const val chicletNoFlightPath = "$_name:chicletNoFlightPath"
        const val chicletFlightStatus = "$_name:chicletFlightStatus"
        const val chicletFlightStatusNarrative = "$_name:chicletFlightStatusNarrative"
        const val chicletDelayMinutes = "$_name:chicletDelayMinutes"
        const val chicletDelayHours = "$_name:chicletDelayHours"
        const val chicletAverageFlightDelay = "$_name:chicletAverageFlightDelay"
        const val chicletDelayOneMinute = "$_name:chicletDelayOneMinute"
        const val chicletDelayOneHour = "$_name:chicletDelayOneHour"
        const val chicletAirportWeatherRisk = "$_name:chicletAirportWeatherRisk"

        const val airportDeleted = "$_name:airportDeleted"
        const val tripDeleted = "$_name:tripDeleted"
        const val nameYourTrip = "$_name:nameYourTrip"

        // Connecting flights preview
        const val addReturnFlight = "$_name:addReturnFlight"
        const val addAConnectingFlight = "$_name:addAConnectingFlight"
        const val addFlightNumber = "$_name:addFlightNumber"

        // Airport Delays Missing Reason Category
        const val airportDelaysNoReasonNarrative = "$_name:airportDelaysNoReasonNarrative"
        /**
         * This value is written as a literal rather than through the prefix, yet it equals
         * "$_name:airportDelaysAsOf" because the prefix is "TravelHub". The same holds for the
         * other literal TravelHub entries below.
         */
        const val airportDelaysAsOf = "TravelHub:airportDelaysAsOf"

        // Search has no results
        const val noResultsFound = "TravelHub:noResultsFound"

        //Arriving flights destination
        const val departs = "TravelHub:departs"

        // Duplicate Flight Error
        const val tryAgain = "$_name:tryAgain"

        //AirportTracker App Chiclet strings
        const val airportTracker = "$_name:airportTracker"

        // Fallback error card
        const val tripsUnavailable = "TravelHub:tripsUnavailable"
        /**
         * Also a literal "TravelHub:" string, so it would keep its prefix even if this object's
         * prefix changed.
         */
        const val tripsUnavailableDescription = "TravelHub:tripsUnavailableDescription"

        // Flight Summary pill
        const val flightSummaryEstimate = "$_name:flightSummaryEstimate"

        const val addDates = "$_name:addDates"

        /**
         * Another literal-prefix entry, "TravelHub:airTravel". It matches the interpolated form
         * only while the prefix stays "TravelHub".
         */
        const val airTravel = "TravelHub:airTravel"

        /**
         * Literal-prefix entry, "TravelHub:flightNumbersReusedDaily". It is independent of the
         * prefix constant.
         */
        const val flightNumbersReusedDaily = "TravelHub:flightNumbersReusedDaily"

        const val scanBoardingPass = "$_name:scanBoardingPass"

        // Weather impact short description
        const val upcomingCardRiskDescription = "${_name}:upcomingCardRiskDescription"
        /**
         * The three UnDated impact keys differ only by the Good, Poor and Bad word in the key
         * text.
         */
        const val averageWeatherImpactRiskAt = "$_name:averageWeatherImpactRiskAt"
        const val newGoodUnDatedTripWeatherImpactText = "$_name:newGoodUnDatedTripWeatherImpactText"
        const val newPoorUnDatedTripWeatherImpactText = "$_name:newPoorUnDatedTripWeatherImpactText"
        const val newBadUnDatedTripWeatherImpactText = "$_name:newBadUnDatedTripWeatherImpactText"

    }

    object YouHub {
        /**
         * A single key lives under this prefix, "YouHub:tabTooltipBody".
         * Routines.youHubAddTripOrActivity does not use this prefix.
         */
        private const val _name = "YouHub"

        const val tabTooltipBody = "$_name:tabTooltipBody"
    }

    object Widgets {
        private const val _name = "Widgets"

        /**
         * The value is wrapped across two lines only for width; it resolves to
         * "Widgets:widgetPermissionRequirementsActionText".
         */
        const val widgetPermissionRequirementsActionText =
            "$_name:widgetPermissionRequirementsActionText"
        const val widgetPermissionRequirementsInfo = "$_name:widgetPermissionRequirementsInfo"
        /**
         * widgetLocation is a plain key under the Widgets prefix, separate from every location key
         * in Locations.
         */
        const val widgetLocation = "$_name:widgetLocation"
        const val radarMapExplanation = "$_name:radarMapExplanation"
    }

    object Wildfires {
        /**
         * The Wildfires keys share a card prefix in both name and key, for example
         * "Wildfires:cardContainment".
         */
        private const val _name = "Wildfires"

        const val cardTypeWildfire = "$_name:cardTypeWildfire"
        const val cardTypePrescribed = "$_name:cardTypePrescribed"
        const val cardType = "$_name:cardType"
        const val cardSize = "$_name:cardSize"
        const val cardContainment = "$_name:cardContainment"
        const val cardLastUpdated = "$_name:cardLastUpdated"
        const val cardSource = "$_name:cardSource"
        /**
         * cardSizeAcres and cardSizeAcre are separate plural and singular keys. Choosing between
         * them happens outside this file.
         */
        const val cardSizeAcres = "$_name:cardSizeAcres"
        const val cardSizeAcre = "$_name:cardSizeAcre"
        /**
         * cardContainmentValue and cardContainment are distinct keys. No value is inserted into
         * either here.
         */
        const val cardContainmentValue = "$_name:cardContainmentValue"
    }

    object ActivityHub {
        /**
         * Each activity name is a separate key under "ActivityHub:". The Routines activity keys
         * carry the activity name inside their own Routine-prefixed strings instead.
         */
        private const val _name = "ActivityHub"
        const val camping = "$_name:camping"
        const val cycling = "$_name:cycling"
        const val gardening = "$_name:gardening"
        const val golf = "$_name:golf"
        const val hiking = "$_name:hiking"
        const val running = "$_name:running"
        const val tennis = "$_name:tennis"
        /**
         * tennisAndPickleBall is its own key, separate from tennis.
         */
        const val tennisAndPickleBall = "$_name:tennisAndPickleBall"
        const val walking = "$_name:walking"
        /**
         * The TitleCase rating keys (best, good, fair, poor, great) are separate from the
         * WellBeing rating words, which use the WellBeing prefix and no suffix.
         */
        const val bestTitleCase = "$_name:bestTitleCase"
        const val goodTitleCase = "$_name:goodTitleCase"
        const val fairTitleCase = "$_name:fairTitleCase"
        const val poorTitleCase = "$_name:poorTitleCase"
        const val greatTitleCase = "$_name:greatTitleCase"
        /**
         * The key is lowercase after the prefix, "ActivityHub:seefullforecast". Likewise
         * campingKeyFactor holds "ActivityHub:campingkeyfactors", with a plural the constant name
         * lacks.
         */
        const val seeFullForecast = "$_name:seefullforecast"
        const val campingKeyFactor = "$_name:campingkeyfactors"

        // Upsell Cards (Non-Premium)
        const val upsellHiking = "$_name:upsellHiking"
        /**
         * There is one upsell key per activity, plus the shared upsellBadge and upsellBody keys.
         */
        const val upsellCamping = "$_name:upsellCamping"
        const val upsellRunning = "$_name:upsellRunning"
        const val upsellCycling = "$_name:upsellCycling"
        const val upsellGardening = "$_name:upsellGardening"
        const val upsellGolf = "$_name:upsellGolf"
        const val upsellTennis = "$_name:upsellTennis"
        const val upsellBadge = "$_name:upsellBadge"
        const val upsellBody = "$_name:upsellBody"
    }

    object WellBeing {
        /**
         * Many WellBeing constants are named differently from their keys, so check the value
         * before reusing a key elsewhere.
         */
        private const val _name = "WellBeing"
        const val all = "$_name:all"
        const val allergyTip1Body = "$_name:allergyTip1Body"
        const val allergyTip1Title = "$_name:allergyTip1Title"
        const val allergyTip2Body = "$_name:allergyTip2Body"
        const val allergyTip2Title = "$_name:allergyTip2Title"
        const val allergyTip3Body = "$_name:allergyTip3Body"
        const val allergyTip3Title = "$_name:allergyTip3Title"
        const val allergyTips = "$_name:allergyTips"
        const val allergyTipsTitle = "$_name:allergyTipsTitle"
        /**
         * The constant name and key differ: bestTime holds "WellBeing:findTheBestTimesToRun".
         */
        const val bestTime = "$_name:findTheBestTimesToRun"
        const val breathingPollenTodaysBiggestContributorIs = "$_name:breathingPollenTodaysBiggestContributorIs"
        const val breathingPollenTodaysBiggestContributorsAre = "$_name:breathingPollenTodaysBiggestContributorsAre"
        const val cloudCover = "$_name:cloudCover"
        const val currentTemperature = "$_name:currentTemperature"
        const val day = "$_name:day"
        const val dayNightValues = "$_name:dayNightValues"
        const val daytimeForecast = "$_name:daytimeForecast"
        const val decreasing = "$_name:decreasing"
        const val dewPoint = "$_name:dewPoint"
        const val diffFromYesterday = "$_name:diffFromYesterday"
        const val exploreMoreActivityForecasts = "$_name:exploreMoreActivityForecasts"
        const val extreme = "$_name:extreme"
        /**
         * The constant names drop a Key word that the keys keep, for example factorsDrySkin holds
         * "WellBeing:keyFactorsDrySkin". The keyFactor constants further down also add an s in
         * their keys.
         */
        const val factorsDrySkin = "$_name:keyFactorsDrySkin"
        const val factorsSunburn = "$_name:keyFactorsSunburn"
        const val fair = "$_name:fair"
        const val firstLight = "$_name:firstLight"
        const val firstLightLabel = "$_name:firstLightLabel"
        const val fluGraphInsightsText = "$_name:fluGraphInsightsText"
        /**
         * fullDay holds "WellBeing:seeFullDay". The see prefix appears only in the key.
         */
        const val fullDay = "$_name:seeFullDay"
        const val good = "$_name:good"
        const val grass = "$_name:grass"
        const val grassLowercase = "$_name:grassLowercase"
        const val grassPollen = "$_name:grassPollen"
        const val high = "$_name:high"
        const val historicalPollenCounts = "$_name:historicalPollenCounts"
        const val hourlyBarAccessibility = "$_name:hourlyBarAccessibility"
        const val hourlyLockedAccessibility = "$_name:hourlyLockedAccessibility"
        const val humidity = "$_name:humidity"
        const val increasing = "$_name:increasing"
        const val keyFactorAllergy = "$_name:keyFactorsAllergy"
        /**
         * The key is spelled "keyFactorsAlleryDynamic", which differs from the constant name. Only
         * the value is what gets matched.
         */
        const val keyFactorAllergyDynamic = "$_name:keyFactorsAlleryDynamic"
        const val keyFactorBreathing = "$_name:keyFactorsBreathing"
        const val keyFactorFlu = "$_name:keyFactorsFlu"
        const val keyFactorsRunning = "$_name:keyFactorsRunning"
        const val lastLight = "$_name:lastLight"
        const val lastLightLabel = "$_name:lastLightLabel"
        /**
         * The key starts with a capital L, "WellBeing:Low", while high, minimal and moderate are
         * lowercase. A case-sensitive comparison treats these casings as different keys.
         */
        const val low = "$_name:Low"
        /**
         * medium holds the short key "WellBeing:med".
         */
        const val medium = "$_name:med"
        const val microDust = "$_name:microDust"
        const val minimal = "$_name:minimal"
        const val moderate = "$_name:moderate"
        const val moonInsight = "$_name:moonInsight"
        const val moonPhase = "$_name:moonPhase"
        const val moonriseLabel = "$_name:moonriseLabel"
        const val moonsetLabel = "$_name:moonsetLabel"
        const val neutral = "$_name:neutral"
        const val night = "$_name:night"
        /**
         * The key includes a trailing period, "WellBeing:noPollenExpectedOverTheNextFewDays.", and
         * any comparison must include that character.
         */
        const val noPollenExpectedOverTheNextFewDays = "$_name:noPollenExpectedOverTheNextFewDays."
        const val noPollenExpectedToday = "$_name:noPollenExpectedToday"
        const val none = "$_name:none"
        const val pollenBreakdown = "$_name:pollenBreakdown"
        const val pollenLevelHigh = "$_name:pollenLevelHigh"
        const val pollenRiskHighDesc = "$_name:pollenRiskHighDesc"
        const val pollenRiskLowDesc = "$_name:pollenRiskLowDesc"
        const val pollenRiskModerateDesc = "$_name:pollenRiskModerateDesc"
        const val pollenRiskNabDescription = "$_name:pollenRiskNabDescription"
        const val pollenRiskPollenTypeSummary = "$_name:pollenRiskPollenTypeSummary"
        const val pollenRiskTitle = "$_name:pollenRiskTitle"
        const val pollenRiskVeryHighDesc = "$_name:pollenRiskVeryHighDesc"
        const val pollenTypePeak = "$_name:pollenTypePeak"
        const val pollutantCategoryAmount = "$_name:pollutantCategoryAmount"
        const val poor = "$_name:poor"
        const val proTipSponsoredAdBy = "$_name:proTipSponsoredAdBy"
        const val ragweed = "$_name:ragweed"
        const val ragweedLowercase = "$_name:ragweedLowercase"
        const val ragweedPollen = "$_name:ragweedPollen"
        const val riskBadgeAccessibilityDescription = "$_name:riskBadgeAccessibilityDescription"
        const val sameAsYesterday = "$_name:sameAsYesterday"
        /**
         * The constant names here drop words or change casing relative to their keys. seeFluRisk
         * holds "WellBeing:seeFluRiskForecast", and seePollenBreakDown holds
         * "WellBeing:seePollenBreakdown".
         */
        const val seeFluRisk = "$_name:seeFluRiskForecast"
        const val seePollenBreakDown = "$_name:seePollenBreakdown"
        const val seeSevenDayForecast = "$_name:seeSevenDayForecast"
        const val steady = "$_name:steady"
        const val sunMoon = "$_name:sunMoon"
        const val sunriseLabel = "$_name:sunriseLabel"
        const val sunsetLabel = "$_name:sunsetLabel"
        const val thereAreNoContributorsToday = "$_name:thereAreNoContributorsToday"
        const val thereIsARiskOfFluInYourAreaToday = "$_name:thereIsARiskOfFluInYourAreaToday"
        /**
         * The key is spelled "tideHight", unlike the constant name tideHeight. tideTime on the
         * next line matches its name.
         */
        const val tideHeight = "$_name:tideHight"
        const val tideTime = "$_name:tideTime"
        const val todaysAllergyRiskSymptoms = "$_name:todaysAllergyRiskSymptoms"
        const val todaysBiggestImpacts = "$_name:todaysBiggestImpacts"
        const val todaysPrimaryContributorIs = "$_name:todaysPrimaryContributorIs"
        const val total = "$_name:total"
        const val tree = "$_name:tree"
        const val treeLowercase = "$_name:treeLowercase"
        const val treePollen = "$_name:treePollen"
        /**
         * The very-prefixed ratings (veryGood, veryHigh, veryLow, veryPoor) are separate keys from
         * good, high, low and poor above.
         */
        const val veryGood = "$_name:veryGood"
        const val veryHigh = "$_name:veryHigh"
        const val veryLow = "$_name:veryLow"
        const val veryPoor = "$_name:veryPoor"
    }

}
