package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An acknowledgement, an element of the "getreconocimientoenviado" answer (the ones the member sent:
 * name is whom it went to) and of a category's received ones (name is who sent it); shown as a list
 * cell with the name, the message, the date and the category. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeHistory extends ClubListElement {

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Mensaje")
    public String message;

    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Categoria")
    public String category;

    public ClubAcknowledgeHistory() {
        // The base text stays null. All four lines come from the JSON fields, so a missing key
        // leaves that line null.
        super(null);
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return message;
    }

    @Override
    public String getText3() {
        return date;
    }

    @Override
    public String getText4() {
        return category;
    }
}
