package clubs.zerotwo.com.miclubapp.wrappers.deliverymen;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A delivery man the member registered: who comes, from which company, and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeliveryMen {

    @JsonProperty("Empresa")
    public String company;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Documento")
    public String document;

    /**
     * Date and hour are separate strings kept as the server sends them; nothing here parses them.
     */
    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Hora")
    public String hour;
}
