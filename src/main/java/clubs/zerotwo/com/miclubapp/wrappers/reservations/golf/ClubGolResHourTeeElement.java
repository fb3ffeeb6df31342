package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The element chosen in a golf reservation: a course's free tee at an hour. Its tee is sent as
 * Tee with the reservation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGolResHourTeeElement extends ClubResElement {

    /**
     * Holds the tee on top of the id inherited from "IDElemento"; null when "Tee" is missing.
     */
    @JsonProperty("Tee")
    public String tee;
}
