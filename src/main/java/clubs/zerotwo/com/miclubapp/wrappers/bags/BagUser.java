/*
 * Maps the user's bag record from JSON: its name, bag and place ids, date, state, HTML detail,
 * place name, and a string flag telling whether a new bag request is allowed. This class does not
 * interpret any of these values.
 */
package clubs.zerotwo.com.miclubapp.wrappers.bags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BagUser {
    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("IDTalega")
    public String id;

    @JsonProperty("IDLugarTalega")
    public String idPlace;

    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Estado")
    public String state;

    @JsonProperty("DetalleHtml")
    public String detail;

    @JsonProperty("NombreLugar")
    public String namePlace;

    @JsonProperty("PermiteSolicitarTalega")
    public String allowShowCreateRequestBag;

}
