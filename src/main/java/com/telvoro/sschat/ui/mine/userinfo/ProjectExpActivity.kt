/*
 * Lets the user edit a list of project-experience tags, capped at 10, and save it to the server
 * and the local session. initData shows the session's stored tags as removable chips and loads
 * suggested tags into a second chip area. Tapping a suggestion or typing one into a dialog appends
 * to tags. Tapping the chip's icon removes it and rebuilds the suggestions so that tag can be
 * picked again. Every change rewrites the "(n/10)" counter. The right title button sends tags to
 * the server, writes them back into the session user and closes the screen.
 */
package com.telvoro.sschat.ui.mine.userinfo

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.BaseActivity
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.view.DrawableTextView
import com.view.dialog.RxDialogEditSureCancel
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.mine.MineBean
import com.telvoro.sschat.singleton.UserSession
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.MemberApi
import unnamed.ToastUtils

/**
 * 我的项目经历
 */
class ProjectExpActivity : BaseActivity() {

    /**
     * The selected tags, in the order they were added. Each add path keeps them unique and at most
     * 10.
     */
    var tags = mutableListOf<String>()

    /**
     * Suggested tags from getHotExperience. Only refreshHosTags reads them to build the suggestion
     * chips.
     */
    var hosTags = mutableListOf<String>()

    /**
     * Read once at construction and read again in initData, so the latest session copy is the one
     * edited and saved.
     */
    var user: MineBean = UserSession.getInstance().mineInfo

    override fun initData() {

        setTitle("我的项目经历")

        // The title bar's right view becomes a rounded "finish" button. Its taps go to onClick
        // along with the add-project button.
        rightView.setText("完成")
        rightView.setTextColor(ContextCompat.getColor(mContext, R.color.grey850))
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
        val shape = DrawableCreator.Builder()
                .setCornersRadius(resources.getDimension(R.dimen.dp_12))
                .setSolidColor(Color.parseColor("#FDDB2D"))
                .build()
        rightView.background = shape

        val layoutParams = RelativeLayout.LayoutParams(rightView.layoutParams)
        layoutParams.setMargins(0, resources.getDimension(R.dimen.dp_10).toInt(), resources.getDimension(R.dimen.dp_14).toInt(),
                resources.getDimension(R.dimen.dp_10).toInt())
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        rightView.layoutParams = layoutParams

        setOnClickListener(rightView, findViewById<DrawableTextView>(R.id.addProject))

        // Stored tags only seed the screen when both hobbyRep and its experience list exist.
        // Otherwise tags starts empty and the counter keeps its layout text.
        user = UserSession.getInstance().mineInfo
        if (user.hobbyRep != null && user.hobbyRep.experience != null) {
            tags = user.hobbyRep.experience
            // The counter shows the current count against the fixed cap, e.g. 3 tags gives
            // "(3/10)".
            findViewById<TextView>(R.id.tagNum).text = String.format("(%d/10)", tags.size)
            for (tag in tags) {
                findViewById<FlexboxLayout>(R.id.myTag).addView(createSelectedTagView(tag))
            }
        }

        // The loading dialog is dismissed on both success and error, so it never stays up after
        // the request ends.
        showLoadingDialog("")
        MemberApi.getHotExperience(mContext, object : HttpCallback<List<String>>() {

            override fun onSuccess(json: List<String>) {
                dismissLoadingDialog()
                hosTags = json as MutableList<String>
                // Suggestions are drawn only after they arrive. Their selected style depends on
                // tags, which is already filled by this point.
                refreshHosTags()
            }

            override fun onError(e: ApiException) {
                ToastUtils.showError(mContext, e.message)
                dismissLoadingDialog()
            }
        })
    }

