/*
 * Fills a GenericCell row: it hands the root layout and the club colour to Utils.setColor, shows
 * or hides the title and subtitle views, and passes a tap on the row to the given listener with
 * the cell itself.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.utils.Utils

class GenericCellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var parentLayout: ViewGroup?
    var title1: TextView?
    var title2: TextView?

    init {
        // If the inflated layout lacks one of these ids, that field stays null and setData skips
        // that view.
        parentLayout = itemView.findViewById(R.id.parent_layout)
        title1 = itemView.findViewById(R.id.title1)
        title2 = itemView.findViewById(R.id.title2)
    }

    fun setData(colorClub: String, cell: GenericCell, itemClick: RecyclerSectionExpandibleAdapter.OnItemListener<GenericCell>) {
        Utils.setColor(parentLayout, colorClub)
        if (title1 != null) {
            // An empty title hides the view: "" gives GONE, any other text gives VISIBLE.
            title1!!.visibility = if (cell.title.isEmpty()) View.GONE else View.VISIBLE
            title1!!.text = cell.title
        }
        if (title2 != null) {
            // A null or empty subtitle hides the second line.
            title2!!.visibility = if (cell.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            title2!!.text = cell.subtitle
        }
        parentLayout?.setOnClickListener { view: View? -> itemClick.onItemSelected(cell) }
    }
}
