/*
 * Carries a file type of a documents module and its file list between JSON, parcels and the grid
 * adapter. Jackson fills id, name, icon and the nested Document list. writeToParcel flattens them
 * with a count prefix, and the Parcel constructor rebuilds them through readFromParcel, which must
 * read the same order. As a ClubListable, only the icon and the name carry data, the cell type is
 * a fixed 0, and the setters discard their arguments.
 */
package clubs.zerotwo.com.miclubapp.wrappers.documents;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A file type of a documents module (the "getdocumentodinamico..." answers), shown as a grid cell
 * with its icon and name and passed to the detail screen as the Parcelable "PARAM_DOCUMENT" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFile implements Parcelable, ClubListable {

    /**
     * Matched against ClubSubSec.idFileType when a submodule limits the files it shows.
     */
    @JsonProperty("IDTipoArchivo")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Icono")
    public String icon;

    /**
     * The files of this type, shown by the type's detail screen.
     */
    @JsonProperty("Archivos")
    public List<Document> files;

    /**
     * One file of a type: its name and the URL it opens.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Document {

        /**
         * Document is not Parcelable itself; ClubFile writes each one inline as two strings, name
         * then url.
         */
        @JsonProperty("Nombre")
        public String name;

        @JsonProperty("Archivo")
        public String url;
    }

    /**
     * No-argument constructor Jackson uses before setting the fields by their JSON keys.
     */
    public ClubFile() {
    }

    public ClubFile(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<ClubFile> CREATOR = new Parcelable.Creator<ClubFile>() {
        @Override
        public ClubFile createFromParcel(Parcel in) {
            return new ClubFile(in);
        }

        @Override
        public ClubFile[] newArray(int size) {
            return new ClubFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        // A null list is written as -1 so it comes back null, while an empty list writes 0 and
        // comes back empty; two files write 2 followed by four strings.
        dest.writeInt(files == null ? -1 : files.size());
        if (files != null) {
            for (Document file : files) {
                dest.writeString(file.name);
                dest.writeString(file.url);
            }
        }
    }

    private void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        // A count of -1 leaves files null and the loop runs zero times; a count of 2 reads name,
        // url, name, url into two new Documents.
        int count = in.readInt();
        files = count < 0 ? null : new ArrayList<Document>();
        for (int i = 0; i < count; i++) {
            Document file = new Document();
            file.name = in.readString();
            file.url = in.readString();
            files.add(file);
        }
    }

    @Override
    public String getImage() {
        return icon;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return null;
    }

    @Override
    public String getText3() {
        return null;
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
    public String getTextButton2Text() {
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
    public void setText3(String text) {

    }

    @Override
    public void setButton2Text(String text) {

    }

    /**
     * Returns a fixed 0 rather than a ClubListableType value, and setListCellType below stores
     * nothing, so the type never changes.
     */
    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int type) {

    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    /**
     * Always true; setListableAvailable below cannot change it.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean available) {

    }
}
