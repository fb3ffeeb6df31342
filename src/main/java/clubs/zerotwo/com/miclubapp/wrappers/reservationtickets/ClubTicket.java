/*
 * Ticket book offered for sale, mapped from server JSON by Jackson, with its name, characteristics
 * and its prices for all members, for one member and for the current user, all kept as strings.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubTicket {
    @JsonProperty("IDTalonera")
    public String id;
    @JsonProperty("NombreTalonera")
    public String name;
    @JsonProperty("Caracteristicas")
    public String characteristics;
    @JsonProperty("ValorParaTodosMiembros")
    public String valueForAll;
    @JsonProperty("ValorMiembroIndividual")
    public String valueIndividualMember;
    @JsonProperty("ValorParaMi")
    public String valueForMe;
}
