package clubs.zerotwo.com.miclubapp.employees.wrappers.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the employee's schedule between two dates. The code reads no member of it yet, so
 * no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSchedule {

}
