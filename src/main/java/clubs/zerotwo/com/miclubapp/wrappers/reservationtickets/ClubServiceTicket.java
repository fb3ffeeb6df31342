package clubs.zerotwo.com.miclubapp.wrappers.reservationtickets;

import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A service that sells ticket books, an element of the "gettalonerasrevicios" answer: the books on
 * sale and the ways to pay for them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServiceTicket {

    /**
     * The ticket books and pay types in this element belong to this service id.
     */
    @JsonProperty("IDServicio")
    public String id;

    @JsonProperty("NombreServicio")
    public String name;

    /**
     * Null when the answer omits the key.
     */
    @JsonProperty("Taloneras")
    public List<ClubTicket> tickets;

    /**
     * Null when the answer omits the key, so check it before offering a way to pay.
     */
    @JsonProperty("TipoPago")
    public List<PayType> payTypes;
}
