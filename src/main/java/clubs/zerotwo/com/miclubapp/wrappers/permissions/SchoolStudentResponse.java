package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The "getestudiantes" answer, an object that wraps the member's students instead of a bare list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolStudentResponse {

    /**
     * Null, not an empty list, when the answer has no "Estudiantes" key, so check it before
     * iterating.
     */
    @JsonProperty("Estudiantes")
    public List<SchoolStudent> students;
}
