package clubs.zerotwo.com.miclubapp.wrappers.bags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A place where a bag can be requested; its id is sent as IDLugarTalega.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BagPlace {

    /**
     * Sent back as IDLugarTalega, so it is kept as the string the server gave.
     */
    @JsonProperty("IDLugarTalega")
    public String id;

    @JsonProperty("Nombre")
    public String name;
}
