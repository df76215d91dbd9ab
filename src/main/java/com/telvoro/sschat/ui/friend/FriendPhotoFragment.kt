/*
 * Shows a member's photos in a four-column grid and opens the tapped photo in the shared
 * ImageWatcher. The lifecycle hooks are empty, so nothing appears until the owner calls
 * setPhotoList after the view exists. iwHelper is expected to be set through newInstance.
 */
package com.telvoro.sschat.ui.friend

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import byc.imagewatcher.ImageWatcher
import com.base.BaseFragment
import com.telvoro.sschat.R
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder
import unnamed.ImageLoader

class FriendPhotoFragment : BaseFragment() {
    lateinit var iwHelper: ImageWatcher

    companion object {
        @JvmStatic
        fun newInstance(iwHelper: ImageWatcher): FriendPhotoFragment {
            val fragment = FriendPhotoFragment()
            fragment.iwHelper = iwHelper
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_friend_photo
    }

    override fun initView2(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
    }

    override fun initListeners() {
    }

    /**
     * Does nothing if the fragment's view is not created yet or has no photoRecyclerView. Each
     * call builds a new adapter and grid for the given list.
     */
    fun setPhotoList(photoList: List<String>) {
        (view?.findViewById<View>(R.id.photoRecyclerView) as RecyclerView?)
                ?.let { photoRecyclerView ->
                    val adapter = object : RecyclerArrayAdapter<String>(activity, photoList) {
                        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                            return ImageViewHolder(parent)
                        }
                    }
                    photoRecyclerView.layoutManager = GridLayoutManager(activity, 4)
                    photoRecyclerView.adapter = adapter
                    // The Uri list keeps the same order as photoList, so the tapped position opens
                    // the matching photo; tapping the third cell passes index 2.
                    val urlList = ArrayList<Uri>()
                    photoList.forEach {
                        val parse = Uri.parse(it)
                        urlList.add(parse)
                    }
                    adapter.setOnItemClickListener {
                        // The check avoids the exception a lateinit property throws when the
                        // fragment was created without newInstance.
                        if (::iwHelper.isInitialized) {
                            iwHelper.show(urlList, it)
                        }
                    }
                }
    }

    private class ImageViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_image) {
        private val imageView: ImageView = getView(R.id.image)
        private val deleteBtn: ImageView = getView(R.id.iv_delete)
        override fun setData(url: String) {
            // The shared item_image layout has a delete button; it is hidden because this grid
            // only displays photos.
            deleteBtn.visibility = View.GONE
            ImageLoader.load(context, url, imageView)
        }
    }
}
