package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The club's configuration of the PaGo card payment. The code reads no member of it yet, so no
 * key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayPaGoConfig {

}
