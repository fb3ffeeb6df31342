package clubs.zerotwo.com.miclubapp.wrappers.reservations.modes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A reservation mode (modalidad) of a site (getmodalidades).
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationMode {
}
