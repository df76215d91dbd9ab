// Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves: the address at a coordinate, with the places nearby.
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the address, province, city, district and nearby places are kept; AMap's RegeocodeAddress
 * also gives roads, township, adcode and more, which this stub lacks.
 */
public class RegeocodeAddress implements Parcelable {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private List<PoiItem> pois = new ArrayList<>();

    public RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress == null ? "" : formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public void setPois(List<PoiItem> pois) {
        this.pois = pois == null ? new ArrayList<>() : pois;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formatAddress);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeTypedList(pois);
    }

    public static final Creator<RegeocodeAddress> CREATOR = new Creator<RegeocodeAddress>() {
        @Override
        public RegeocodeAddress createFromParcel(Parcel in) {
            RegeocodeAddress a = new RegeocodeAddress();
            a.formatAddress = in.readString();
            a.province = in.readString();
            a.city = in.readString();
            a.district = in.readString();
            a.pois = in.createTypedArrayList(PoiItem.CREATOR);
            return a;
        }

        @Override
        public RegeocodeAddress[] newArray(int size) {
            return new RegeocodeAddress[size];
        }
    };
}