    @SingleClick
    override fun onClick(view: View?) {
        if (view == rightView) {
            // An empty list is not sent. The user must pick at least one tag before saving.
            if (tags.size == 0) {
                ToastUtils.show(mContext, "请完善项目标签")
                return
            }
            showLoadingDialog("")
            MemberApi.saveExperience(mContext, tags, object : HttpCallback<Any>() {
                override fun onSuccess(data: Any) {
                    dismissLoadingDialog()

                    // If hobbyRep is null, the tags are sent to the server but not stored in the
                    // session user.
                    user.hobbyRep?.experience = tags
                    UserSession.getInstance().saveMineInfo(user)

                    com.hjq.toast.ToastUtils.show("保存成功！")
                    finish()
                }

                override fun onError(e: ApiException) {
                    ToastUtils.showError(mContext, e.message)
                    dismissLoadingDialog()
                }

            })
        } else if (view == findViewById<DrawableTextView>(R.id.addProject)) {
            // This check happens before the dialog opens. The confirm handler checks the count
            // again at the moment of adding.
            if (tags.size >= 10) {
                ToastUtils.show(mContext, "已满10个，请先删除不需要的项目")
                return
            }

            val rxDialogVersion = RxDialogEditSureCancel(mContext)
            // Typed input is limited to 10 characters.
            rxDialogVersion.getEditText().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            rxDialogVersion.setTitle("新增项目")
            rxDialogVersion.setSureListener {
                val temp = rxDialogVersion.getEditText().text.toString()
                // The text is trimmed first, so input made only of spaces counts as empty.
                // Duplicates are compared by exact, case-sensitive match on the trimmed text.
                val result = temp.trim()
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.show(mContext, "请输入")
                } else {
                    if (!tags.contains(result)) {
                        if (tags.size >= 10) {
                            ToastUtils.show(mContext, "已满10个，请先删除不需要的项目")
                        } else {
                            tags.add(result)
                            findViewById<FlexboxLayout>(R.id.myTag).addView(createSelectedTagView(result))
                            findViewById<TextView>(R.id.tagNum).text = String.format("(%d/10)", tags.size)

                            // The dialog closes only after a successful add. On empty, duplicate
                            // or full input it stays open with a toast.
                            rxDialogVersion.dismiss()
                        }
                    } else {
                        ToastUtils.show(mContext, "已存在此项目")
                    }
                }
            }
            rxDialogVersion.setCancelListener { _: View ->
                rxDialogVersion.dismiss()
            }
            rxDialogVersion.show()
        }
    }

    /**
     * Builds a selected chip whose icon removes it. The listener captures both tagName and this
     * view, so it removes the right string from tags and this exact chip from myTag. It then calls
     * refreshHosTags so a matching suggestion turns clickable again.
     */
    private fun createSelectedTagView(tagName: String): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_tag, null, false)
        val tagTextView = view.findViewById<TextView>(R.id.tag)
        val iconImageView = view.findViewById<ImageView>(R.id.icon)
        tagTextView.text = tagName
        iconImageView.setOnClickListener {
            tags.remove(tagName)
            findViewById<FlexboxLayout>(R.id.myTag).removeView(view)
            findViewById<TextView>(R.id.tagNum).text = String.format("(%d/10)", tags.size)
            refreshHosTags()
        }
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = resources.getDimension(R.dimen.dp_8).toInt()
        layoutParams.bottomMargin = resources.getDimension(R.dimen.dp_15).toInt()
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Builds a suggestion chip with the remove icon hidden. Its style reflects whether tagName is
     * already in tags when the chip is built. Tapping an unselected chip under the cap adds it and
     * restyles only this chip in place. Tapping an already selected chip does nothing.
     */
    private fun createHosTagView(tagName: String): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_tag, null, false)
        val tagTextView = view.findViewById<TextView>(R.id.tag)
        val iconImageView = view.findViewById<ImageView>(R.id.icon)
        iconImageView.visibility = View.GONE
        tagTextView.text = tagName

        if (!tags.contains(tagName)) {
            tagTextView.setTextColor(ContextCompat.getColor(mContext, R.color.grey850))
            val shape = DrawableCreator.Builder()
                    .setCornersRadius(resources.getDimension(R.dimen.dp_12))
                    .setSolidColor(Color.parseColor("#F6F6F6"))
                    .build()
            view.background = shape
        } else {
            tagTextView.setTextColor(Color.parseColor("#C9C9C9"))
            val shape = DrawableCreator.Builder()
                    .setCornersRadius(resources.getDimension(R.dimen.dp_12))
                    .setSolidColor(Color.parseColor("#FFFFFF"))
                    .setStrokeColor(Color.parseColor("#E8E8E8"))
                    .setStrokeWidth(resources.getDimension(R.dimen.dp_1))
                    .build()
            view.background = shape
        }

        view.setOnClickListener {
            if (!tags.contains(tagName)) {
                if (tags.size >= 10) {
                    ToastUtils.show(mContext, "已满10个，请先删除不需要的项目")
                } else {
                    tags.add(tagName)
                    findViewById<FlexboxLayout>(R.id.myTag).addView(createSelectedTagView(tagName))
                    findViewById<TextView>(R.id.tagNum).text = String.format("(%d/10)", tags.size)

                    tagTextView.setTextColor(Color.parseColor("#C9C9C9"))
                    val shape = DrawableCreator.Builder()
                            .setCornersRadius(resources.getDimension(R.dimen.dp_12))
                            .setSolidColor(Color.parseColor("#FFFFFF"))
                            .setStrokeColor(Color.parseColor("#E8E8E8"))
                            .setStrokeWidth(resources.getDimension(R.dimen.dp_1))
                            .build()
                    view.background = shape

                }
            }
        }

        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = resources.getDimension(R.dimen.dp_8).toInt()
        layoutParams.bottomMargin = resources.getDimension(R.dimen.dp_15).toInt()
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Rebuilds every suggestion chip instead of restyling existing ones, so each chip's selected
     * style matches the current tags.
     */
    private fun refreshHosTags() {
        findViewById<FlexboxLayout>(R.id.hosTag).removeAllViews()
        for (tag in hosTags) {
            findViewById<FlexboxLayout>(R.id.hosTag).addView(createHosTagView(tag))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData looks up views by id, so this layout must be set before it runs.
        setContentView(R.layout.activity_project_exp)
    }
}
