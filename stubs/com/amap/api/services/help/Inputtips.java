// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: input suggestions through Android's Geocoder (see
// AMapSearchSupport).
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapSearchSupport;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        AMapSearchSupport.run(() -> {
            if (!Geocoder.isPresent()) throw new IOException("no geocoder on this device");
            // With the city limit on, the city is only appended to the keyword, so results outside
            // it can still come back, unlike AMap, which keeps them to that city.
            String name = query.cityLimit && query.city != null && !query.city.isEmpty()
                    ? query.keyword + " " + query.city : query.keyword;
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocationName(name, 10);
            List<Tip> tips = new ArrayList<>();
            if (list != null) {
                for (Address a : list) {
                    String title = a.getFeatureName() != null ? a.getFeatureName() : AMapSearchSupport.line(a);
                    tips.add(new Tip(a.getLatitude() + "," + a.getLongitude(), title, a.getSubLocality(),
                            AMapSearchSupport.line(a), new LatLonPoint(a.getLatitude(), a.getLongitude())));
                }
            }
            return tips;
        }, (tips, code) -> {
            if (listener != null) listener.onGetInputtips(tips == null ? new ArrayList<>() : tips, code);
        });
    }
}
