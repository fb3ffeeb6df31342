package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A guest of the member, as listed by the guest requests (the member's invitations and previous
 * guests): the name is the first line of the list cell, the document and entry date the second;
 * the form values are the JSON text the guest was invited with. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGuestMember extends ClubListElement {

    @JsonProperty("IDInvitado")
    public String id;
    @JsonProperty("IDLugar")
    public String idLocation;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("NumeroDocumento")
    public String document;
    @JsonProperty("FechaIngreso")
    public String date;
    @JsonProperty("ValoresFormulario")
    public String formValues;

    public ClubGuestMember() {
        // The base text stays null. getText1 and getText2 come from the JSON fields instead.
        super(null);
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        // Without a date only the document shows. With both, they are joined by " · ", as in "123
        // · D".
        return date == null ? document : document + " · " + date;
    }
}
