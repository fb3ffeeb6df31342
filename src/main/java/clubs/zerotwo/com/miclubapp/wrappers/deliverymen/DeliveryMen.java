package clubs.zerotwo.com.miclubapp.wrappers.deliverymen;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A delivery man as the delivery men search lists him.
 * The app reads no field of it yet, so no key is mapped; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeliveryMen {
}
