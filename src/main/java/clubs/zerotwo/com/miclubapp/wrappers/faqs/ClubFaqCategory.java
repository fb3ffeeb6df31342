package clubs.zerotwo.com.miclubapp.wrappers.faqs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A category of frequently asked questions, an element of the "getcategoriasfaq" answer; a list
 * row shows its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFaqCategory {
    @JsonProperty("IDCategoria")
    public String id;
    @JsonProperty("Nombre")
    public String name;

    /**
     * Returns the name, so an adapter that relies on toString shows it as the row text.
     */
    @Override
    public String toString() {
        return name;
    }
}
