package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One element of a service's availability (Disponibilidad) for a date.
 * Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResDateElement {

    @JsonProperty("IDElemento")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Returns the name, so anything that shows items by toString lists it; returns null when
     * "Nombre" was missing.
     */
    @Override
    public String toString() {
        return name;
    }
}
