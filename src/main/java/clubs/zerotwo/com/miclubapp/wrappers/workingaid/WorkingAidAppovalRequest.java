package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A working aid request waiting for the approver's answer, an element of the approval requests
 * answer, shown as a list cell with the requester's photo and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAidAppovalRequest implements ClubListable {

    @JsonProperty("IDSolicitud")
    public String id;

    @JsonProperty("IDAuxilio")
    public String idAidWork;

    @JsonProperty("NombreAuxilio")
    public String nameAidWork;

    @JsonProperty("Foto")
    public String image;

    @JsonProperty("Solicitante")
    public String name;

    @JsonProperty("Cargo")
    public String positionCompany;

    @JsonProperty("Fecha")
    public String initDate;

    @JsonProperty("Estado")
    public String state;

    /**
     * Null when the answer omits the key.
     */
    @JsonProperty("Respuestas")
    public List<WorkingAidValueResponse> answers;

    /**
     * Not from JSON; the list screen sets it through setText3 and it is shown as the third line.
     */
    public String formatText;

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getText1() {
        // The requester's name fills the first line. getText2 and getText4 return null because
        // this cell has no text for them.
        return name;
    }

    @Override
    public String getText2() {
        return null;
    }

    @Override
    public String getText3() {
        return formatText;
    }

    @Override
    public void setText3(String text) {
        formatText = text;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    /**
     * No-op: this cell has no second button, matching isButton2Available returning false.
     */
    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public int getListCellType() {
        // Always cell type 0. setListCellType ignores any change.
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public boolean isListableAvailable() {
        // Always false, and setListableAvailable ignores its argument, so the flag can never be
        // turned on for a request.
        return false;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }
}
