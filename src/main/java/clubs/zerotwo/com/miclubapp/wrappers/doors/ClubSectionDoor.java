package clubs.zerotwo.com.miclubapp.wrappers.doors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A door of the club, an element of the "getpuertas" answer. The code reads no member of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSectionDoor {

}
