package com.telvoro.sschat.ui.mine.goodnum

import android.view.View
import unnamed.BoundCall
import unnamed.InterceptPoint

/**
 * Bound array order is fixed: activity, view, intercept point; call's argument is ignored.
 */
class GoodNumDetailsClickHandler(os: Array<Any>) : BoundCall(os) {
    override fun call(os: Array<Any>): Any? {
        val args = boundArgs
        GoodNumDetailsActivity.onClickAroundBody(args[0] as GoodNumDetailsActivity, args[1] as View, args[2] as InterceptPoint)
        return null
    }
}
