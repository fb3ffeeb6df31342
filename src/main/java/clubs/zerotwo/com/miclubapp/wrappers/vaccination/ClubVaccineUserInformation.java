/*
 * Holds one member's vaccination state parsed from JSON: the recorded doses, an extra data block
 * and a family list of the same type, so each relative nests as a full record. The helpers search
 * or summarise the dose list and check the data block for a digital certificate.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.utils.Utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineUserInformation {
    @JsonProperty("IDSocio")
    public String idMemberVaccine;
    @JsonProperty("EstoyVacunado")
    public String isuserVaccine;
    @JsonProperty("MostrarEstaVacunado")
    public String showIsVaccine;
    @JsonProperty("MostrarRegistrarVacuna")
    public String showRegisterVaccine;
    @JsonProperty("MostrarRegistrarCitaVacuna")
    public String showRegisterDateVaccine;
    @JsonProperty("IDDosisProximaAplicar")
    public String idNextDose;
    @JsonProperty("Dosis")
    public List<ClubVaccineUserDose> doses;
    @JsonProperty("DatosInfo")
    public ClubVaccineUserData data;
    @JsonProperty("Nucleofamiliar")
    public List<ClubVaccineUserInformation> family;

    /**
     * Returns the first recorded dose whose id equals the argument. An empty id, no list or no
     * match gives null.
     */
    public ClubVaccineUserDose findInfoDoseOrder(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (doses == null) {
            return null;
        }

        for (ClubVaccineUserDose vaccineDose : doses) {
            if (vaccineDose.id.equals(id)) {
                return vaccineDose;
            }
        }

        return null;
    }

    /**
     * Returns true as soon as any dose's haveVaccineDosis passes Utils.checkShowServiceField. A
     * null or empty list gives false.
     */
    public boolean userHasLeastOneDose() {
        if (doses == null) {
            return false;
        }

        for (ClubVaccineUserDose vaccineUserDose : doses) {
            if (Utils.checkShowServiceField(vaccineUserDose.haveVaccineDosis)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when data exists and its pdfDigitalCertified string is non-empty.
     */
    public boolean userHasCertifiedDigital() {
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.pdfDigitalCertified);
    }
}
