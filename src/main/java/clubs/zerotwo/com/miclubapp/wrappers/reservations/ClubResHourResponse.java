package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One entry of the hours answer (getdisponiblidadelemento, gethoradisponible): the free hours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResHourResponse {

    /**
     * An absent "Disponibilidad" leaves this null; an empty array gives an empty list.
     */
    @JsonProperty("Disponibilidad")
    public List<ClubResHour> response;
}
