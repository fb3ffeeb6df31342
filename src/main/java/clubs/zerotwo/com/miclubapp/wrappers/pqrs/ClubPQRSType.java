package clubs.zerotwo.com.miclubapp.wrappers.pqrs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A kind of request (PQR), an element of the "gettipopqr" answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPQRSType {
    /**
     * The type's id from "IDTipoPqr"; null when the key is missing.
     */
    @JsonProperty("IDTipoPqr")
    public String id;
    @JsonProperty("Nombre")
    public String name;
}
