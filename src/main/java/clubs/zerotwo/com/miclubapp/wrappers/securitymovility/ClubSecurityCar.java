package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A car the member registered for road safety, an element of the "getcarrosseguridadvial" answer:
 * plate, characteristics, state ("activo" or not) and the colour of that state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityCar {

    @JsonProperty("IDCarro")
    public String id;

    @JsonProperty("Placa")
    public String plate;

    /**
     * Shown as label and value rows. Null when the answer omits the key.
     */
    @JsonProperty("Caracteristicas")
    public List<ClubSecurityCarField> characteristics;

    /**
     * Free text from the server. Its colour arrives separately in htmlColor and is not derived
     * from it.
     */
    @JsonProperty("Estado")
    public String state;

    /**
     * A colour for Color.parseColor, e.g. "#2E7D32".
     */
    @JsonProperty("ColorEstado")
    public String htmlColor;
}
