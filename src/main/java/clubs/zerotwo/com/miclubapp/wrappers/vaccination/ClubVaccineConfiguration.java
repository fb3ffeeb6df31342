/*
 * Holds the vaccination settings parsed from JSON: display labels, string flags, the dose
 * catalogue, entities and an editable ClubField form. The helpers answer questions about this
 * data. isSelectEntityType reads the entity field type and findDoseNextUser picks a catalogue dose
 * by id. getValuesForm and cleanFields serialize and reset the form.
 */
package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineConfiguration {
    @JsonProperty("LabelRegistrarVacuna")
    public String labelRegisterVaccine;
    @JsonProperty("Dosis")
    public List<ClubVaccineDose> doses;
    @JsonProperty("TerminosHtmlEstaVacunado")
    public String legacyText;
    @JsonProperty("LabelEstaVacunado")
    public String labelIsVaccine;
    @JsonProperty("LabelSi")
    public String yesLabel;
    @JsonProperty("LabelNo")
    public String noLabel;
    @JsonProperty("PreguntarTerminos")
    public String allowAskTerms;
    @JsonProperty("LabelRegistrarCitaVacuna")
    public String labelRegisterDateVaccine;
    @JsonProperty("PermiteNoQuieroVacunar")
    public String allowNoWantVaccine;
    @JsonProperty("LabelNoQuieroVacunar")
    public String noWantLabel;
    @JsonProperty("LabelMarcaVacuna")
    public String brandLabel;
    @JsonProperty("LabelEntidadVacuna")
    public String entityLabel;
    @JsonProperty("LabelLugarVacunacion")
    public String placeLabel;
    @JsonProperty("Entidades")
    public List<ClubVaccineEntity> entities;
    @JsonProperty("TipoCampoEntidad")
    public String typeEntityField;
    /**
     * These are the values typeEntityField is compared with, though the code here checks only
     * TYPE_ENTITY_SELECTION.
     */
    public static final String TYPE_ENTITY_SELECTION = "Seleccion";
    public static final String TYPE_ENTITY_TEXT = "Texto";
    @JsonProperty("CampoEditar")
    public List<ClubField> fields;
    @JsonProperty("MostrarRegistrarCarneGobierno")
    public String showRegisterGovCard;
    @JsonProperty("IntroRegistrarCarneGobierno")
    public String introRegisterGovCard;
    @JsonProperty("LabelRegistrarCarneGobierno")
    public String labelRegisterGovCard;
    @JsonProperty("TextoVerCertificadoDigital")
    public String labelShowDigitalCertified;
    @JsonProperty("ImagenEjemploPdfCertificado")
    public String imageSampleDigital;
    @JsonProperty("TextoEjemploPdfCertificado")
    public String textSampleDigital;
    @JsonProperty("LabelTextoCarnetFamilia")
    public String labelFamilyIntro;


    /**
     * Returns false for a null or empty type. Otherwise it compares ignoring case, so "SELECCION"
     * gives true and TYPE_ENTITY_TEXT gives false.
     */
    public boolean isSelectEntityType() {
        if (TextUtils.isEmpty(typeEntityField)) {
            return false;
        }

        return typeEntityField.equalsIgnoreCase(TYPE_ENTITY_SELECTION);
    }

    /**
     * Builds "[", then each field's getVaccineForm output joined by commas, then "]". A null list
     * returns "[]" at once.
     */
    public String getValuesForm() {
        if (fields == null) {
            return "[]";
        }
        String values = "[";
        for (ClubField field : fields) {
            if (!values.equals("[")) {
                values += ",";
            }
            values += field.getVaccineForm();
        }
        values += "]";
        return values;
    }

    /**
     * Clears each field's string and object selection in place. A false result means there was no
     * list to clear.
     */
    public boolean cleanFields() {
        if (fields == null) {
            return false;
        }

        for (ClubField field : fields) {
            field.valueSelected = "";
            field.objValueSelected = null;
        }
        return true;
    }

    /**
     * Looks up the catalogue dose whose id equals the given id, such as the next dose id carried
     * by a user record. The first match in list order wins. An empty id, a missing list or no
     * match all give null.
     */
    public ClubVaccineDose findDoseNextUser(String idDoseNext) {
        if (TextUtils.isEmpty(idDoseNext)) {
            return null;
        }

        if (doses == null) {
            return null;
        }

        for (ClubVaccineDose vaccineDose : doses) {
            if (vaccineDose.id.equals(idDoseNext)) {
                return vaccineDose;
            }
        }

        return null;
    }
}
