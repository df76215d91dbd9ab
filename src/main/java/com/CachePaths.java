package com;

import com.telvoro.sschat.common.RentApp;

import java.io.File;

/**
 * Where the app keeps its cached images: a folder in the app's own cache directory.
 */
public class CachePaths {
    public static final String dir = RentApp.getInstance().getCacheDir() + File.separator + "images";
}
