/*
 * Binds one member's vaccination record into a RecyclerView row and sends the row's button clicks
 * to a VaccineListener. bind stores the user information and configuration, colors the layout and
 * sets button labels from the configuration. It then shows either a registration panel or a member
 * card, depending on whether the user has a dose or a digital certificate. The card shows an HTML
 * block of personal data and a QR image, lists qualifying doses in a nested RecyclerView, and
 * offers add and edit buttons only when a next configured dose exists. Clicks on dose fields open
 * a URL or an image according to the field's type.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubVaccineUserDoseHolder
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineDose
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDataField
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDose
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * The constructor inflates item_fragment_vaccination into the parent without attaching it. context
 * supplies string resources, colorClub tints both this row and each dose row, and options is
 * passed to ImageLoader for the QR code.
 */
class VaccineInfoHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  private val context: Activity,
  private val colorClub: String,
  private val options: DisplayImageOptions,
  private val listenerHomeActions: VaccineListener
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_fragment_vaccination, parent, false)) {


  private val parentsRegisterData: ViewGroup = itemView.findViewById(R.id.parentsRegisterData)
  private val infoUserLabels: TextView = itemView.findViewById(R.id.infoUserLabels)
  private val image: ImageView = itemView.findViewById(R.id.image)
  private val progress: ProgressBar = itemView.findViewById(R.id.progress)
  private val parentCardMember: ViewGroup = itemView.findViewById(R.id.parentCardMember)

  private val bAreVaccine: Button = itemView.findViewById(R.id.bAreVaccine)
  private val bRegisterVaccine: Button = itemView.findViewById(R.id.bRegisterVaccine)

  private val bRegisterDateVaccination: Button = itemView.findViewById(R.id.bRegisterDateVaccination)
  private val bAddEditDateVaccineDose: Button = itemView.findViewById(R.id.bAddEditDateVaccineDose)
  private val bRegisterGovCard: Button = itemView.findViewById(R.id.bRegisterGovCard)
  private val bAddVaccineDose: Button = itemView.findViewById(R.id.bAddVaccineDose)
  private val showDigitalPdf: TextView = itemView.findViewById(R.id.showDigitalPdf)
  private val memberName: TextView = itemView.findViewById(R.id.memberName)

  private val listdata: RecyclerView = itemView.findViewById(R.id.listdata)

  private val parentDigitalCertified: LinearLayout = itemView.findViewById(R.id.parentDigitalCertified)

  /**
   * Holds the certificate URL for the current binding. It is set only on the card path, and the
   * parentDigitalCertified click does nothing while it is empty.
   */
  private var digitalPdf = ""

  /**
   * Assigned by bind. setUserInfo, setConfigInfo and getNextConfigDose read these two fields, so
   * they must be set before those methods are called directly.
   */
  var mInformation: ClubVaccineUserInformation? = null
  var configuration: ClubVaccineConfiguration? = null

  var mAdapter: RecyclerFilterAdapter<ClubVaccineUserDose, ClubVaccineUserDoseHolder>? = null

  private val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)

  /**
   * Configuration labels are applied before user info so the card and registration paths start
   * from configured texts. The click listeners are reattached on every bind and capture this info,
   * so a recycled row reports its current item. Each add/edit button fires the same callback as
   * its register counterpart.
   */
  fun bind(info: ClubVaccineUserInformation, conf: ClubVaccineConfiguration) {
    mInformation = info
    configuration = conf
    Utils.setColor(parentLayout, colorClub)
    setConfigInfo()
    setUserInfo()
    parentDigitalCertified.setOnClickListener {
      if (!TextUtils.isEmpty(digitalPdf)) {
        listenerHomeActions.onShowURL(digitalPdf)
      }
    }
    bAreVaccine.setOnClickListener { listenerHomeActions.onRegisterIsVaccine(info) }

    bRegisterVaccine.setOnClickListener { listenerHomeActions.onRegisterVaccine(info) }

    bRegisterDateVaccination.setOnClickListener { listenerHomeActions.onRegiterDate(info) }

    bRegisterGovCard.setOnClickListener { listenerHomeActions.onRegisterDigitalCert(info) }

    bAddVaccineDose.setOnClickListener { listenerHomeActions.onRegisterVaccine(info) }

    bAddEditDateVaccineDose.setOnClickListener { listenerHomeActions.onRegiterDate(info) }
  }

  /**
   * A null info or a user with neither a dose nor a digital certificate gets the registration
   * panel with the card hidden; any other user gets the card. The results of userHasLeastOneDose
   * and userHasCertifiedDigital are force-unwrapped, so they must not be null. The member name is
   * filled on both paths whenever data is present.
   */
  fun setUserInfo() {
    if (mInformation != null) {
      if (!mInformation!!.userHasLeastOneDose()!!) {
        if (!mInformation!!.userHasCertifiedDigital()!!) {
          setLogicParentRegisters()
          parentCardMember.visibility = View.GONE
        } else {
          setInfoCardMember()
        }
      } else {
        setInfoCardMember()
      }
      if (mInformation?.data != null) {
        memberName.text = mInformation?.data?.name
      }
    } else {
      setLogicParentRegisters()
      parentCardMember.visibility = View.GONE
    }
  }

  /**
   * Returns before changing any visibility if configuration is null. When data is null, the card
   * is shown and the panel hidden but nothing is filled in. Each non-empty value becomes a bold
   * label row: for name X the block gains "<br><b>" + name label + "</b><br>X</br>".
   */
  private fun setInfoCardMember() {
    if (configuration == null) return
    var cad = ""
    parentCardMember.visibility = View.VISIBLE
    parentsRegisterData.visibility = View.GONE
    // Cleared first so a certificate URL from an earlier binding cannot be opened from this one.
    digitalPdf = ""
    if (mInformation!!.data != null) {
      if (!TextUtils.isEmpty(mInformation!!.data!!.pdfDigitalCertified)) {
        // The link text is underlined HTML, and its label comes from Utils.getStringText with the
        // default resource and the configured labelShowDigitalCertified.
        showDigitalPdf.text =
          Html.fromHtml("<u>" + Utils.getStringText(context.getString(R.string.show_pdf_certified_vaccine), configuration?.labelShowDigitalCertified) + "</u>")
        showDigitalPdf.visibility = View.VISIBLE
        digitalPdf = mInformation!!.data!!.pdfDigitalCertified
      }
      // The name, birth date and document rows are built whether or not fields is null.
      if (!TextUtils.isEmpty(mInformation!!.data!!.name)) {
        cad += "<br><b>" + context.getString(R.string.name) + "</b><br>" + mInformation!!.data!!.name + "</br>"
      }
      if (!TextUtils.isEmpty(mInformation!!.data!!.dateBirth)) {
        cad += "<br><b>" + context.getString(R.string.date_birth) + "</b><br>" + mInformation!!.data!!.dateBirth + "</br>"
      }
      if (!TextUtils.isEmpty(mInformation!!.data!!.document)) {
        cad += "<br><b>" + context.getString(R.string.document_id_entity) + "</b><br>" + mInformation!!.data!!.document + "</br>"
      }
      if (mInformation!!.data!!.fields != null) {
        // Every key/value entry of fields is appended as a label row after the fixed rows, in the
        // map's iteration order.
        for (values in mInformation!!.data!!.fields) {
          cad += "<br><b>" + values.key + "</b><br>" + values.value + "</br>"
        }
      }
      infoUserLabels.text = Html.fromHtml(cad)
      if (!TextUtils.isEmpty(mInformation!!.data!!.qrpathCode)) {
        // The progress bar is handed to the loading listener, while the empty-QR branch hides it
        // directly.
        ImageLoader.getInstance().displayImage(mInformation!!.data!!.qrpathCode, image, options, ClubSimpleImageLoadingListener(progress))
      } else {
        image.setImageResource(R.drawable.thumbail_empty)
        progress.visibility = View.GONE
      }
      if (mInformation!!.doses != null) {
        val doses: MutableList<ClubVaccineUserDose> = ArrayList()
        // Only doses passing checkShowServiceField(haveVaccineDosis) are listed; if none pass, the
        // adapter of listdata is cleared.
        for (dose in mInformation!!.doses) {
          if (Utils.checkShowServiceField(dose.haveVaccineDosis)) doses.add(dose)
        }
        // For example, with three doses where only one passes checkShowServiceField, the nested
        // list shows that one dose. With none passing, the adapter is removed so the doses of an
        // earlier item are not shown.
        if (doses.size > 0) setupAdapter(doses) else listdata.adapter = null
      } else {
        listdata.adapter = null
      }
      // Both buttons are hidden first and only shown again when a next configured dose exists and
      // the matching per-user flag passes.
      bAddVaccineDose.visibility = View.GONE
      bAddEditDateVaccineDose.visibility = View.GONE
      if (getNextConfigDose() == null) return
      if (Utils.checkShowServiceField(mInformation!!.showRegisterDateVaccine)) bAddEditDateVaccineDose.visibility = View.VISIBLE
      if (Utils.checkShowServiceField(mInformation!!.showRegisterVaccine)) bAddVaccineDose.visibility = View.VISIBLE
    }
  }

  /**
   * Returns before showing anything if configuration is null. bAreVaccine is hidden first and
   * stays hidden when mInformation is null. Its text is replaced only when labelIsVaccine is
   * non-empty.
   */
  private fun setLogicParentRegisters() {
    if (configuration == null) return
    parentsRegisterData.visibility = View.VISIBLE
    bAreVaccine.visibility = View.GONE
    if (mInformation != null) {
      bAreVaccine.visibility = if (Utils.checkShowServiceField(mInformation!!.showIsVaccine)) View.VISIBLE else View.GONE
      if (!TextUtils.isEmpty(configuration!!.labelIsVaccine)) {
        // The answer defaults to the no label. The values "si", "no" and "noquiero" map to the
        // yes, no and no-want labels, and any other value keeps the no label. For example, "si"
        // with labelIsVaccine L gives "L", a newline and the yes label.
        var isVaccine = Utils.getStringText(context.getString(R.string.no), configuration!!.noLabel)
        if (!TextUtils.isEmpty(mInformation!!.isuserVaccine)) {
          when (mInformation!!.isuserVaccine) {
            "si" -> isVaccine = Utils.getStringText(context.getString(R.string.yes), configuration!!.yesLabel)
            "no" -> isVaccine = Utils.getStringText(context.getString(R.string.no), configuration!!.noLabel)
            "noquiero" -> isVaccine = Utils.getStringText(context.getString(R.string.no_want), configuration!!.noWantLabel)
          }
        }
        bAreVaccine.text = configuration!!.labelIsVaccine + "\n" + isVaccine
      }
      bRegisterDateVaccination.visibility = if (Utils.checkShowServiceField(mInformation!!.showRegisterDateVaccine)) View.VISIBLE else View.GONE
      bRegisterVaccine.visibility = if (Utils.checkShowServiceField(mInformation!!.showRegisterVaccine)) View.VISIBLE else View.GONE
    }
  }

  /**
   * Returns without changes if configuration is null. Each register/add pair shares one configured
   * label but has its own default string. bRegisterGovCard's visibility depends only on the
   * configuration, not on the user.
   */
  fun setConfigInfo() {
    if (configuration == null) return
    bRegisterDateVaccination.text = Utils.getStringText(context.getString(R.string.register_date_vaccination),
      configuration!!.labelRegisterDateVaccine)

    bAddEditDateVaccineDose.text = Utils.getStringText(context.getString(R.string.register_edit_date_vaccination),
      configuration!!.labelRegisterDateVaccine)

    bRegisterVaccine.text = Utils.getStringText(context.getString(R.string.register_vaccine),
      configuration!!.labelRegisterVaccine)

    bAddVaccineDose.text = Utils.getStringText(context.getString(R.string.add_vaccine_dose),
      configuration!!.labelRegisterVaccine)

    bRegisterGovCard.visibility = if (Utils.checkShowServiceField(configuration!!.showRegisterGovCard)) View.VISIBLE else View.GONE
    bRegisterGovCard.text = Utils.getStringText(context.getString(R.string.register_vaccine_card),
      configuration!!.labelRegisterGovCard)

  }

  /**
   * Returns null when there is no user information or idNextDose is empty. Otherwise it looks the
   * dose up in the configuration, which must then be non-null.
   */
  fun getNextConfigDose(): ClubVaccineDose? {
    if (mInformation == null) return null
    if (!TextUtils.isEmpty(mInformation!!.idNextDose)) return configuration!!.findDoseNextUser(mInformation!!.idNextDose)
    return null
  }


  /**
   * Builds a new adapter on every call and replaces mAdapter and the list's adapter with it.
   */
  fun setupAdapter(doses: List<ClubVaccineUserDose?>?) {
    mAdapter = object : RecyclerFilterAdapter<ClubVaccineUserDose, ClubVaccineUserDoseHolder>(doses,
      R.layout.item_vaccine_dose, ClubVaccineUserDoseHolder::class.java) {
      override fun populateViewHolder(viewHolder: ClubVaccineUserDoseHolder, dose: ClubVaccineUserDose, position: Int) {
        var valueBrand: ClubVaccineUserDataField? = null
        var valueEntity: ClubVaccineUserDataField? = null
        // Brand and entity rows are created only for non-empty values, with type "text". A missing
        // value is passed to setData as null.
        if (!TextUtils.isEmpty(dose.nameVaccine)) {
          valueBrand = ClubVaccineUserDataField(Utils.getStringText(context.getString(R.string.activity_vaccine_register_brand), configuration!!.brandLabel),
            dose.nameVaccine, "text")
        }
        if (!TextUtils.isEmpty(dose.entity)) {
          valueEntity = ClubVaccineUserDataField(Utils.getStringText(context.getString(R.string.activity_vaccine_register_entity), configuration!!.entityLabel),
            dose.entity, "text")
        }
        viewHolder.setData(context, colorClub, valueBrand, valueEntity, dose, object : ClubVaccineUserDoseHolder.OnItemListener {
          override fun onFieldDoseItemSelected(field: ClubVaccineUserDataField?) {
            // The force-unwrap requires the dose holder to report a non-null field.
            checkTypeAndOpen(field!!)
          }
        })
      }
    }
    listdata.adapter = mAdapter
  }

  /**
   * A "file" field opens its value as a URL and an "image" field opens it as an image. Any other
   * type, including the "text" brand and entity rows, is ignored.
   */
  private fun checkTypeAndOpen(field: ClubVaccineUserDataField) {
    val type = field.type
    when (type) {
      "file" -> listenerHomeActions.onShowURL(field.values) // open as url
      "image" -> listenerHomeActions.onShowImage(field.values) // open as image
    }
  }


}
