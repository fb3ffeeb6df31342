/*
 * Holds one vacation request waiting for approval, read from JSON, and shows it as a list row.
 * Text1 shows the requester, the image comes from "Foto", and text3 is whatever text the caller
 * stores through setText3. This class is not Parcelable, unlike the other listables here.
 */
package clubs.zerotwo.com.miclubapp.wrappers.labor;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VacationAppovalRequest implements ClubListable {

    @JsonProperty("IDSolicitud")
    public String id;

    @JsonProperty("Estado")
    public String state;

    @JsonProperty("DiasTomar")
    public String days;

    @JsonProperty("FechaInicio")
    public String initDate;

    @JsonProperty("FechaFin")
    public String endDate;

    @JsonProperty("Foto")
    public String image;

    @JsonProperty("Modulo")
    public String module;

    @JsonProperty("DetalleHtml")
    public String detail;

    @JsonProperty("Solicitante")
    public String name;

    @JsonProperty("Cargo")
    public String positionCompany;

    @JsonProperty("Comentario")
    public String comments;
    /**
     * Has no JSON key annotation; it is set through setText3 and read back by getText3.
     */
    public String formatText;

    @Override
    public String getImage() {
        // Returns the "Foto" value as given, without changing it.
        return this.image;
    }

    @Override
    public String getText1() {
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
    public String getText4() {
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

    @Override
    public String getTag() {
        return null;
    }

    /**
     * The only setter here that stores anything; its value is what getText3 returns, and it stays
     * null until called.
     */
    @Override
    public void setText3(String text) {
        formatText = text;
    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public boolean isListableAvailable() {
        // Always reported as not available, and the matching setter does nothing.
        return false;
    }

    @Override
    public void setListableAvailable(boolean b) {

    }
}
