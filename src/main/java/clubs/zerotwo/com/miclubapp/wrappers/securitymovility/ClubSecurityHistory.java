/*
 * Maps one history record from a JSON payload, skipping unknown keys, and shows it in lists
 * through ClubListable. Only date, hour and text reach the list, as texts one to three. Jackson
 * fills id and description, but no method here reads them. The other getters return null, false or
 * 0 and the setters ignore their argument, so the row has no image, button, tag or availability.
 */
package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityHistory implements ClubListable {
    @JsonProperty("IDSeguridadVial")
    public String id;
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Hora")
    public String hour;
    @JsonProperty("Descripcion")
    public String description;
    @JsonProperty("Texto")
    public String text;

    @Override
    public int getListCellType() {
        // The cell type is fixed, and setListCellType below cannot change it.
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public String getText1() {
        return date;
    }

    @Override
    public String getText2() {
        return hour;
    }

    @Override
    public String getText3() {
        return text;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public void setText3(String text3) {

    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String text3) {

    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public String getTag() {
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
    public boolean isListableAvailable() {
        return false;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }
}
