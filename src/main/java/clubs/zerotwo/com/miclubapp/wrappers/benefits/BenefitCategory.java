package clubs.zerotwo.com.miclubapp.wrappers.benefits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Benefit category as the server lists it (getcategoriabeneficio); a choice shows its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BenefitCategory {
    /**
     * Kept as the server's string, to be sent back as it came.
     */
    @JsonProperty("IDCategoria")
    public String id;
    @JsonProperty("Nombre")
    public String name;
}
