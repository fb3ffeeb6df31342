package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One self-diagnosis of the member's history (getmisdiagnosticos), kept through
 * ClubContext.writeDiagnosic: when, for whom, and what it gave.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryDiagnosic {

    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Kept as the server's text; Jackson leaves a missing key null.
     */
    @JsonProperty("Resultado")
    public String result;
}
