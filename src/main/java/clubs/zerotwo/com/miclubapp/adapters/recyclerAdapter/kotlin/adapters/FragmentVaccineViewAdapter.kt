/*
 * Shows users' vaccination records in a RecyclerView and sends each action taken in a row back to
 * the screen that owns it. Each row gets a VaccineInfoHolder built with the activity, club colour,
 * image options and this adapter as its VaccineListener. bind pairs a record with the shared
 * configuration. Every listener method passes its argument unchanged to listenerHomeActions, so
 * rows never see the outer listener.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation

import com.nostra13.universalimageloader.core.DisplayImageOptions

class FragmentVaccineViewAdapter(
        private val listenerHomeActions: VaccineListener, private val configuration: ClubVaccineConfiguration,
        private val context: Activity, private val colorClub: String, private val options: DisplayImageOptions) : RecyclerView.Adapter<VaccineInfoHolder>(), VaccineListener {

    /**
     * The caller assigns this list, and it may be null; assigning it does not notify the
     * RecyclerView, so rows are not redrawn by that alone.
     */
    var list: List<ClubVaccineUserInformation>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VaccineInfoHolder {
        return VaccineInfoHolder(LayoutInflater.from(parent.context), parent, context, colorClub, options,this)
    }

    override fun onBindViewHolder(holder: VaccineInfoHolder, position: Int) {
        list?.let { list ->
            if (list.size > 0) {
                // The size check matches getItemCount, so positions stay below the size it
                // reported: three records are bound at positions 0 to 2.
                holder.bind(list[position], configuration)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both report 0 rows, so onBindViewHolder is never called
        // for either.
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

    override fun onViewDetachedFromWindow(holder: VaccineInfoHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: VaccineInfoHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: VaccineInfoHolder) {
        super.onViewRecycled(holder)
    }

    override fun onRegisterVaccine(info: ClubVaccineUserInformation) {
        listenerHomeActions.onRegisterVaccine(info)
    }

    override fun onRegiterDate(info: ClubVaccineUserInformation) {
        listenerHomeActions.onRegiterDate(info)
    }

    override fun onRegisterDigitalCert(info: ClubVaccineUserInformation) {
        listenerHomeActions.onRegisterDigitalCert(info)
    }

    override fun onRegisterIsVaccine(info: ClubVaccineUserInformation) {
        listenerHomeActions.onRegisterIsVaccine(info)
    }

    override fun onShowURL(url: String){
        listenerHomeActions.onShowURL(url)
    }

    override fun onShowImage(url: String) {
        listenerHomeActions.onShowImage(url)
    }

}
