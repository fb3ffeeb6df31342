package clubs.zerotwo.com.miclubapp.wrappers.labor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A vacation period with pending days ("VacacionesPeriodo" in the labor configuration); the
 * vacations screen adds up the days of all periods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLaborVacations {

    /**
     * Pending days of the period; a missing key reads as 0.
     */
    @JsonProperty("Dias")
    public int days;

    /**
     * The period's label as the server sends it. Only the days take part in the sum.
     */
    @JsonProperty("Periodo")
    public String period;
}
