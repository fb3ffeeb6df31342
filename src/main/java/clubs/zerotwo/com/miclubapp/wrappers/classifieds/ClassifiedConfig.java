/*
 * Holds the server-sent settings for the classifieds feature: publish permission and type, a URL,
 * flags for several action buttons, a WhatsApp button text and caption texts for list and detail
 * fields. Jackson fills each public field from its JSON key, and the flags are kept as the strings
 * received, not parsed to booleans. The object moves between Android components as a Parcelable,
 * with writeToParcel and readFromParcel handling the same fields in the same order, which the
 * positional parcel format requires.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are ignored, so the server can send more settings than this class maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedConfig implements Parcelable {

    /**
     * Constants for the values expected in type; nothing in this class compares type against them.
     */
    public static final String TYPE_APP = "app";
    public static final String TYPE_URL = "url";

    @JsonProperty("PermiteCrearClasificado")
    public String allowPublish;
    @JsonProperty("TipoCrearClasificado")
    public String type;
    /**
     * Jackson matches keys case-sensitively by default, so this spelling must match the server's
     * key exactly.
     */
    @JsonProperty("URLCLasificado")
    public String url;
    @JsonProperty("PermiteBotonContactar")
    public String allowShowContactButton;
    @JsonProperty("PermiteBotonWhatsApp")
    public String allowShowWhatsappButton;
    @JsonProperty("TextoBotonWhatsApp")
    public String textWhatsappButton;
    @JsonProperty("PermiteBotonPreguntar")
    public String allowShowAskButton;
    @JsonProperty("PermiteBotonMisClasificados")
    public String allowShowMyClassifiedsButton;

    @JsonProperty("LabelIDCategoria")
    public String labelIdCategory;

    @JsonProperty("LabelNombre")
    public String labelName;

    @JsonProperty("LabelDescripcion")
    public String labelDescription;

    @JsonProperty("LabelEmail")
    public String labelEmail;

    @JsonProperty("LabelFechaInicio")
    public String labelInitDate;

    @JsonProperty("LabelFechaFin")
    public String labelEndDate;

    @JsonProperty("LabelIDEstadoClasificado")
    public String labelIDState;

    @JsonProperty("LabelValor")
    public String labelValue;

    @JsonProperty("LabelTelefono")
    public String labelPhone;

    @JsonProperty("LabelWhatsapp")
    public String labelWhatsapp;

    @JsonProperty("LabelDetalleNombre")
    public String labelDetailName;

    @JsonProperty("LabelDetalleValor")
    public String labelDetailValue;

    @JsonProperty("LabelDetalleDescripcion")
    public String labelDetailDescription;

    public ClassifiedConfig() {

    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; CREATOR calls this.
     */
    public ClassifiedConfig(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this static field by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClassifiedConfig createFromParcel(Parcel in) {
            return new ClassifiedConfig(in);
        }

        @Override
        public ClassifiedConfig[] newArray(int size) {
            return new ClassifiedConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in readFromParcel; reordering
        // either side shifts values into the wrong fields.
        dest.writeString(allowPublish);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(labelIdCategory);
        dest.writeString(labelName);
        dest.writeString(labelDescription);
        dest.writeString(labelEmail);
        dest.writeString(labelInitDate);
        dest.writeString(labelEndDate);
        dest.writeString(labelIDState);
        // labelPhone is written before labelValue, and readFromParcel reads them in that same
        // order; keep both sides in step when editing.
        dest.writeString(labelPhone);
        dest.writeString(labelValue);
        dest.writeString(labelDetailName);
        dest.writeString(labelDetailValue);
        dest.writeString(labelDetailDescription);
    }

    private void readFromParcel(Parcel in) {
        allowPublish = in.readString();
        type = in.readString();
        url = in.readString();
        labelIdCategory = in.readString();
        labelName = in.readString();
        labelDescription = in.readString();
        labelEmail = in.readString();
        labelInitDate = in.readString();
        labelEndDate = in.readString();
        labelIDState = in.readString();
        labelPhone = in.readString();
        labelValue = in.readString();
        labelDetailName = in.readString();
        labelDetailValue = in.readString();
        labelDetailDescription = in.readString();

    }

    /**
     * No file descriptors are carried, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
