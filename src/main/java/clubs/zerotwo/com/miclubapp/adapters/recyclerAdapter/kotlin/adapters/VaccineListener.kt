/*
 * Callbacks raised from vaccination rows: four pass the user's record for a registration action,
 * and two pass a URL to show.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters

import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation

interface VaccineListener {
	fun onRegisterVaccine(info: ClubVaccineUserInformation)
	fun onRegiterDate(info: ClubVaccineUserInformation)
	fun onRegisterDigitalCert(info: ClubVaccineUserInformation)
	fun onRegisterIsVaccine(info: ClubVaccineUserInformation)
	fun onShowURL(url: String)
	fun onShowImage(url: String)
}
