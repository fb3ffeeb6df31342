/*
 * Carries a question and its answer between the server's JSON, Android parcels and the list
 * adapter. Jackson fills the two fields from Pregunta and Respuesta. The Parcel constructor reads
 * them back in the order writeToParcel writes them, question first, and CREATOR rebuilds single
 * instances and arrays through that constructor. Only the first two ClubListable texts carry data;
 * the setters discard their arguments, so every question cell is available and of the CELL type.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A question asked on a classified and its answer (Preguntas). Shown as a list cell with the
 * question as the first text and the answer as the second; Parcelable because Classified parcels
 * its questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedQuestion implements Parcelable, ClubListable {

    @JsonProperty("Pregunta")
    public String question;

    @JsonProperty("Respuesta")
    public String answer;

    /**
     * No-argument constructor Jackson uses before setting the fields by their JSON keys.
     */
    public ClassifiedQuestion() {
    }

    /**
     * Reads in the same order writeToParcel writes: question, then answer; changing one side alone
     * would swap the two texts after a round trip.
     */
    public ClassifiedQuestion(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds each parceled question through the Parcel constructor, and newArray gives the typed
     * array a parceled list of questions needs.
     */
    public static final Creator<ClassifiedQuestion> CREATOR = new Creator<ClassifiedQuestion>() {
        @Override
        public ClassifiedQuestion createFromParcel(Parcel in) {
            return new ClassifiedQuestion(in);
        }

        @Override
        public ClassifiedQuestion[] newArray(int size) {
            return new ClassifiedQuestion[size];
        }
    };

    /**
     * The list filter matches against this text, so it is the question.
     */
    @Override
    public String toString() {
        return question;
    }

    @Override
    public String getImage() {
        return null;
    }

    /**
     * Same text as toString, so the cell shows what the filter matches.
     */
    @Override
    public String getText1() {
        return question;
    }

    /**
     * The answer as the second line; null when the JSON had no Respuesta key.
     */
    @Override
    public String getText2() {
        return answer;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public void setText3(String text3) {
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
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
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public void setButton2Text(String button2Text) {
    }

    /**
     * Always true; setListableAvailable below cannot change it.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {
    }

    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {
    }
}
