package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A labelled value of a member's dose ("CamposDosis" in ClubVaccineUserDose); the dose card also
 * builds brand and entity rows with it. Type "text" shows the value inline, "file" opens it as a
 * URL and "image" as an image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineUserDataField {

    @JsonProperty("Campo")
    public String name;

    /**
     * Holds a URL when type is "file" or "image".
     */
    @JsonProperty("Valor")
    public String values;

    @JsonProperty("Tipo")
    public String type;

    public ClubVaccineUserDataField() {
    }

    /**
     * Lets the dose card add brand and entity rows in the same shape as server fields. The type
     * chooses how the value is shown.
     */
    public ClubVaccineUserDataField(String name, String values, String type) {
        this.name = name;
        this.values = values;
        this.type = type;
    }
}
