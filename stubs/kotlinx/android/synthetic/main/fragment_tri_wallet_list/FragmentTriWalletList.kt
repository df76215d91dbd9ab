// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout fragment_tri_wallet_list that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.fragment_tri_wallet_list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R

val Fragment.tabLayout: TabLayout get() = requireView().findViewById<View>(R.id.tabLayout) as TabLayout
val Fragment.tv_coupon_num: TextView get() = requireView().findViewById<View>(R.id.tv_coupon_num) as TextView
val Fragment.tv_freeze_coupon: TextView get() = requireView().findViewById<View>(R.id.tv_freeze_coupon) as TextView
val Fragment.tv_total_coupon: TextView get() = requireView().findViewById<View>(R.id.tv_total_coupon) as TextView
val Fragment.tv_create_num: TextView get() = requireView().findViewById<View>(R.id.tv_create_num) as TextView
val Fragment.tv_month_create_num: TextView get() = requireView().findViewById<View>(R.id.tv_month_create_num) as TextView
val Fragment.tv_active_num: TextView get() = requireView().findViewById<View>(R.id.tv_active_num) as TextView
val Fragment.tv_member_active_num: TextView get() = requireView().findViewById<View>(R.id.tv_member_active_num) as TextView
