// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_pay_for_another that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_pay_for_another

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvoro.sschat.R

val Activity.payBtn: TextView get() = findViewById<View>(R.id.payBtn) as TextView
val Activity.name: TextView get() = findViewById<View>(R.id.name) as TextView
val Activity.avatar: ImageView get() = findViewById<View>(R.id.avatar) as ImageView
val Activity.msg: TextView get() = findViewById<View>(R.id.msg) as TextView
val Activity.payStatus: View get() = findViewById<View>(R.id.payStatus) as View
val Activity.payDesc: View get() = findViewById<View>(R.id.payDesc) as View
val Activity.payUser: View get() = findViewById<View>(R.id.payUser) as View
val Activity.payAvatar: ImageView get() = findViewById<View>(R.id.payAvatar) as ImageView
val Activity.payName: TextView get() = findViewById<View>(R.id.payName) as TextView
val Activity.desc: TextView get() = findViewById<View>(R.id.desc) as TextView
val Activity.goods_img: ImageView get() = findViewById<View>(R.id.goods_img) as ImageView
val Activity.goods_name: TextView get() = findViewById<View>(R.id.goods_name) as TextView
val Activity.goods_desc: TextView get() = findViewById<View>(R.id.goods_desc) as TextView
val Activity.goods_price: TextView get() = findViewById<View>(R.id.goods_price) as TextView
val Activity.price: TextView get() = findViewById<View>(R.id.price) as TextView
