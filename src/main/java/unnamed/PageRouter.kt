package unnamed

import android.content.Context
import android.text.TextUtils
import com.telvoro.sschat.ui.group_buy.GroupBuyDetailsActivity

/**
 * Opens the screen of a list item: a lucky group-buy record opens its round's details.
 */
object PageRouter {
    fun dispatchItem(context: Context, id: String?) {
        if (!TextUtils.isEmpty(id)) {
            context.startActivity(GroupBuyDetailsActivity.createIntent(context, id!!))
        }
    }
}
