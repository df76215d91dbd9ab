/*
 * Holds two fixed article page URLs built on the app base URL, and fetches article info by id,
 * cached under a key ending in that id in CACHEANDREMOTEDISTINCT mode.
 */
package unnamed

import com.AppUrls
import com.base.BaseActivity
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode

object ArticleLinks {

    val articleUrl88: String = AppUrls.baseUrl + "/article/?id=88"
    val articleUrl87: String = AppUrls.baseUrl + "/article/?id=87"

    fun fetchArticleInfo(activity: BaseActivity, id: String, sh: HttpCallback<*>?) {
        activity.addDisposable(
            EasyHttp.get("article/v1/article/info")
                .params("id", id)
                .cacheKey("article/v1/article/info" + id)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(sh)
        )
    }

}
