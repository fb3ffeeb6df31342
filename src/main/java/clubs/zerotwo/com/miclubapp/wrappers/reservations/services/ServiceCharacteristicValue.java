package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One value of an additional service (e.g. a size or a flavour) with its price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceCharacteristicValue {

    /**
     * Matched with equals against the member's chosen ids, and joined by commas into the "Valores"
     * list that is sent. An id holding a comma would split into two ids there.
     */
    @JsonProperty("IDCaracteristicaValor")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Price as the server's numeric text.
     */
    @JsonProperty("Precio")
    public String valuecost;

    /**
     * "S" when the value is out of stock.
     */
    @JsonProperty("Agotado")
    public String outStock;

    /**
     * Only "S" (any case) marks the value as out of stock; it is then shown but cannot be chosen.
     */
    @JsonIgnore
    public boolean isOutStock() {
        // Null-safe: a missing "Agotado" key reads as in stock.
        return "S".equalsIgnoreCase(outStock);
    }
}
