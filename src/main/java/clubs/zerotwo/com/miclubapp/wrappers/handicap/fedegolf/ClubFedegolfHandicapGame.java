/*
 * Holds one golf game record from the handicap service: club, course, date, marker, scores and
 * pattern values, all as strings. Jackson fills it, and lists show it through ClubListable as a
 * plain CELL row. The row shows the score with a "Score:" prefix, the adjusted score, and a third
 * text that callers inject through setText3. Parceling writes twelve strings in a fixed order that
 * readFromParcel mirrors; textCell is not part of that order.
 */
package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfHandicapGame implements ClubListable, Parcelable {

    @JsonProperty("Id")
    public String id;
    @JsonProperty("Club")
    public String club;
    @JsonProperty("Cancha")
    public String course;
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Marca")
    public String record;
    @JsonProperty("ScoreAjustado")
    public String scoreAdjust;
    @JsonProperty("Diferencial")
    public String diff;
    @JsonProperty("PatronCurva")
    public String curvePattern;
    @JsonProperty("PatronCampo")
    public String fieldPattern;
    @JsonProperty("Score")
    public String score;
    @JsonProperty("DetalleScore")
    public String detailscore;
    @JsonProperty("ScoreColor")
    public String scoreColor;
    /**
     * This field is neither mapped from JSON nor parceled. Only setText3 sets it, so it is null on
     * fresh or recreated instances until a caller assigns it.
     */
    public String textCell;


    /**
     * Concatenation turns a null score into text. A score of "72" gives "Score:72", and null gives
     * "Score:null".
     */
    @Override
    public String getText1() {
        return "Score:"+score;
    }

    @Override
    public String getText2() {
        return scoreAdjust;
    }
    /**
     * Returns whatever setText3 last stored, or null if it was never called.
     */
    @Override
    public String getText3() {
        return textCell;
    }

    @Override
    public String getText4() {
        return null;
    }

    /**
     * The cell type is fixed. setListCellType ignores its argument, so no instance can change it.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {

    }

    /**
     * This always returns true, and the matching setter does nothing, so every game row counts as
     * available.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }


    @Override
    public void setText3(String text3) {
        this.textCell=text3;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String buttonText) {

    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    public ClubFedegolfHandicapGame() {
    }


    public ClubFedegolfHandicapGame(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubFedegolfHandicapGame createFromParcel(Parcel in) {
            return new ClubFedegolfHandicapGame(in);
        }

        @Override
        public ClubFedegolfHandicapGame[] newArray(int size) {
            return new ClubFedegolfHandicapGame[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve strings in declaration order. readFromParcel must read them in exactly
     * this order, and a new field must be added at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.club);
        dest.writeString(this.course);
        dest.writeString(this.date);
        dest.writeString(this.record);
        dest.writeString(this.scoreAdjust);
        dest.writeString(this.diff);
        dest.writeString(this.curvePattern);
        dest.writeString(this.fieldPattern);
        dest.writeString(this.score);
        dest.writeString(this.detailscore);
        dest.writeString(this.scoreColor);
    }

    /**
     * Retrieve data from a Parcel object.
     */
    private void readFromParcel(Parcel in) {

        this.id = in.readString();
        this.club = in.readString();
        this.course = in.readString();
        this.date = in.readString();
        this.record = in.readString();
        this.scoreAdjust = in.readString();
        this.diff = in.readString();
        this.curvePattern = in.readString();
        this.fieldPattern = in.readString();
        this.score = in.readString();
        this.detailscore = in.readString();
        this.scoreColor = in.readString();

    }
}
