// Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves:
// a fix from Android's own location service, with the address parts Android's Geocoder gives.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coordinates come straight from Android's providers, so in China they are WGS-84, whereas the
 * AMap SDK reports GCJ-02 coordinates there.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String address = "";
    private String poiName = "";
    private String cityCode = "";
    /**
     * This stub's client fills this from the Geocoder's postal code, unlike AMap, which gives the
     * administrative region code here; cityCode is never filled and stays empty.
     */
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street == null ? "" : street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName == null ? "" : poiName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode == null ? "" : adCode;
    }

    public String toStr() {
        return "errorCode=" + errorCode + "#errorInfo=" + errorInfo + "#latitude=" + getLatitude()
                + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#district=" + district + "#address=" + address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeStringArray(new String[]{errorInfo, province, city, district, street, address, poiName, cityCode, adCode});
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation l = new AMapLocation(Location.CREATOR.createFromParcel(in));
            l.errorCode = in.readInt();
            String[] s = in.createStringArray();
            l.errorInfo = s[0];
            l.setProvince(s[1]);
            l.setCity(s[2]);
            l.setDistrict(s[3]);
            l.setStreet(s[4]);
            l.setAddress(s[5]);
            l.setPoiName(s[6]);
            l.setCityCode(s[7]);
            l.setAdCode(s[8]);
            return l;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
