/*
 * Holds the server's JSON answer after a hotel reservation is made: the reservation id, the total
 * and minimum amounts with a display text for the minimum, a pay-button flag, and the parameters
 * for the payment step. Keys not mapped here are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.hotel;

import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPostParams;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHotelReservation {

    @JsonProperty("IDReserva")
    public String id;

    @JsonProperty("IDTaloneraDisponible")
    public String idTicketAvalaible;

    @JsonProperty("iva")
    public String iva;

    /**
     * These amounts are typed double, so Jackson turns the JSON numbers straight into values; iva
     * stays text as sent.
     */
    @JsonProperty("Valor")
    public double valueTotal;

    @JsonProperty("ValorMinimo")
    public double minValue;

    @JsonProperty("TextoValorMinimo")
    public String minValueText;

    @JsonProperty("BotonPago")
    public String allowPayButton;

    @JsonProperty("ParametrosPaGo")
    public PGMCResponse iapago;

    @JsonProperty("ParametrosPost")
    public List<PayPostParams> paramPost;

}
