/*
 * Fills an agreement popup's title and body from a fetched article. On success the title is set as
 * plain text and the content is parsed as HTML; on error only a toast appears, and both views keep
 * their previous text.
 */
package com.telvoro.sschat.popup

import android.text.Html
import android.widget.TextView
import com.telvoro.sschat.entity.common.ArticeleInfoBean
import unnamed.ApiException
import unnamed.HttpCallback
import unnamed.ToastUtils

class AgreementLoadCallback(private val titleView:TextView,
                            private val contentView:TextView):HttpCallback<ArticeleInfoBean>() {
    override fun onError(error: ApiException) {
        ToastUtils.showToast(error.message)
    }

    override fun onSuccess(info: ArticeleInfoBean) {
        titleView.text=info.title
        contentView.text= Html.fromHtml(info.content)
    }
}
