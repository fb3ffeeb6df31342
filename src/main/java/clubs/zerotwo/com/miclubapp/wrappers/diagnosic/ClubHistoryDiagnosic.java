package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One self-diagnosis of the member's history (getmisdiagnosticos), kept through
 * ClubContext.writeDiagnosic.
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryDiagnosic {
}
