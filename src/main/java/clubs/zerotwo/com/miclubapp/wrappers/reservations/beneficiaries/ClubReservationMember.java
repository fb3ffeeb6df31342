package clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Beneficiaries of a member (getbeneficiarios); the answer data is a single object holding them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationMember {

    /**
     * Null when the answer has no "Beneficiarios" key; each element maps to a ClubMember.
     */
    @JsonProperty("Beneficiarios")
    public List<ClubMember> beneficiaries;
}
