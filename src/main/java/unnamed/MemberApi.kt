/*
 * Wraps member, friend, payment and hobby endpoints as one-call request builders that deliver
 * results to the caller's callback. Most calls register the resulting subscription with the given
 * activity via addDisposable. The friend-cache read and the social-account update run without an
 * activity. The operations-center and friend-list reads cache responses under a key that includes
 * the current user's uid.
 */
package unnamed

import android.text.TextUtils
import com.base.BaseActivity
import com.google.gson.Gson
import com.telvoro.sschat.singleton.UserSession
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode

object MemberApi {

    fun getOperationsCenter(activity: BaseActivity, callback: HttpCallback<*>?) {
        // Appending the uid stores each user's cached response under its own key.
        activity.addDisposable(EasyHttp.get("member/v2/operations_center")
            .setCacheKey("member/v2/operations_center" + UserSession.getInstance().getUserInfo().uid)
            .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
            .execute(callback))
    }

    fun getFriendList(activity: BaseActivity, callback: HttpCallback<*>?) {
        // Uses the same cache key and 60 * 1000 = 60000 durations as getFriendListFromCache, so
        // that cache-only read can return what this call stored.
        activity.addDisposable(EasyHttp.get("friend/v2/friend/list")
            .setCacheKey("friend/v2/friend/list" + UserSession.getInstance().getUserInfo().uid)
            .setCacheTime(60 * 1000)
            .setCacheMaxAge(60 * 1000)
            .setCacheValidTime(60 * 1000)
            .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
            .execute(callback))
    }

    /**
     * Requests the cache-only mode under this user's key. It takes no activity, so nothing
     * registers the request for disposal.
     */
    fun getFriendListFromCache(callback: HttpCallback<*>?) {
        EasyHttp.get("friend/v2/friend/list")
            .setCacheKey("friend/v2/friend/list" + UserSession.getInstance().getUserInfo().uid)
            .setCacheTime(60 * 1000)
            .setCacheMaxAge(60 * 1000)
            .setCacheValidTime(60 * 1000)
            .setCacheMode(CacheMode.ONLYCACHE)
            .execute(callback)
    }

    /**
     * Coordinates are sent as their Double string form; for example, 121.5 becomes "121.5".
     */
    fun getPaidCard(activity: BaseActivity, longitude: Double, latitude: Double, card_type: String,
                    callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("connection/v1/member/paid_card")
            .addParam("longitude", longitude.toString())
            .addParam("latitude", latitude.toString())
            .addParam("card_type", card_type)
            .execute(callback))
    }

    fun allowLook(activity: BaseActivity, member_id: String, callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("member/v1/look_allow/allow")
            .addParam("member_id", member_id)
            .execute(callback))
    }

    fun getPaidInfo(activity: BaseActivity, paid_id: String, callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("connection/v1/member/paid_info")
            .addParam("paid_id", paid_id)
            .execute(callback))
    }

    /**
     * Binds a single account by passing empty strings as the second pair, which bindSocialAccounts
     * then skips.
     */
    fun bindSocialAccount(key: String, account: String,
                          callback: HttpCallback<*>?) {
        bindSocialAccounts(key, account, "", "", callback)
    }

    /**
     * Builds a JSON object from up to two key/account pairs, including a pair only when both its
     * key and account are non-empty. For example, ("a", "x", "", "") sends {"a":"x"}, and if both
     * pairs are skipped the body is {}. When key equals key2, the second account overwrites the
     * first. The PUT is not registered with any activity.
     */
    fun bindSocialAccounts(key: String, account: String, key2: String, account2: String,
                           callback: HttpCallback<*>?) {
        val maps: MutableMap<String, String> = HashMap()

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(account)) {
            maps[key] = account
        }

        if (!TextUtils.isEmpty(key2) && !TextUtils.isEmpty(account2)){
            maps[key2] = account2
        }

        EasyHttp.put("member/v1/social/account")
            .setJsonBody(Gson().toJson(maps))
            .execute(callback)
    }

    /**
     * Sends both paid_id and the payment password as POST parameters.
     */
    fun getPaidOrder(activity: BaseActivity, paid_id: String, pay_password: String,
                     callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("connection/v3/member/paid_order")
            .addParam("paid_id", paid_id)
            .addParam("pay_password", pay_password)
            .execute(callback))
    }

    /**
     * Numeric type and paging values are converted to strings. district is passed through as
     * given.
     */
    fun getTriMemberList(activity: BaseActivity, type: Int, page: Int, limit: Int, district: String,
                         callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("member/v1/operations_center/tri_member_list")
            .addParam("type", type.toString())
            .addParam("page", page.toString())
            .addParam("limit", limit.toString())
            .addParam("district", district)
            .execute(callback))
    }

    /**
     * Takes the same parameters as getTriMemberList but sends them to the v2 wallet list endpoint.
     */
    fun getTriWalletList(activity: BaseActivity, type: Int, page: Int, limit: Int, district: String,
                         callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("member/v2/operations_center/tri_wallet_list")
            .addParam("type", type.toString())
            .addParam("page", page.toString())
            .addParam("limit", limit.toString())
            .addParam("district", district)
            .execute(callback))
    }

    fun getHotExperience(activity: BaseActivity,
                         callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("member/v1/member_hobby/experience/hot").execute(callback))
    }

    /**
     * Wraps the list under one key; for example, ["a","b"] is sent as {"experience":["a","b"]}.
     */
    fun saveExperience(activity: BaseActivity, experience: List<String>,
                       callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.put("member/v1/member_hobby/experience")
            .setJsonBody(Gson().toJson(hashMapOf("experience" to experience)))
            .execute(callback))
    }

    /**
     * Sends the member id and the payment password as POST parameters.
     */
    fun buyLookAllow(activity: BaseActivity, member_id: String, pay_password: String,
                     callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("member/v1/look_allow/buy")
            .addParam("member_id", member_id)
            .addParam("pay_password", pay_password)
            .execute(callback))
    }

}
