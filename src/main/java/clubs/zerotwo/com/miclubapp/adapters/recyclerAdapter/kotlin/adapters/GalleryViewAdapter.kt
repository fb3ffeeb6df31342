/*
 * Feeds gallery images into a RecyclerView, one GalleryInfoHolder per item, all built with the
 * same DisplayImageOptions. The caller assigns list. getItemCount returns its size, or 0 when it
 * is null or empty, and onBindViewHolder hands the item at each position to the holder's bind.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryImage

import com.nostra13.universalimageloader.core.DisplayImageOptions

class GalleryViewAdapter(private val options: DisplayImageOptions) : RecyclerView.Adapter<GalleryInfoHolder>() {

    var list: List<GalleryImage>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryInfoHolder {
        return GalleryInfoHolder(LayoutInflater.from(parent.context), parent, options)
    }

    override fun onBindViewHolder(holder: GalleryInfoHolder, position: Int) {
        list?.let { list ->
            if (list.size > 0) {
                // This check matches getItemCount, so only positions below a size it already
                // reported are bound: five images give positions 0 to 4.
                holder.bind(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        list?.let { list ->
            if (list.size > 0) {
                return list.size
            }
        }
        return 0
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: GalleryInfoHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: GalleryInfoHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: GalleryInfoHolder) {
        super.onViewRecycled(holder)
    }

}
