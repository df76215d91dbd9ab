// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_win_record that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_win_record

import android.app.Activity
import android.view.View
import com.telvoro.sschat.R

val Activity.tab1Rl: View get() = findViewById<View>(R.id.tab1Rl) as View
val Activity.tab2Rl: View get() = findViewById<View>(R.id.tab2Rl) as View
