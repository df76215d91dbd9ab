// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout fragment_learning that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.fragment_learning

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telvoro.sschat.R
import kotlinx.android.synthetic.RawViews

val Fragment.tabLayout: TabLayout get() = requireView().findViewById<View>(R.id.tabLayout) as TabLayout
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
val Fragment.ll_pay: View get() = requireView().findViewById<View>(R.id.ll_pay) as View
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<View>(R.id.recyclerView) as RecyclerView
val Fragment.banner get() = RawViews.banner(requireView())
