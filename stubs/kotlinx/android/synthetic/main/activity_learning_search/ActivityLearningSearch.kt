// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_learning_search that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_learning_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R

val Activity.flexLayout: FlexboxLayout get() = findViewById<View>(R.id.flexLayout) as FlexboxLayout
val Activity.et_search: EditText get() = findViewById<View>(R.id.et_search) as EditText
val Activity.rl_search_history: View get() = findViewById<View>(R.id.rl_search_history) as View
val Activity.viewPager: ViewPager get() = findViewById<View>(R.id.viewPager) as ViewPager
val Activity.tabLayout: TabLayout get() = findViewById<View>(R.id.tabLayout) as TabLayout
val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back) as View
val Activity.tv_search: View get() = findViewById<View>(R.id.tv_search) as View
val Activity.iv_delete: View get() = findViewById<View>(R.id.iv_delete) as View
