package clubs.zerotwo.com.miclubapp.wrappers.labor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The end date the server calculates for a vacation or compensatory request (the
 * "getlaboralcalculafechafin" answer, a single object), with a message to show and the range of
 * days that may be paid in money.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VacationDate {

    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Mensaje")
    public String message;

    /**
     * Missing keys read as 0, which allows no money days at all.
     */
    @JsonProperty("MinimoDiasDinero")
    public int minDaysMoney;

    /**
     * Upper bound of the days that may be paid in money. Like the minimum, a missing key reads as
     * 0.
     */
    @JsonProperty("MaximoDiasDinero")
    public int maxDaysMoney;
}
