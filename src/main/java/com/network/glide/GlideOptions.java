/*
 * Narrows the chainable option calls it overrides so they return GlideOptions, which keeps options
 * built in this module as one type through a chain. Each override calls the RequestOptions method
 * and casts the result. The cast holds because Glide returns either this same object or, when
 * auto-cloning is on, a clone, and cloning keeps the runtime class. GlideRequests relies on this:
 * it wraps any plain RequestOptions it receives in a GlideOptions, so the shared defaults set in
 * GlideConfig, such as the error drawable, arrive here. It keeps no state of its own; all values
 * live in the superclass.
 */
package com.network.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * RequestOptions subclass whose overrides only narrow the return type so chains keep GlideOptions.
 * GlideRequests.setRequestOptions copies plain RequestOptions into this class.
 */
@SuppressWarnings("all")
public final class GlideOptions extends RequestOptions
        implements Cloneable {
    /**
     * Timeout in milliseconds, stored as an option for the loaders that read it. The range
     * annotation only flags negative values in lint.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions timeout(@IntRange(from = 0) int timeout) {
        return (GlideOptions) super.timeout(timeout);
    }

    /**
     * Square target size, so override(200) acts like override(200, 200) and the image is decoded
     * to fit a 200 by 200 box.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    /**
     * Required Bitmap transformation that replaces any transformation set earlier for Bitmaps,
     * unlike optionalTransform, which skips resource types it cannot handle.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Per-class form. The transformation applies only to resources of resourceClass, for example
     * GifDrawable, and is required in the same way as the single-argument transform.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public <T> GlideOptions transform(@NonNull
                                        Class<T> resourceClass, @NonNull
                                        Transformation<T> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Copies every option value into a new GlideOptions that is not locked, so the copy can be
     * changed even when this instance is locked.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * Removes every transformation set so far and also stops into() from adding transformations
     * based on an ImageView's scale type.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    /**
     * Chooses how the source is scaled down to the target size, before any transformation runs.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull
                                     DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * Compress format used when a transformed bitmap is written to the disk cache. encodeQuality
     * sets the quality for that format.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeFormat(@NonNull
                                       Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    /**
     * Fixed decode size in pixels, used in place of the view's measured size. For example,
     * override(300, 150) decodes the image to fit within 300 by 150.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * Combines several Bitmap transformations into one, applied in the given order. For example,
     * centerCrop and then circleCrop crops to the box first and then cuts the circle.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    /**
     * Merges another options object into this one, and values set on the other object win. The
     * result still casts because apply returns this object or its clone.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull
                                BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @Deprecated
    @SafeVarargs
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * Limits decoding to resources of the given class, for example Bitmap, which narrows which
     * decoders can be chosen.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull
                                 Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    /**
     * Optional variants such as this one apply only to resource types that have a matching
     * transformation and skip the others instead of failing the load.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Quality from 0 to 100 for the encode format. It matters for lossy formats such as JPEG when
     * writing to the disk cache.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Prevents hardware bitmaps. This is needed when the pixels must be read or drawn in software
     * after decoding.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * Locks these options so that each later change is made on a fresh clone instead of throwing.
     * This suits defaults shared by many requests.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Scales the target size. With 0.5 and a 400 by 200 target, the image is decoded for 200 by
     * 100.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The fallback is shown when the model passed to load is null. The error drawable is shown
     * when a non-null load fails.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    /**
     * True bypasses the memory cache for this request. Disk caching is still controlled by
     * diskCacheStrategy.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalTransform(@NonNull
                                            Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public <T> GlideOptions optionalTransform(@NonNull
                                                Class<T> resourceClass, @NonNull
                                                Transformation<T> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Stores a typed option value for decoders and loaders to read. The value becomes part of the
     * cache key only when the option defines a key updater.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public <T> GlideOptions set(@NonNull
                                  Option<T> option, @NonNull
                                  T value) {
        return (GlideOptions) super.set(option, value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions format(@NonNull
                                 DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * Time, in microseconds, of the frame to extract when the source is a video.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions frame(@IntRange(from = 0) long frame) {
        return (GlideOptions) super.frame(frame);
    }

    /**
     * After lock, any change to these options throws unless autoClone is on. clone() still gives
     * an unlocked copy.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    /**
     * True makes the load fail when the resource is not already cached, instead of fetching it
     * from its source.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Theme used to resolve themed drawable resources, such as the placeholder and error ids.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    /**
     * Controls whether the source data, the transformed result, both or neither are written to the
     * disk cache.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull
                                            DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * Extra key mixed into the cache key, so that a changed resource under the same model is
     * fetched again instead of served from cache.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull
                                    Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Required circular crop. Unlike optionalCircleCrop, it applies to every resource type instead
     * of skipping unsupported ones.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }
}
