/*
 * Holds one question of a diagnostic, poll or form as parsed from JSON, together with the answer
 * the user picks, and turns that answer into a JSON fragment for sending. Jackson fills the
 * question data: id, label, type, required flag, offered values and post parameter. The caller
 * sets valueSelected and valueSelectedString before calling one of the three fragment builders.
 * Each builder reads the selection through shared helpers that join answer ids, sum weights and
 * test the finish or correct flags of the selected values.
 */
package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPointField implements Parcelable {

    /**
     * Any of these three keys fills id, so the same class reads diagnostic, poll and form
     * questions.
     */
    @JsonAlias({"IDPreguntaDiagnostico", "IDPreguntaEncuesta", "IDPreguntaFormulario"})
    public String id;

    @JsonAlias("EtiquetaCampo")
    public String name;

    @JsonAlias("TipoCampo")
    public String type;

    @JsonProperty("Obligatorio")
    public String required;

    /**
     * Answer state set by the caller rather than tied to an annotated key: valueSelectedString
     * becomes the Valor text, and valueSelected drives the ids, weight and flags of every
     * fragment.
     */
    public String valueSelectedString;
    public Object objValueSelected;
    public List<ClubPointValue> valueSelected;

    @JsonProperty("Valores")
    public List<ClubPointValue> values;

    @JsonProperty("ParametroEnvioPost")
    public String paramSendPost;

    public ClubPointField() {}

    public ClubPointField(Parcel in) { readFromParcel(in); }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(required);
        dest.writeTypedList(values);
        dest.writeString(paramSendPost);
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        required = in.readString();
        // A fresh list is made first because readTypedList fills a list it is given rather than
        // returning one.
        values = new ArrayList<>();
        in.readTypedList(values, ClubPointValue.CREATOR);
        paramSendPost = in.readString();
    }

    public int describeContents() { return 0; }

    public static final Creator CREATOR = new Creator() {
        public ClubPointField createFromParcel(Parcel source) { return new ClubPointField(source); }
        public ClubPointField[] newArray(int size) { return new ClubPointField[size]; }
    };

    /**
     * Only "S", in any case, counts as required; a null or empty flag gives false.
     */
    public boolean isRequired() {
        if (TextUtils.isEmpty(required)) { return false; }
        return required.equalsIgnoreCase("S");
    }

    public boolean checkHasFinishAnswer() {
        // True as soon as any selected value is marked as finishing; a null or empty selection
        // gives false.
        if (valueSelected == null || valueSelected.size() == 0) { return false; }

        for (ClubPointValue value : valueSelected) {
            if (value.isFinishedValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same finishing test as checkHasFinishAnswer and feeds the Terminar key of the
     * security form fragment.
     */
    public boolean checkSecurityCorrectAnswer() {
        if (valueSelected == null || valueSelected.size() == 0) { return false; }

        for (ClubPointValue value : valueSelected) {
            if (value.isFinishedValue()) { return true; }
        }

        return false;
    }

    /**
     * Starts true and turns false when any selected value is not correct, so a null or empty
     * selection counts as correct.
     */
    public boolean checkCorrectAnswer() {
        boolean result = true;
        if (valueSelected == null || valueSelected.size() == 0) { return result; }

        for (ClubPointValue value : valueSelected) {
            if (!value.isCorrectValue()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Parses each selected weight as a double and adds them; if any weight is null or not a number
     * the whole result is 0. Example: weights "2.5" and "1" give 3.5.
     */
    public double getWeigth() {
        if (valueSelected == null || valueSelected.size() == 0) { return 0f; }

        try {
            double weigth = 0f;
            for (ClubPointValue value : valueSelected) {
                weigth += Double.parseDouble(value.weigth);
            }
            return weigth;
        } catch (Exception ignored) { }

        return 0f;
    }

    /**
     * Joins the ids of the selected values with commas, so ids 3 and 7 give "3,7"; no selection
     * gives an empty string.
     */
    private String getValuesIds() {
        String ids = "";
        if (valueSelected == null || valueSelected.size() == 0) { return ids; }

        for (ClubPointValue value : valueSelected) {
            if (!TextUtils.isEmpty(ids)) {
                ids += ",";
            }
            ids += value.idAnswer;
        }
        return ids;
    }

    /**
     * Built by concatenation; valueSelectedString is escaped for JSON, and a null answer is
     * written as the text "null".
     */
    public String getDataDiagnosicPost() {
        // Terminar is "S" when a selected value finishes the diagnostic; Peso carries the double
        // sum, so weights 2 and 1 are written as "3.0".
        String hasFinish = "N";
        if (checkHasFinishAnswer()) { hasFinish = "S"; }
        return "{ " +
                "\"IDPreguntaDiagnostico\":\""  + id + "\"," +
                "\"Valor\":\""                  + ClubField.escapeJson(valueSelectedString) + "\"," +
                "\"ValorID\":\""                + getValuesIds() + "\"," +
                "\"Peso\":\""                   + getWeigth() + "\"," +
                "\"Terminar\":\""               + hasFinish + "\""+ "}";
    }

    public String getDataScorePoll() {
        String hasCorrect = "N";
        // RespuestaCorrecta is "S" unless a selected value is wrong, and Puntos truncates the
        // weight sum, so 3.5 is sent as "3".
        if (checkCorrectAnswer()) { hasCorrect = "S"; }
        return "{ " +
                "\"IDEncuestaPregunta\":\""     + id + "\"," +
                "\"Valor\":\""                  + ClubField.escapeJson(valueSelectedString) + "\"," +
                "\"ValorID\":\""                + getValuesIds() + "\"," +
                "\"Puntos\":\""                 + (int)getWeigth() + "\"," +
                "\"RespuestaCorrecta\":\""      + hasCorrect + "\""+ "}";
    }

    public String getSecurityVialForm() {
        String checkSecurityPoll = "N";
        // Same shape as getDataDiagnosicPost, but the id goes under IDPreguntaFormulario.
        if (checkSecurityCorrectAnswer()) { checkSecurityPoll = "S"; }
        return "{ " +
                "\"IDPreguntaFormulario\":\""   + id + "\"," +
                "\"Valor\":\""                  + ClubField.escapeJson(valueSelectedString) + "\"," +
                "\"ValorID\":\""                + getValuesIds() + "\"," +
                "\"Peso\":\""                   + getWeigth() + "\"," +
                "\"Terminar\":\""               + checkSecurityPoll + "\""+ "}";
    }

    /**
     * Filters the offered values, not the selection; returns null when no values were parsed,
     * otherwise a new list that may be empty.
     */
    public List<ClubPointValue> getCorrectValues() {
        if (values == null) return null;
        List<ClubPointValue> listCorrect = new ArrayList<>();
        for (ClubPointValue currValue : values) {
            if (currValue.isCorrectValue()) listCorrect.add(currValue);
        }
        return listCorrect;
    }

}
