package clubs.zerotwo.com.miclubapp.wrappers.faqs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A frequently asked question of one category, an element of the "getpreguntasfaq" answer; a list
 * row shows the question, a tap its answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFaqQuestion {
    @JsonProperty("IDPregunta")
    public String id;
    @JsonProperty("Pregunta")
    public String question;
    @JsonProperty("Respuesta")
    public String answer;

    /**
     * Returns the question, so a list row built from toString shows it and leaves the answer out
     * of the row.
     */
    @Override
    public String toString() {
        return question;
    }
}
