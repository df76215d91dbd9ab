// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_my_create that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_my_create

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telvoro.sschat.R

val Activity.tabLayout: TabLayout get() = findViewById<View>(R.id.tabLayout) as TabLayout
val Activity.viewPager: ViewPager get() = findViewById<View>(R.id.viewPager) as ViewPager
