/*
 * Loads text from a URL by trying, in order, the mirrors a CacheManager2 store lists for it, then
 * the URL itself if the store did not list it, and stops at the first non-empty result. A network
 * check comes first. Each attempt's elapsed time, an estimated weight and any failure are recorded
 * in that store. The weight comes from the size helpers, picked by the Fetcher's type. UrlFetcher
 * is type 1 and sends name/value pairs as query parameters.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class CachedLoader 
{
    public static String load(Context context, String url, List<NamedValue> data)
    {
        // Uses UrlFetcher with the store turned on, so mirrors and timings for this URL are looked
        // up and recorded.
        return loadWithFallback(context, url, data, new UrlFetcher(), true);
    }
    
    /**
     * Example: urlLength 20 and dataSize 1300 give 1080+20+1300+132*((1300+243)/1448) = 2400+132*1
     * = 2532. The integer division adds 132 once for each full 1448 past the offset.
     */
    static int estimateSize(int urlLength, int dataSize)
    {
        return 1080 + urlLength + dataSize
                + (132 * ((dataSize + 243) / 1448));
    }
    
    static int estimateCost(int urlLength, int textSize, int dataSize)
    {
        return 1011 + textSize + urlLength + dataSize
                + (132 * ((textSize + 200) / 1448));
    }
    
    /**
     * Counts UTF-8 bytes, not chars. Null or empty gives 0, and the length also stays 0 if the
     * encoding lookup throws.
     */
    static int byteLength(String data)
    {
        if (TextUtils.isEmpty(data))
        {
            return 0;
        }
        int length = 0;
        try
        {
            length = data.getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException exc)
        {
        }
        return length;
    }
    
    /**
     * Sums name and value lengths in chars, skipping null or empty ones, then doubles the total.
     * For example, one pair "id"="42" gives (2+2)*2 = 8. The list itself must not be null.
     */
    static int totalTextLength(List<NamedValue> data)
    {
        int size = 0;
        for (NamedValue item : data)
        {
            if (!TextUtils.isEmpty(item.getName()))
            {
                size += item.getName().length();
            }
            if (!TextUtils.isEmpty(item.getValue()))
            {
                size += item.getValue().length();
            }
        }
        return size * 2;    
    }

    /**
     * Type 1 sizes only the URL and the response. Type 2 also counts the request pairs, so data
     * must be non-null for it. Any other type gives -1.
     */
    private static int computeWeight(Fetcher loader, String url, 
            List<NamedValue> data, String content)
    {
        if (loader.getType() == 1)
        {
            return estimateSize(url.length(), byteLength(content));
        }
        else if (loader.getType() == 2)
        {
            int size = totalTextLength(data);
            return estimateCost(url.length(), size, byteLength(content));
        }
        return -1;
    }

    // Tries the known mirrors of the url in turn and records each attempt in the store.
    public static String loadWithFallback(Context context, String url, List<NamedValue> data,
            Fetcher loader, boolean use_cache)
    {
        // Without a network, no store is touched and null is returned.
        if (!NetworkUtils.isNetworkAvailable(context))
        {
            return null;
        }
        try
        {
            List<String> urls = new ArrayList<String>();

            CacheStore2 store = null;
            if (use_cache)
            {
                store = CacheManager2.getInstance().get(url);
                if (store != null)
                {
                    urls = store.getUrls(url);
                }
            }

            // The original URL is appended last when the store's list lacks it, so the list always
            // contains it.
            if (!urls.contains(url))
            {
                urls.add(url);
            }

            String content = null;
            for (String mirror : urls)
            {
                List<NamedValue> mirror_data = null;
                // Each mirror gets its own copy of the pairs, so whatever the loader does to its
                // list does not carry over to the next mirror. Null data stays null.
                if (data != null)
                {
                    mirror_data = new ArrayList<NamedValue>(data);
                }
                long ts_started = System.currentTimeMillis();
                try
                {
                    // If the loader declines a mirror, the method returns whatever content holds
                    // so far. That is null if no fetch has returned yet.
                    if (!loader.shouldFetch(context, mirror, mirror_data))
                    {
                        return content;
                    }
                    content = loader.fetch(context, mirror, mirror_data);
                    // The first non-empty response ends the loop and is recorded with the
                    // three-argument put.
                    if (!TextUtils.isEmpty(content))
                    {
                        if (store != null)
                        {
                            store.put(mirror, System.currentTimeMillis() - ts_started, 
                                    computeWeight(loader, mirror, mirror_data, content));
                        }
                        break;
                    }
                    // A null or empty result is recorded with a null error, and the next mirror is
                    // tried.
                    if (store != null)
                    {
                        store.put(mirror, System.currentTimeMillis() - ts_started, 
                                computeWeight(loader, mirror, mirror_data, content), null);
                    }
                }
                catch (IOException exc)
                {
                    // MalformedURLException from fetch is an IOException, so a bad mirror URL also
                    // ends up here, is recorded with its exception, and the loop moves on.
                    if (store != null)
                    {
                        store.put(mirror, System.currentTimeMillis() - ts_started, 
                                computeWeight(loader, mirror, mirror_data, content), exc);
                    }
                    exc.printStackTrace();
                }
            }
            // Holds the last value any fetch returned, which may be empty or null when no mirror
            // succeeded.
            return content;

        }
        catch (MalformedURLException exc)
        {
            exc.printStackTrace();
        }
        return null;
    }

    public static class UrlFetcher extends Fetcher
    {
        public UrlFetcher()
        {
            // The 1 passed to Fetcher is the type that computeWeight handles with estimateSize.
            super(1);
        }

        @Override
        public String fetch(Context context, String url, List<NamedValue> data)
                throws MalformedURLException
        {
            URL url_is = null;
            // Without data, the URL is used unchanged. Otherwise each pair is appended as an
            // encoded query parameter after any query the URL already has.
            if (data == null)
            {
                url_is = new URL(url);
            }
            else
            {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (NamedValue item : data)
                {
                    builder.appendQueryParameter(item.getName(), item.getValue());
                }
                url_is = new URL(builder.toString());
            }
            return NetworkUtils.fetchUrl(context, url_is);
        }
    }
}
