/*
 * Holds one aid type read by Jackson: id, name, icon, description, whether the user received it,
 * and its question fields. In lists it shows the name as the first line and the icon as the image,
 * while the other hooks return null, false or zero. getValuesForm joins each field's post data
 * into one bracketed, comma-separated string, and cleanData passes a clean call to every field.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAid implements ClubListable {

    @JsonProperty("IDAuxilio")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Icono")
    public String image;

    @JsonProperty("Descripcion")
    public String description;

    @JsonProperty("RecibioAuxilio")
    public String userGetsAid;

    @JsonProperty("Preguntas")
    public List<ClubField> fields;

    public String getImage() {
        return image;
    }

    @Override
    public int getListCellType() {
        return 0;
    }

    public void setListCellType(int cellType) {
    }

    @Override
    public String getText1() {
        return this.name;
    }

    @Override
    public String getText2() {
        return null;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public void setText3(String text3) {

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

    /**
     * A null or empty field list both give "[]"; two fields posting {a} and {b} give "[{a},{b}]".
     */
    public String getValuesForm() {
        if (this.fields == null) {
            return "[]";
        }

        String values = "[";

        for (ClubField field : fields) {

            // A comma is added only once values has grown past "[", which avoids a leading comma;
            // as a result an empty post value from the first field is absorbed and the next field
            // gets no comma either.
            if (!values.equals("[")) {
                values += ",";
            }

            values += field.getDataPollPost();

        }

        values += "]";

        return values;
    }

    public void cleanData() {
        // With a null list there is nothing to clear, so the call is a no-op.
        if (this.fields == null) {
            return;
        }

        for (ClubField field : fields) {
            field.cleanData();
        }

    }
}
