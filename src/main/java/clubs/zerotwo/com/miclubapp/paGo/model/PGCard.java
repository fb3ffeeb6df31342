package clubs.zerotwo.com.miclubapp.paGo.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A card the member enrolled with the PaGo gateway.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PGCard {

    /**
     * This id goes back as IDTarjeta in the send-code and authorise calls.
     */
    @JsonProperty("IDTarjeta")
    public String id;

    @JsonProperty("Nombre")
    public String name;

}
