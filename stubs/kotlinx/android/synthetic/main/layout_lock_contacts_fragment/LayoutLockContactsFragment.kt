// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout layout_lock_contacts_fragment that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.layout_lock_contacts_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telvoro.sschat.R

val Fragment.tab1: View get() = requireView().findViewById<View>(R.id.tab1) as View
val Fragment.tab2: View get() = requireView().findViewById<View>(R.id.tab2) as View
val Fragment.tvTab1: TextView get() = requireView().findViewById<View>(R.id.tvTab1) as TextView
val Fragment.tvTab2: TextView get() = requireView().findViewById<View>(R.id.tvTab2) as TextView
val Fragment.topBg: View get() = requireView().findViewById<View>(R.id.topBg) as View
val Fragment.tabLl: View get() = requireView().findViewById<View>(R.id.tabLl) as View
val Fragment.mViewPager: ViewPager get() = requireView().findViewById<View>(R.id.mViewPager) as ViewPager
val Fragment.input: TextView get() = requireView().findViewById<View>(R.id.input) as TextView
