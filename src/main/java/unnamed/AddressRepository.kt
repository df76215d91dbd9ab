/*
 * Wraps the member address endpoint in four EasyHttp calls: delete by id, create and update from a
 * map turned into a JSON body by Gson, and a list read. Each request's disposable is handed to the
 * given activity through addDisposable, and the result goes to the supplied callback.
 */
package unnamed

import com.base.BaseActivity
import com.google.gson.Gson
import com.telvoro.sschat.singleton.UserSession
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode

object AddressRepository {

    fun delete(activity: BaseActivity, id: String, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.delete("member/v1/member_address")
                .params("id", id)
                .execute(sh)
        )
    }

    fun add(activity: BaseActivity, param: Map<String, Any>, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.post("member/v1/member_address")
                .upJson(Gson().toJson(param))
                .execute(sh)
        )
    }

    fun update(activity: BaseActivity, param: Map<String, Any>, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.put("member/v1/member_address")
                .upJson(Gson().toJson(param))
                .execute(sh)
        )
    }

    /**
     * The cache key ends with the current user's uid, so each user's list is cached under its own
     * key, while the caller chooses the cache mode.
     */
    fun list(activity: BaseActivity, cacheMode: CacheMode, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.get("member/v1/member_address/list")
                .cacheKey("member/v1/member_address/list" + UserSession.getInstance().userInfo.uid).cacheMode(cacheMode)
                .execute(sh)
        )
    }

}
