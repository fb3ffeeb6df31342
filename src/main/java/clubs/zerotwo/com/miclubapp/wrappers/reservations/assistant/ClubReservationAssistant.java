package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One assistant (auxiliar) that can be booked with a reservation.
 * Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistant {

    /**
     * The assistant's id comes from "IDAuxiliar" and the name from "Nombre"; both are null when
     * missing.
     */
    @JsonProperty("IDAuxiliar")
    public String id;

    @JsonProperty("Nombre")
    public String name;
}
