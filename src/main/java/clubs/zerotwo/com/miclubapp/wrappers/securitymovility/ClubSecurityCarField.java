package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One characteristic of a registered car ("Caracteristicas" in ClubSecurityCar): a label and its
 * value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityCarField {

    /**
     * Both texts are shown as sent. Either is null when its key is missing.
     */
    @JsonProperty("Campo")
    public String label;

    @JsonProperty("Valor")
    public String value;
}
