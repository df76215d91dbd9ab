/*
 * Shows the user's areas as an editable list and saves them all back in one request. loadData
 * fills the adapter with LordSetBean objects from LordApi.getMyList. Each row's ViewHolder writes
 * changes to cover, ad image, selected ad ids, sale switch and price straight into its bean, so
 * adapter.allData always holds the current edits. The toolbar's right button calls onClick, which
 * checks prices, calls LordApi.saveSetting with the whole list, and on success finishes with
 * RESULT_OK.
 */
package com.telvoro.sschat.ui.home.areahost

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.core.content.ContextCompat
import com.aop.SingleClick
import com.base.BaseActivity
import com.base.ListActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.PictureFileUtils
import com.network.glide.GlideHelper
import com.noober.background.drawable.DrawableCreator
import com.telvoro.sschat.R
import com.telvoro.sschat.entity.home.LordSetBean
import com.telvoro.sschat.ui.mine.userinfo.SquareDynamicActivity
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ApiException
import unnamed.FileCompressor
import unnamed.HttpCallback
import unnamed.LordApi
import unnamed.NumberParser
import unnamed.PictureHelper
import unnamed.ToastUtils
import unnamed.UploadCallback

class AreaSetActivity  : ListActivity<LordSetBean>() {

    protected override fun getCustomLayoutId(): Int {
        return 0
    }

