/*
 * Shows a bottom-sliding filter sheet where the user picks a recommended topic and toggles the
 * "has" option, and both are reported through OnTopicSelectedListener on complete. The constructor
 * inflates the layout, sets up the has, reset and complete ids that onClick handles, and requests
 * the topic list over EasyHttp. The grid gets its TopicAdapter only when that request succeeds.
 * Selection is stored in each TopicBean's isAdd flag, and the adapter reads those flags both to
 * draw highlighted cells and to find the selected topic.
 */
package com.telvoro.sschat.popup

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.BaseActivity
import com.noober.background.drawable.DrawableCreator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.TopicBean
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.cache.model.CacheMode
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.ApiException
import unnamed.ClickBinder
import unnamed.HttpCallback
import unnamed.InterpolatorType
import unnamed.SlideDirection
import unnamed.ToastUtils

class DynamicFilterPopup(activity: BaseActivity, private val listener: OnTopicSelectedListener) :
    BasePopupWindow(activity), ClickBinder {
    /**
     * Its selected state doubles as the hasContent flag passed to the listener.
     */
    private val hasView: TextView
    val gridView: GridView
    /**
     * Stays null until the topic request succeeds, so reset and complete use safe calls and can
     * run before any topics exist.
     */
    var topicAdapter:TopicAdapter?=null
    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create()
            .setDirection(SlideDirection.FROM_BOTTOM)
            .setInterpolator(InterpolatorType.DECELERATE)
            .getShowAnimation()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.has -> hasView.isSelected = !hasView.isSelected
            R.id.reset -> {
                hasView.isSelected = false
                // Clearing the flags alone does not redraw the grid, so the notify call follows.
                topicAdapter?.clearSelection()
                topicAdapter?.notifyDataSetChanged()
            }
            R.id.complete -> {
                // The topic is null when nothing is selected or when the adapter has not loaded
                // yet. The listener runs before the popup is dismissed.
                listener.onTopicSelected(topicAdapter?.selectedTopic, hasView.isSelected)
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
            .setDirection(SlideDirection.TO_BOTTOM)
            .setInterpolator(InterpolatorType.ACCELERATE)
            .getDismissAnimation()
    }

    init {
        setContentView(R.layout.popup_dynamic_filter)
        hasView = findViewById(R.id.has)
        gridView = findViewById(R.id.gridView)
        setOnClickListener(R.id.has, R.id.reset, R.id.complete)
        // The request pairs a fixed cache key with the CACHEANDREMOTEDISTINCT mode, and its
        // disposable is handed to the activity through addDisposable.
        activity.addDisposable(
            EasyHttp.get("square/v1/recommend_topic")
                .params("type", "1")
                .cacheKey("square/v1/recommend_topic_v1")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(object : HttpCallback<List<TopicBean>>() {
                    override fun onSuccess(data: List<TopicBean>) {
                        // Each success builds a new adapter over the returned list, so a selection
                        // made on an earlier list is dropped.
                        topicAdapter = TopicAdapter(activity, data)
                        gridView.adapter = topicAdapter
                        // Tapping a cell clears every flag and then sets only the tapped one,
                        // which keeps the choice single. Tapping the already selected cell leaves
                        // it selected.
                        gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                            topicAdapter?.clearSelection()
                            topicAdapter?.getItem(i)?.isAdd = true
                            topicAdapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: ApiException) {
                        // Errors only show a toast, and the grid stays without an adapter if no
                        // success has arrived.
                        ToastUtils.show(this@DynamicFilterPopup.context, e.message)
                    }
                })
        )
    }

    interface OnTopicSelectedListener {
        fun onTopicSelected(topic: TopicBean?, hasContent: Boolean)
    }

    class TopicAdapter(context: BaseActivity, private val topics: List<TopicBean>) :
        BaseAdapter() {
        private val activityContext: BaseActivity
        val context: BaseActivity
            get() = activityContext

        fun clearSelection() {
            topics.forEach {
                it.isAdd = false
            }
        }

        /**
         * Returns the first topic with isAdd set, or null when none is set. After any grid tap at
         * most one flag is set.
         */
        val selectedTopic: TopicBean?
            get() {
                topics.forEach {
                    if (it.isAdd) {
                        return it
                    }
                }
              return null
            }

        override fun getCount(): Int {
            return topics.size
        }

        override fun getItem(i: Int): TopicBean {
            return topics[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Reuses convert views through a ViewHolder kept in the tag, and only new views get the
         * color, size and padding setup. Background and text are applied again on every call, so a
         * reused cell never keeps an earlier item's look.
         */
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
            var view = view
            val viewHolder: ViewHolder
            if (view == null) {
                view = TextView(activityContext)
                view.setTextColor(ContextCompat.getColor(activityContext, R.color.grey850))
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activityContext.getResources().getDimension(R.dimen.sp_13)
                )
                view.setPadding(
                    activityContext.getResources().getDimension(R.dimen.sp_25).toInt(),
                    activityContext.getResources().getDimension(R.dimen.sp_7).toInt(),
                    activityContext.getResources().getDimension(R.dimen.sp_25).toInt(),
                    activityContext.getResources().getDimension(R.dimen.sp_7).toInt()
                )
                viewHolder = ViewHolder()
                viewHolder.textView = view
                view.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder
            }
            // Selected topics get one solid fill and the rest get another, both with the dp_17
            // corner radius.
            if (getItem(i).isAdd) {
                view?.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FFFFDB06"))
                    .setCornersRadius(activityContext.resources.getDimension(R.dimen.dp_17))
                    .build()
            } else {
                view?.background=DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#FFF5F5F5"))
                    .setCornersRadius(activityContext.resources.getDimension(R.dimen.dp_17))
                    .build()
            }
            viewHolder.textView.setText(getItem(i).topic_title)
            return view
        }

        class ViewHolder {
            lateinit var textView: TextView
        }

        init {
            activityContext = context
        }
    }

}
