package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.lang.reflect.InvocationTargetException

/**
 * Abstract class that extends from RecyclerView.Adapter.
 */
abstract class RecyclerSectionExpandibleAdapter<VC : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder, H : Sectionable>(dataObject: List<H>?, // Layout to determine what will contain the Viewholder of header
                                                        protected val mModelHeaderLayout: Int, // Layout to determine what will contain the Viewholder of cell
                                                        protected val mModelCellLayout: Int, private val mViewCellHolderClass: Class<VC>, private val mViewHeaderHolderClass: Class<VH>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataObject: List<H?>? = dataObject

    /**
     * Set the list of data to the adapter
     *
     * @param dataObject List of data received from the interface methods. This object is
     * generalized so the same methods could set different types of data lists.
     */
    fun setData(dataObject: List<H?>?) {
        // This only replaces the list; the caller must notify the adapter of changes for the view
        // to refresh.
        this.dataObject = dataObject
    }

    /**
     * It is called to determine which type of Viewholder to assign to the view, it is assign in accordance to
     * the viewType;
     * viewType 0 = Header
     * viewType 1 =  cell
     *
     * @param parent   A parent view.
     * @param viewType Type to determine if the Holder is a cell or is a header.
     * @return A new Holder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // Any view type other than 0 is treated as a cell, so a type value besides HEADER and CELL
        // still inflates the cell layout.
        val layout = if (viewType == 0) mModelHeaderLayout else mModelCellLayout
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        try {
            // Holder classes are built by reflection and must declare a public constructor taking
            // a single View; otherwise creation fails with a RuntimeException.
            viewHolder = if (viewType == 0) mViewHeaderHolderClass.getConstructor(View::class.java).newInstance(view) else mViewCellHolderClass.getConstructor(View::class.java).newInstance(view)
        } catch (e: NoSuchMethodException) {
            // Reflection failures are rethrown unchecked, so a misconfigured holder class crashes
            // at view creation instead of returning a holder.
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
        return viewHolder!!
    }

    /**
     * Retrieve the current type object (0-Header, 1-Cell) for the viewholder.
     *
     * @param position The position of the item within the adapter's data set
     * @return 0 - Header / 1 - Cell
     */
    override fun getItemViewType(position: Int): Int {
        // Every item in the list must be non-null and the list itself set, because a null item or
        // list throws here rather than defaulting to a type.
        return dataObject!![position]?.getType()!!
    }

    /**
     * Bind the data to the ViewHolder
     *
     * @param holder   The ViewHolder which should be updated to indicate a cell or a header
     * @param position The position of the item within the adapter's data set
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null when no list is set, so populateViewHolder must handle a null
        // model.
        populateViewHolder(holder, getItem(position), position)
    }

    /**
     * Get the data in a specific position
     *
     * @param position position of the data to get
     * @return object (generic)
     */
    fun getItem(position: Int): H? {
        return if (dataObject != null) dataObject!![position] else null
    }

    /**
     * Get the number of cells to send in the list
     *
     * @return number of cells in the data array
     */
    override fun getItemCount(): Int {
        // A null list reports zero items, so RecyclerView never asks for positions on an unset
        // adapter.
        return if (dataObject != null) dataObject!!.size else 0
    }

    /**
     * Method to be implemented in the inheritor class.
     * Update a ViewHolder to indicate the item at a certain position.
     *
     * @param holder   Holder to update to reflect the item at the given position.
     * @param model    model reference to use in the populate.
     * @param position Position of the item whose data we want within the adapter's
     * data set.
     */
    protected abstract fun populateViewHolder(holder: RecyclerView.ViewHolder?, model: H?, position: Int)

    interface OnItemListener<H> {
        fun onItemSelected(model: H)
    }
}
