/*
 * Groups the lord endpoints as EasyHttp calls: saving settings, fetching adverts, the index for a
 * district, buying, the user's own list and a notice page. Each call hands its disposable to the
 * passed activity and forwards the result to the callback. Writes send either a JSON body or
 * request params. Only getMyList sets a cache key and mode.
 */
package unnamed

import com.base.BaseActivity
import com.google.gson.Gson
import com.telvoro.sschat.entity.home.LordNoticeBean
import com.telvoro.sschat.entity.home.LordSetBean
import com.telvoro.sschat.singleton.UserSession
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BaseListBean

object LordApi {

    fun saveSetting(activity: BaseActivity, data: List<LordSetBean>, sh: HttpCallback<*>?) {
        // The list is wrapped under a single "setting" key, so the body is an object holding the
        // array, e.g. {"setting":[...]}.
        val map = HashMap<String, Any>()
        map["setting"] = data;

        activity.addDisposable(
            EasyHttp.put("lord/v1/lord/setting")
                .upJson(Gson().toJson(map))
                .execute(sh)
        )
    }

    /**
     * Any of the three location values may be null, and each is passed to params as it is.
     */
    fun getAdvertise(activity: BaseActivity, districtId: String?, longitude: String?,latitude: String?, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.get("lord/v1/advertise/index")
                .params("district_id", districtId)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(sh)
        )
    }

    fun getLordIndex(activity: BaseActivity, district_id:String, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.get("lord/v1/lord/index")
                .params("district_id", district_id)
                .execute(sh)
        )
    }

    /**
     * The district id and pay password go as request params on the POST, not as a JSON body.
     */
    fun buyLord(activity: BaseActivity, district_id:String,pay_password:String ,sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.post("lord/v1/lord/buy")
                .params("district_id", district_id)
                .params("pay_password", pay_password)
                .execute(sh)
        )
    }

    /**
     * The cache key ends with the current user's mineInfo id, unlike the uid used for addresses,
     * so each user gets a separate cache entry.
     */
    fun getMyList(activity: BaseActivity,sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.get("lord/v1/lord/my_list")
                .cacheKey("lord/v1/lord/my_list"+UserSession.getInstance().mineInfo.id)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(sh)
        )
    }

    /**
     * page and per_page are sent as strings.
     */
    fun getNoticePage(activity: BaseActivity,page:Int,per_page:Int, callBack: HttpCallback<BaseListBean<LordNoticeBean>>) {
        // Example: page 2 with per_page 20 sends the params page "2" and per_page "20".
        activity.addDisposable(
            EasyHttp.get("lord/v1/notice/page")
                .params("page", page.toString())
                .params("per_page", per_page.toString())
                .execute(callBack)
        )
    }
}
