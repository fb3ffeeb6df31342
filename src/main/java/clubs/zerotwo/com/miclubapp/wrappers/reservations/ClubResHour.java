package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An hour offered by a reservation service; it is sent as Hora with the reservation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResHour {

    /**
     * Sent as "Hora"; a null or empty hour goes out as "" in the reservation request.
     */
    @JsonProperty("Hora")
    public String hour;
}
