/*
 * Loads ImageUrl models as InputStreams over OkHttp, after rewriting matching image addresses with
 * a resize parameter chosen from the target width. GlideConfig registers UrlLoaderFactory, whose
 * build method makes loaders that share one Call.Factory. handles accepts every ImageUrl, so each
 * such model passes through buildLoadData.
 */
package com.network.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import okhttp3.Call;

import unnamed.ImageUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * 根据View的尺寸，自动添加尺寸参数到图片地址<br>
 */
public final class ResizingUrlLoader implements ModelLoader<ImageUrl, InputStream> {
    private final Call.Factory callFactory;

    /**
     * @param model  加载模式。任何对象都可以代表加载模式，并进一步解析为数据。
     * @param width  宽度
     * @param height 高度
     * @return 数据加载的包含源、签名和具体数据获取者。
     */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ImageUrl model, int width, int height,
                                               @NonNull Options options) {
        String modelString = model.getUrl();
        // 图片切割参数名
        String param = "x-oss-process";
        // 对地址进行处理：将切割参数追加到原本的图片地址后（但是如果图片地址已经包含切割参数则不再重复追加）
        if (modelString.contains("images.example") && !modelString.contains("?" + param)) {
            // 地址已带查询参数时用 & 连接
            String sep = modelString.contains("?") ? "&" : "?";
            // Widths round up to a bucket: 120 gives w_150, 200 gives w_300, 450 gives w_600 and
            // 1000 gives w_900. For example, a.jpg?v=1 at width 200 becomes
            // a.jpg?v=1&x-oss-process=image/resize,w_300.
            if (width > 0) {
                if (width <= 150) {
                    modelString += sep + param + "=image/resize,w_150";
                } else if (width <= 300) {
                    modelString += sep + param + "=image/resize,w_300";
                } else if (width <= 600) {
                    modelString += sep + param + "=image/resize,w_600";
                } else {
                    modelString += sep + param + "=image/resize,w_900";
                }
            } else {
                // 宽度未知时使用最大尺寸
                modelString += sep + param + "=image/resize,w_900";
            }
        }
        // The rewritten ImageUrl serves as both the source key and the fetcher's input, so the
        // added parameter is part of what is requested and cached.
        ImageUrl newModel = new ImageUrl(modelString);
        return new LoadData<>(newModel, new OkHttpStreamFetcher(callFactory, newModel));
    }

    private ResizingUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public boolean handles(@NonNull ImageUrl model) {
        return true;
    }

    /**
     * Holds the client given by GlideConfig and hands it to each loader it builds, so every loader
     * reuses one OkHttp client.
     */
    public static class UrlLoaderFactory implements ModelLoaderFactory<ImageUrl, InputStream> {
        private final Call.Factory callFactory;

        UrlLoaderFactory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        @NonNull
        @Override
        public ModelLoader<ImageUrl, InputStream> build(@NonNull MultiModelLoaderFactory router) {
            return new ResizingUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
