/*
 * Holds the display texts for the handicap screens, read from JSON. These cover labels for the
 * handicap code and name, a help text, prompts to pick a club, course and marker, and the captions
 * of three buttons. Any key missing from the JSON leaves its field null, and extra keys are
 * ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfConfiguration {



    /**
     * The code and name labels each come in pairs: a short label plus a longer text under the
     * matching "Texto" key.
     */
    @JsonProperty("LabelCodigoHandicap")
    public String labelHandicapCode;
    @JsonProperty("LabelCodigoHandicapTexto")
    public String labelHandicapCodeText;
    @JsonProperty("LabelNombreHandicap")
    public String labelHandicapName;
    @JsonProperty("LabelNombreHandicapTexto")
    public String labelHandicapNameText;
    @JsonProperty("AyudaHandicap")
    public String labelHandicapHelp;
    @JsonProperty("LabelSeleccioneClub")
    public String labelSelectClub;
    @JsonProperty("LabelSeleccioneCampo")
    public String labelSelectField;
    @JsonProperty("LabelSeleccioneMarca")
    public String labelSelectBrand;
    /**
     * The three button captions are plain strings; the screens' actions are defined elsewhere.
     */
    @JsonProperty("BotonCalcularHandicap")
    public String calculateHandicapButton;
    @JsonProperty("BotonBuscarOtrosHandicap")
    public String otherHandicasSearchButton;
    @JsonProperty("BotonVerScores")
    public String showScoresButton;


    public ClubFedegolfConfiguration() {
    }

}
