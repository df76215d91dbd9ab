/*
 * Static array helpers that forward each call to ArrayUtilsKt. copyInto and fill$default return
 * the destination array they were given, so calls can be chained, while asList and copyOfRange
 * return whatever ArrayUtilsKt produces.
 */
package unnamed;

import java.util.List;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public final class ByteArraysKt extends ArraysKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static byte[] copyInto(@NotNull byte[] copyInto, @NotNull byte[] destination, int i, int i2, int i3) {
        // The three int arguments pass through unchanged.
        ArrayUtilsKt.copyInto(copyInto, destination, i, i2, i3);
        return destination;
    }

    @NotNull
    public static <T> List<T> asList(@NotNull T[] asList) {
        return ArrayUtilsKt.asList(asList);
    }

    /**
     * Every argument, including obj, is forwarded as is.
     */
    public static byte[] fill$default(byte[] fill, byte[] destination, int i, int i2, int i3, int i4, Object obj) {
        ArrayUtilsKt.fill(fill, destination, i, i2, i3, i4, obj);
        return destination;
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @JvmName(name = "copyOfRange")
    @NotNull
    public static byte[] copyOfRange(@NotNull byte[] copyOfRange, int i, int i2) {
        return ArrayUtilsKt.copyOfRange(copyOfRange, i, i2);
    }
}
