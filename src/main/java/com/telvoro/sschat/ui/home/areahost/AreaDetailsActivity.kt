/*
 * Shows one district's lord details above a list of posts, and lets the user switch district,
 * claim the district or manage their own. init wires the clicks and keeps the confirm button and
 * avatar disabled until loadData succeeds. loadData then fills the header views and hands the list
 * base an optional ad image URL followed by sd_list entries. districtId, districtName, mData and
 * myLords are shared state: the click handlers change districtId and call loadData again.
 * loadMyLords fills myLords separately, and only its success shows or hides the my_lord button.
 */
package com.telvoro.sschat.ui.home.areahost

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.WebViewActivity
import com.aop.SingleClick
import com.base.ListActivity
import com.bumptech.glide.load.MultiTransformation
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.milelia.AddressPickerPopup
import com.view.DragFloatImageView
import com.view.DrawableTextView
import com.telvoro.maplib.LocationManager
import com.telvoro.sschat.R
import com.telvoro.sschat.adapter.home.DynamicListViewHolder
import com.telvoro.sschat.entity.home.DynamicInfoBean
import com.telvoro.sschat.entity.home.LordDetailBean
import com.telvoro.sschat.entity.home.LordSetBean
import com.telvoro.sschat.popup.AreaAgreementPopup
import com.telvoro.sschat.popup.SingleSelectionPopup
import com.telvoro.sschat.singleton.UserSession
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity
import unnamed.ActivityNavigator
import unnamed.ApiException
import unnamed.ArticleLinks
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import unnamed.HttpCallback
import unnamed.ImageWatcherHelper
import unnamed.KeyboardHelper
import unnamed.LordApi
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.TitleBarHelper
import unnamed.ToastUtils
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder

/**
 *  领土详情
 */
class AreaDetailsActivity : ListActivity<Any>() {

    lateinit var districtId: String
    /**
     * Passed to AreaAgreementPopup; loadData overwrites it with the server's district_name after
     * each successful reload.
     */
    var districtName: String = ""
    /**
     * Built on the first otherArea click and then reused, so its listener is attached only once.
     */
    private var addressPicker: AddressPickerPopup? = null
    /**
     * Holds the latest detail response; onClick and the ad ViewHolder read it, which is why the
     * views that use it stay disabled until the first load.
     */
    lateinit var mData: LordDetailBean
    lateinit var myLords: List<LordSetBean>
    /**
     * A single image watcher shared by every DynamicListViewHolder this screen creates.
     */
    val iwHelper by lazy { ImageWatcherHelper.with(this) }

    override fun init() {
        setOnClickListener(R.id.back, R.id.avatar, R.id.agreement, R.id.otherArea, R.id.confirm, R.id.lock, R.id.my_lord)
        // These two stay disabled until loadData succeeds, because their click handlers read
        // mData.
        findViewById<BLTextView>(R.id.confirm).isEnabled = false
        findViewById<ImageView>(R.id.avatar).isEnabled = false
        initRefreshListener()
        districtId = intent.getStringExtra("districtId").toString()
        // A transparent divider of dp_15 works only as vertical spacing between rows.
        recyclerView.addItemDecoration(DividerViewItemLine(ContextCompat.getColor(mContext, R.color.transparent), resources.getDimension(R.dimen.dp_15).toInt()))
        setOnItemClickListener {
            // Only post rows open a detail screen; the String ad row at the top ignores clicks.
            if (dataList[it] is DynamicInfoBean) {
                val intent = Intent(mContext, DynamicDetailActivity::class.java)
                intent.putExtra("dynamicInfo", dataList[it] as DynamicInfoBean)
                startActivity(intent)
            }
        }
        // Runs apart from loadData, so the my_lord button can appear in either order relative to
        // the header.
        loadMyLords()
    }

