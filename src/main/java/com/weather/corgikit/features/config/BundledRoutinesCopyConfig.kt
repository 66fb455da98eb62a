/*
 * Holds a fixed set of routine copy (tip categories and health-factor messages) in one
 * RoutinesCopyConfig, built in code and exposed through a public read-only property. Each tip
 * category names a weather field and, under the keys "e", "m" and "h", a bound to test it against:
 * a lower bound gt, an upper bound lte, or an anyOf list of codes. Each category also maps the six
 * activity keys golf, custom, hiking, tennis, running and gardening to a title and body. Health
 * factors map a numeric level to a label, and each level to per-activity messages.
 */
package com.weather.corgikit.features.config

import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig

/**
 * Built once, when this file's top-level properties are initialised, and never reassigned. "m" and
 * "h" carry identical bounds in every category; "e" differs only in the wind and temperature
 * categories. Read gt as exclusive and lte as inclusive, the seven temperature bands for each key
 * meet without gaps or overlap. For "e", a feels-like value of 20.0 lands only in tempVeryCold,
 * and 95.0 only in tempWarm. The rain, snow, ice and thunder iconCode lists share no code. Lookups
 * with any other activity key find nothing. Air-quality levels run 1 to 6; pollen and UV levels
 * run 0 to 4.
 */
