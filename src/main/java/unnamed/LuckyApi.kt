/*
 * Wraps the lucky-group and lucky-order HTTP endpoints. Each function builds one EasyHttp request,
 * starts it with the caller's callback and registers the subscription with the activity via
 * addDisposable. Most calls send plain parameters, while submitComment and receiveOrder serialize
 * a LinkedHashMap to a JSON body. The shared state is the per-user cache of the winners' showcase
 * list: getOrderComment reads it, and submitComment deletes it so a later read goes to the
 * network.
 */
package unnamed

import android.text.TextUtils
import com.base.BaseActivity
import com.google.gson.Gson
import com.telvoro.sschat.singleton.UserSession
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import java.util.LinkedHashMap

/**
 * 快乐星球
 */
object LuckyApi {

    //获取物流
    fun getShipping(activity: BaseActivity, order_id: String, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyOrder/get_shipping")
            .params("order_id", order_id)
        activity.addDisposable(request.execute(sh))
    }

    fun getFreeJoinPop(activity: BaseActivity, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyGroup/freeJoinPop")
        activity.addDisposable(request.execute(sh))
    }




    //快乐星球
    fun getGroupIndex(activity: BaseActivity, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyGroup/index")
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 参与活动
     */
    fun joinGroup(activity: BaseActivity, go_id: String, number: String, sh: HttpCallback<*>?) {
        val request = EasyHttp.post("lucky/v1/luckyGroup/join")
            .params("go_id", go_id)
            .params("number", number)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 我的参与
     */
    fun getJoinList(
        activity: BaseActivity, page: Int, pageSize: Int, status: Int, sh: HttpCallback<*>?
    ) {
        // The status filter is sent as decimal text beside the paging values, e.g. status 1
        // becomes status=1.
        val request = EasyHttp.get("lucky/v1/luckyGroup/joinList")
            .params("page", page.toString())
            .params("pageSize", pageSize.toString())
            .params("status", status.toString())
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 获奖公告列表
     */
    fun getAwardHistory(
        activity: BaseActivity, type: String, page: Int, pageSize: Int, sh: HttpCallback<*>?
    ) {
        val request = EasyHttp.get("lucky/v1/luckyGroup/awardHistory")
            .params("type", type)
            .params("page", page.toString())
            .params("pageSize", pageSize.toString())
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 中奖者列表
     */
    fun getAwardList(
        activity: BaseActivity, goods_id: String, page: Int, pageSize: Int, sh: HttpCallback<*>?
    ) {
        val request = EasyHttp.get("lucky/v1/luckyGroup/getAwardList")
            .params("goods_id", goods_id)
            .params("page", page.toString())
            .params("pageSize", pageSize.toString())
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 星球订单
     */
    fun getOrderList(
        activity: BaseActivity, page: Int, pageSize: Int, status: Int, sh: HttpCallback<*>?
    ) {
        val request = EasyHttp.get("lucky/v1/luckyOrder/lists")
            .params("page", page.toString())
            .params("pageSize", pageSize.toString())
            .params("status", status.toString())
        activity.addDisposable(request.execute(sh))
    }


    /**
     * 提交晒单评论
     */
    fun submitComment(
        activity: BaseActivity,
        order_id: String,
        content: String,
        image_arr: List<String>?,
        videoUrl: String?,
        videoCover: String?,
        sh: HttpCallback<*>?
    ) {
        // LinkedHashMap keeps insertion order, so the JSON lists order_id and content first, then
        // any optional fields.
        val map = LinkedHashMap<String, Any>()
        map["order_id"] = order_id
        map["content"] = content
        // image_arr is left out when null or empty, so the body never carries an empty array.
        if (!(image_arr.isNullOrEmpty())) {
            map["image_arr"] = image_arr
        }

        // The video fields are sent only as a pair: if either URL or cover is null or empty,
        // neither key is added. Since isEmpty is false here, null is ruled out and the !! casts
        // hold.
        if (!(TextUtils.isEmpty(videoUrl)) && !(TextUtils.isEmpty(videoCover))) {
            map["video_url"] = videoUrl!!
            map["video_cover"] = videoCover!!
        }
        // The key must match the one getOrderComment builds exactly. It appends the user id, e.g.
        // user 42 gives ...get_order_comment42.
        val cacheKey = "lucky/v1/luckyOrder/get_order_comment${UserSession.getInstance().mineInfo.id}"
        // The cache entry is dropped before the post is sent, so it is gone even if the post later
        // fails.
        EasyHttp.removeCache(cacheKey)
        val request = EasyHttp.post("lucky/v1/luckyOrder/comment")
            .upJson(Gson().toJson(map))
        activity.addDisposable(request.execute(sh))
    }


    /**
     * 星球获取晒单评论
     */
    fun getComment(activity: BaseActivity, order_id: String, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyOrder/get_comment")
            .params("order_id", order_id)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 直接购买
     */
    fun buyGroup(
        activity: BaseActivity, pay_password: String?, number: String, sh: HttpCallback<*>?
    ) {
        val request = EasyHttp.post("lucky/v1/luckyGroup/buy")
            .params("pay_password", pay_password)
            .params("number", number)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 快乐星球商品详情
     */
    fun getGroupDetail(activity: BaseActivity, go_id: String, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyGroup/detail")
            .params("go_id", go_id)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 领取星球实物订单
     */
    fun receiveOrder(
        activity: BaseActivity, order_id: String, address_id: String, sh: HttpCallback<*>?
    ) {
        // Unlike most calls here, receiving an order sends its two ids as a JSON body over PUT
        // rather than as parameters.
        val map = LinkedHashMap<String, Any>()
        map["order_id"] = order_id
        map["address_id"] = address_id

        val request = EasyHttp.put("lucky/v1/luckyOrder/receive")
            .upJson(Gson().toJson(map))
        activity.addDisposable(request.execute(sh))
    }


    /**
     * 查看星球中奖者晒单
     */
    fun getOrderComment(activity: BaseActivity, sh: HttpCallback<*>?) {
        // FIRSTCACHE returns the cached response when one exists and otherwise asks the network.
        // The key includes the user id, so each account has its own entry.
        val request = EasyHttp.get("lucky/v1/luckyOrder/get_order_comment")
            .cacheTime(300L)
            .cacheKey("lucky/v1/luckyOrder/get_order_comment${UserSession.getInstance().mineInfo.id}")
            .cacheMode(CacheMode.FIRSTCACHE)
        activity.addDisposable(request.execute(sh))
    }


    /**
     * 免费参与
     */

    fun freeJoin(activity: BaseActivity,go_id: String, sh: HttpCallback<*>?) {
        val request = EasyHttp.post("lucky/v1/luckyGroup/freeJoin")
            .params("go_id", go_id)
        activity.addDisposable(request.execute(sh))
    }


}
