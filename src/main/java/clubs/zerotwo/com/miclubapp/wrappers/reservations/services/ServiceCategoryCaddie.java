package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A caddie category (getcategoriascaddies) used to filter the caddie list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceCategoryCaddie {

    /**
     * Kept as the server's text. It is null when the answer lacks the key, because Jackson leaves
     * unset fields null.
     */
    @JsonProperty("IDCategoria")
    public String id;

    @JsonProperty("Nombre")
    public String name;
}
