package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

const val HEADER = 0
const val CELL = 1

/**
 *  Abstract that tell if the item view will be a header or a cell
 */
abstract class Sectionable {
    /**
     * Expansion state lives on the item itself, so it survives view recycling and holders read it
     * on every bind.
     */
    var expand: Boolean = false
    private val type: Int = CELL

    fun isExpand(): Boolean {
        return expand
    }

    /**
     * Subclasses must return HEADER or CELL; the adapter uses this value directly as the view
     * type.
     */
    abstract fun getType(): Int
}
