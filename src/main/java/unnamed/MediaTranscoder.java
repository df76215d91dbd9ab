/*
 * Compresses video and converts some audio formats by building FFmpeg argument lists and running
 * them through RxFFmpeg. compressVideo reads the source's bitrate and file size, and when either
 * is under its limit it reports the source as the result without running anything. Otherwise it
 * writes to a cache file and maps TranscodeCallback events onto the caller's ResultCallback.
 * runFfmpegCommand subscribes a TranscodeSubscriber, which posts events to the main thread, and
 * returns it. Both entry points return null when no command runs.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.AppContext;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

public class MediaTranscoder {
    public interface TranscodeCallback {
        void onFailure(String inPath, String errMsg);

        void onProgress(int progress);

        void onSkip(String outPath);
    }

    public static RxFFmpegSubscriber compressVideo(final String src, final String dest, String targetBitrate, final PictureHelper.ResultCallback callback) {
        MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
        mediaMetadata.setDataSource(src);


        // The retriever is released right after the bitrate is read; a failure on release is only
        // logged.
        int mBitrate = NumberParser.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        try {
            mediaMetadata.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // targetBitrate must end in one unit character. For example, "3072k" becomes "3072", which
        // parses to 3072.
        int targetKbps = NumberParser.parseInt(targetBitrate.substring(0, targetBitrate.length() - 1));
        if (callback != null) {
            // onFinish fires before any decision, so it comes before compression starts, not after
            // it.
            callback.onFinish();
        }
        // The limit for "3072k" is 3072 * 1024 = 3,145,728 bits/s. A source at 2,000,000 bits/s is
        // under it, so src is reported unchanged and null is returned.
        if (mBitrate < targetKbps * 1024) {
            if (callback != null) {
                callback.onResult(true, src, dest, null);
            }
            return null;
        }
        // 文件较小时不压缩，直接返回原文件
        if (new File(src).length() < 3 * 1024 * 1000) {
            // The size limit is 3 * 1024 * 1000 = 3,072,000 bytes. A smaller file is also passed
            // through unchanged.
            if (callback != null) {
                callback.onResult(true, src, dest, null);
            }
            return null;
        }
        // The output is named after the last path segment, so "/sdcard/a/v.mp4" becomes
        // "compress_v.mp4" in the cache directory. A src ending in "/" gives an empty segment, and
        // a timestamp name is used instead.
        String str = src.substring(src.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(str)) {
            str = System.currentTimeMillis() + ".mp4";
        }
        String alterCachePath = CacheDirs.getCachePath(AppContext.getContext()) + File.separator + "compress_" + str;
        String[] cmds = buildCompressCommand(src, alterCachePath, targetBitrate);
        return runFfmpegCommand(src, alterCachePath, cmds, new TranscodeCallback() {

            // onSkip is what the subscriber calls on finish, so success reports the compressed
            // cache file as the source.
            @Override
            public void onSkip(String outPath) {
                if (callback != null) {
                    callback.onResult(true, alterCachePath, dest, null);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            // On failure or cancel, the original src is reported along with the error message.
            @Override
            public void onFailure(String inPath, String errMsg) {
                if (callback != null) {
                    callback.onResult(false, src, dest, errMsg);
                }
            }
        });
    }

    public static String[] buildCompressCommand(String src, String alterCachePath, String targetBitrate) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // "-y" overwrites an existing output. "-b" sets the target bitrate, "-r 30" the frame
        // rate, and "-preset superfast" the encoder speed preset.
        cmdList.append("-y");
        cmdList.append("-i");
        cmdList.append(src);
        cmdList.append("-b");
        cmdList.append(targetBitrate);
        cmdList.append("-r");
        cmdList.append("30");
        cmdList.append("-preset");
        cmdList.append("superfast");
        cmdList.append(alterCachePath);
        return cmdList.build();
    }

    public static RxFFmpegSubscriber runFfmpegCommand(final String src, String alterCachePath, String[] cmds, TranscodeCallback callback) {

        // The constructor takes the callback, then the output path, then the input path.
        final TranscodeSubscriber subscriber = new TranscodeSubscriber(callback, alterCachePath, src);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmds)
                .subscribe(subscriber);
        return subscriber;
    }


    /**
     * FFmpeg infers the output format from the extension of trans_wav.
     */
    public static String[] buildConvertCommand(String src, String trans_wav) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(src);
        cmdList.append(trans_wav);
        return cmdList.build();
    }

    public static RxFFmpegSubscriber convertAudio(final String src, final TranscodeCallback callback) {
        // Only these four suffixes are converted, and the match is case-sensitive. Any other file
        // goes to onSkip with its own path, and null is returned.
        if (src.endsWith(".ogg") || src.endsWith(".aac") || src.endsWith(".ac3") || src.endsWith(".amr")) {
            // A millisecond timestamp in the name keeps successive conversions from colliding in
            // the cache directory.
            String trans_wav = CacheDirs.getCachePath(AppContext.getContext()) + File.separator + System.currentTimeMillis() + "trans" + ".wav";
            //需要转换为wav格式
            String[] cmds = buildConvertCommand(src, trans_wav);
            return runFfmpegCommand(src, trans_wav, cmds, callback);
        }
        if (callback != null) {
            callback.onSkip(src);
        }
        return null;
    }


    public static RxFFmpegSubscriber compressVideoDefault(String src, PictureHelper.ResultCallback callback) {
        // Uses a 3072k target and a null dest, which is only passed through to the callback.
        return compressVideo(src, null, "3072k", callback);
    }

}
