/*
 * Wraps twenty-two zero-argument serializer factories for this package's DTO and options classes
 * as a Kotlin Function0, so a factory can be passed around and run only when invoke is called. No
 * receiver is captured: the case number fixed at construction alone decides which factory runs,
 * and invoke returns that factory's result unchanged. Several classes expose more than one
 * factory, told apart only by the case number, so renumbering changes which serializer each
 * existing instance yields.
 */
package com.weather.pangea.mapbox.serialization;

import kotlin.jvm.functions.Function0;

/**
 * Stateless no-argument callback that forwards to the factory picked by {@code caseIndex}.
 */
public final class SerializationDefaultsSelectorFunction implements Function0 {
    /**
     * Values 0 to 20 pick a specific factory; every other value, negatives included, yields the
     * VectorLayerOptionsDto serializer.
     */
    public final int caseIndex;

    public SerializationDefaultsSelectorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return SunPackedSourceOptionsDto.createSerializer();
            case 1:
                return SunRasterSourceDto.createSerializer();
            case 2:
                // Cases 2 to 5 all come from SunRasterSourceOptionsDto, and cases 7 to 10 and 14
                // to 16 likewise group several factories of a single class.
                return SunRasterSourceOptionsDto.createElementSerializer();
            case 3:
                return SunRasterSourceOptionsDto.createSerializer();
            case 4:
                return SunRasterSourceOptionsDto.createValueSerializer();
            case 5:
                return SunRasterSourceOptionsDto.createChildSerializer();
            case 6:
                return SunVectorSourceDto.createSerializer();
            case 7:
                return SunVectorSourceOptionsDto.createSerializer();
            case 8:
                return SunVectorSourceOptionsDto.createValueSerializer();
            case 9:
                return SunVectorSourceOptionsDto.createElementSerializer();
            case 10:
                return SunVectorSourceOptionsDto.createChildSerializer();
            case 11:
                return TerrainOptions.createSerializer();
            case 12:
                return TextLineDto.createSerializer();
            case 13:
                return TextMarkerDto.createSerializer();
            case 14:
                return UVParticleSourceDto.createElementSerializer();
            case 15:
                return UVParticleSourceDto.createValueSerializer();
            case 16:
                return UVParticleSourceDto.createChildSerializer();
            case 17:
                return UnknownLayer.createSerializer();
            case 18:
                return UnknownParticleSource.createSerializer();
            case 19:
                return UnknownSource.createSerializer();
            case 20:
                return VectorLayerDto.createSerializer();
            default:
                return VectorLayerOptionsDto.createSerializer();
        }
    }
}
