package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One entry of the elements-by-date-and-hour answer (getdisponiblidadfechahora): the free elements.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResElementResponse {

    /**
     * An absent "Disponibilidad" leaves this null; an empty array gives an empty list.
     */
    @JsonProperty("Disponibilidad")
    public List<ClubResElement> response;
}
