/*
 * One dynamic form field used by many screens: through the JsonAlias lists, the same class reads
 * the id and label keys that each service sends. The answer is kept as text in valueSelected, and
 * each serializer method wraps the id and that answer into one small JSON object. A poll field
 * that has options sends its ClubFieldOption objects instead of a single value. The class is
 * Parcelable, and the write and read orders must stay identical.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.io.JsonStringEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Campo de formulario de evento
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubField implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubField createFromParcel(Parcel in) {
            return new ClubField(in);
        }

        @Override
        public ClubField[] newArray(int size) {
            return new ClubField[size];
        }
    };
    @JsonAlias({"EtiquetaCampo", "Nombre"})
    public String name;
    /**
     * Any one of these keys fills id, so a payload from any of these forms ends up in the same
     * member.
     */
    @JsonAlias({"IDCampoFormularioEvento", "IDPregunta", "IDCampoFormularioCanje",
            "IDCampoFormularioInvitado", "IDCampoFormularioContratista", "IDPreguntaAcceso",
            "IDPreguntaDotacion", "IDCampoEditarSocio", "IDCampoContacto", "IDCampoFormulario",
            "IDCampo", "IDPreguntaFormulario"})
    public String id;
    @JsonAlias({"TipoCampo", "Tipo"})
    public String type;
    @JsonProperty("Obligatorio")
    public String required;
    @JsonProperty("Valores")
    public String values;
    @JsonProperty("ValorActual")
    public String valueSelected;
    /**
     * Untyped value with no JSON key; writeToParcel does not include it, and cleanData does not
     * reset it.
     */
    public Object objValueSelected;
    /**
     * Editable only when set to S.
     */
    @JsonProperty("PermiteEditar")
    public String allowEdit;
    @JsonProperty("ParametroEnvioPost")
    public String paramSendPost;
    @JsonProperty("ValoresLista")
    public List<ClubFieldOption> valuesList;

    public ClubField() {

    }

    /**
     * Builds a field in code; values takes the raw Valores text, and valueSelected stays null
     * until an answer is set.
     */
    public ClubField(String idField, String nameField, String typeField, String requiredField, String valueField) {
        id = idField;
        name = nameField;
        type = typeField;
        required = requiredField;
        values = valueField;
    }

    public ClubField(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the order in readFromParcel exactly; valuesList goes last because it is read
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(required);
        dest.writeString(values);
        dest.writeString(valueSelected);
        dest.writeString(allowEdit);
        dest.writeString(paramSendPost);
        dest.writeTypedList(valuesList);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        required = in.readString();
        values = in.readString();
        valueSelected = in.readString();
        allowEdit = in.readString();
        paramSendPost = in.readString();
        // A new list is needed because readTypedList fills an existing list; a null list on the
        // writing side is read back as an empty list.
        valuesList = new ArrayList<>();
        in.readTypedList(valuesList, ClubFieldOption.CREATOR);
    }

    /**
     * Only "S" in any letter case makes the field required; null or empty makes it optional.
     */
    public boolean isRequired() {
        if (TextUtils.isEmpty(required)) return false;
        return required.equalsIgnoreCase("S");
    }

    public boolean isAllowEdit() {
        if (TextUtils.isEmpty(allowEdit)) return false;
        return allowEdit.equalsIgnoreCase("S");
    }

    /** The text as it goes inside a JSON string; null gives "null", as concatenation did. */
    public static String escapeJson(String s) {
        // quoteAsString escapes quotes, backslashes and control characters but adds no surrounding
        // quotes, which the callers write around it. For example, He said "hi" becomes He said
        // \"hi\".
        return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(s)));
    }

    /**
     * Only the value goes through escapeJson. The id is inserted as it is, so an id containing a
     * quote or backslash would produce invalid JSON.
     */
    public String getDataContractorPost() {
        // Each get*Post variant differs only in the id key the target endpoint expects. Values are
        // escaped as JSON strings, and a null value is sent as the text "null".
        return "{ \"IDCampoFormularioContratista\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getDataGuestPost() {
        return "{ \"IDCampoFormularioInvitado\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getDataPost() {
        return "{ \"IDCampoFormularioEvento\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getDataPollPost() {
        // Default shape that carries a single Valor; it is replaced below when the field has
        // options.
        String value = "{ \"IDPregunta\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
        // With one or more options, the answer becomes the array of option objects and Valor is
        // left out. For example, id 7 with two options gives {
        // "IDPregunta":"7","ValoresLista":[{...},{...}]}.
        if (valuesList != null && valuesList.size() > 0) {
            String sup = "[";
            for (ClubFieldOption opt : valuesList) {
                if (!sup.equals("[")) {
                    sup += ",";
                }
                sup += opt.getData();
            }
            sup += "]";
            value = "{ \"IDPregunta\":\"" + id + "\",\"ValoresLista\":" + sup + "}";
        }
        return value;
    }

    public String getDataExchangePost() {
        return "{ \"IDCampoFormularioCanje\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getProfileDataPost() {
        return "{ \"IDCampoEditarSocio\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getAccesForm() {
        return "{ \"IDPreguntaAcceso\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getWorkingToolsValues() {
        return "{ \"IDPreguntaDotacion\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getRegisterContactValues() {
        return "{ \"IDCampoFormulario\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getDeliveryForm() {
        return "{ \"IDCampo\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getVaccineForm() {
        // Sends the same IDCampo key as getDeliveryForm.
        return "{ \"IDCampo\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    public String getSecurityVialForm() {
        return "{ \"IDPreguntaFormulario\":\"" + id + "\",\"Valor\":\"" + escapeJson(valueSelected) + "\"}";
    }

    /**
     * Clears only the text answer; the option selections and objValueSelected keep their state.
     */
    public void cleanData() {
        valueSelected = null;
    }

    /**
     * If valuesList is null, valueSelected is left unchanged. Null options are skipped, so an
     * empty list or a list of only nulls gives "S". A single option whose idSelection is null or
     * empty gives "", which isRequired-style checks can treat as unanswered.
     */
    public void getValuesFromOptions() {
        if (valuesList != null) {
            // "S" only when every option has a selection
            boolean hasOneData = true;
            for (ClubFieldOption option : valuesList) {
                if (option != null && TextUtils.isEmpty(option.idSelection)) {
                    hasOneData = false;
                }
            }
            valueSelected = hasOneData ? "S" : "";
        }
    }
}
