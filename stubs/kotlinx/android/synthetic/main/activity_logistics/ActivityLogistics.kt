// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that
// no longer exists: the views of layout activity_logistics that the code reads, each found with findViewById by its id.
package kotlinx.android.synthetic.main.activity_logistics

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvoro.sschat.R
import org.yczbj.ycrefreshviewlib.YCRefreshView

val Activity.mRecyclerView: YCRefreshView get() = findViewById<View>(R.id.mRecyclerView) as YCRefreshView
val Activity.copy: View get() = findViewById<View>(R.id.copy) as View
val Activity.no: TextView get() = findViewById<View>(R.id.no) as TextView
val Activity.name: TextView get() = findViewById<View>(R.id.name) as TextView
val Activity.goodsImage: ImageView get() = findViewById<View>(R.id.goodsImage) as ImageView
val Activity.goodsName: TextView get() = findViewById<View>(R.id.goodsName) as TextView
val Activity.status: TextView get() = findViewById<View>(R.id.status) as TextView
