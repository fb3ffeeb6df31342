package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tee (marca) of a federation course, an element of the "getmarcafedegolf" answer; its
 * name is listed in the tee picker and its code is sent to calculate the handicap.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfBrand {

    /**
     * The code that goes to the handicap calculation. The name is only shown in the tee picker.
     */
    @JsonProperty("cod_marca")
    public String id;

    @JsonProperty("nombre")
    public String name;
}
