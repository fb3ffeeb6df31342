package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One entry of the assistants answer (getauxiliares): the assistants free at the date and hour.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistantResponse {

    /**
     * An absent "Auxiliares" leaves this null; an empty array gives an empty list.
     */
    @JsonProperty("Auxiliares")
    public List<ClubReservationAssistant> response;
}