    /**
     * Turns the toolbar's right text view into the confirm button and routes its clicks to onClick
     * through setOnClickListener.
     */
    protected override fun init() {
        var title = "设置"

        setTitle(title)
        toolbar.getRightTextView().setText("确定")
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.grey850))
        toolbar.getRightTextView().setBackground(DrawableCreator.Builder().setSolidColor(Color.parseColor("#FFDB06")).setCornersRadius(resources.getDimension(R.dimen.dp_4)).build())

        // Copying the existing layout params keeps the view's size, so only the margins and the
        // right alignment change.
        val params = RelativeLayout.LayoutParams(toolbar.getRightTextView().getLayoutParams())
        params.setMargins(0, resources.getDimension(R.dimen.dp_7).toInt(), resources.getDimension(R.dimen.dp_14).toInt(), resources.getDimension(R.dimen.dp_7).toInt())
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        toolbar.getRightTextView().setLayoutParams(params)

        setOnClickListener(toolbar.getRightTextView())

        // Clears the picture library's cache directory before any image is picked on this screen.
        PictureFileUtils.deleteAllCacheDirFile(mContext)
    }


    protected override fun loadData() {
        LordApi.getMyList(mContext, object : HttpCallback<List<LordSetBean>>() {
            override fun onSuccess(data: List<LordSetBean>) {
                // The whole list comes back from one call, so paging is reset to the first page
                // before the rows are handed over.
                page = 1
                onDataLoaded(data, "")
            }

            override fun onError(e: ApiException) {
                showErrorView(e.message)
            }
        })
    }

    @SingleClick
    override fun onClick(view: View?) {
        // These are the same bean instances the rows edited, so no values need to be read back
        // from the views.
        val listInfo = adapter.allData
        // Areas on sale need a price; areas not on sale get a default one
        for (bean in listInfo) {
            // A value of 0 means the area is on sale, matching a checked switch. For example, an
            // on-sale area with price "0" shows a toast and returns, so nothing is saved. An area
            // not on sale with "0" is given "10000" in place. The loop stops at the first failing
            // area, and any defaults already written to earlier beans stay written.
            if (bean.is_ban_sell == 0) {
                if (NumberParser.parseDouble(bean.lucky_coupon_price) <= 0) {
                    ToastUtils.showToast(mContext, "请设置" + bean.district_name + "出售金额")
                    return
                }
            } else {
                if (NumberParser.parseDouble(bean.lucky_coupon_price) <= 0) {
                    bean.lucky_coupon_price = "10000"
                }
            }
        }
        LordApi.saveSetting(mContext, listInfo, object : HttpCallback<Any>() {
            override fun onError(e: ApiException) {
                ToastUtils.show(e.message)
            }

            override fun onSuccess(o: Any) {
                com.hjq.toast.ToastUtils.show("操作成功")
                // RESULT_OK tells the launching screen that the settings were saved.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun createViewHolder(group: ViewGroup?, i: Int): BaseViewHolder<*> {
        var viewHolder = ViewHolder(group);
        // Every bind adds a new TextWatcher and new listeners that point at that row's bean. If
        // the holder were recycled, the old watchers would stay attached and write text into the
        // wrong bean.
        viewHolder.setIsRecyclable(false);
        return viewHolder
    }



    /**
     * Binds one LordSetBean. Every handler set up here captures that bean as `data` and changes it
     * directly.
     */
    inner class ViewHolder  constructor(parent: ViewGroup?) : BaseViewHolder<LordSetBean>(parent, R.layout.area_set_item) {
        val coverView: ImageView
        val adsImageView: ImageView
        private val selectAdLayout: LinearLayout
        private val banSellSwitch: Switch
        val priceEdit: EditText

        init {
            coverView = getView(R.id.cover) as ImageView
            adsImageView = getView(R.id.ads_image) as ImageView
            selectAdLayout = getView(R.id.selectAd) as LinearLayout
            banSellSwitch = getView(R.id.is_ban_sell) as Switch
            priceEdit = getView(com.telvoro.maplib.R.id.price) as EditText
        }

        override fun setData(data: LordSetBean) {
            setText(R.id.areaName, data.district_name)
            // An empty URL shows the bundled placeholder drawable instead.
            if (TextUtils.isEmpty(data.cover)) {
                GlideHelper.withView(coverView).load(R.drawable.area_cover).into(coverView)
            } else {
                GlideHelper.withView(coverView).load(data.cover).into(coverView)
            }

            if (TextUtils.isEmpty(data.ads_image)) {
                GlideHelper.withView(adsImageView).load(R.drawable.area_ads).into(adsImageView)
            } else {
                GlideHelper.withView(adsImageView).load(data.ads_image).into(adsImageView)
            }

            // The switch is checked when the area is on sale, and the price can only be edited
            // while it is checked.
            banSellSwitch.setChecked(data.is_ban_sell == 0)
            priceEdit.setEnabled(banSellSwitch.isChecked)
            // Shows the price as a whole number: "12.9" parses to 12.9 and displays as "12". The
            // watcher is added further down, so on the first bind this setText does not write back
            // into the bean.
            priceEdit.setText(NumberParser.parseDouble(data.lucky_coupon_price).toInt().toString())
            // Puts the cursor after the last digit.
            priceEdit.setSelection(priceEdit.length())
            coverView.setOnClickListener {
                // Opens the picker with cropping for one image. The picked file is uploaded and
                // the first returned URL becomes the cover.
                PictureHelper.openSelectorWithCrop(context as Activity, PictureMimeType.ofImage(), 1, true, 3, 1, null, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(localResult: MutableList<LocalMedia>) {
                        FileCompressor.uploadFiles((context as BaseActivity), localResult, object : UploadCallback() {
                            override fun onError(s: String?) {
                                dismissLoadingDialog()
                            }

                            override fun onStart() {
                                showLoadingDialog("")
                            }

                            override fun onSuccess(s: String?, urlArr: MutableList<String>) {
                                dismissLoadingDialog()
                                // Only one image was picked, so the first URL is the one used.
                                data.cover = urlArr[0]
                                GlideHelper.withView(coverView).load(data.cover).into(coverView)
                            }
                        })
                    }

                    override fun onCancel() {
                    }
                })

            }

            adsImageView.setOnClickListener {
                // Picks an image and uploads it. Besides the URL, it records the picked image's
                // height and width from the first local result.
                PictureHelper.selectImage(context as Activity, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(localResult: MutableList<LocalMedia>) {
                        FileCompressor.uploadFiles(context as BaseActivity, localResult, object : UploadCallback() {
                            override fun onError(s: String?) {
                                dismissLoadingDialog()
                            }

                            override fun onStart() {
                                showLoadingDialog("")
                            }

                            override fun onSuccess(s: String?, urlArr: MutableList<String>) {
                                dismissLoadingDialog()
                                data.ads_image = urlArr[0]
                                data.ads_height = localResult[0].height
                                data.ads_width = localResult[0].width
                                GlideHelper.withView(adsImageView).load(data.ads_image).into(adsImageView)
                            }
                        })
                    }

                    override fun onCancel() {
                    }
                },false);
            }

            // The label shows how many dynamic ids are selected, or nothing when the list is
            // empty.
            if (data.getSd_ids().size > 0) {
                setText(R.id.sdTitle, "已选" + data.getSd_ids().size + "条")
            } else {
                setText(R.id.sdTitle, "")
            }
            selectAdLayout.setOnClickListener {
                // Opens the selection screen with the current ids preselected. The list is
                // replaced only when the result is OK and carries an intent. The `selectIds` extra
                // becomes the new list, and the label is refreshed.
                startActivityForResult(SquareDynamicActivity.createSelectIntent(mContext, data.getSd_ids())) { resultCode, data1 ->
                    if (resultCode == Activity.RESULT_OK && data1 != null) {
                        data.setSd_ids(data1.getStringArrayListExtra("selectIds"))
                        if (data.getSd_ids().size > 0) {
                            setText(R.id.sdTitle, "已选" + data.getSd_ids().size + "条")
                        } else {
                            setText(R.id.sdTitle, "")
                        }
                    }
                }
            }
            banSellSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    data.is_ban_sell = 0
                } else {
                    data.is_ban_sell = 1
                    if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                        priceEdit.setText("10000")
                    }
                }
                priceEdit.setEnabled(isChecked)
            }
            priceEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Each edit copies the raw text into the bean without checking it. Prices are
                    // only validated when the confirm button is pressed.
                    data.lucky_coupon_price = s.toString()
                }
            })
        }
    }
}
