/*
 * Section header row data that reports the HEADER view type; the arrow shows unless showArrow is
 * false.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter

class GenericHeader(
    val title: String,
    val subtitle: String,
    val showArrow: Boolean = true
) : Sectionable() {
    override fun getType(): Int {
        return HEADER
    }
}
