/*
 * Labels and family members for the ticket book screens, mapped from server JSON by Jackson with
 * unknown keys ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubTicketsReservationsConfig {
    @JsonProperty("LabelMisTaloneras")
    public String labelMyTickets;
    @JsonProperty("LabelServicioComprar")
    public String labelServiceBuy;
    @JsonProperty("LabelTipoPaquete")
    public String labelTicketType;
    @JsonProperty("LabelParaMiFamilia")
    public String labelForFamily;
    @JsonProperty("LabelParaMi")
    public String labelForMe;
    @JsonProperty("LabelBotonComprar")
    public String labelConfirmBuyButton;
    @JsonProperty("LabelBotonConfirmarCompra")
    public String labelConfirmButton;
    @JsonProperty("LabelConfirmacionEnvio")
    public String labelMessageConfirm;
    /**
     * Members listed under SociosMiembros, each held as a ClubTicketMember.
     */
    @JsonProperty("SociosMiembros")
    public List<ClubTicketMember> family;
}
