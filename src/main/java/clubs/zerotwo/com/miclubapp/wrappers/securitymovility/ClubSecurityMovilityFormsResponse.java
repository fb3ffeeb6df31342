package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The "getseguridadvial" answer for one car (a single object): the road safety forms to fill, in
 * order. The form screen walks through them with getNextActiveForm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityMovilityFormsResponse {

    @JsonProperty("Formularios")
    public List<ClubSecurityMovilityForm> forms;

    /**
     * Position of the form getNextActiveForm hands out next; local, not from JSON.
     */
    @JsonIgnore
    private int nextForm;

    /**
     * Returns the next form in order, one per call, so after a form is sent the following call
     * gives the one after it; null once all were handed out or when there are none. A new answer
     * from the server starts again at the first form.
     */
    @JsonIgnore
    public ClubSecurityMovilityForm getNextActiveForm() {
        // A null list counts as no forms rather than an error.
        if (forms == null || nextForm >= forms.size()) {
            return null;
        }
        // Returns the current position, then advances. For example, with three forms the calls
        // return forms 0, 1 and 2, then null.
        return forms.get(nextForm++);
    }
}
