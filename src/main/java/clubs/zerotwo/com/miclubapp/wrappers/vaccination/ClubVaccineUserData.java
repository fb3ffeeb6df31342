package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Personal data shown on a member's vaccination card ("DatosInfo" in ClubVaccineUserInformation):
 * name, birth date, document, QR image, digital certificate and any further labelled values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineUserData {

    /**
     * All values are text as received. Each is null when its key is missing.
     */
    @JsonProperty("Nombre")
    public String name;

    /**
     * Kept as the server formats it. Nothing here parses it as a date.
     */
    @JsonProperty("FechaNacimiento")
    public String dateBirth;

    @JsonProperty("NumeroDocumento")
    public String document;

    /**
     * URL of the QR image.
     */
    @JsonProperty("QR")
    public String qrpathCode;

    /**
     * URL of the digital certificate PDF; empty when the member has none.
     */
    @JsonProperty("PdfCertificadoDigital")
    public String pdfDigitalCertified;

    /**
     * Further rows of the card, label to value, e.g. {"Tipo de sangre": "O+"}; Jackson keeps the
     * server's order.
     */
    @JsonProperty("OtrosDatos")
    public Map<String, String> fields;
}
