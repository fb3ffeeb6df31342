/*
 * Row data that reports the CELL view type to the sectioned adapter and carries a title, an
 * optional subtitle and two position indices.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

class GenericCell(
    val positionParent: Int,
    val positionSelf: Int,
    val title: String,
    val subtitle: String? = null
) : Sectionable() {

    override fun getType(): Int {
        return CELL
    }

    /**
     * Both secondary constructors set both positions to 0.
     */
    constructor(title: String) : this(0, 0, title, null)

    constructor(title: String, subtitle: String?) : this(0, 0, title, subtitle)
}
