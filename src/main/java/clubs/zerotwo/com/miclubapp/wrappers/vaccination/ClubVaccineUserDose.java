package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A member's record of one dose ("Dosis" in ClubVaccineUserInformation): whether it was applied,
 * the vaccine and entity, the scheduled date and further labelled values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineUserDose {

    /**
     * The dose id, the same as ClubVaccineDose.id.
     */
    @JsonProperty("IDDosis")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * A server flag read with Utils.checkShowServiceField; only applied doses are listed.
     */
    @JsonProperty("TieneDosis")
    public String haveVaccineDosis;

    /**
     * Uses the same IDVacuna key as ClubVaccineBrand.id.
     */
    @JsonProperty("IDVacuna")
    public String idVaccine;

    @JsonProperty("NombreVacuna")
    public String nameVaccine;

    /**
     * The entity's id and name arrive as separate fields. Together they can build a
     * ClubVaccineEntity for a dose that already has one.
     */
    @JsonProperty("IDEntidad")
    public String idEntity;

    @JsonProperty("Entidad")
    public String entity;

    @JsonProperty("FechaCita")
    public String dateFirstScheduleVaccineDosis;

    @JsonProperty("CamposDosis")
    public List<ClubVaccineUserDataField> fieldsDataInfo;
}
