package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Detail of one golf game of the handicap history, the first element of the "getgamesfedegolf"
 * answer: the game's scorecard as HTML text, which the scores list shows; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfHandicapDetail {

    /**
     * HTML markup rather than plain text, so it must be rendered as HTML to show the scorecard.
     */
    @JsonProperty("Detalle")
    public String detail;
}
