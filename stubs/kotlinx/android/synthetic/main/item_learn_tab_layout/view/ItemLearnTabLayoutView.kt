// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout item_learn_tab_layout that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.item_learn_tab_layout.view

import android.view.View
import android.widget.TextView
import com.telvoro.sschat.R

val View.tv_tab_name: TextView get() = findViewById<View>(R.id.tv_tab_name) as TextView
