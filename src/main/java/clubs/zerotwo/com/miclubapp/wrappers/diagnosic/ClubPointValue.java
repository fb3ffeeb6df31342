package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One answer option of a scored question (Valores of ClubPointField). Its weight is added up for
 * the question, and its S/N flags say whether choosing it ends the form or is a correct answer.
 * Parcelable because ClubPointField parcels its values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPointValue implements Parcelable {

    @JsonProperty("IDRespuesta")
    public String idAnswer;

    @JsonProperty("Opcion")
    public String name;

    /**
     * Numeric text; a value that does not parse makes the question's weight 0.
     */
    @JsonProperty("Peso")
    @JsonAlias("Puntos")
    public String weigth;

    @JsonProperty("Terminar")
    public String finish;

    @JsonProperty("RespuestaCorrecta")
    public String correct;

    /**
     * No-argument constructor that Jackson fills through the mapped fields and the Puntos alias.
     */
    public ClubPointValue() {
    }

    /**
     * Reads the five strings in writeToParcel's order: idAnswer, name, weigth, finish, correct.
     * Because all are strings, a mismatch goes unnoticed and mixes the fields.
     */
    public ClubPointValue(Parcel in) {
        idAnswer = in.readString();
        name = in.readString();
        weigth = in.readString();
        finish = in.readString();
        correct = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idAnswer);
        dest.writeString(name);
        dest.writeString(weigth);
        dest.writeString(finish);
        dest.writeString(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClubPointValue> CREATOR = new Creator<ClubPointValue>() {
        @Override
        public ClubPointValue createFromParcel(Parcel in) {
            return new ClubPointValue(in);
        }

        @Override
        public ClubPointValue[] newArray(int size) {
            return new ClubPointValue[size];
        }
    };

    /**
     * Only "S" (any case) ends the form.
     */
    public boolean isFinishedValue() {
        // Putting the constant first handles a missing flag: null, "N" or anything else gives
        // false, never a NullPointerException.
        return "S".equalsIgnoreCase(finish);
    }

    /**
     * Only "S" (any case) marks the correct answer.
     */
    public boolean isCorrectValue() {
        return "S".equalsIgnoreCase(correct);
    }
}
