package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One answer of a working aid request ("Respuestas"); a non-empty answer is opened as a URI.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAidValueResponse {

    @JsonProperty("Pregunta")
    public String question;

    /**
     * Null when the key is absent. Only a non-empty value is opened as a URI.
     */
    @JsonProperty("Respuesta")
    public String answer;
}
