/*
 * Value type for a bitmap prefill size made of width, height, Bitmap.Config and weight, read
 * through package-level getters. The nested abstract Builder declares build, a config getter and a
 * chainable setConfig that accepts null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class PreFillSize {
    private Bitmap.Config config;
    private int height;
    private int weight;
    private int width;

    public static abstract class Builder {
        abstract PreFillSize build();

        abstract Bitmap.Config getBuilderConfig();

        public abstract Builder setConfig(@Nullable Bitmap.Config config);
    }

    static {
        // This block only sets a local variable, so it leaves every field untouched.
        Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;
    }

    int getWidth() {
        return this.width;
    }

    int getHeight() {
        return this.height;
    }

    Bitmap.Config getConfig() {
        return this.config;
    }

    int getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PreFillSize) {
            PreFillSize preFillSize = (PreFillSize) o;
            // All four fields must match. The config is compared by reference, which is exact
            // because Bitmap.Config is an enum.
            if (this.height == preFillSize.height && this.width == preFillSize.width && this.weight == preFillSize.weight && this.config == preFillSize.config) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null config contributes 0, so two sizes that are equal with null configs still hash
        // alike.
        return (((((this.width * 31) + this.height) * 31) + (this.config != null ? this.config.hashCode() : 0)) * 31) + this.weight;
    }

    @Override
    public String toString() {
        return "PreFillSize{width=" + this.width + ", height=" + this.height + ", config=" + this.config + ", weight=" + this.weight + '}';
    }
}
