package clubs.zerotwo.com.miclubapp.wrappers.access;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A guest of a guest access invitation: names, document and document type; getDataPost is the
 * guest as the invitation sends it. In the previous guests' list the names are the first line, the
 * document the second and the tag marks a chosen guest. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccessGuest extends ClubListElement {

    @JsonProperty("IDAutorizacion")
    public String idInvitation;
    @JsonProperty("TipoInvitado")
    public String guestType;

    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Apellido")
    public String lastName;
    @JsonProperty("NumeroDocumento")
    public String documentNum;
    /**
     * An int, so a missing key reads as 0, and getDataPost then sends "0".
     */
    @JsonProperty("IDTipoDocumento")
    public int idDocumentType;

    /**
     * Not one of the annotated keys. getTag shows a tag only while this is true.
     */
    public boolean isChecked;

    public ClubAccessGuest() {
        super(null);
    }

    @Override
    public String getText1() {
        return name + " " + lastName;
    }

    @Override
    public String getText2() {
        return documentNum;
    }

    @Override
    public String getTag() {
        return isChecked ? "Elegido" : null;
    }

    public String getDataPost() {
        // Built by concatenation with every value quoted, the numeric document type included, so 2
        // is sent as "2".
        return "{\"Nombre\":\"" + name + "\",\"Apellido\":\"" + lastName + "\",\"NumeroDocumento\":\"" + documentNum
                + "\",\"IDTipoDocumento\":\"" + idDocumentType + "\"}";
    }
}
