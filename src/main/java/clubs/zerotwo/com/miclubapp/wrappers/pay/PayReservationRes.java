/*
 * Maps the server's reply to a reservation payment request, with the reservation id, amount, POST
 * parameters, gateway data and reminder settings read from the JSON keys named on each field. Keys
 * not listed here are ignored instead of failing the parse. isallowLocalNotification turns the
 * reminder flag string into a boolean.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayReservationRes {

    @JsonProperty("IDReserva")
    public String id;

    @JsonProperty("Action")
    public String action;

    /**
     * A reply without ValorReserva leaves this at 0.0, the primitive default.
     */
    @JsonProperty("ValorReserva")
    public double valueTotal;

    @JsonProperty("ValorPagoTexto")
    public String valueTotalDescription;

    @JsonProperty("ParametrosPost")
    public List<PayPostParams> paramPost;

    @JsonProperty("ParametrosPaGo")
    public PGMCResponse iapago;

    @JsonProperty("IDTaloneraDisponible")
    public String idTicketAvalaible;

    @JsonProperty("PermiteRecordatorio")
    public String allowLocalNotification;

    @JsonProperty("FechaRecordatorio")
    public String dateNotification;

    @JsonProperty("MensajeRecordatorio")
    public String messageNotification;

    /**
     * Null or empty gives false; only "S" in either case gives true, so "N" or "SI" give false.
     */
    public boolean isallowLocalNotification(){
        if(TextUtils.isEmpty(allowLocalNotification))
            return false;
        else
            return allowLocalNotification.equalsIgnoreCase("S") ;
    }

}
