package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A self-diagnosis entry, read from the club information (Diagnostico) and from getdiagnostico:
 * its questions, the first one asked alone before the rest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubDiagnosic {

    @JsonProperty("IDDiagnostico")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Null when the answer has no Preguntas key. The first element is asked alone before the rest.
     */
    @JsonProperty("Preguntas")
    public ArrayList<ClubPointField> fields;
}
