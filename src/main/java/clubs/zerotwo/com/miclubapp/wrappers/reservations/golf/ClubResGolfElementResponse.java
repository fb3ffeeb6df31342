package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One entry of the golf availability answer (getdisponibilidadcampo): the free tees.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResGolfElementResponse {

    /**
     * Stays null when the answer has no "Disponibilidad" key, so callers must check it before
     * iterating.
     */
    @JsonProperty("Disponibilidad")
    public List<ClubGolResHourTeeElement> response;
}
