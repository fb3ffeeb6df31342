/*
 * Maps a generic payment reply from JSON, ignoring unknown keys. The id and amount fields each
 * accept several key names, so replies for different kinds of purchase fill the same fields.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayResponse {

    /**
     * Filled from whichever of the three keys the reply carries.
     */
    @JsonAlias({"IDEventoRegistro", "IDDomicilio", "IDCompraTalonera"})
    public String id;

    @JsonProperty("Action")
    public String action;

    /**
     * Either key fills the amount; if neither is present it stays 0.0.
     */
    @JsonAlias({"ValorReserva", "ValorPago"})
    public double valueTotal;

    @JsonProperty("ValorPagoTexto")
    public String valueTotalDescription;

    @JsonProperty("ParametrosPost")
    public List<PayPostParams> paramPost;

    @JsonProperty("ParametrosPaGo")
    public PGMCResponse iapago;

    @JsonProperty("IDTaloneraDisponible")
    public String idTicketAvalaible;

}
