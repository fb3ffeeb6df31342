/*
 * Purchased ticket book as returned by the server, mapped by Jackson with unknown keys ignored,
 * holding its total, dates, the members it is assigned to and its consumptions.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.GenericCell;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.sectionAdapter.Sectionable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBuyTicket {
    @JsonProperty("Total")
    public String total;
    @JsonProperty("IDCompraTalonera")
    public String buyId;
    @JsonProperty("IDTalonera")
    public String id;
    @JsonProperty("NombreTalonera")
    public String name;
    @JsonProperty("Caracteristicas")
    public String characteristics;
    @JsonProperty("FechaCompra")
    public String buyDate;
    @JsonProperty("FechaVencimiento")
    public String expiredDate;
    @JsonProperty("PorConsumir")
    public String forConsumption;
    @JsonProperty("AsignadasA")
    public List<ClubTicketMember> assignedTo;
    @JsonProperty("Consumos")
    public List<ClubTicketMember> consumption;

    /**
     * Builds a list cell at the given section and position that shows the name together with the
     * PorConsumir value.
     */
    public Sectionable toGenericCell(int section, int position) {
        return new GenericCell(section, position, name, forConsumption);
    }
}
