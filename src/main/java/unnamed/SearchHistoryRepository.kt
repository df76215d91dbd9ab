/*
 * Stores SearchHistoryBean rows through LitePal. It offers single delete and save, and a load of
 * type 4 rows ordered by sysTime descending. That load seeds eight preset reply phrases when none
 * exist. It also swaps two rows' sysTime values, saving each row straight away.
 */
package unnamed

import com.telvoro.sschat.entity.cps.SearchHistoryBean
import org.litepal.LitePal

object SearchHistoryRepository {


    fun delete(text: SearchHistoryBean) {
        text.delete()
    }

    fun save(bean: SearchHistoryBean) {
        bean.save()
    }

    fun loadHistory(): List<SearchHistoryBean> {
        var dataList =
            LitePal.where("type = 4").order("sysTime desc").find(SearchHistoryBean::class.java)

        // A null result from find is replaced by an empty list, so the seeding branch below still
        // runs.
        if (dataList == null) {
            dataList = ArrayList<SearchHistoryBean>();
        }

        // On an empty result, each preset string is saved as a type "4" bean and added to the
        // returned list, so later loads find them in the database.
        if (dataList.isEmpty()) {
            val list = ArrayList<String>()
            list.add("你好，我最近比较忙，我们下次有机会再聊！")
            list.add("你好，现在比较忙，晚点回复你！")
            list.add("可以呀!具体想了解什么信息?")
            list.add("我们能语音电话聊一下吗?")
            list.add("你好，我正在找机会，想了解一下你的项目。")
            list.add("你好，看你的合作项目，想跟你深度沟通一下。")
            list.add("你好，你的项目不错哦，可以了解一下吗?")
            list.add("你好，能聊聊吗?")

            for (i in list.indices) {
                val support = SearchHistoryBean(list[i], "4")
                support.save()
                dataList.add(support)
            }

            ListUtils.save(dataList)
        }
        return dataList
    }

    /**
     * Exchanging sysTime swaps the two rows' places in the descending order that loadHistory uses.
     */
    fun swapSysTime(bean: SearchHistoryBean, bean1: SearchHistoryBean) {
        val time = bean.sysTime
        bean.sysTime = bean1.sysTime
        bean.save()

        bean1.sysTime = time
        bean1.save()
    }
}
