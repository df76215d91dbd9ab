/*
 * Builds the rong scheme prefix for this package and routes an incoming deep-link Intent to a
 * screen. handleDeepLink reads the Intent's data URI. Without a saved token it opens
 * SplashActivity and finishes the calling activity. Otherwise it checks query parameters in a
 * fixed order: path, then articleId, then dynamicId. It acts only on the first of these that is
 * non-empty.
 */
@file:JvmName("DeepLinkHandlerKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.base.BaseActivity
import com.telvoro.sschat.SplashActivity
import com.telvoro.sschat.ui.group_buy.GroupBuyDetailsActivity
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity
import com.telvoro.sschat.ui.home.learn.ArticleDetailActivity
import com.telvoro.sschat.ui.mine.vip.VipCommodityActivity
import timber.log.Timber

/**
 * 这里处理融云内部跳转需要的schema
 */
fun rongScheme(context: Context): String? {
    return "rong://" + context.packageName + "/"
}

/**
 * 统一处理响应deep的回调
 */
fun handleDeepLink(context: Activity, intent: Intent) {

    val dataUri = intent.data

    // A null data URI does nothing at all, not even the token check.
    if (dataUri != null) {
        // An empty or absent token sends the user to the splash screen instead of the link target,
        // and the link is dropped.
        if (TextUtils.isEmpty(UserPrefs.getToken())) {
            context.startActivity(
                Intent(
                    context,
                    SplashActivity::class.java
                )
            )
            context.finish()
        } else {

            Timber.d(dataUri.toString())

            val pathSegments = dataUri.getQueryParameter("path")

            // Only "vipgoods" and "luckyGroup" are handled here. Any other non-empty path still
            // returns below, so articleId and dynamicId are never read for it.
            if (!TextUtils.isEmpty(pathSegments)) {
                when (pathSegments) {
                    "vipgoods" -> {
                        //vip的外部跳转详情
                        context.startActivity(
                            VipCommodityActivity.
                            createIntent(
                                context,
                                dataUri.getQueryParameter(
                                    "goodsId"
                                )
                            )
                        )
                    }
                    "luckyGroup" -> {

                        val groupId = dataUri.getQueryParameter("id")
                        // The emptiness check guards the !! below, and a missing id opens nothing.
                        if (!TextUtils.isEmpty(groupId)) {
                            context.startActivity(
                                GroupBuyDetailsActivity.createIntent(
                                    context,
                                    groupId!!
                                )
                            )
                        }
                    }
                }

                return
            }

            val articleId = dataUri.getQueryParameter("articleId")
            if (!TextUtils.isEmpty(articleId)) {
                val type = dataUri.getQueryParameter("type")
                // Type "0" opens the article screen with an empty first argument, while "1" and
                // "2" pass that number to ArticleActions.fetchPrice. Any other or missing type
                // does nothing but still returns.
                when {
                    "0" == type -> context.startActivity(
                        ArticleDetailActivity.getStartIntent(
                            context,
                            "",
                            articleId
                        )
                    )

                    type == "1" -> {
                        if (articleId != null) {
                            ArticleActions.fetchPrice(context as BaseActivity, 1, articleId)
                        }
                    }

                    "2" == type -> {
                        if (articleId != null) {
                            ArticleActions.fetchPrice(context as BaseActivity, 2, articleId)
                        }
                    }
                }
                return
            }

            // Reached only when path and articleId are both empty. With no dynamicId either, the
            // link opens nothing.
            val dynamicId = dataUri.getQueryParameter("dynamicId")
            if (!TextUtils.isEmpty(dynamicId)) {
                val dIntent = Intent(context, DynamicDetailActivity::class.java)
                dIntent.putExtra("dynamicId", dynamicId)
                context.startActivity(dIntent)
            }
        }


    }

}
