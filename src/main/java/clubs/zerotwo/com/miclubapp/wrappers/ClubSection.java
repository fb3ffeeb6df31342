package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content section of the news and gallery modules. The screens also build sections locally: one
 * from an id only (a deep link) and the member's own section "SECTION_USER_ID".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSection {

    @JsonProperty("IDSeccion")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Foto")
    public String image;

    /**
     * "S" when the member chose the section in the preferences (getseccionclub).
     */
    @JsonProperty("Seleccionada")
    public String selected;

    /**
     * Jackson needs this no-argument constructor because other constructors exist.
     */
    public ClubSection() {
    }

    /**
     * Leaves name, image and selected null. SectionScrollView shows such a section as an untitled
     * button.
     */
    public ClubSection(String id) {
        this.id = id;
    }

    public ClubSection(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

}
