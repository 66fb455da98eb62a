/*
 * Produces a value on demand from one of seven no-argument factories, picked by the opcode given
 * at construction, so one Function0 class can serve as a lazy supplier for several config classes.
 * Nothing is cached here, so each invoke calls the factory again.
 */
package com.weather.corgikit.features.config;

import kotlin.jvm.functions.Function0;

public final class NamedConfigSupplier implements Function0 {
    public final int $opcode;

    public NamedConfigSupplier(int opcode) {
        this.$opcode = opcode;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                return NewRelicLoggerConfig.createSecondRulesSerializer();
            case 1:
                return NewRelicLoggerConfig.createThirdRulesSerializer();
            case 2:
                return NotificationDefinition.createFirstFieldSerializer();
            case 3:
                return NotificationDefinition.createSecondFieldSerializer();
            case 4:
                return NotificationsConfig.createMapSerializer();
            case 5:
                return RadarGpsHeadingRotationConfig.createObjectSerializer();
            // Opcode 6 and any unlisted value reach this factory.
            default:
                return TouNoticeConfig.createObjectSerializer();
        }
    }
}
