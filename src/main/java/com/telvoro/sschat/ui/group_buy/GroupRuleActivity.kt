/*
 * Shows rule text, with an optional background image, taken from intent extras. The companion
 * starters build the intent, and initData reads it back. startWithText is startWithRes with no
 * image.
 */
package com.telvoro.sschat.ui.group_buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.base.BaseActivity
import com.telvoro.sschat.R

/**
 * 规则说明
 */
class GroupRuleActivity : BaseActivity() {
    override fun initData() {
        // 0 means no image. startWithRes omits the extra for 0, so both paths leave the layout's
        // default image.
        val resId = intent.getIntExtra("resId", 0)
        if (resId != 0) {
            findViewById<ImageView>(R.id.bgImg).setImageResource(resId)
        }
        // Scrolling and selection are set on the TextView itself, so long rule text scrolls inside
        // it.
        findViewById<TextView>(R.id.contextTv).setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById<TextView>(R.id.contextTv).setTextIsSelectable(true);
        // The string template turns a missing "context" extra into the text "null".
        findViewById<TextView>(R.id.contextTv).text = "${intent.getStringExtra("context")}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_rule)
    }

    override fun showToolBarType(): Int {
        return NO_TITLE
    }

    companion object {
        fun startWithRes(activity: Activity, resId: Int, context: String?) {
            val intent = Intent(activity, GroupRuleActivity::class.java).putExtra("context", context)
            if (resId != 0) {
                intent.putExtra("resId", resId)
            }
            activity.startActivity(intent)
        }

        fun startWithText(activity: Activity, context: String?) {
            startWithRes(activity, 0, context)
        }
    }
}
