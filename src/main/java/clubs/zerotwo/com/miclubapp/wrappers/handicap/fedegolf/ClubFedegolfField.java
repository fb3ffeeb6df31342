package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A course of a federation club, an element of the "getcanchafedegolf" answer; its name is listed
 * in the course picker and its code is sent to ask for the course's tees.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfField {

    /**
     * The code sent to ask for this course's tees. The name is only shown in the course picker.
     */
    @JsonProperty("cod_campo")
    public String id;

    @JsonProperty("nombre")
    public String name;
}
