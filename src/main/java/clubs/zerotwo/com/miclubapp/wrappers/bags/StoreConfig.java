/*
 * Maps the bag screens' display labels from JSON: refresh, view history, and the date, place and
 * button labels of the request form. Unknown keys are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.bags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreConfig {
    @JsonProperty("LabelRefrescarTalega")
    public String labelRefreshList;

    @JsonProperty("LabelVerMiHistorialTalega")
    public String labelShowHistory;

    @JsonProperty("LabelFechaSolicitarTalega")
    public String labelDateRequestBag;

    @JsonProperty("LabelLugarSolicitarTalega")
    public String labelPlaceRequestBag;

    @JsonProperty("LabelBotonSolicitarTalega")
    public String labelButtonCreateRequestBag;
}
