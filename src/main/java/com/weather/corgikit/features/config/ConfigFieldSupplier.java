/*
 * Acts as a no-argument supplier that calls one of thirty factory methods, chosen by a fixed
 * opcode. The factories belong to radar, analytics, background location, crash reporting, deep
 * link, profile rule, alert color and logger config classes. Nothing is cached, so repeated invoke
 * calls each run the factory again. Opcodes do not follow the ordinal in the method names, so the
 * mapping must be read from the switch.
 */
package com.weather.corgikit.features.config;

import kotlin.jvm.functions.Function0;

public final class ConfigFieldSupplier implements Function0 {
    public final int $opcode;

    public ConfigFieldSupplier(int opcode) {
        this.$opcode = opcode;
    }

    @Override
    public final Object invoke() {
        // Opcodes are grouped by owning class: 0 to 3 radar fields, 4 to 7 analytics, 8 and 9
        // background location, 10 to 14 crash reporting, 15 to 24 deep link mappings, 25 to 27
        // profile rule and 28 the alert color table.
        switch (this.$opcode) {
            case 0:
                return RadarConfigPayload.Fields.overlaysSerializer();
            case 1:
                return RadarConfigPayload.Fields.addOnsSerializer();
            case 2:
                return RadarConfigPayload.Fields.othersSerializer();
            case 3:
                return RadarConfigPayload.Fields.stylesSerializer();
            case 4:
                // The analytics codes run base, second, first, third for 4 to 7, so opcode 6
                // yields the first list serializer, not the third.
                return AnalyticsConfig.createBaseStringListSerializer();
            case 5:
                return AnalyticsConfig.createSecondStringListSerializer();
            case 6:
                return AnalyticsConfig.createFirstStringListSerializer();
            case 7:
                return AnalyticsConfig.createThirdStringListSerializer();
            case 8:
                return BackgroundLocationUpdatesConfig.Periodic.createSerializer();
            case 9:
                return BackgroundLocationUpdatesConfig.Priority.createSerializer();
            case 10:
                return CrashlyticsConfig.createFourthFieldSerializer();
            // The crash reporting codes run fourth, third, fifth, second, first for 10 to 14.
            // Renumbering a case changes what every existing instance built with that code
            // returns.
            case 11:
                return CrashlyticsConfig.createThirdFieldSerializer();
            case 12:
                return CrashlyticsConfig.createFifthFieldSerializer();
            case 13:
                return CrashlyticsConfig.createSecondFieldSerializer();
            case 14:
                return CrashlyticsConfig.createFirstFieldSerializer();
            case 15:
                return DeepLinkMappingsConfig.globalParamMatcherSerializer();
            case 16:
                return DeepLinkMappingsConfig.conditionalParamTransformsSerializer();
            case 17:
                return DeepLinkMappingsConfig.pathsToNavParamsSerializer();
            case 18:
                return DeepLinkMappingsConfig.PathToNavParams.paramMatcherListSerializer();
            case 19:
                return DeepLinkMappingsConfig.PathToNavParams.hostListSerializer();
            case 20:
                return DeepLinkMappingsConfig.PathToNavParams.pathListSerializer();
            case 21:
                return DeepLinkMappingsConfig.PathToNavParams.paramSubstitutionSerializer();
            case 22:
                return DeepLinkMappingsConfig.PathToNavParams.navigationParamSerializer();
            case 23:
                return DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform.matchValuesSerializer();
            case 24:
                return DeepLinkMappingsConfig.PathToNavParams.ConditionalParamTransform.transformParamsSerializer();
            case 25:
                // The profile rule codes run first, third, second for 25 to 27.
                return DeviceMayHaveProfileRule.createFirstFieldSerializer();
            case 26:
                return DeviceMayHaveProfileRule.createThirdFieldSerializer();
            case 27:
                return DeviceMayHaveProfileRule.createSecondFieldSerializer();
            case 28:
                return NWSAlertColorTableConfig.createSerializer();
            // Opcode 29 and any other unmatched value return the first NewRelic rules factory. Its
            // second and third siblings are reached through NamedConfigSupplier at opcodes 0 and
            // 1.
            default:
                return NewRelicLoggerConfig.createFirstRulesSerializer();
        }
    }
}
