/*
 * Holds the app's URL strings: a backend base URL saved in the preferences under "BASEURL", page
 * and document URLs built from it once when the class loads, fixed URLs on other hosts, and
 * relative API paths. Two helpers complete image paths and append query parameters. Loading the
 * class reads the preferences through AppContext, so that context must be available before first
 * use. setBaseUrl updates the field and the stored value, but each derived field keeps the string
 * it was built from until the class is loaded again.
 */
package com;

import android.text.TextUtils;

import java.util.Map;

import unnamed.UserPrefs;

public class AppUrls {


    /**
     * Changing the base does not rebuild forwardUrl, mineUrl or the other concatenated fields;
     * they pick up the stored value only when a new process loads this class.
     */
    public static void setBaseUrl(String baseUrl) {
        AppUrls.baseUrl = baseUrl;
        UserPrefs.putPreference(AppContext.getContext(),"BASEURL",baseUrl);
    }

    /**
     * Must stay above the fields that concatenate it, because static fields initialize in textual
     * order; below them, forwardUrl would start with "null". The stored value is cast to String,
     * and the default host is used when nothing is saved.
     */
    public  static String baseUrl = (String) UserPrefs.getPreference(AppContext.getContext(),"BASEURL","https://backend.example");

    public static String forwardUrl = baseUrl + "/c2c/index/forward/#/";

    public static String mineUrl = baseUrl + "/c2c/index/forward/#/Mine";
    public static String userUrl =  baseUrl + "/c2c/index/#/User";
    public static String goodsPageUrl = baseUrl + "/c2c/index/forward/#/GoodsPage/";
    public static String shopListUrl = baseUrl + "/c2c/index/forward/#/MainList/ShopList";
    public static String paySuccessUrl = baseUrl + "/c2c/index/forward/#/PaySuccess";
    public static String paySuccessNativeUrl = baseUrl + "/c2c/#/PaySuccess?whatCome=1";
    public static String shopPageUrl =  baseUrl + "/c2c/index/forward/#/ShopPage/";

    static {
        String luckyWheel=baseUrl+"/c2c/index/forward/#/LuckyWheel";
    }



    // Compile-time constants: the privacy popup reads them before consent, without loading this class (whose
    // baseUrl is read from the preferences only once AppContext holds the application).
    public static final String AGREEMENT_URL = "http://portal.example/app/article/registerAgreement";
    public static final String PRIVACY_URL = "http://portal.example/app/article/privacyAgreement";

    public static String giftAgreementUrl = "http://portal.example/app/memberExchange/giftAgreementg";
    public static String couponAgreementUrl = "http://portal.example/app/article/couponAgreement";

    public static String vipAboutUrl=baseUrl+"/member/v1/app/view/85.html";
    public static String vipRulesUrl=baseUrl+"/member/v1/app/view/84.html";
    public static String releaseClauseUrl=baseUrl+"/square/v1/release_clause";
    public static String memberAboutUrl=baseUrl+"/member/v1/app/view/83.html";

    // Relative paths are served from the image host
    public static String resolveUrl(String relativeUrl){
        if(null != relativeUrl){
            if(relativeUrl.startsWith("http"))
                return relativeUrl;
            else {
                return "http://media.example"+relativeUrl;
            }
        }
        return "";
    }

    /**
     * Endpoint paths with no host and no leading slash.
     */
    public static class ApiPath{
        public static String modifyInfoPlusPath = "member/v1/member_about/modify_info_plus";
        public static String modifyBannerInfoPath = "member/v1/member_about/modify_banner_info";
        public static String memberCenterPath = "connection/v2/member/center";//获取会员中心主页数据
        public static String activeValuePath = "connection/v1/member/active_value";
        public static String activeValueLogPath = "connection/v1/member/active_value_log";//会员活力值记录
        public static String memberAboutPath = "member/v1/member_about";//我的会员信息
        public static String markViewPath = "member/v1/member_about/mark_view";
        public static String cardDetailPath = "connection/v1/member/card_detail";//会员卡详情
        public static String memberHomeDetailPath = "member/v2/member_about/member_home_detail";
        public static String viewDetailPath = "member/v1/member_about/view_detail";
        public static String memberHomePath = "member/v2/member_about/member_home";
        public static String memberHomeDynamicPath = "member/v2/member_about/member_home_dynamic";
        public static String buyCardPath = "connection/v3/member/buy_card";
        public static String riskWarningPath = "member/v1/member_about/risk_warning";
        public static String goldenReceivePath = "connection/v1/member/golden_receive";//领取会员送金币
        public static String homeBannerPath = "member/v2/member_about/home_banner";//会员中心banner
    }


    public static String appendParams(String baseUrl, Map<String,String> params){
        // An empty or null base returns the portal root and ignores params; otherwise params must
        // be non-null.
        if(TextUtils.isEmpty(baseUrl)){
            return "http://portal.example";
        }
        StringBuilder url = new StringBuilder(baseUrl);
        // The separator depends on whether the base already has a query: "a" with {k=v} gives
        // "a?k=v", while "a?x=1" gives "a?x=1&k=v".
        boolean first = !baseUrl.contains("?");
        for (String key : params.keySet()) {
            // Entries with a null key or value are skipped; keys and values are appended as they
            // are, without URL encoding, in the map's iteration order.
            if(key != null && params.get(key)!= null){
                if(first){
                    first = false;
                    url.append("?");
                }else{
                    url.append("&");
                }
                url.append(key);
                url.append("=");
                url.append(params.get(key));
            }
        }
        return url.toString();
    }
}
