/*
 * Fills a GenericHeader row: it hands the root layout and the club colour to Utils.setColor, turns
 * the arrow to match the header's expand flag, sets the title button and subtitle text, and sends
 * a tap on the row to the listener with the header model.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.utils.Utils

class GenericHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var parentLayout: ViewGroup?
    var title1: Button?
    var title2: TextView?
    var imageArrow: ImageView?

    init {
        parentLayout = itemView.findViewById(R.id.parent_layout)
        title1 = itemView.findViewById(R.id.title1)
        title2 = itemView.findViewById(R.id.title2)
        // The arrow is looked up under R.id.image; if that view is missing, the field stays null
        // and setData leaves it alone.
        imageArrow = itemView.findViewById(R.id.image)
    }

    fun setData(colorClub: String, header: GenericHeader, itemClick: RecyclerSectionExpandibleAdapter.OnItemListener<GenericHeader>) {
        Utils.setColor(parentLayout, colorClub)
        if (imageArrow != null) {
            // An expanded header turns the arrow to 90 degrees and a collapsed one resets it to 0,
            // so a recycled holder does not keep an old rotation.
            if (header.isExpand()) {
                imageArrow!!.rotation = 90f
            } else {
                imageArrow!!.rotation = 0f
            }
            // The rotation is set before this line, so it is updated even when the arrow is
            // hidden.
            imageArrow!!.visibility = if (header.showArrow) View.VISIBLE else View.GONE
        }
        if (title1 != null) {
            title1!!.text = header.title
        }
        if (title2 != null) {
            title2!!.text = header.subtitle
        }
        parentLayout?.setOnClickListener { view: View? -> itemClick.onItemSelected(header) }
    }
}
