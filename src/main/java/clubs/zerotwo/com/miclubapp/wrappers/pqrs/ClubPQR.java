/*
 * Maps one request row from the server's JSON and adapts it to the shared ClubListable list
 * contract. Only the first three text slots carry data (type, date, state), and every other getter
 * returns null, false or 0.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pqrs;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request (PQR) of the member, an element of the "getpqrsocio" answer, shown as a list row with
 * its type, date and state; its id opens the detail screen, which shows its area, text and answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPQR implements ClubListable {

    @JsonProperty("IDPqr")
    public String idPQR;

    @JsonProperty("Tipo")
    public String type;

    @JsonProperty("Fecha")
    public String date;

    @JsonProperty("Estado")
    public String state;
    /**
     * No ClubListable getter returns area, comment or answer.
     */
    @JsonProperty("Area")
    public String area;
    @JsonProperty("Comentario")
    public String comment;
    @JsonProperty("Respuesta")
    public String answer;

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return type;
    }

    @Override
    public String getText2() {
        return date;
    }

    @Override
    public String getText3() {
        return state;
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
     * The ClubListable setters do nothing here, so whatever a list writes is dropped and the
     * getters keep returning the mapped fields or constants.
     */
    @Override
    public void setText3(String text) {

    }

    @Override
    public void setButton2Text(String text) {

    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    /**
     * Always true, and setListableAvailable cannot change it, so every request row is enabled.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }
}
