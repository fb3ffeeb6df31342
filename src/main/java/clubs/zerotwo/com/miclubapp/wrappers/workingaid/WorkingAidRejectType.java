package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reason an approver can give to reject a working aid request, an element of the reject types
 * answer; each one becomes a radio button tagged with its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAidRejectType {

    /**
     * Kept as the text the server sends; when the key is absent, Jackson leaves it null.
     */
    @JsonProperty("IDTipoRechazo")
    public String id;

    /**
     * Unknown keys in each element are ignored, so only this field and the id are read.
     */
    @JsonProperty("NombreRechazo")
    public String name;
}
