// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_lucky_pool_main that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_lucky_pool_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telvoro.sschat.R

/**
 * Each property looks its view up with findViewById on every read, with none of the per-activity
 * view cache that the Kotlin Android Extensions plugin kept, and an id missing from the layout
 * fails at the cast.
 */
val Activity.ruleImage: ImageView get() = findViewById<View>(R.id.ruleImage) as ImageView
val Activity.buy_bottle: TextView get() = findViewById<View>(R.id.buy_bottle) as TextView
val Activity.bottle_list: View get() = findViewById<View>(R.id.bottle_list) as View
val Activity.timeRl: View get() = findViewById<View>(R.id.timeRl) as View
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
val Activity.lucky_coupon_num: com.view.CountNumberView get() = findViewById<View>(R.id.lucky_coupon_num) as com.view.CountNumberView
val Activity.content: TextView get() = findViewById<View>(R.id.content) as TextView
val Activity.my_bottle_num: TextView get() = findViewById<View>(R.id.my_bottle_num) as TextView
val Activity.my_bottle_put: TextView get() = findViewById<View>(R.id.my_bottle_put) as TextView
val Activity.msg: TextView get() = findViewById<View>(R.id.msg) as TextView
val Activity.platform_bottle_num: TextView get() = findViewById<View>(R.id.platform_bottle_num) as TextView
val Activity.platform_bottle_put: TextView get() = findViewById<View>(R.id.platform_bottle_put) as TextView
val Activity.avatar: ImageView get() = findViewById<View>(R.id.avatar) as ImageView
val Activity.avatar0: ImageView get() = findViewById<View>(R.id.avatar0) as ImageView
val Activity.avatar1: ImageView get() = findViewById<View>(R.id.avatar1) as ImageView
val Activity.avatar2: ImageView get() = findViewById<View>(R.id.avatar2) as ImageView
val Activity.avatar3: ImageView get() = findViewById<View>(R.id.avatar3) as ImageView
val Activity.avatar4: ImageView get() = findViewById<View>(R.id.avatar4) as ImageView
val Activity.time: TextView get() = findViewById<View>(R.id.time) as TextView
