package clubs.zerotwo.com.miclubapp.wrappers.reservations.core;

/**
 * Steps of the reservation flow; a screen passes one (as its name) to move the flow on.
 */
public enum ClubReservationState {
    /**
     * The names themselves are passed around, so renaming a constant breaks every screen that
     * sends it.
     */
    ELEMENT_DATE_SELECTION,
    NAVIGATION_FOR_ELEMENT_SELECTION,
    SERVICES_GUESTS_FILLING
}
