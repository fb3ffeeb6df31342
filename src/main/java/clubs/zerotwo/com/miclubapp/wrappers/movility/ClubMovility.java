package clubs.zerotwo.com.miclubapp.wrappers.movility;

import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A mobility survey, an element of the "getmovilidad" answer and of "Movilidad" in the club
 * information: its questions, painted by the form engine in ClubMovilityFragment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMovility {

    @JsonProperty("IDMovilidad")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * The questions in the order the answer lists them. The field stays null when the key is
     * absent.
     */
    @JsonProperty("Preguntas")
    public List<ClubPointField> fields;
}
