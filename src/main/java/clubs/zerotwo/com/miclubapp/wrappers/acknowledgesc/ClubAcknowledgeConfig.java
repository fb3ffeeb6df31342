/*
 * Holds the recognition module's configuration: the ids, image, names and labels it is given
 * through JSON, deserialized by Jackson. It can also be passed between Android components as a
 * Parcelable. All eleven values are strings, and the Parcel format is just these strings in a
 * fixed order. That order is the leaving-mark group, then the security group, then the labels, and
 * it differs from the order the fields are declared in. writeToParcel and readFromParcel must keep
 * exactly the same sequence, or values land in the wrong fields.
 */
package clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown, JSON keys that have no matching property are dropped instead of failing
 * deserialization, so the payload may carry extra fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAcknowledgeConfig implements Parcelable {
    @JsonProperty(value = "DescripcionHuella")
    public String descriptionLeavingMark;

    @JsonProperty(value = "ImagenHuella")
    public String imageLeavingMark;

    @JsonProperty(value = "IDModuloHuella")
    public String idLeavingMark;

    @JsonProperty(value = "NombreSeguridad")
    public String nameSecurity;

    @JsonProperty(value = "IDModuloSeguridad")
    public String idSecurity;

    @JsonProperty(value = "LabelReconocerSeguridad")
    public String labelSecurity;

    @JsonProperty(value = "LabelReconocer")
    public String labelAcknowledge;

    @JsonProperty(value = "LabelMisReconocimientos")
    public String labelMyAcknowledge;

    @JsonProperty(value = "LabelReconocerIndividual")
    public String labelIndividualAcknowledge;

    @JsonProperty(value = "LabelReconocerGrupal")
    public String labelGroupAcknowledge;

    @JsonProperty(value = "LabelBotonHistorial")
    public String labelHistoryButton;

    @JsonProperty(value = "LabelBuscadorCompanero")
    public String labelSearchPartner;

    /**
     * Used only by CREATOR when rebuilding from a Parcel, and it relies on readFromParcel
     * consuming strings in the order writeToParcel produced them.
     */
    public ClubAcknowledgeConfig(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the
     * annotated fields.
     */
    public ClubAcknowledgeConfig() {

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public ClubAcknowledgeConfig createFromParcel(Parcel in) {
            return new ClubAcknowledgeConfig(in);
        }

        public ClubAcknowledgeConfig[] newArray(int size) {
            return new ClubAcknowledgeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added or reordered here must be changed the same way in readFromParcel.
        // writeString accepts null, and readString returns null for it, so unset fields survive
        // the round trip as null.
        out.writeString(idLeavingMark);
        out.writeString(imageLeavingMark);
        out.writeString(descriptionLeavingMark);

        out.writeString(idSecurity);
        out.writeString(nameSecurity);

        out.writeString(labelAcknowledge);
        out.writeString(labelMyAcknowledge);
        out.writeString(labelIndividualAcknowledge);
        out.writeString(labelGroupAcknowledge);
        out.writeString(labelHistoryButton);
        out.writeString(labelSearchPartner);
    }

    private void readFromParcel(Parcel in) {
        // These reads mirror writeToParcel one for one, starting with the leaving-mark id, image
        // and description.
        idLeavingMark = in.readString();
        imageLeavingMark = in.readString();
        descriptionLeavingMark = in.readString();

        idSecurity = in.readString();
        nameSecurity = in.readString();

        labelAcknowledge = in.readString();
        labelMyAcknowledge = in.readString();
        labelIndividualAcknowledge = in.readString();
        labelGroupAcknowledge = in.readString();
        labelHistoryButton = in.readString();
        labelSearchPartner = in.readString();
    }
}
