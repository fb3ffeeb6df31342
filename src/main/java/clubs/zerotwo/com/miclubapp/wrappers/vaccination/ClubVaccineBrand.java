package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A vaccine (brand) the member can register, an element of the "getvacunasv2" answer; its id is
 * sent as IDVacuna.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineBrand {

    /**
     * Sent back as IDVacuna, the same key that ClubVaccineUserDose.idVaccine is read from.
     */
    @JsonProperty("IDVacuna")
    public String id;

    @JsonProperty("Nombre")
    public String name;
}
