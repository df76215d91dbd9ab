package com.network.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.yuan.basemodule.R;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import unnamed.ImageUrl;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Annotated Glide module. Every request starts with the default error drawable, and ImageUrl
 * models load through ResizingUrlLoader, which shares one OkHttpClient created here at
 * registration.
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {
    /**
     * Apply options to the builder here.
     *
     * @param context Context.
     * @param builder builder
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 设置默认的加载失败图片
        builder.setDefaultRequestOptions(new RequestOptions().error(R.drawable.ic_default_img));
    }

    /**
     * Set component here like fetcher/model loader etc.
     *
     * @param context   Context.
     * @param glide     Glide.
     * @param registry: Registry.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // 使用按尺寸改写图片地址的加载器
        registry.append(ImageUrl.class, InputStream.class, new ResizingUrlLoader.UrlLoaderFactory(new OkHttpClient()));
    }

    /**
     * Disables parsing of Glide modules declared in the <code>AndroidManifest</code>.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means only annotated modules like this one configure Glide, and any
        // modules declared in the manifest are ignored.
        return false;
    }
}
