package clubs.zerotwo.com.miclubapp.wrappers.pqrs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An area of the club a request (PQR) can be addressed to, an element of the "getareaclub" answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubArea {
    /**
     * Read from "IDArea"; a missing key leaves it null, and the same holds for the name.
     */
    @JsonProperty("IDArea")
    public String id;
    @JsonProperty("Nombre")
    public String name;
}
