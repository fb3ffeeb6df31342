/*
 * Describes one of the user's own aid requests as read by Jackson: the aid, requester, position,
 * date, state, any rejection type and comment, and the answers. In lists the requester's name is
 * the first line, the aid name the second, the photo the image and formatText the third. The other
 * hooks return null or false or ignore their argument.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAidsMyRequest implements ClubListable {

    @JsonProperty("IDSolicitud")
    public String id;

    @JsonProperty("IDAuxilio")
    public String idAidWork;

    @JsonProperty("Foto")
    public String image;

    @JsonProperty("NombreAuxilio")
    public String nameAidWork;

    @JsonProperty("Solicitante")
    public String name;

    @JsonProperty("Cargo")
    public String positionCompany;

    /**
     * Date and state are kept as raw strings, and nothing in this class parses them.
     */
    @JsonProperty("Fecha")
    public String initDate;

    @JsonProperty("Estado")
    public String state;

    @JsonProperty("NombreRechazo")
    public String nameRejectedType;

    @JsonProperty("IDTipoRechazo")
    public String idRejectedType;

    @JsonProperty("ComentarioAprobacion")
    public String comments;

    @JsonProperty("Respuestas")
    public List<WorkingAidValueResponse> answers;

    /**
     * Has no JsonProperty key; it backs getText3 and is set through setText3, unlike the other
     * listables here, whose setText3 discards the value.
     */
    public String formatText;

    /**
     * Defaults to 0 until a caller assigns it.
     */
    public int colorState;


    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int cellType) {

    }

    @Override
    public String getText1() {
        return this.name;
    }

    @Override
    public String getText2() {
        return this.nameAidWork;
    }

    @Override
    public String getText3() {
        return this.formatText;
    }

    public void setText3(String text3) {
        this.formatText = text3;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean isAvailable) {

    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String buttonText) {

    }

    @Override
    public String getTag() {
        return null;
    }
}
