/*
 * Wraps the lucky-bottle HTTP endpoints. Each function builds one EasyHttp GET, PUT or POST
 * request, attaches its arguments as request parameters, and starts it right away with the
 * caller's callback. The resulting subscription goes to the activity through addDisposable. No
 * state is kept between calls, so they can be made in any order, and paging numbers are turned
 * into text before sending.
 */
package unnamed

import com.base.BaseActivity
import com.zhouyou.http.EasyHttp

/**
 * 丢瓶子
 */
object BottleApi {

    /**
     * 日志
     */
    fun getBottleLog(activity: BaseActivity, page: Int, pageSize: Int, sh: HttpCallback<*>?) {
        // Paging values go out as decimal text, e.g. page 2 with pageSize 20 becomes page=2 and
        // pageSize=20 on the query.
        val request = EasyHttp.get("lucky/v1/luckyBottle/log")
            .params("page", page.toString())
            .params("pageSize", pageSize.toString())
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 捡到一个瓶子
     */
    fun getBottle(activity: BaseActivity, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyPool/bottle")
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 出售瓶子
     */
    fun sellBottle(activity: BaseActivity, bottle_num:String, sh: HttpCallback<*>?) {
        val request = EasyHttp.put("lucky/v1/luckyBottle/sell")
            .params("bottle_num", bottle_num)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 瓶子池首页
     */
    fun getPoolIndex(activity: BaseActivity, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyPool/index")
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 兑换瓶子
     */
    fun exchangeBottle(activity: BaseActivity, bottle_num:String, pay_password:String?, sh: HttpCallback<*>?) {
        val request = EasyHttp.put("lucky/v1/luckyBottle/exchange")
            .params("bottle_num", bottle_num)
            .params("pay_password", pay_password)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 购买瓶子
     */
    fun buyBottle(activity: BaseActivity, pool_id:String,bottle_num:String, pay_password:String?, sh: HttpCallback<*>?) {
        // Buying is the only bottle call sent as POST. pool_id picks the pool, and the nullable
        // pay_password is passed to params as given.
        val request = EasyHttp.post("lucky/v1/luckyBottle/buy")
            .params("pool_id", pool_id)
            .params("bottle_num", bottle_num)
            .params("pay_password", pay_password)
        activity.addDisposable(request.execute(sh))
    }

    /**
     * 丢瓶子首页
     */
    fun getBottleIndex(activity: BaseActivity, sh: HttpCallback<*>?) {
        val request = EasyHttp.get("lucky/v1/luckyBottle/index")
        activity.addDisposable(request.execute(sh))
    }
}
