package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One form field the payment page must be posted with: its name and value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayPostParams {

    /**
     * The field name comes from "Parametro" and its value from "Valor"; either stays null when its
     * key is absent.
     */
    @JsonProperty("Parametro")
    public String key;

    @JsonProperty("Valor")
    public String value;

}
