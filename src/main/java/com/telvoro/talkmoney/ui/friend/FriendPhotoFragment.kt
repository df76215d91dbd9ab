/*
 * Shows a member's photos as a four-column grid and opens a tapped photo in the image viewer. The
 * fragment loads nothing itself. A caller passes the URL strings to showPhotos once the view
 * exists, and newInstance must have set imageWatcherHelper before any photo is tapped.
 */
package com.telvoro.talkmoney.ui.friend

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import byc.imagewatcher.ImageWatcherHelper
import com.base.BaseFragment
import com.base.BasePresenter
import com.telvoro.talkmoney.R
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ImageLoader

class FriendPhotoFragment : BaseFragment<BasePresenter>() {
    /**
     * lateinit: reading it before newInstance sets it throws UninitializedPropertyAccessException.
     */
    lateinit var imageWatcherHelper: ImageWatcherHelper

    override fun getLayoutId(): Int = R.layout.fragment_friend_photo


    companion object {
        @JvmStatic
        fun newInstance(iwHelper: ImageWatcherHelper): FriendPhotoFragment {
            val fragment = FriendPhotoFragment()
            fragment.imageWatcherHelper = iwHelper
            return fragment
        }
    }

    override fun initArguments(bundle: Bundle?) {

    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun initListener() {
    }

    override fun initData() {

    }

    fun showPhotos(photoList: List<String>) {
        // Returns without doing anything when the fragment has no view, whether because it has not
        // been created yet or has already been destroyed.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.photoRecyclerView)
            ?: return
        val adapter: RecyclerArrayAdapter<String> =
            object : RecyclerArrayAdapter<String>(mContext, photoList) {
                override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    return PhotoViewHolder(parent)
                }
            }
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = adapter
        // uriList keeps the same order as photoList, so the clicked position it points to the same
        // photo in the viewer.
        val uriList = ArrayList<Uri>()
        for (s in photoList) {
            val uri = Uri.parse(s)
            uriList.add(uri)
        }
        adapter.setOnItemClickListener {
            //启动imageWatch
            imageWatcherHelper.show(uriList, it)
        }
    }


    private class PhotoViewHolder(parent: ViewGroup) :
        BaseViewHolder<String>(parent, R.layout.item_image) {
        private val imageView: ImageView = getView(R.id.image)
        /**
         * The item layout includes a delete button; setData hides it, so rows here offer no
         * delete.
         */
        private val deleteButton: ImageView = getView(com.telvoro.maplib.R.id.iv_delete)


        override fun setData(data: String) {
            deleteButton.visibility = View.GONE
            ImageLoader.load(context, data, imageView)
        }
    }
}
