/*
 * Holds a named form parsed from JSON whose questions are ClubPointField items. getValuesForm
 * serializes the output of each question's getSecurityVialForm into one bracketed list, and
 * cleanFields resets their answers.
 */
package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityMovilityForm {
    @JsonProperty("IDFormulario")
    public String id;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Preguntas")
    public List<ClubPointField> fieldsForm;

    public String getValuesForm() {
        if (fieldsForm == null) {
            return "[]";
        }
        String values = "[";
        for (ClubPointField field : fieldsForm) {
            if (!values.equals("[")) {
                values += ",";
            }
            values += field.getSecurityVialForm();
        }
        values += "]";
        return values;
    }

    /**
     * Clears the string and object selections and gives each field a new empty list, so no earlier
     * selection is kept. Returns false only when there are no questions.
     */
    public boolean cleanFields() {
        if (fieldsForm == null) {
            return false;
        }

        for (ClubPointField field : fieldsForm) {
            field.valueSelectedString = "";
            field.objValueSelected = null;
            field.valueSelected = new ArrayList<>();
        }
        return true;
    }
}
