/*
 * Holds one personal document read from JSON by Jackson, which skips unknown keys, and presents it
 * to list screens through ClubListable: the service icon is the image, and the name, date and
 * description are the first three text lines. The terms part appears only when
 * Utils.checkShowServiceField accepts mustAcceptTerms. In that case getText4 gives the acceptance
 * label followed by Si or No, and getTag gives the acceptance date; otherwise both return null.
 * The other interface members return fixed values or do nothing.
 */
package clubs.zerotwo.com.miclubapp.wrappers.documents;

import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class ClubFilePersonalDocument implements ClubListable {
    @JsonProperty("Nombre")
    public String title;
    @JsonProperty("IDDocumentoPersonal")
    public String idDocument;
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Descripcion")
    public String description;
    @JsonProperty("Documento")
    public String fileUrl;
    @JsonProperty("IconoServicio")
    public String iconService;
    @JsonProperty("DebeAceptarTerminos")
    public String mustAcceptTerms;
    @JsonProperty("TerminosAceptados")
    public String userAcceptedTerms;
    @JsonProperty("FechaAceptacionTerminos")
    public String dateTermsAccepted;
    @JsonProperty("TextoTerminosHtml")
    public String textTermsHtml;
    @JsonProperty("LabelTerminosAceptados")
    public String labelAcceptedTerms;
    @JsonProperty("BotonAceptarTerminosLabel")
    public String acceptTermsButton;

    @Override
    public String getImage() {
        return iconService;
    }

    @Override
    public String getText1() {
        return title;
    }

    @Override
    public String getText2() {
        return date;
    }

    @Override
    public String getText3() {
        return description;
    }

    @Override
    public String getText4() {
        // The line is built only for documents that require acceptance, and the same check is then
        // run on userAcceptedTerms to choose the answer. For example, the label "Aceptado" with an
        // accepted flag gives "Aceptado:Si", and with any other flag value it gives "Aceptado:No".
        if (Utils.checkShowServiceField(mustAcceptTerms)) {
            String accept = Utils.checkShowServiceField(userAcceptedTerms) ? "Si" : "No";
            return labelAcceptedTerms + ":" + accept;
        }
        return null;
    }

    @Override
    public String getTag() {
        // Uses the same condition as getText4, so the acceptance date appears as a tag only when
        // the acceptance line is shown too.
        return Utils.checkShowServiceField(mustAcceptTerms) ? dateTermsAccepted : null;
    }

    @Override
    public void setText3(String text) {

    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String text) {

    }
}
