package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An additional service of a reservation (getserviciosadicionales), e.g. a cart or a drink, with
 * its values. A guest works on a copy (see the copy constructor), and the selection lives in
 * valueSelected (the chosen values) and valueSelectedString (their text, empty when nothing is
 * chosen).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceCharacteristics {

    @JsonProperty("IDCaracteristica")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * A ClubFieldType text: SELECT or RADIO for one value, CHECKBOX for several.
     */
    @JsonProperty("Tipo")
    public String type;

    /**
     * "S" when a value must be chosen.
     */
    @JsonProperty("Obligatorio")
    public String required;

    /**
     * Largest number of values for a CHECKBOX; empty, not numeric or 0 means no limit.
     */
    @JsonProperty("MaximoPermitido")
    public String maxSelection;

    @JsonProperty("Valores")
    public List<ServiceCharacteristicValue> values;

    /**
     * Null until setupValuesUser or cleanValues runs. Every reader here treats null as nothing
     * chosen.
     */
    public List<ServiceCharacteristicValue> valueSelected;

    /**
     * Kept in step with valueSelected by setupValuesUser and cleanValues. isValueSelected reads
     * only this, so code that changes valueSelected directly must refresh it too.
     */
    public String valueSelectedString;

    public ServiceCharacteristics() {
    }

    /**
     * Copy with no selection; the values list itself is shared, as values are not changed.
     */
    public ServiceCharacteristics(String id, String name, String type, String required,
                                  String maxSelection, List<ServiceCharacteristicValue> values) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.required = required;
        this.maxSelection = maxSelection;
        this.values = values;
    }

    @JsonIgnore
    public boolean isRequired() {
        // Null or any text but "S" means optional.
        return "S".equalsIgnoreCase(required);
    }

    @JsonIgnore
    public boolean isValueSelected() {
        return !TextUtils.isEmpty(valueSelectedString);
    }

    /**
     * Selects the values of this characteristic whose ids the member already chose, replacing any
     * earlier selection. Ids with no matching value are ignored.
     */
    public void setupValuesUser(ServiceUserCharacteristics userValues) {
        // The outer loop runs over the member's choices, so they keep their order. For example,
        // choices [b, a] give the description "B, A". An id chosen twice adds its value twice.
        valueSelected = new ArrayList<>();
        if (userValues != null && userValues.values != null && values != null) {
            for (ServiceCharacteristicValue userValue : userValues.values) {
                for (ServiceCharacteristicValue value : values) {
                    // value.id is checked first, so a value without an id never matches. A user
                    // value with a null id matches nothing, because equals(null) is false.
                    if (value.id != null && value.id.equals(userValue.id)) {
                        valueSelected.add(value);
                    }
                }
            }
        }
        valueSelectedString = getCharacteristicsDesc();
    }

    public void cleanValues() {
        valueSelected = new ArrayList<>();
        valueSelectedString = "";
    }

    /**
     * False once more values are chosen than maxSelection allows.
     */
    public boolean maximunAllowedFields() {
        int max = 0;
        try {
            // Null, empty or non-numeric text throws, which leaves max at 0, meaning no limit.
            max = Integer.parseInt(maxSelection);
        } catch (Exception e) {
        }
        if (max <= 0 || valueSelected == null)
            return true;
        // For example, with maxSelection "2", two values pass and three fail.
        return valueSelected.size() <= max;
    }

    /**
     * The name with the limit when there is one, e.g. "Bebidas (Máximo 2)" for the label "Máximo".
     */
    public String getHeaderName(String maxLabel) {
        // Only null, empty or "0" hide the limit. Any other text, numeric or not, is shown as
        // given.
        if (TextUtils.isEmpty(maxSelection) || "0".equals(maxSelection))
            return name;
        return name + " (" + maxLabel + " " + maxSelection + ")";
    }

    /**
     * Names of the chosen values joined with ", ", or "" when none is chosen.
     */
    public String getCharacteristicsDesc() {
        String desc = "";
        if (valueSelected != null) {
            for (ServiceCharacteristicValue value : valueSelected) {
                // The separator goes before every name but the first, e.g. "Small, Cola".
                if (!TextUtils.isEmpty(desc))
                    desc += ", ";
                desc += value.name;
            }
        }
        return desc;
    }

    /**
     * Sum of the chosen values' prices as plain numeric text, e.g. "12" or "12.5"; a price that
     * does not parse counts as 0.
     */
    public String getTotalCharacteristicsSelected() {
        BigDecimal total = BigDecimal.ZERO;
        if (valueSelected != null) {
            for (ServiceCharacteristicValue value : valueSelected) {
                try {
                    // BigDecimal, not double, so "0.1" plus "0.2" sums to exactly 0.3. A null
                    // price throws and is skipped, just like unparsable text.
                    total = total.add(new BigDecimal(value.valuecost.trim()));
                } catch (Exception e) {
                }
            }
        }
        // stripTrailingZeros turns "12.50" into "12.5". toPlainString keeps "100" from coming out
        // as "1E+2". Nothing chosen gives "0".
        return total.stripTrailingZeros().toPlainString();
    }

    /**
     * The chosen values as one JSON object of an "Adicionales" array: the characteristic id and the
     * chosen value ids separated by commas. Hand-built like the other post data, without escaping.
     */
    public String getCharacteristicJson() {
        // For example, id "7" with values 3 and 5 gives {"IDCaracteristica":"7","Valores":"3,5"}.
        // With nothing chosen, "Valores" is empty.
        return "{\"IDCaracteristica\":\"" + id + "\",\"Valores\":\"" + getValuesIds() + "\"}";
    }

    /**
     * Same as getCharacteristicJson, for editing an existing reservation: it also carries the
     * general reservation id.
     */
    public String getCharacteristicJson(String idReservation) {
        return "{\"IDReservaGeneral\":\"" + idReservation + "\",\"IDCaracteristica\":\"" + id + "\",\"Valores\":\"" + getValuesIds() + "\"}";
    }

    /**
     * Ids come in valueSelected's order. A null list gives "".
     */
    private String getValuesIds() {
        String ids = "";
        if (valueSelected != null) {
            for (ServiceCharacteristicValue value : valueSelected) {
                if (!TextUtils.isEmpty(ids))
                    ids += ",";
                ids += value.id;
            }
        }
        return ids;
    }
}
