/*
 * Shows a bottom-sliding list of saved phrases from SearchHistoryRepository and hands the content
 * of the tapped phrase to the caller's OnLanguageSelectedListener. All wiring happens in the
 * constructor: the repository list feeds a RecyclerArrayAdapter whose rows are plain TextViews
 * bound by ItemViewHolder. The add and edit buttons open other activities through the host
 * BaseActivity's result callback. An added item is inserted at the top of the adapter, while a
 * successful edit reloads the whole list from the repository. The popup keeps no fields, so the
 * adapter and list live only inside the init closures.
 */
package com.telvoro.sschat.popup

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.BaseActivity
import com.telvoro.sschat.entity.cps.SearchHistoryBean
import com.telvoro.sschat.R
import com.telvoro.sschat.ui.message.ComLanguageAddActivity
import com.telvoro.sschat.ui.message.ComLanguageManagerActivity
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.SearchHistoryRepository
import unnamed.SlideDirection

class CommonLanguagePopup(context: BaseActivity, callBack: OnLanguageSelectedListener) :
    BasePopupWindow(context) {


    init {
        setContentView(R.layout.popup_common_language)
        setBackgroundColor(Color.TRANSPARENT)
        val popup = this
        // The recycler id is resolved from the maplib module's R class, while every other id here
        // comes from this app's R.
        val mRecyclerView: RecyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView)
        val tvAdd: TextView = findViewById(R.id.add)
        val tvEdit: TextView = findViewById(R.id.edit)
        mRecyclerView.layoutManager = LinearLayoutManager(popup.context)
        // The list is read once here, and later changes reach the adapter only through the insert
        // and reload paths below.
        val list: List<SearchHistoryBean> = SearchHistoryRepository.loadHistory()
        val adapter: RecyclerArrayAdapter<SearchHistoryBean> =
            object : RecyclerArrayAdapter<SearchHistoryBean>(popup.context, list) {
                override fun OnCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<*>? {
                    // Rows are built in code rather than inflated, with dp_15 horizontal and dp_10
                    // vertical padding from dimension resources and text capped at five lines.
                    val textView = TextView(getContext())
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.setPadding(
                        getContext().resources.getDimension(R.dimen.dp_15).toInt(),
                        getContext().resources.getDimension(R.dimen.dp_10).toInt(),
                        getContext().resources.getDimension(R.dimen.dp_15).toInt(),
                        getContext().resources.getDimension(R.dimen.dp_10).toInt()
                    )
                    textView.maxLines = 5
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey850))
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getContext().resources.getDimension(R.dimen.sp_12)
                    )
                    return ItemViewHolder(textView)
                }
            }
        adapter.setOnItemClickListener {
           // `it` is the clicked adapter position, so the content comes from the adapter's current
           // data, including rows inserted after creation.
           val content= adapter.allData[it].content
            callBack.onSelected(content)
            // Passing false asks BasePopupWindow to close without running the slide-down dismiss
            // animation.
            popup.dismiss(false)
        }
        mRecyclerView.adapter = adapter

        mRecyclerView.addItemDecoration(
            DividerViewItemLine(
                ContextCompat.getColor(
                    popup.context,
                    R.color.grey100
                ), popup.context.resources.getDimension(
                    R.dimen.dp_1
                ).toInt()
            )
        )
        tvAdd.setOnClickListener {
            // The lambda receives the result code and data intent. A RESULT_OK carrying an
            // itemData parcelable puts that bean first, so the newest phrase appears at the top.
            context.startActivityForResult(
                ComLanguageAddActivity::class.java
            ) { i, intent ->
                if (i == Activity.RESULT_OK && intent != null) {
                    val itemData: SearchHistoryBean? =
                        intent.getParcelableExtra<SearchHistoryBean>("itemData")
                    if (itemData != null) {
                        adapter.insert(itemData, 0)
                    }
                    // Scrolling back runs for any OK result, even when no itemData was returned.
                    mRecyclerView.scrollToPosition(0)
                }
            }
        }
        tvEdit.setOnClickListener {
            context.startActivityForResult(
                ComLanguageManagerActivity::class.java
            ) { i, _ ->
                if (i == Activity.RESULT_OK) {
                    // Clearing before addAll replaces the rows instead of appending to them, so
                    // rows edited or removed in the manager activity disappear here as well.
                    adapter.clear()
                    adapter.addAll(SearchHistoryRepository.loadHistory())
                    mRecyclerView.scrollToPosition(0)
                }
            }
        }
    }


    override fun onCreateShowAnimation(): Animation? {
        return AnimationFactory.create()
            .setDirection(SlideDirection.FROM_BOTTOM).getShowAnimation()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationFactory.create()
            .setDirection(SlideDirection.TO_BOTTOM).getDismissAnimation()
    }

    interface OnLanguageSelectedListener {
        fun onSelected(content: String)
    }

    /**
     * Binds one SearchHistoryBean to the TextView created in OnCreateViewHolder by showing its
     * content.
     */
    class ItemViewHolder(itemView: TextView) : BaseViewHolder<SearchHistoryBean>(itemView) {
        private val textView = itemView
        override fun setData(data: SearchHistoryBean) {
            super.setData(data)
            textView.text = data.content
        }
    }

}