    override fun loadData() {
        // Resets paging to the first page, because every reload replaces the whole list with one
        // response.
        page = 1
        LordApi.getLordIndex(mContext, districtId, object : HttpCallback<LordDetailBean>() {
            override fun onSuccess(data: LordDetailBean) {
                mData = data
                districtName = data.district_name
                findViewById<DrawableTextView>(R.id.area).text = data.district_name
                findViewById<TextView>(R.id.price).text = data.lucky_coupon_price
                findViewById<TextView>(R.id.price).setTextColor(Color.parseColor("#FF725C"))
                findViewById<DrawableTextView>(R.id.notification).text = data.notice
                findViewById<BLTextView>(R.id.confirm).isEnabled = true
                findViewById<ImageView>(R.id.avatar).isEnabled = true
                findViewById<BLTextView>(R.id.confirm).background = DrawableCreator.Builder().setSolidColor(Color.parseColor("#FFDB06"))
                        .setCornersRadius(resources.getDimension(R.dimen.dp_18)).build()
                // A member_id of "0" means the district has no lord, so a placeholder avatar is
                // shown and the button follows the sell flag.
                if ("0" == data.member_id) {
                    findViewById<TextView>(R.id.nickName).text = "领主火热招募中"
                    GlideHelper.withActivity(mContext)
                            .load(R.mipmap.lzqicon)
                            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                            .into(findViewById<ImageView>(R.id.avatar))
                    updateConfirmButton(data.is_ban_sell)
                } else {
                    findViewById<TextView>(R.id.nickName).text = data.member_nickname
                    GlideHelper.withActivity(mContext)
                            .load(data.member_avatar)
                            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                            .into(findViewById<ImageView>(R.id.avatar))
                    // When the current user is the lord, the button becomes a settings entry and
                    // the sell-flag styling is skipped.
                    if (UserSession.getInstance().mineInfo.id == data.member_id) {
                        findViewById<BLTextView>(R.id.confirm).text = "设置我的领地"
                    } else {
                        updateConfirmButton(data.is_ban_sell)
                    }
                }
                // The ad URL, if present, goes at index 0 as a String; getViewType relies on that
                // type to pick the ad layout.
                val list = arrayListOf<Any>()
                if (!TextUtils.isEmpty(data.ads_image)) {
                    list.add(0, data.ads_image)
                }
                list.addAll(data.sd_list)
                // The second argument is the text shown when the combined list is empty.
                onDataLoaded(list, "领主未设置公告牌内容")
            }

            override fun onError(e: ApiException) {
                ToastUtils.showToast(e.message)
            }
        })
    }

