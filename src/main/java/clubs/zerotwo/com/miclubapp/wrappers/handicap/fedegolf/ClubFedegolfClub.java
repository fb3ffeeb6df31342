package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A club of the golf federation, an element of the "getclubfedegolf" answer; its name is listed
 * in the club picker and its code is sent to ask for the club's courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfClub {

    /**
     * The code sent to ask for this club's courses. The name is only shown in the club picker.
     */
    @JsonProperty("cod_club")
    public String id;

    @JsonProperty("nombre")
    public String name;
}
