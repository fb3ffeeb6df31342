package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A golf course of a service (getcampos); its id is sent as IDCampo with a golf reservation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGolfCourseResElement {

    /**
     * Read from "IDCampo"; a missing key leaves it null.
     */
    @JsonProperty("IDCampo")
    public String idCourse;
}