    /**
     * A value of 0 keeps the purchase label; any other value replaces both the button and price
     * text and uses a grey price and a paler button. loadData restores the price text, price
     * colour and button background before calling this, so each reload starts from the default
     * look.
     */
    fun updateConfirmButton(isBanSell: Int) {
        if (isBanSell == 0) {
            findViewById<BLTextView>(R.id.confirm).text = "我要成为领主"
        } else {
            findViewById<BLTextView>(R.id.confirm).text = "暂不出售"
            findViewById<TextView>(R.id.price).text = "暂不出售"
            findViewById<TextView>(R.id.price).setTextColor(ContextCompat.getColor(mContext, R.color.grey850))
            findViewById<BLTextView>(R.id.confirm).background = DrawableCreator.Builder().setSolidColor(Color.parseColor("#FAE673"))
                    .setCornersRadius(resources.getDimension(R.dimen.dp_18)).build()
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                finish()
            }
            R.id.avatar -> {
                ActivityNavigator.openUserProfile(mContext, mData.member_id)
            }
            R.id.agreement -> {
                WebViewActivity.startWithUrl(mContext, ArticleLinks.articleUrl87, "规则")
            }
            R.id.confirm -> {
                // The owner opens AreaSetActivity. On RESULT_OK the result is passed up to the
                // caller and the header is reloaded.
                if (UserSession.getInstance().mineInfo.id == mData.member_id) {
                    startActivityForResult(AreaSetActivity::class.java) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            setResult(Activity.RESULT_OK)
                            loadData()
                        }
                    }
                } else {
                    // Non-owners can buy only while selling is allowed. The price passed in is the
                    // text on screen, which is lucky_coupon_price in that case.
                    if (mData.is_ban_sell == 0) {
                        AreaAgreementPopup(mContext, districtId, districtName, findViewById<TextView>(R.id.price).text.toString(), object : AreaAgreementPopup.ConfirmListener {
                            override fun onConfirm() {
                                // Ownership may have changed, so the detail and the user's owned
                                // list are both refreshed and the caller gets RESULT_OK.
                                setResult(Activity.RESULT_OK)
                                loadData()
                                loadMyLords()
                            }
                        }).showPopupWindow()
                    }
                }
            }
            R.id.lock -> {
                startActivity(AreaNoticeActivity::class.java)
            }
            R.id.otherArea -> {
                if (addressPicker == null) {
                    // The picker starts at the province and city that LocationManager reports.
                    addressPicker = AddressPickerPopup(mContext, LocationManager.getInstance().province, LocationManager.getInstance().city, "")
                    addressPicker?.setOnAddressSelectedListener { _, province, city, area ->
                        if (area == null) {
                            districtId = city.value
                            districtName = city.label
                            findViewById<DrawableTextView>(R.id.area).text = city.label
                        } else {
                            districtId = area.value
                            districtName = city.label + area.label
                            findViewById<DrawableTextView>(R.id.area).text = area.label
                        }
                        loadData()
                    }
                }
                addressPicker?.showPopupWindow() ?: return
            }
            R.id.my_lord -> {
                // With exactly one owned district, it jumps there directly; with more, a popup
                // lets the user pick. districtName is not set here, and the reload fills it from
                // the response.
                if (myLords.size == 1) {
                    districtId = myLords[0].district_id
                    loadData()
                    return
                }
                SingleSelectionPopup<LordSetBean>(mContext).apply {
                    setItems(myLords, object : SingleSelectionPopup.SelectionListener<LordSetBean> {
                        override fun onItemClick(item: LordSetBean, position: Int) {
                            districtId = item.district_id
                            loadData()
                        }

                        override fun bindItem(textView: TextView, item: LordSetBean) {
                            textView.text = item.district_name
                        }
                    })
                    setTitle("返回我的领地")
                }.showPopupWindow()

            }
        }
    }

    fun loadMyLords() {
        LordApi.getMyList(mContext, object : HttpCallback<List<LordSetBean>>() {
            override fun onSuccess(data: List<LordSetBean>) {
                // An empty result hides the button, so the single-item and popup paths below only
                // run with at least one entry.
                myLords = data
                if (myLords.isNotEmpty()) {
                    findViewById<DragFloatImageView>(R.id.my_lord).visibility = View.VISIBLE
                } else {
                    findViewById<DragFloatImageView>(R.id.my_lord).visibility = View.GONE
                }
            }

            // Errors are ignored, so myLords stays unassigned and the button keeps its current
            // visibility.
            override fun onError(e: ApiException) {

            }
        })
    }

    /**
     * Type 1 is the ad image URL string; type 2 covers every other item, which are the sd_list
     * entries.
     */
    override fun getViewType(position: Int): Int {
        if (dataList[position] is String) return 1
        return 2;
    }

    override fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<out Any> {
        if (viewType == 1) {
            return ViewHolder(parent)
        }
        // Every post row shares iwHelper so that tapped images open in the same viewer.
        return DynamicListViewHolder(parent, iwHelper, R.layout.item_dynamic_list_layout)
    }

    /**
     * Declared inner so that setData can read mData's ad dimensions.
     */
    inner class ViewHolder(parent: ViewGroup?) : BaseViewHolder<String>(parent, R.layout.area_image_item) {
        private var adView: ImageView = getView(R.id.image)
        override fun setData(data: String) {
            // The ad is scaled to the dp_326 width while keeping the server's aspect ratio. For
            // example, a 750×300 ad with a 978 px width gives a height of 978 × 300 / 750 = 391.
            // The check on ads_width avoids dividing by zero, and the layout height is left alone
            // when no width is given.
            if (mData.ads_width > 0) {
                val layoutParams = adView.layoutParams
                layoutParams.width = mContext.resources.getDimension(R.dimen.dp_326).toInt()
                layoutParams.height = (layoutParams.width * 1f * mData.ads_height / mData.ads_width).toInt()
                adView.layoutParams = layoutParams
            }
            GlideHelper.withView(adView).load(data)
                    .transform(MultiTransformation(CenterCrop(),
                            RoundedCorners(context.resources.getDimension(R.dimen.dp_12).toInt())))
                    .into(adView)
        }
    }

    /**
     * Post rows release their loaded images when recycled; the ad row needs no cleanup.
     */
    override fun onHolderRecycled(holder: BaseViewHolder<*>) {
        if (holder is DynamicListViewHolder) {
            holder.recycleImages()
        }
    }

    override fun showToolBarType(): Int {
        // The layout supplies its own back view, which onClick handles, so no title bar is used.
        return NO_TITLE
    }

    override fun getCustomLayoutId(): Int {
        return R.layout.activity_area_details
    }

    /**
     * This and the overrides below pass straight through to KeyboardHelper and TitleBarHelper.
     */
    override fun toggleSoftInput(view: View) {
        KeyboardHelper.toggleSoftInput(this,view)
    }

    override fun showKeyboard(view: View) {
        KeyboardHelper.showKeyboard(this,view)
    }

    override fun hideKeyboard(view: View) {
        KeyboardHelper.hideKeyboard(this,view)
    }

    override fun onTitleClick(view: View) {
        TitleBarHelper.onTitleClick(this,view)
    }

    override fun onRightClick(view: View) {
        TitleBarHelper.onRightClick(this,view)
    }

    companion object {
        fun createIntent(activity: Activity, districtId: String): Intent {
            // Puts the id under the same "districtId" key that init reads.
            return Intent(activity, AreaDetailsActivity::class.java).putExtra("districtId", districtId)
        }
    }
}
