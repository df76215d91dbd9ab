// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_add_product that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_add_product

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R

val Activity.tv_search: View get() = findViewById<View>(R.id.tv_search) as View
val Activity.viewPager: ViewPager get() = findViewById<View>(R.id.viewPager) as ViewPager
val Activity.et_search: EditText get() = findViewById<View>(R.id.et_search) as EditText
val Activity.tabLayout: TabLayout get() = findViewById<View>(R.id.tabLayout) as TabLayout
