/*
 * Wraps the pretty-number endpoints for browsing, looking up, paying for and buying numbers. Each
 * method builds one request, delivers the response to the caller's callback, and registers the
 * subscription with the given activity through addDisposable. Lookups use GET and payment steps
 * use POST. None of these calls sets a cache key or cache mode.
 */
package unnamed

import com.base.BaseActivity
import com.zhouyou.http.EasyHttp

object PrettyNumberApi {

    fun getPrettyNumberPlaza(activity: BaseActivity,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("pretty_number/v1/pretty_number/plaza").execute(callback))
    }

    fun getMyPrettyNumbers(activity: BaseActivity,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("pretty_number/v1/pretty_number/my_list").execute(callback))
    }

    fun getPrettyNumberInfo(activity: BaseActivity, id: String,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("pretty_number/v1/pretty_number/info")
            .addParam("id", id)
            .execute(callback))
    }

    /**
     * Sends only the id; this call passes no payment password.
     */
    fun payPrettyNumber(activity: BaseActivity, id: String,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("pretty_number/v1/pretty_number/paid")
            .addParam("id", id)
            .execute(callback))
    }

    /**
     * Sends both type and keyword as query parameters, unchanged.
     */
    fun getPrettyNumberList(activity: BaseActivity, type: String, keyword: String,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("pretty_number/v1/pretty_number/list")
            .addParam("type", type)
            .addParam("keyword", keyword)
            .execute(callback))
    }

    /**
     * Sends paid_id together with the payment password as POST parameters.
     */
    fun payPrettyNumberOrder(activity: BaseActivity, paid_id: String, pay_password: String,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("pretty_number/v1/pretty_number/paid_order")
            .addParam("paid_id", paid_id)
            .addParam("pay_password", pay_password)
            .execute(callback))
    }

    /**
     * Unlike the other payment calls, pay_password is nullable here and is passed to addParam
     * unchanged.
     */
    fun buyPrettyNumber(activity: BaseActivity, id: String, pay_password: String?,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.post("pretty_number/v1/pretty_number/buy")
            .addParam("id", id)
            .addParam("pay_password", pay_password)
            .execute(callback))
    }

    /**
     * Looks up a payment record by paid_id with a GET request.
     */
    fun getPrettyNumberPaidInfo(activity: BaseActivity, paid_id: String,
        callback: HttpCallback<*>?) {
        activity.addDisposable(EasyHttp.get("pretty_number/v1/pretty_number/paid_info")
            .addParam("paid_id", paid_id)
            .execute(callback))
    }

}
