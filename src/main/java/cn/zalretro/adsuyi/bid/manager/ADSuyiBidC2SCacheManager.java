/*
 * Process-wide store of bid loaders, kept in a two-level map from type.toString() to position id
 * to loader. The single instance is created on first use through a lazily loaded holder class. The
 * add, get and remove methods each ignore a null type.
 */
package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.a.b.d;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;

import java.util.HashMap;
import java.util.Map;

//页内缓存c2s竞价的loader
public class ADSuyiBidC2SCacheManager {

    /**
     * The outer key is the string form of the type, so two type values with the same toString
     * share one inner map.
     */
    private Map<String, Map<String, ADSuyiAdapterLoader>> loaderMap;

    public static ADSuyiBidC2SCacheManager getInstance() {
        return INSTANCE.instance;
    }

    public void addBidLoader(d type, String posId,
                             ADSuyiAdapterLoader loader) {
        if (type == null)
            return;
        Map<String, ADSuyiAdapterLoader> map = loaderMap.get(type.toString());
        if (map == null)
            map = new HashMap<>();
        // Adding a second loader for the same type and position id replaces the first one.
        map.put(posId, loader);
        loaderMap.put(type.toString(), map);
    }

    public ADSuyiAdapterLoader getBidLoader(d type, String posId) {
        if (type == null)
            return null;
        Map<String, ADSuyiAdapterLoader> map = loaderMap.get(type.toString());
        if (map == null)
            return null;
        return map.get(posId);
    }

    public void removeBidLoader(d type, String posId) {
        if (type == null)
            return;
        Map<String, ADSuyiAdapterLoader> map = loaderMap.get(type.toString());
        if (map == null)
            return;
        // Removing a loader leaves its inner map in place, even when that map becomes empty.
        map.remove(posId);
    }

    private ADSuyiBidC2SCacheManager() {
        loaderMap = new HashMap<>();
    }

    private static class INSTANCE {
        private static ADSuyiBidC2SCacheManager instance = new ADSuyiBidC2SCacheManager();
    }
}
