// Stand-in for the hjq GsonFactory (com.hjq.gson.factory), which no registry here serves: hands out
// Gson (com.google.code.gson) instances.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {
    private static volatile Gson gson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) gson = newGsonBuilder().create();
            }
        }
        return gson;
    }

    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder();
    }
}
