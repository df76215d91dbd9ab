/*
 * Builds the outcome popup for a group-draw system message. Type 210 gets the win background, and
 * the message's head image is loaded into the icon. Any other type gets the losing background,
 * grey title and description colours, a fixed title, the message's desc text and relabelled
 * confirm text. The confirm button opens a different screen in each branch, and it always closes
 * the popup before starting that screen. The close button just dismisses, and both animations come
 * from a DEFAULT-type AnimationFactory.
 */
package com.telvoro.sschat.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.sysmsg.SysMsgBean
import com.telvoro.sschat.ui.group_buy.GroupBuyRecordActivity
import com.telvoro.sschat.ui.mine.IntegralActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GroupDrawOpenPopup(activity: Context, data: SysMsgBean) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.popup_group_draw_open)
        p(true)
        val root = findViewById<RelativeLayout>(2131296653)
        val title = findViewById<TextView>(R.id.msgTitle)
        val desc = findViewById<TextView>(2131298697)
        val icon = findViewById<ImageView>(R.id.icon)
        val close = findViewById<TextView>(R.id.close)
        val confirm = findViewById<TextView>(2131296635)
        // Only type 210 takes the win branch; every other value, including unknown ones, falls
        // through to the losing layout.
        if (data.type == 210) {
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.group_draw_bg_win))
            // getDimension returns pixels as a float and toInt truncates it, so a dimension of
            // 27.5px gives a 27px corner radius.
            val radius = root.resources.getDimension(R.dimen.dp_9).toInt()
            // MultiTransformation applies CenterCrop first, so the corners are rounded on the
            // already-cropped bitmap.
            GlideHelper.withView(root).asBitmap().load(data.head)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(radius)
                    )
                )
                .into(icon)
            // The win branch keeps the layout's own title and desc text; only the else branch
            // overwrites them.
            confirm.setOnClickListener { openGroupBuyRecord(activity, it) }
        } else {
            root.setBackground(ContextCompat.getDrawable(context, R.drawable.group_draw_bg_no))
            title.setTextColor(ContextCompat.getColor(context, R.color.grey550))
            desc.setTextColor(ContextCompat.getColor(context, R.color.grey850))
            title.setText("很遗憾，未拼中")
            desc.setText(data.desc)
            confirm.setText("查看积分")
            confirm.setOnClickListener { openIntegral(activity, it) }
        }
        close.setOnClickListener { closeOnClick(it) }
    }

    private fun openGroupBuyRecord(activity: Context, view: View) {
        // Dismissed with false, so the dismiss animation is skipped before the next screen opens.
        dismiss(false)
        GroupBuyRecordActivity.launch(activity, 0)
    }

    private fun openIntegral(activity: Context, view: View) {
        dismiss(false)
        activity.startActivity(IntegralActivity.newIntent(activity, 0))
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    /**
     * The show and dismiss hooks each build a fresh DEFAULT-type factory and take the matching
     * animation from it.
     */
    override fun onCreateShowAnimation(): Animation? {
        val animation = AnimationFactory.create()
        animation.setType(AnimationType.DEFAULT)
        return (animation as AnimationFactory.Builder).showAnimation
    }

    override fun onCreateDismissAnimation(): Animation? {
        val animation = AnimationFactory.create()
        animation.setType(AnimationType.DEFAULT)
        return (animation as AnimationFactory.Builder).dismissAnimation
    }
}
