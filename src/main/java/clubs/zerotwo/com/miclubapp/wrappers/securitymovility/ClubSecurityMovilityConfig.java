/*
 * Holds a settings payload parsed from JSON, with its labels and permission flags kept as raw
 * strings and a list of ClubField form fields. cleanFields resets the form, and getValuesForm
 * serializes it by joining each field's getVaccineForm output, in list order, into one bracketed,
 * comma-separated string.
 */
package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityMovilityConfig {
    @JsonProperty("MostrarBotonHistorial")
    public String allowShowHistory;
    @JsonProperty("LabelRegistrarCarro")
    public String labelAddCar;
    @JsonProperty("LabelPlacaCarro")
    public String labelPlateCar;
    @JsonProperty("PermiteRegistrarCarro")
    public String allowAddCar;
    @JsonProperty("LabelInactivarCarro")
    public String labelInactiveCar;
    @JsonProperty("LabelActivarCarro")
    public String labelActiveCar;
    @JsonProperty("PermiteInactivarActivarCarro")
    public String allowInactiveActiveCar;
    @JsonProperty("LabelConfirmacionEnvioCarro")
    public String labelSendConfirmCar;
    @JsonProperty("LabelConfirmacionEnvio")
    public String labelSendConfirm;
    @JsonProperty("LabelBotonRecargar")
    public String labelReloadButton;
    @JsonProperty("FormularioCarro")
    public List<ClubField> fields;


    /**
     * Clears each field's string selection to empty and drops its object value. Returns false only
     * when there is no list, and true otherwise, even for an empty list.
     */
    public boolean cleanFields() {
        if (fields == null) {
            return false;
        }

        for (ClubField field : fields) {
            field.valueSelected = "";
            field.objValueSelected = null;
        }
        return true;
    }

    /**
     * A null or empty list yields "[]". For fragments A and B the result is "[A,B]", with a comma
     * added before each fragment after the first.
     */
    public String getValuesForm() {
        if (fields == null) {
            return "[]";
        }
        String values = "[";
        for (ClubField field : fields) {
            if (!values.equals("[")) {
                values += ",";
            }
            values += field.getVaccineForm();
        }
        values += "]";
        return values;
    }
}
