/*
 * Carries the settings of the access module: family and individual guest options, guest and
 * authorization types, document types, ads, geo settings and contractor terms. Jackson fills it
 * from JSON, and it is passed between Android components as a Parcelable. Parceling covers most
 * fields but not adsGroupGuest, adsContractor or showHoursFields, so a copy rebuilt from a Parcel
 * has those as null. writeToParcel and readFromParcel must keep the same field order, since the
 * Parcel is decoded by position alone.
 */
package clubs.zerotwo.com.miclubapp.wrappers.access;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown =true)
public class ClubAccessParameters implements Parcelable {

    @JsonProperty("IconoFamiliar")
    public String familyGroupIcon;

    @JsonProperty("GrupoFamiliar")
    public String avalaibleFamilyGroup;

    @JsonProperty("NombreFamiliar")
    public String familyGroupName;

    @JsonProperty("IconoIndividual")
    public String individualIcon;

    @JsonProperty("Invitado")
    public String avalaibleIndividual;

    @JsonProperty("NombreIndividual")
    public String individualName;

    /**
     * Plain string lists; they are parceled with writeStringList and readStringList.
     */
    @JsonProperty("TipoInvitado")
    public List<String> guestType;

    @JsonProperty("TipoAutorizacion")
    public List<String> guestAccess;

    /**
     * Parceled as a typed list, so ClubDocumentType must stay Parcelable and keep a CREATOR.
     */
    @JsonProperty("TipoDocumento")
    public List<ClubDocumentType> documentTypes;

    @JsonProperty("TextoMenorEdad")
    public String childText;

    /**
     * The two ad blocks come from JSON but are not written to the Parcel.
     */
    @JsonProperty("PublicidadInfoIndividual")
    public ClubAdResponse adsGroupGuest;

    @JsonProperty("PublicidadInfoContratista")
    public ClubAdResponse adsContractor;

    /**
     * Geo settings are written as nested Parcelables and read back with ClubGeoServer's class
     * loader.
     */
    @JsonProperty("GeoreferenciacionContratista")
    public ClubGeoServer geoContractor;

    @JsonProperty("GeoreferenciacionInvitado")
    public ClubGeoServer geoGuest;

    @JsonProperty("NombreContratista")
    public String contractorName;

    @JsonProperty("IconoContratista")
    public String contractorIcon;

    /**
     * Kept as text and not parceled, unlike the other contractor flags that follow.
     */
    @JsonProperty("MostrarHoraInicioFinContratista")
    public String showHoursFields;

    @JsonProperty("MostrarTerminosContratista")
    public String showContractorTerms;

    @JsonProperty("TerminosHtmlContratista")
    public String contractorTerms;

    @JsonProperty("LabelTerminosContratista")
    public String labelContractorTerms;





    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(familyGroupIcon);
        parcel.writeString(avalaibleFamilyGroup);
        parcel.writeString(familyGroupName);
        parcel.writeString(individualIcon);
        parcel.writeString(avalaibleIndividual);
        parcel.writeString(individualName);
        parcel.writeStringList(guestType);
        parcel.writeStringList(guestAccess);
        parcel.writeTypedList(documentTypes);
        parcel.writeString(childText);
        parcel.writeParcelable(geoContractor,i);
        parcel.writeParcelable(geoGuest,i);
        parcel.writeString(contractorName);
        parcel.writeString(contractorIcon);
        parcel.writeString(showContractorTerms);
        parcel.writeString(contractorTerms);
        parcel.writeString(labelContractorTerms);
    }

    private void readFromParcel(Parcel in) {
        familyGroupIcon = in.readString();
        avalaibleFamilyGroup = in.readString();
        familyGroupName = in.readString();
        individualIcon = in.readString();
        avalaibleIndividual = in.readString();
        individualName = in.readString();
        // Each list is created empty first because the Parcel reader methods fill an existing
        // list.
        guestType = new ArrayList<>();
        in.readStringList(guestType);
        guestAccess = new ArrayList<>();
        in.readStringList(guestAccess);
        documentTypes = new ArrayList<>();
        in.readTypedList(documentTypes,ClubDocumentType.CREATOR);
        childText = in.readString();
        // readParcelable needs a class loader that can find ClubGeoServer to rebuild the nested
        // object.
        geoContractor = in.readParcelable(ClubGeoServer.class.getClassLoader());
        geoGuest = in.readParcelable(ClubGeoServer.class.getClassLoader());
        contractorName = in.readString();
        contractorIcon = in.readString();
        showContractorTerms = in.readString();
        contractorTerms = in.readString();
        labelContractorTerms = in.readString();
    }

    public ClubAccessParameters() {}

    public ClubAccessParameters(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this raw Creator by the name CREATOR and uses it to rebuild instances through
     * the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {

        public ClubAccessParameters createFromParcel(Parcel in) {
            return new ClubAccessParameters(in);
        }

        public ClubAccessParameters[] newArray(int size) {
            return new ClubAccessParameters[size];
        }
    };

}
