package com.weather.pangea.layer.windstream;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.util.Function;

import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * A builder class for {@link WindstreamLayer}.
 * <p>
 *  Provide the wind data by setting {@link ProductIdentifier}s.
 * </p>
 */
@MainThread
@Beta
public interface WindstreamLayerBuilder extends DataLayerBuilder<ByteBuffer, DataProvider<ByteBuffer>, WindstreamLayer,
        WindstreamLayerBuilder> {

    /**
     * Lower end of the windstream temperature range in kelvin; with the upper end of 310 the range
     * spans 100 K.
     */
    float WINDSTREAM_MIN_TEMP_KELVIN = 210f;

    float WINDSTREAM_MAX_TEMP_KELVIN = 310f;

    /**
     * The default sits at the midpoint of the range: (210 + 310) / 2 = 260.
     */
    float WINDSTREAM_DEFAULT_TEMP_KELVIN = 260f;

    /**
     * Top of the wind speed scale, in miles per hour.
     */
    float WINDSTREAM_MAX_SPEED_MPH = 100f;

    /**
     * Getters return boxed types, so a value set to null comes back as null, and unboxing it
     * directly throws NullPointerException.
     */
    Long getDuration();

    Long getFadeInDuration();

    Long getFadeOutDuration();

    Integer getEmissionRate();

    Integer getMaxNumberOfParticles();

    /**
     * Takes the loaded velocity tiles and returns the tiles that drive particle speed; the input
     * and output types are the same.
     */
    Function<Collection<TileResult<ByteBuffer>>, Collection<TileResult<ByteBuffer>>> getMappingFunction();

    Collection<ProductIdentifier> getProducts();

    /**
     * Sprite, palette and color are each nullable and may be left unset independently.
     */
    @Nullable
    Bitmap getSprite();

    @Nullable
    Bitmap getPalette();

    /**
     * Holds a packed ARGB color int. It is boxed so that null can mean no color was given.
     */
    @Nullable
    @ColorInt
    Integer getColor();

    /**
     * Set duration
     * @param millis the duration in millis
     * @return this instance
     */
    WindstreamLayerBuilder setDuration(Long millis);

    /**
     * Set fadein duration
     * @param millis the fadein duration in millis
     * @return this instance
     */
    WindstreamLayerBuilder setFadeInDuration(Long millis);

    /**
     * Set fadeout duration
     * @param millis the fadeout duration in millis
     * @return this instance
     */
    WindstreamLayerBuilder setFadeOutDuration(Long millis);

    /**
     * Set particle emission rate
     * @param rate the emission rate
     * @return this instance
     */
    WindstreamLayerBuilder setEmissionRate(Integer rate);

    /**
     * Set max number of particles concurrently used
     * @param maxNum max number of particles concurrently used
     * @return this instance
     */
    WindstreamLayerBuilder setMaxNumberOfParticles(Integer maxNum);

    /**
     * Set mapping function to map velocity field to particles speed scalar
     * @param mappingFunction the mapping function
     * @return this instance
     */
    WindstreamLayerBuilder setMappingFunction(
            Function<Collection<TileResult<ByteBuffer>>, Collection<TileResult<ByteBuffer>>> mappingFunction);

    /**
     * Set particle sprite.
     * @param sprite the sprite
     * @return this instance
     */
    WindstreamLayerBuilder setSprite(@Nullable Bitmap sprite);

    /**
     * Set particle color.
     * @param color the color
     * @return this instance
     */
    WindstreamLayerBuilder setColor(@Nullable @ColorInt Integer color);

    /**
     * Set the speed color palette bitmap.
     * @param palette the palette bitmap
     * @return this instance
     */
    WindstreamLayerBuilder setPalette(@Nullable Bitmap palette);

    /**
     * Set products on builder
     * @param products a set of products
     * @return this instance
     */
    WindstreamLayerBuilder setProducts(Collection<ProductIdentifier> products);
}
