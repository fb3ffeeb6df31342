package clubs.zerotwo.com.miclubapp.wrappers.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Configuration of an events module; the answer data is a single object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventConfig {

    /** The text above the club's events. */
    @JsonProperty("TextoIntroduccion")
    public String introText;

    /** The label of the member's events; empty gives the app's own. */
    @JsonProperty("LabelMisEventos")
    public String labelMyEvents;
}
