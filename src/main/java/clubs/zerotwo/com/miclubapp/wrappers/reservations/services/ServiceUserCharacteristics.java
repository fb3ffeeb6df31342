package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The values a member already chose for one additional service, matched to the service's
 * characteristic by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceUserCharacteristics {

    @JsonProperty("IDCaracteristica")
    public String id;

    /**
     * setupValuesUser reads only the id of each value. Null or empty means nothing was chosen.
     */
    @JsonProperty("Valores")
    public List<ServiceCharacteristicValue> values;
}
