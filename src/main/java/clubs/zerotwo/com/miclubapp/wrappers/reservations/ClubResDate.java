package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A date of a reservation service (Fechas). A date that is not yet open carries the date and hour
 * at which booking opens; the dates screen counts down to it and, once reached, marks the date
 * available locally.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResDate {

    @JsonProperty("Fecha")
    public String date;

    /**
     * "S" when the date can be booked now.
     */
    @JsonProperty("Disponible")
    public String available;

    @JsonProperty("FechaInicioReserva")
    public String reservationDate;

    @JsonProperty("HoraInicioReserva")
    public String reservationHour;

    @JsonProperty("GMT")
    public String GMT;

    /**
     * Countdown text set by the dates screen; empty once the date is open.
     */
    private String leftTime;

    /**
     * Called by the dates screen; until it is called, getText2 returns null.
     */
    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Only "S" (any case) makes the date selectable.
     */
    public boolean isListableAvailable() {
        // The literal is the receiver, so a missing or null Disponible gives false instead of
        // throwing.
        return "S".equalsIgnoreCase(available);
    }

    public String getText1() {
        return date;
    }

    /**
     * The second line is the countdown, not the booking-open date or hour.
     */
    public String getText2() {
        return leftTime;
    }
}
