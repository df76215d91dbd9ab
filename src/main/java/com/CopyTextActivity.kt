/*
 * Full-screen page that shows a passed-in text, with a quit button that closes it.
 */
package com

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.base.BaseActivity
import com.yuan.basemodule.R

class CopyTextActivity : BaseActivity() {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, text: String) {
            // Empty or blank-free input returns without starting anything, so the page never opens
            // with nothing to show.
            if (TextUtils.isEmpty(text)) {
                return
            }

            context.startActivity(Intent(context, CopyTextActivity::class.java).apply { putExtra("text", text) })
        }
    }

    override fun showToolBarType() = NO_TITLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_copy_text)
    }

    override fun initData() {
        // The text arrives through the "text" extra set by start.
        findViewById<TextView>(R.id.text).text = intent.getStringExtra("text")

        findViewById<TextView>(R.id.quit).setOnClickListener {
            finish()
        }
    }
}
