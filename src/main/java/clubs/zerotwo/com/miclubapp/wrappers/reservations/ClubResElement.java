package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reservable element of a service (e.g. a court); its id is sent with the reservation queries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResElement {

    /**
     * ClubGolResHourTeeElement inherits this field, so a change here also changes golf tee
     * elements.
     */
    @JsonProperty("IDElemento")
    public String id;
}