private val BundledRoutinesCopyConfig: RoutinesCopyConfig = RoutinesCopyConfig(
    tips = listOf(
        // POLLEN
        RoutinesCopyConfig.TipCategory(
            name = "pollen",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "pollenIndex",
                    gt = 0.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "pollenIndex",
                    gt = 0.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "pollenIndex",
                    gt = 0.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Medication Before Playing", "Take allergy medication before heading to the course. Wear wraparound sunglasses to protect your eyes from pollen. Keep a towel handy for watery eyes. Consider playing later in the day when pollen counts typically drop."),
                "custom" to RoutinesCopyConfig.Tip("Pre-medicate and Monitor", "Check pollen forecasts before planning your outdoor activities. Pre-medicate with antihistamines to reduce allergy symptoms. Wear protective eyewear to keep pollen out of your eyes. Minimize your time outdoors during peak pollen hours, which are typically between five and ten in the morning."),
                "hiking" to RoutinesCopyConfig.Tip("Plan After Rain", "Plan hikes after rain or in areas with less vegetation to reduce pollen exposure. Pack antihistamines in your first aid kit. Wear sunglasses and consider a light face covering if pollen counts are very high."),
                "tennis" to RoutinesCopyConfig.Tip("Play After Rain", "Try to play after rain when pollen counts are lower. Take antihistamines before you play. Wear sunglasses to reduce eye irritation. Keep the court brushed regularly to reduce pollen accumulation on the surface."),
                "running" to RoutinesCopyConfig.Tip("Early Morning Runs", "Run early morning or after rain when pollen counts are lower. Consider taking antihistamines before your run. Wear sunglasses to protect your eyes from pollen."),
                "gardening" to RoutinesCopyConfig.Tip("Wear Mask - Medication", "Wear an N95 or similar mask while working in the garden to reduce pollen inhalation. Take allergy medication before you start gardening. Shower and change clothes immediately after finishing outdoor work to remove pollen from your body and hair.")
            )
        ),
        // AIR QUALITY
        RoutinesCopyConfig.TipCategory(
            name = "airQuality",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "airQualityMax",
                    gt = 2.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "airQualityMax",
                    gt = 2.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "airQualityMax",
                    gt = 2.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Limit Play Today", "Limit your play or reschedule your round when air quality is poor. If you decide to play, use a cart to reduce physical exertion. Take breaks in the clubhouse between nines. Avoid early morning tee times when air quality is often worse."),
                "custom" to RoutinesCopyConfig.Tip("Monitor AQI Closely", "Monitor AQI levels closely before and during outdoor activities. Limit outdoor activities when the AQI reaches unhealthy levels. Reduce both the intensity and duration of any outdoor time. Consider switching to indoor alternatives when air quality is very poor."),
                "hiking" to RoutinesCopyConfig.Tip("Postpone or Relocate", "Postpone your hike or choose indoor alternatives when air quality is poor. If you decide to hike, select low-elevation trails, reduce your intensity, and keep outings brief. Your lungs will thank you for waiting for better conditions."),
                "tennis" to RoutinesCopyConfig.Tip("Reschedule or Go Indoors", "Reschedule outdoor play or move to indoor courts when air quality is poor. Avoid outdoor play when the AQI reaches unhealthy levels. If you must play outside, keep sessions short and at low intensity."),
                "running" to RoutinesCopyConfig.Tip("Monitor Air Quality", "Limit outdoor runs or exercise indoors when air quality is poor. If you must run outside, go early morning, reduce your intensity, and avoid high-traffic areas. Monitor AQI levels before heading out."),
                "gardening" to RoutinesCopyConfig.Tip("Limit Outdoor Time", "Limit your outdoor gardening time when air quality is poor. Wear a mask if you need to work outside. Focus only on quick essential tasks that cannot wait. Avoid using power equipment that creates dust and further degrades air quality.")
            )
        ),
        // UV INDEX
        RoutinesCopyConfig.TipCategory(
            name = "uvIndex",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "uvIndexMax",
                    gt = 5.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "uvIndexMax",
                    gt = 5.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "uvIndexMax",
                    gt = 5.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Sun Protection Required", "Wear a wide-brim hat, UV-protective sunglasses, and apply SPF 50 or higher sunscreen to your face, neck, and arms. Long sleeves are recommended for maximum protection. Reapply sunscreen every two hours during your round."),
                "custom" to RoutinesCopyConfig.Tip("Sun Protection Required", "Apply broad-spectrum SPF 30 or higher sunscreen fifteen minutes before going outside. Wear protective clothing including a hat and sunglasses with UV protection. Seek shade whenever possible to reduce your sun exposure. Reapply sunscreen every two hours or after sweating."),
                "hiking" to RoutinesCopyConfig.Tip("Sun Protection Critical", "Apply broad-spectrum sunscreen every two hours during your hike. Wear a wide-brim hat, UV-protective sunglasses, and long sleeves for maximum protection. Seek shaded trails when possible to minimize sun exposure."),
                "tennis" to RoutinesCopyConfig.Tip("Sun Protection Required", "Apply SPF 30 or higher sunscreen before playing. Wear a hat or visor and UV-protective sunglasses for eye protection. Choose light-colored, UV-protective clothing for your match. Schedule play for early morning or evening when UV levels are lower."),
                "running" to RoutinesCopyConfig.Tip("Sun Protection Essential", "Apply SPF 30 or higher sunscreen before running. Wear a hat or visor, UV-protective sunglasses, and light-colored moisture-wicking clothing. Plan to run early morning or evening to avoid peak UV hours."),
                "gardening" to RoutinesCopyConfig.Tip("Sun Protection Essential", "Wear a wide-brim hat, long sleeves, long pants, and apply SPF 50 or higher sunscreen to all exposed skin. Garden in the early morning or late afternoon when UV levels are lower. Take frequent breaks in the shade to give your skin a rest from sun exposure.")
            )
        ),
        // RAIN
        RoutinesCopyConfig.TipCategory(
            name = "rain",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(5, 6, 9, 11, 12, 40, 26)
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(5, 6, 9, 11, 12, 40, 26)
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(5, 6, 9, 11, 12, 40, 26)
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Rain Gear Essential", "Pack rain gear essentials including a waterproof jacket, rain gloves, and an umbrella. Keep several towels in your bag to stay dry. Extra gloves will help you maintain a good grip. Be aware that ball flight will be affected by wet conditions."),
                "custom" to RoutinesCopyConfig.Tip("Waterproof Layers - Caution", "Dress in waterproof layers to stay dry and comfortable. Use visibility gear if you will be near roads or other people. Be extra cautious of slippery surfaces in wet conditions. If you hear thunder or see lightning, seek shelter immediately and wait at least thirty minutes after the last thunder before resuming outdoor activities."),
                "hiking" to RoutinesCopyConfig.Tip("Waterproof Gear Essential", "A waterproof jacket and pants are essential for rainy hikes. Pack extra dry clothes in a waterproof bag. Use trekking poles for added stability on slippery terrain. Avoid stream crossings and stay clear of slippery rocks."),
                "tennis" to RoutinesCopyConfig.Tip("Courts Unsafe - Indoors Only", "Courts become unsafe when wet, so indoor courts are your only option. Even light drizzle makes balls heavy and surfaces dangerously slippery. Safety must come first, so postpone outdoor play until courts are completely dry."),
                "running" to RoutinesCopyConfig.Tip("Water-Resistant Gear Required", "Wear moisture-wicking, water-resistant layers to stay comfortable. Use a hat with a brim to maintain visibility. Reflective gear is essential for safety in low visibility. Shorten your stride on wet surfaces to prevent slipping."),
                "gardening" to RoutinesCopyConfig.Tip("Light Rain Okay", "Light rain is fine for gardening if you wear a rain jacket to stay dry. Avoid working in heavy rain for safety and comfort. Wait twenty-four to forty-eight hours after rain to work the soil, as working wet soil can cause harmful compaction. This is an excellent time for transplanting since soil moisture helps plants establish.")
            )
        ),
        // SNOW
        RoutinesCopyConfig.TipCategory(
            name = "snow",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(13, 14, 16, 41, 42)
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(13, 14, 16, 41, 42)
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(13, 14, 16, 41, 42)
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Course Likely Closed", "Most golf courses close during snow conditions. If a course remains open, wear thermal base layers, insulated jacket, winter gloves, and waterproof boots. Ball flight will be severely affected and distances greatly reduced. Expect poor course conditions with snow obscuring hazards and greens."),
                "custom" to RoutinesCopyConfig.Tip("Proper Winter Preparation", "Outdoor activities during snow require proper preparation. Wear insulated waterproof clothing in layers, winter boots with good traction, gloves, and a warm hat. Visibility can be poor during active snowfall, so bring lights and reflective gear. Snow makes surfaces slippery, so adjust your pace and movements accordingly."),
                "hiking" to RoutinesCopyConfig.Tip("Winter Hiking Gear", "Wear insulated winter boots with good traction, gaiters, waterproof pants, insulated jacket, and winter gloves. Bring trekking poles for stability. Pack extra layers, emergency shelter, and high-calorie snacks. Check avalanche forecasts for mountainous terrain. Tell someone your route and expected return time."),
                "tennis" to RoutinesCopyConfig.Tip("Outdoor Courts Unplayable", "Outdoor tennis and pickleball are not possible in snow conditions. Courts become unplayable and unsafe. Move to indoor courts for your match. Snow-covered surfaces are slippery and balls cannot bounce properly. Use this time to work on indoor training or take a break."),
                "running" to RoutinesCopyConfig.Tip("Winter Running Gear", "Wear thermal base layers, windproof jacket, insulated tights, winter hat, and gloves. Use trail shoes with traction or add microspikes for icy patches. Shorten your stride and reduce pace on snow-covered surfaces. Visibility gear is essential if running during active snowfall."),
                "gardening" to RoutinesCopyConfig.Tip("Not Recommended Today", "Garden work is not recommended during snowfall. Snow protects plants naturally, so leave it undisturbed rather than removing it. Limit outdoor activity to essential tasks like clearing walkways or checking on covered plants. Wear insulated waterproof boots, gloves, and layers if you must go outside.")
            )
        ),
        // ICE
        RoutinesCopyConfig.TipCategory(
            name = "ice",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(7, 8, 10, 18)
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(7, 8, 10, 18)
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(7, 8, 10, 18)
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Course Closed - Unsafe", "Golf courses typically close when ice is present due to safety concerns and turf protection. Icy surfaces make walking dangerous and shots impossible. Use this time for indoor practice at a simulator or hitting range. Wait for conditions to improve before returning to the course."),
                "custom" to RoutinesCopyConfig.Tip("Dangerous Conditions - Caution", "Icy conditions make most outdoor activities dangerous. Falls on ice can result in serious injuries. Wear footwear with traction devices like microspikes if you must go outside. Walk slowly with short steps. Avoid slopes, stairs, and uneven surfaces. Consider postponing outdoor activities until conditions improve."),
                "hiking" to RoutinesCopyConfig.Tip("Microspikes Required - Caution", "Icy trail conditions require microspikes or crampons for safe hiking. Wear insulated boots with ankle support. Use trekking poles for balance. Avoid steep slopes and exposed ridges. Turn back if conditions worsen. Falling on ice can cause serious injuries, so err on the side of caution."),
                "tennis" to RoutinesCopyConfig.Tip("Extremely Dangerous - Indoors Only", "Do not attempt to play tennis or pickleball on icy courts. Ice creates extremely dangerous conditions where falls and serious injuries are likely. Indoor courts are your only safe option. Even if courts appear clear, thin ice patches can cause severe falls and injuries."),
                "running" to RoutinesCopyConfig.Tip("Dangerous - Stay Inside", "Icy conditions make outdoor running extremely dangerous. Consider indoor alternatives like a treadmill. If you must run outside, wear microspikes or traction devices on your shoes, stay on cleared paths, shorten your stride significantly, and avoid any sloped or uneven surfaces."),
                "gardening" to RoutinesCopyConfig.Tip("Avoid Garden Work", "Avoid garden work during icy conditions. Walking on frozen ground is dangerous and working with frozen soil or tools can cause injury. Ice can damage plant tissues, so avoid touching plants until ice melts. Use this time for indoor garden planning or seed organization.")
            )
        ),
        // THUNDER
        RoutinesCopyConfig.TipCategory(
            name = "thunder",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(3, 4, 37, 38)
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(3, 4, 37, 38)
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "iconCode",
                    anyOf = listOf(3, 4, 37, 38)
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Leave Course Immediately", "Leave the golf course immediately when thunderstorms threaten. Golf clubs act as lightning rods. Seek shelter in the clubhouse or a substantial building, not under trees or in golf carts. Do not resume play until thirty minutes after the last thunder. Your safety is more important than finishing the round."),
                "custom" to RoutinesCopyConfig.Tip("Stay Indoors - Severe Risk", "Do not engage in outdoor activities during thunderstorms. Lightning poses a severe and potentially fatal risk. Seek shelter in a substantial building or hard-topped vehicle. Avoid trees, open fields, water, and elevated areas. Wait thirty minutes after the last thunder before resuming outdoor activities."),
                "hiking" to RoutinesCopyConfig.Tip("Cancel - Lightning Risk", "Cancel or postpone hikes when thunderstorms are forecast. If caught on trail during a storm, descend immediately from ridges and peaks. Avoid isolated tall trees and open areas. Crouch low in a forest of shorter trees if shelter is unavailable. Wait thirty minutes after the last thunder before resuming."),
                "tennis" to RoutinesCopyConfig.Tip("Stop Play - Lightning Risk", "Stop play immediately and leave the court when thunderstorms approach. Metal rackets and fences conduct lightning. Seek shelter in a substantial building, not under trees or in covered court areas without full enclosure. Wait thirty minutes after the last thunder before considering a return to play."),
                "running" to RoutinesCopyConfig.Tip("Stay Indoors - Lightning", "Do not run outdoors during thunderstorms. Lightning poses a severe safety risk. Exercise indoors on a treadmill or track. If caught outside when a storm approaches, seek shelter immediately in a building or hard-topped vehicle. Avoid trees, open fields, and elevated areas."),
                "gardening" to RoutinesCopyConfig.Tip("Stay Indoors - Lightning", "Stay indoors during thunderstorms and avoid all garden work. Lightning strikes the tallest objects, and garden tools with metal components increase risk. Do not seek shelter under trees. Wait at least thirty minutes after the last thunder before resuming any outdoor garden activities.")
            )
        ),
        // WIND MODERATE
        RoutinesCopyConfig.TipCategory(
            name = "windModerate",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 20.0,
                    lte = 35.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 32.0,
                    lte = 56.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 32.0,
                    lte = 56.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Adjust Club Selection", "Adjust your club selection by taking more club into the wind and less club with the wind at your back. Keep your ball flight lower to minimize wind impact. Widen your stance for better stability. Expect distance changes of twenty to thirty percent. Strategic course management becomes crucial in windy conditions."),
                "custom" to RoutinesCopyConfig.Tip("Secure Items - Stay Alert", "Secure all loose items before they can blow away. Be aware of the increased risk of flying debris in high winds. Avoid areas with trees or structures that could fall or lose branches. Adjust your activity plans to safer, more protected locations."),
                "hiking" to RoutinesCopyConfig.Tip("Avoid Exposed Ridges", "Avoid exposed ridges and summits during high winds. Choose forested, protected trails instead. Secure all gear in your pack to prevent items from blowing away. Stay alert for falling branches. Always check wind forecasts before heading out."),
                "tennis" to RoutinesCopyConfig.Tip("Challenging Play Conditions", "Winds will significantly affect ball flight and make play challenging. Adjust your serve toss to compensate for wind direction. Play more defensively and keep balls lower. You might consider moving to indoor courts or rescheduling."),
                "running" to RoutinesCopyConfig.Tip("Plan Wind Strategy", "Wear a windproof jacket to block the wind. Plan your route with the wind at your back for the return leg. Protect your eyes with glasses or sunglasses. Expect a slower pace when running into a headwind."),
                "gardening" to RoutinesCopyConfig.Tip("Secure Loose Items", "Avoid pruning tall plants or trees that could fall or drop branches on you. Secure any loose items in your garden before they blow away. This is a good day for harvesting before wind damages your produce. Delay any spraying tasks since wind will carry spray away from targets.")
            )
        ),
        // WIND EXTREME
        RoutinesCopyConfig.TipCategory(
            name = "windExtreme",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 35.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 56.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "windSpeedMax",
                    gt = 56.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Course Closed - Dangerous", "Golf courses should be closed during extreme high winds. Flying debris and falling branches pose serious dangers. Ball flight becomes impossible to control. Leave the course immediately if winds intensify. Seek shelter in the clubhouse or a substantial building."),
                "custom" to RoutinesCopyConfig.Tip("Avoid All Outdoor Activities", "Avoid all outdoor activities during extreme high winds. These conditions create dangerous situations with flying debris, falling trees, and toppling objects. Seek shelter in a substantial building. Do not resume outdoor activities until winds drop significantly and remain stable for at least one hour."),
                "hiking" to RoutinesCopyConfig.Tip("Cancel All Plans", "Cancel all hiking plans during extreme high winds. Falling trees and branches are severe hazards, especially in forested areas. High winds can knock you off balance on exposed ridges or trails. Seek shelter indoors and postpone your hike until conditions are safe."),
                "tennis" to RoutinesCopyConfig.Tip("Do Not Play Outdoors", "Do not play tennis or pickleball outdoors during extreme high winds. High winds make ball control impossible and can cause injury from flying debris or equipment. Wind can topple court equipment and fencing. Move to indoor courts or postpone play until conditions improve."),
                "running" to RoutinesCopyConfig.Tip("Stay Indoors - Dangerous", "Do not run outdoors during extreme high winds. Flying debris, falling branches, and unstable objects pose serious injury risks. Strong gusts can knock you off balance or push you into traffic. Exercise indoors on a treadmill until wind conditions improve significantly."),
                "gardening" to RoutinesCopyConfig.Tip("Stay Indoors - Dangerous", "Stay indoors during extreme high winds. Flying debris, falling branches, and toppling structures pose severe injury risks. Secure all loose outdoor items before winds arrive. Postpone all garden work until winds subside to safe levels.")
            )
        ),
        // TEMP EXTREME COLD
        RoutinesCopyConfig.TipCategory(
            name = "tempExtremeCold",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    lte = 0.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    lte = -17.8
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    lte = -17.8
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Course Closed - Extreme Cold", "Golf courses are typically closed in extreme cold conditions. Playing is dangerous and not recommended. The extreme cold poses serious risks of frostbite to your hands, face, and ears. Choose indoor alternatives like a golf simulator or practice facility."),
                "custom" to RoutinesCopyConfig.Tip("Extreme Cold - Dangerous", "Outdoor activities are extremely dangerous in extreme cold conditions. Frostbite can occur within five to ten minutes on exposed skin. Hypothermia risk is severe. If you absolutely must be outside, wear multiple insulating layers, cover all exposed skin, and limit exposure time to absolute minimum. Indoor alternatives are strongly recommended."),
                "hiking" to RoutinesCopyConfig.Tip("Extreme Cold - Dangerous", "Hiking is not recommended in extreme cold conditions. These conditions pose severe risks of frostbite and hypothermia. If you must venture out, wear expedition-grade winter gear including insulated boots, multiple layers, face protection, and insulated gloves. Never hike alone in extreme cold. Carry emergency shelter and heat sources."),
                "tennis" to RoutinesCopyConfig.Tip("Extreme Cold - Indoors Only", "Outdoor tennis and pickleball are not safe in extreme cold conditions. Indoor courts are the only option for play. The extreme cold can cause frostbite within minutes and makes balls extremely hard. Equipment can also break in frigid temperatures."),
                "running" to RoutinesCopyConfig.Tip("Extreme Cold - Indoors", "Outdoor running is extremely dangerous in these frigid conditions. Exercise indoors on a treadmill or track. If you absolutely must run outside, wear multiple thermal layers, a balaclava, insulated gloves, and goggles to protect exposed skin. Frostbite can occur within minutes in extreme cold."),
                "gardening" to RoutinesCopyConfig.Tip("Extreme Cold - Not Recommended", "Garden work is not recommended in extreme cold conditions. The frigid temperatures pose immediate danger of frostbite. Any plants would be dormant and any work would damage frozen soil. Wait for temperatures to rise significantly before venturing outside for garden work.")
            )
        ),
        // TEMP VERY COLD
        RoutinesCopyConfig.TipCategory(
            name = "tempVeryCold",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 0.0,
                    lte = 20.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = -17.8,
                    lte = -6.7
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = -17.8,
                    lte = -6.7
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Very Cold - Not Recommended", "Playing golf in very cold conditions is not recommended. If you choose to play, wear thermal base layers, winter gloves, hand warmers, and an insulated jacket. Be aware that the ball will travel significantly less distance in the cold."),
                "custom" to RoutinesCopyConfig.Tip("Very Cold - Extreme Caution", "Outdoor activities require extreme caution in very cold conditions. Dress in multiple layers including a thermal base layer, an insulating mid-layer, and a windproof outer layer. Cover all extremities with appropriate gear like hats, gloves, and warm socks. Watch for signs of frostbite on exposed skin. Limit your exposure time outdoors."),
                "hiking" to RoutinesCopyConfig.Tip("Full Winter Gear", "Wear full winter gear including insulated layers, winter boots, insulated gloves, and a balaclava in very cold conditions. Pack an emergency shelter in case conditions worsen. Avoid solo hiking for safety in severe cold."),
                "tennis" to RoutinesCopyConfig.Tip("Very Cold - Indoors Preferred", "Outdoor play is not recommended in very cold conditions. Indoor courts are strongly preferred for both comfort and safety. If you insist on playing outdoors, wear full thermal layers and gloves until you warm up thoroughly. Balls will bounce poorly in the cold."),
                "running" to RoutinesCopyConfig.Tip("Very Cold Conditions", "Wear thermal base layers, a windproof jacket, insulated tights, a neck gaiter, hat, and gloves in these very cold conditions. Consider indoor alternatives as the cold is harsh. Watch for signs of frostbite on exposed skin, especially on your face and fingers."),
                "gardening" to RoutinesCopyConfig.Tip("Very Cold - Quick Tasks", "Minimal gardening is possible in very cold conditions. Limit yourself to quick tasks such as filling bird feeders, collecting any remaining harvest, or checking plant covers. Wear insulated gloves and multiple layers to protect yourself from the bitter cold.")
            )
        ),
        // TEMP COLD
        RoutinesCopyConfig.TipCategory(
            name = "tempCold",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 20.0,
                    lte = 40.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = -6.7,
                    lte = 4.4
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = -6.7,
                    lte = 4.4
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Cold Weather Layers", "Layer with thermal underwear, fleece, and a windproof jacket in cold weather. Wear winter gloves and a beanie to protect your extremities. Expect reduced ball flight due to cold air density. Keep your hands warm between shots for better feel and control."),
                "custom" to RoutinesCopyConfig.Tip("Cold Weather - Multiple Layers", "Wear multiple layers including a base layer, fleece or insulating layer, and a jacket in cold weather. A hat and gloves are essential for protecting your extremities from the cold. Warm up gradually before engaging in strenuous activity. Stay dry throughout your activity because wet clothing loses its insulating properties quickly."),
                "hiking" to RoutinesCopyConfig.Tip("Cold Weather Layers", "Dress in layers that you can adjust in cold weather. Bring an insulated jacket, winter hat, gloves, and warm socks. Carry hand warmers for extra warmth when you take breaks on the trail."),
                "tennis" to RoutinesCopyConfig.Tip("Cold Weather Layers", "Layer with a thermal base layer, a mid-layer, and a light jacket that you can remove in cold weather. Wear gloves until you are fully warmed up. Be aware that balls will bounce less in the cold. Plan for a longer warm-up period before starting serious play."),
                "running" to RoutinesCopyConfig.Tip("Cold Weather Layers", "Layer up with a base layer, mid-layer, and windproof outer layer in these cold conditions. Gloves and a headband or hat are essential for comfort. Warm up indoors first to prepare your body for the cold air."),
                "gardening" to RoutinesCopyConfig.Tip("Cold Weather - Layer Well", "Layer well for outdoor work in cold weather. Insulated gloves are essential for protecting your hands while working. This temperature range is suitable for pruning dormant plants and completing winter preparation tasks in the garden.")
            )
        ),
        // TEMP COOL
        RoutinesCopyConfig.TipCategory(
            name = "tempCool",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 40.0,
                    lte = 60.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 4.4,
                    lte = 15.5
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 4.4,
                    lte = 15.5
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Comfortable Golf Temperatures", "These are comfortable temperatures for golfing in cool conditions. Wear light layers such as a pullover, vest, or light jacket. Standard golf gloves will work fine. Ball flight should be near normal."),
                "custom" to RoutinesCopyConfig.Tip("Comfortable Outdoor Temperatures", "Layer your clothing with options that you can remove as you warm up in cool conditions. A light jacket or fleece should be sufficient for most activities. This temperature range is comfortable for most outdoor pursuits."),
                "hiking" to RoutinesCopyConfig.Tip("Perfect Hiking Temperatures", "These are favorable temperatures for hiking with cool conditions. Layer with a fleece or light jacket that you can remove as needed. Pack a rain shell just in case. Stay flexible with your clothing layers as conditions change throughout the day."),
                "tennis" to RoutinesCopyConfig.Tip("Comfortable Playing Temperatures", "These are comfortable playing temperatures. Wear long sleeves or a light jacket that you can remove as you warm up during play. Layer your clothing so you can adjust as needed throughout your match."),
                "running" to RoutinesCopyConfig.Tip("Ideal Running Temperatures", "These are ideal running temperatures in cool conditions. Wear a light jacket or long sleeves with shorts or tights. Choose layers you can remove as you warm up during your run."),
                "gardening" to RoutinesCopyConfig.Tip("Comfortable Outdoor Weather", "Layer your clothing with options that you can remove as you warm up in cool conditions. A light jacket or fleece should be sufficient for most activities. This temperature range is comfortable for most outdoor pursuits. Take advantage of this versatile weather for a wide range of activities.")
            )
        ),
        // TEMP IDEAL
        RoutinesCopyConfig.TipCategory(
            name = "tempIdeal",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 60.0,
                    lte = 80.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 15.5,
                    lte = 26.7
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 15.5,
                    lte = 26.7
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Ideal Golf Temperatures", "These are ideal golf conditions. Wear a polo shirt with shorts or pants as you prefer. Ball flight will be normal and consistent. Stay hydrated throughout your round. Sunscreen is still recommended even in mild temperatures."),
                "custom" to RoutinesCopyConfig.Tip("Ideal Outdoor Temperatures", "These are ideal temperatures for outdoor activities. Dress in breathable, moisture-wicking fabrics that keep you comfortable. Light layers give you flexibility as conditions change. Stay hydrated throughout your activity. Apply sunscreen as needed for sun protection."),
                "hiking" to RoutinesCopyConfig.Tip("Comfortable Hiking Temperatures", "These are comfortable hiking conditions. Wear breathable layers and moisture-wicking fabrics. Bring sun protection and adequate water for your hike. You should enjoy these ideal temperatures."),
                "tennis" to RoutinesCopyConfig.Tip("Ideal Tennis Temperatures", "This is ideal tennis weather. Wear standard athletic wear including shorts and a moisture-wicking shirt. Court conditions will be perfect. Ball response will be optimal. These are the best conditions for quality play."),
                "running" to RoutinesCopyConfig.Tip("Optimal Running Temperatures", "These are optimal running temperatures. Wear light, breathable, moisture-wicking fabrics. Shorts and a short-sleeve shirt work well. Remember to stay hydrated throughout your run."),
                "gardening" to RoutinesCopyConfig.Tip("Perfect Gardening Temperatures", "These are perfect temperatures for gardening. Wear light, breathable clothing that allows freedom of movement. This weather is great for all types of gardening activities. Remember to stay hydrated during longer work sessions.")
            )
        ),
        // TEMP WARM
        RoutinesCopyConfig.TipCategory(
            name = "tempWarm",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 80.0,
                    lte = 95.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 26.7,
                    lte = 35.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 26.7,
                    lte = 35.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Stay Hydrated - Frequent Breaks", "Stay hydrated by drinking water throughout your round, not just when thirsty. Wear light-colored, moisture-wicking fabrics to stay cooler. Take water breaks between holes. Use a cart when possible to conserve energy. Apply and reapply sunscreen regularly."),
                "custom" to RoutinesCopyConfig.Tip("Warm - Hydrate Frequently", "Wear light, loose-fitting clothes that allow air circulation in warm conditions. Hydrate frequently before, during, and after outdoor activities. Take regular breaks in the shade to cool down. Avoid peak heat hours between ten in the morning and four in the afternoon. Watch for symptoms of heat exhaustion including dizziness, nausea, and excessive fatigue."),
                "hiking" to RoutinesCopyConfig.Tip("Start Early - Hydrate", "Start your hike early in the morning to beat the heat. Bring plenty of water, at least three liters per person. Take frequent breaks in shaded areas. Wear light colors and breathable fabrics to stay cooler."),
                "tennis" to RoutinesCopyConfig.Tip("Hydrate Frequently - Shade Breaks", "Hydrate frequently between games and during changeovers in warm conditions. Wear light, breathable clothing to stay as cool as possible. Take breaks in the shade whenever you can. Apply sunscreen before playing and reapply as needed. Watch for signs of heat exhaustion during play."),
                "running" to RoutinesCopyConfig.Tip("Heat Precautions Needed", "Run early morning or evening to avoid the heat. Wear light colors and minimal clothing. Hydrate before, during, and after your run. Watch for signs of heat exhaustion like dizziness or nausea."),
                "gardening" to RoutinesCopyConfig.Tip("Early Morning or Evening", "Garden in the early morning or evening to avoid the heat. Wear light clothing and a wide-brim hat for sun protection. Take frequent water breaks to stay hydrated. Limit your gardening sessions to one to two hours in warm conditions.")
            )
        ),
        // TEMP EXTREME HEAT
        RoutinesCopyConfig.TipCategory(
            name = "tempExtremeHeat",
            conditions = mapOf(
                "e" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 95.0
                ),
                "m" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 35.0
                ),
                "h" to RoutinesCopyConfig.Condition(
                    field = "temperatureFeelsLikeAvg",
                    gt = 35.0
                )
            ),
            tips = mapOf(
                "golf" to RoutinesCopyConfig.Tip("Extreme Heat - Early/Late Only", "Consider booking early morning or twilight tee times only in extreme heat. Implement an aggressive hydration strategy starting before your round. Use a cooling towel and wear the lightest clothing possible. Take frequent breaks in the shade. Be aware of the serious risk of heat illness."),
                "custom" to RoutinesCopyConfig.Tip("Extreme Heat - Special Precautions", "Extreme heat conditions require special precautions. Minimize your time outdoors to essential activities only. If you must be outside, go during the coolest hours of early morning or evening. Implement an aggressive hydration strategy. Watch closely for heat stroke symptoms including confusion, rapid pulse, and hot dry skin. Strongly consider indoor alternatives to avoid heat-related illness."),
                "hiking" to RoutinesCopyConfig.Tip("Extreme Heat - Reconsider", "Avoid midday hiking in extreme heat. Choose shaded or high-elevation trails if you must hike. Double your normal water supply to stay hydrated. Watch for signs of heat illness. Consider rescheduling your hike for a cooler day."),
                "tennis" to RoutinesCopyConfig.Tip("Extreme Heat - Indoors Recommended", "Indoor courts are strongly recommended in extreme heat. If you must play outdoors, schedule for early morning only and take frequent breaks. Implement an aggressive hydration strategy before, during, and after play. Be aware of the high risk of heat illness."),
                "running" to RoutinesCopyConfig.Tip("Extreme Heat - Indoors", "Strongly consider running indoors due to extreme heat. If you must run outdoors, go very early or late, slow your pace significantly, and carry water. The risk of heat stroke is very high in these conditions."),
                "gardening" to RoutinesCopyConfig.Tip("Extreme Heat - Watering Only", "Limit your outdoor work to essential watering only in extreme heat, which should be done early morning or evening. Keep sessions very brief to avoid heat-related illness. The risk of heat stroke is very high. Most gardening tasks should wait for cooler weather when you can work safely.")
            )
        )
    ),
    healthFactors = RoutinesCopyConfig.HealthFactors(
        pollen = RoutinesCopyConfig.Factor(
            levels = mapOf(
                0 to "none",
                1 to "low",
                2 to "moderate",
                3 to "high",
                4 to "very high"
            ),
            messages = mapOf(
                0 to mapOf(
                    "golf" to "No significant pollen detected. It's an ideal day to master the greens without the distraction of pollen-related sneezing or watery eyes.",
                    "custom" to "No significant pollen detected. It's an ideal day for all outdoor activities without impact from pollen-related allergy symptoms.",
                    "hiking" to "With no significant pollen detected, it's an ideal day for strenuous summit pushes or long-distance thru-hikes without pollen-related respiratory lag.",
                    "tennis" to "No significant pollen detected. It's a perfect day for a high-intensity singles match or a long drilling session without pollen-related respiratory fatigue.",
                    "running" to "No significant pollen detected. This is the perfect time for your long run or high-intensity intervals without any pollen-related respiratory interference.",
                    "gardening" to "No significant pollen detected. This is the ideal time for heavy yard work, mulching, or tilling soil without pollen-related respiratory irritation."
                ),
                1 to mapOf(
                    "golf" to "Pollen counts are low. Most golfers will remain symptom-free. If you are extremely sensitive, keep a damp towel in the cart to wipe your hands between shots.",
                    "custom" to "Pollen counts are low. Most individuals will remain symptom-free, though those with extreme sensitivities should monitor for minor irritation.",
                    "hiking" to "Pollen counts are low. Most hikers will remain symptom-free. If you are extremely sensitive, a light saline spray after your hike can help clear any minor forest dust.",
                    "tennis" to "Pollen counts are low. Most players will remain symptom-free. If you have extreme sensitivities, a quick splash of water on your face during a changeover can wash away minor irritants.",
                    "running" to "Pollen counts are low. Most runners will remain symptom-free, though those with extreme sensitivities should monitor for minor nasal irritation.",
                    "gardening" to "Pollen counts are low. Most gardeners will stay symptom-free, though those with extreme sensitivities should keep a damp cloth nearby to wipe their brow."
                ),
                2 to mapOf(
                    "golf" to "Levels are moderate, remember that golf courses are high-exposure areas. If you're allergic to grass pollen, avoid sitting directly on the turf and consider wearing long trousers.",
                    "custom" to "Levels are moderate. Allergy sufferers may notice mild congestion or itchy eyes. Consider keeping windows closed during peak morning hours.",
                    "hiking" to "At moderate levels, remember that pollen can settle in valley floors or be trapped in dense canopy. If you feel mild congestion, maintain a steady, aerobic pace rather than overexerting.",
                    "tennis" to "Moderate levels can cause mild congestion. If you notice your breathing feels slightly \"heavy\" during long points, take an extra 10 seconds during changeovers to recover.",
                    "running" to "Levels are moderate. If you're an allergy sufferer, you may notice mild congestion or itchy eyes mid-run. Carry a small pack of tissues just in case.",
                    "gardening" to "Levels are moderate. Try to finish your outdoor tasks before 10 AM when morning pollen release is most active."
                ),
                3 to mapOf(
                    "golf" to "Pollen counts are significant. Keep your club grips clean and your headcovers on when not in use\u2014pollen can make grips slippery and irritate your hands.",
                    "custom" to "Pollen counts are significant. We recommend limiting extended time outdoors and staying on top of your allergy medication to manage symptoms effectively.",
                    "hiking" to "Pollen counts are significant. Consider hiking at higher elevations above the \"pollen line\" (the treeline) where certain allergens are less dense.",
                    "tennis" to "High pollen levels can cloud your vision with irritation, making it harder to track fast-moving balls. Wear sports-performance sunglasses to block wind-blown allergens.",
                    "running" to "Pollen counts are significant and can trigger exercise-induced asthma. We recommend shortening your outdoor duration or staying on top of your allergy medication to manage symptoms effectively.",
                    "gardening" to "Wear a lightweight mask and wrap-around sunglasses. This prevents you from inhaling spores and keeps airborne pollen out of your eyes while you work."
                ),
                4 to mapOf(
                    "golf" to "Levels are at a seasonal peak. If you have allergy-induced asthma, the heavy exertion of a full round could be taxing. Consider sticking to the driving range or moving your practice to an indoor simulator.",
                    "custom" to "Levels are at a seasonal peak. To reduce exposure, avoid outdoor exercise and change clothes immediately after coming inside to prevent bringing allergens home.",
                    "hiking" to "Levels are at a seasonal peak. If you have a history of asthma, high-altitude exertion combined with these pollen levels can be dangerous. Consider a shorter, shaded loop or a coastal trail with an onshore breeze.",
                    "tennis" to "Levels are at a seasonal peak. Rapid, deep breathing during play will pull allergens deep into your lungs, which can trigger exercise-induced asthma.",
                    "running" to "Levels are at a seasonal peak. To avoid respiratory distress, we recommend moving your routine to a treadmill or an indoor track today.",
                    "gardening" to "Levels are at a seasonal peak. Rapid breathing during strenuous gardening can pull allergens deep into your lungs. Move your \"green thumb\" projects to the potting shed or sunroom."
                )
            )
        ),
        airQuality = RoutinesCopyConfig.Factor(
            levels = mapOf(
                1 to "good",
                2 to "moderate",
                3 to "unhealthy for sensitive groups",
                4 to "unhealthy",
                5 to "very unhealthy",
                6 to "hazardous"
            ),
            messages = mapOf(
                1 to mapOf(
                    "golf" to "Air quality is satisfactory and poses no health risk. This is the ideal window for your most competitive rounds or extended practice sessions.",
                    "custom" to "Conditions are satisfactory and pose little to no health risk. A perfect day to enjoy the outdoors.",
                    "hiking" to "Air quality is satisfactory and poses no risk to your health. This is the perfect window for strenuous summit pushes, heavy pack trekking, or high-altitude loops.",
                    "tennis" to "Air quality is satisfactory and poses no risk to your health. This is the perfect day for high-intensity singles matches, long rallies, and \"putting it all on the court.\"",
                    "running" to "Air quality is satisfactory and poses no health risk. This is the ideal window for your most strenuous workouts, track repeats, or tempo runs.",
                    "gardening" to "Air quality is satisfactory and poses little to no health risk. This is the perfect window for tilling, digging new beds, or moving heavy mulch."
                ),
                2 to mapOf(
                    "golf" to "While acceptable for most, the air may pose a moderate concern for a very small number of unusually sensitive individuals. If you have asthma, keep your inhaler handy.",
                    "custom" to "While acceptable for most, unusually sensitive individuals should consider shorter outdoor durations if they experience respiratory discomfort.",
                    "hiking" to "While acceptable for most, hikers with respiratory sensitivities or asthma should monitor for early signs of tightness. The combination of incline and moderate pollutants can make \"easy\" trails feel more taxing.",
                    "tennis" to "While acceptable for most, the combination of high-intensity play and moderate pollutants can cause some players to feel \"heavy-chested.\" If you have asthma, keep your quick-relief medicine court-side.",
                    "running" to "While acceptable for most, runners with \"hidden\" sensitivities or mild asthma might feel a slight tightness in the chest during high-intensity efforts.",
                    "gardening" to "While acceptable for most, consider using hand tools instead of gas-powered blowers or mowers. Gas engines emit high levels of pollutants that are trapped near the ground\u2014exactly where you are working."
                ),
                3 to mapOf(
                    "golf" to "Air quality at this level can impact seniors and those with heart or lung conditions. If you fall into this group, consider using a golf cart instead of walking to reduce deep inhalation of pollutants.",
                    "custom" to "Air quality may impact children, seniors, and those with heart or lung conditions. We suggest moving strenuous activities indoors.",
                    "hiking" to "Air quality at this level can significantly impact children, seniors, and those with heart or lung conditions. If you are in a sensitive group, consider a light nature walk at a lower intensity or move your activity indoors.",
                    "tennis" to "Air quality at this level can cause coughing or throat irritation. Consider playing doubles instead of singles to reduce your total running distance and breathing rate.",
                    "running" to "Air quality may impact those with underlying heart or lung conditions. If you fall into a sensitive category, we strongly suggest moving your run to a treadmill.",
                    "gardening" to "Air quality at this level can impact seniors and those with lung conditions. Swap out heavy tilling for lighter tasks like hand-weeding or pruning."
                ),
                4 to mapOf(
                    "golf" to "Air quality levels can now affect everyone. Sustained outdoor activity may lead to \"brain fog,\" reduced concentration, or throat irritation. We recommend shortening your round to 9 holes or opting for an indoor facility to protect your respiratory health.",
                    "custom" to "Air quality has reached levels that may affect everyone. Members of the general public may experience health effects, while sensitive groups may experience more serious symptoms. Consider reducing prolonged or heavy outdoor exertion and take frequent breaks.",
                    "hiking" to "Air quality levels can now affect everyone, especially during the sustained physical effort required for hiking. We recommend limiting your time on the trail or choosing shorter, less strenuous routes to reduce the total pollutant load on your respiratory system.",
                    "tennis" to "Air quality levels can now affect everyone. The rapid, deep breathing required for competitive play can pull high concentrations of pollutants into your lungs. We recommend moving all matches indoors or rescheduling until air conditions improve.",
                    "running" to "Air quality is now at a level that can affect everyone. The high ventilation rate required for running significantly increases your exposure to pollutants. We recommend moving your run to a treadmill or an indoor track today.",
                    "gardening" to "Air quality levels can now affect everyone. Prolonged yard work may lead to throat irritation or fatigue. We recommend prioritizing only essential tasks, like quick watering, and moving any potting or seed-starting projects into a garage or sunroom."
                ),
                5 to mapOf(
                    "golf" to "Significant health risks are present for all golfers. The cumulative effect of being outdoors for several hours can pull harmful particulates into your system, leading to significant fatigue. It is best to avoid the course entirely today.",
                    "custom" to "The risk of health effects is significantly increased for the entire population. To protect your respiratory health, consider avoiding strenuous outdoor activities. Sensitive groups should remain indoors and keep windows closed to maintain cleaner air.",
                    "hiking" to "Significant health risks are present for all hikers. The deep breathing required for trekking can pull harmful particulates into your lungs and bloodstream. It is best to avoid outdoor trails and save your hike for a clearer day.",
                    "tennis" to "Significant health risks are present for all players. Engaging in strenuous court sports in these conditions can lead to immediate respiratory distress or persistent coughing. It is best to avoid outdoor courts entirely and stick to indoor cross-training.",
                    "running" to "Significant health risks are present for all runners. Intense outdoor exercise can pull harmful particulates deep into your bloodstream. It is best to avoid outdoor running entirely and focus on indoor recovery or strength work.",
                    "gardening" to "Significant health risks are present for all gardeners. Heavy exertion can pull harmful particulates deep into your lungs, and pollutants may settle on your leafy greens. It is best to avoid outdoor gardening entirely; ensure you thoroughly wash any harvested produce before eating."
                ),
                6 to mapOf(
                    "golf" to "This is a health warning for the entire golfing community. Atmospheric conditions pose a serious risk to your health. Avoid all outdoor physical activity, including time on the driving range, and stay in a climate-controlled environment.",
                    "custom" to "Atmospheric conditions pose a serious health risk to everyone. This is a health warning for the entire community; consider avoiding all outdoor physical activity. Stay indoors, use air filtration if available, and minimize any exposure to the outside air.",
                    "hiking" to "This is a health warning for the entire hiking community. Atmospheric conditions pose a serious risk to your respiratory and cardiovascular systems. Avoid all outdoor activity and remain in a climate-controlled, filtered environment.",
                    "tennis" to "This is a health warning for the entire tennis and pickleball community. Atmospheric conditions pose a serious risk to your health. Avoid all outdoor physical activity and remain in a climate-controlled, filtered environment.",
                    "running" to "This is a health warning for the entire running community. Atmospheric conditions pose a serious risk to your respiratory system. Avoid all outdoor physical activity and remain in a climate-controlled environment.",
                    "gardening" to "This is a health warning for the entire community. Atmospheric conditions pose a serious risk to your health. Avoid all outdoor activity, keep your windows closed to protect indoor plants, and stay in a climate-controlled environment."
                )
            )
        ),
        uvIndex = RoutinesCopyConfig.Factor(
            levels = mapOf(
                0 to "low",
                1 to "moderate",
                2 to "high",
                3 to "very high",
                4 to "extreme"
            ),
            messages = mapOf(
                0 to mapOf(
                    "golf" to "UV levels are low. While the risk of a quick burn is minimal, 4+ hours on the course still adds up.",
                    "custom" to "Sun protection is generally not required for short durations. If you'll be out for more than an hour, a light SPF is a smart precaution.",
                    "hiking" to "UV levels are typically low during early morning trail starts. For short, shaded hikes at lower elevations, minimal protection is needed.",
                    "tennis" to "UV levels are low. For a quick 30-minute hitting session or early morning drills, minimal protection is needed.",
                    "running" to "UV levels are low. For runs under 60 minutes, specific protection is generally not required.",
                    "gardening" to "UV levels are at their lowest. This is the ideal time for heavy yard work, mulching, or tilling soil without worrying about immediate sun damage."
                ),
                1 to mapOf(
                    "golf" to "The sun's rays are moderately intense. Apply broad-spectrum sunscreen 20 minutes before teeing off and plan to reapply \"at the turn\" (after 9 holes).",
                    "custom" to "The sun's rays are moderately intense. Seek shade during the midday peak (10 AM \u2013 4 PM) and apply SPF 30+ to exposed skin.",
                    "hiking" to "The sun's rays are moderately intense. Plan to take water breaks in shaded forest sections rather than open meadows.",
                    "tennis" to "The sun's rays are moderately intense. Use polarized, UV-blocking sunglasses to manage court glare, which helps you track fast-moving balls and spins more effectively.",
                    "running" to "The sun's rays are moderately intense, and concrete can reflect up to 10% of UV rays upward. Seek shaded paths and apply sweat-resistant SPF 30+ to your face, ears, and neck.",
                    "gardening" to "The sun's rays are moderately intense. Plan to take breaks under a pergola or leafy tree. If you're working in open beds, apply SPF 30+ to your neck, ears, and the backs of your hands."
                ),
                2 to mapOf(
                    "golf" to "High risk of harm from unprotected exposure. Wear UV-blocking polarized sunglasses to reduce glare from water and sand, which helps you track ball flight and read the greens better.",
                    "custom" to "High risk of harm from unprotected exposure. Wear a wide-brimmed hat, UV-blocking sunglasses, and reapply sunscreen every two hours.",
                    "hiking" to "If your shadow is shorter than you (midday), you are at high risk. Wear a wide-brimmed hat to protect your face and scalp, and use UV-blocking sunglasses to prevent \"snow blindness\" or eye strain from trail glare.",
                    "tennis" to "High risk of harm from unprotected exposure. A dark-colored, non-reflective hat or visor is essential to shield your eyes and scalp.",
                    "running" to "High risk of harm from unprotected exposure. A technical, moisture-wicking hat and UV-blocking sunglasses are essential to protect your scalp and eyes from glare.",
                    "gardening" to "At this level, unprotected skin can burn in 30 minutes. Wear a wide-brimmed hat, UV-blocking sunglasses, and a long-sleeved shirt (light colors are best to stay cool)."
                ),
                3 to mapOf(
                    "golf" to "Bunkers and water hazards reflect UV rays, giving you a \"double dose\" of radiation. Be extra vigilant with sunscreen on your chin and under your nose.",
                    "custom" to "Skin can burn in minutes. Minimize sun exposure between 10 AM and 4 PM and wear sun-protective clothing (UPF) where possible.",
                    "hiking" to "Unprotected skin can burn in as little as 15 minutes at high altitudes. Switch to UPF-rated \"sun hoodies\" or long-sleeve moisture-wicking shirts to provide a permanent physical barrier.",
                    "tennis" to "Unprotected skin can burn in less than 15 minutes. Avoid playing during the peak intensity window of 10 AM to 4 PM if possible.",
                    "running" to "Unprotected skin can burn in less than 15 minutes. Minimize your time in direct sun between 10 AM and 4 PM.",
                    "gardening" to "Unprotected skin can damage in as little as 15 minutes. Minimize your outdoor gardening between 10 AM and 4 PM."
                ),
                4 to mapOf(
                    "golf" to "Unprotected skin and eyes can damage in seconds. Consider moving your practice to an indoor simulator or a covered driving range.",
                    "custom" to "Unprotected skin and eyes can burn in seconds. Minimize sun exposure during peak sun hours and stay hydrated in the shade.",
                    "hiking" to "Avoid being on exposed summits or ridgelines between 10 AM and 4 PM. Unprotected skin can damage in seconds.",
                    "tennis" to "Unprotected skin and eyes can damage in seconds. Consider moving your match to an indoor facility today.",
                    "running" to "Unprotected skin and eyes can burn in seconds. During peak hours, consider moving your session to a treadmill or indoor track.",
                    "gardening" to "Unprotected skin and eyes can burn in seconds. During peak hours, consider moving your \"green thumb\" projects to the potting shed or sunroom."
                )
            )
        )
    )
)

/**
 * The getter runs on every read and returns the same private instance each time; it builds nothing
 * new per call. The tips and levels inside it are read-only List and Map views, so callers can
 * read the copy but get no add or remove methods through them. Code that needs different copy must
 * build its own RoutinesCopyConfig rather than change this one. Every value shown here sits behind
 * this single entry point, so it is the only way code outside this file reaches the bundled copy.
 */
val bundledRoutinesCopyConfig: RoutinesCopyConfig
    get() = BundledRoutinesCopyConfig
