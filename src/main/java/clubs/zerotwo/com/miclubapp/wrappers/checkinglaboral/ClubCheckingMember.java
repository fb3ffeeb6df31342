/*
 * Binds two raw strings from JSON, one for the entry icon and one for the exit icon, ignoring any
 * other keys.
 */
package clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubCheckingMember {
    @JsonProperty("ActivarIconoEntrada")    public String activeIconEntry;
    @JsonProperty("ActivarIconoSalida")     public String activeIconExit;
}
