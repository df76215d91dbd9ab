// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_couple_invite_friend that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_couple_invite_friend

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jaygoo.widget.RangeSeekBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telvoro.sschat.R
import kotlinx.android.synthetic.RawViews

val Activity.range: RangeSeekBar get() = findViewById<View>(R.id.range) as RangeSeekBar
val Activity.tv_go_invite: TextView get() = findViewById<View>(R.id.tv_go_invite) as TextView
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
val Activity.banner get() = RawViews.banner(window.decorView)
val Activity.tv_packet_voucher: TextView get() = findViewById<View>(R.id.tv_packet_voucher) as TextView
val Activity.tv_progress: TextView get() = findViewById<View>(R.id.tv_progress) as TextView
val Activity.tv_invite_num: TextView get() = findViewById<View>(R.id.tv_invite_num) as TextView
val Activity.tv_remind_second: TextView get() = findViewById<View>(R.id.tv_remind_second) as TextView
