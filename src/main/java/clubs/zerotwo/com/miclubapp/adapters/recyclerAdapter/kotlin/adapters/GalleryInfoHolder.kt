/*
 * Shows one gallery page: an optional caption over an image that loads with a progress indicator.
 * bind stores the GalleryImage in mInformation and then calls setUserInfo, which reads only that
 * field, so setUserInfo can be called again later to redraw the same item.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryImage

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class GalleryInfoHolder(inflater: LayoutInflater, parent: ViewGroup, private val options: DisplayImageOptions) :
	RecyclerView.ViewHolder(inflater.inflate(R.layout.gallery_view_pager_sample_item, parent, false)) {

	private val parentText: ViewGroup = itemView.findViewById(R.id.parent_text)
	private val text: TextView = itemView.findViewById(R.id.text)
	private val imageView: ImageView = itemView.findViewById(R.id.gallery_view_pager_sample_item_image)
	var mInformation: GalleryImage? = null
	private val progress: ProgressBar = itemView.findViewById(R.id.gallery_view_pager_sample_item_progress)

	fun bind(info: GalleryImage) {
		mInformation = info
		setUserInfo()
	}

	fun setUserInfo() {
		mInformation?.let { info ->
			if (info.text != null) {
				parentText.visibility = View.VISIBLE
				text.text = info.text
			} else {
				parentText.visibility = View.GONE
			}
			// The shared ImageLoader fills imageView using this holder's options, and the progress
			// bar is passed to the loading listener.
			ImageLoader.getInstance().displayImage(info.image, imageView, options, ClubSimpleImageLoadingListener(progress))
		}
	}
}
