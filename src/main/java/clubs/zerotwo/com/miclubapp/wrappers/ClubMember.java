package clubs.zerotwo.com.miclubapp.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The logged-in member or employee, as getsocio and getinfosocio return it (decoded), and a member
 * picked in a member filter screen (carried back as a Parcelable extra).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMember implements Parcelable {

    @JsonProperty("IDSocio")
    public String idMember;

    @JsonProperty("IDClub")
    public String idClub;

    @JsonProperty("Nombre")
    public String memberName;

    @JsonProperty("Foto")
    public String photoUrl;

    /**
     * "Socio" or "Empleado"; ClubContext.getUserType reads it.
     */
    @JsonProperty("TipoUsuario")
    public String userType;

    /**
     * "S" when the member must change the password after logging in.
     */
    @JsonProperty("CambiarClave")
    public String changePassword;

    /**
     * "S" when the member must change the second password after logging in.
     */
    @JsonProperty("CambiarSegundaClave")
    public String changeSecondPassword;

    @JsonProperty("Correo")
    public String email;

    @JsonProperty("Telefono")
    public String phone;

    /**
     * Jackson needs this no-argument constructor to build the member before it fills the fields.
     */
    public ClubMember() {
    }

    public ClubMember(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android looks up this field by name to rebuild the member from an extra, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ClubMember> CREATOR = new Parcelable.Creator<ClubMember>() {
        @Override
        public ClubMember createFromParcel(Parcel in) {
            return new ClubMember(in);
        }

        @Override
        public ClubMember[] newArray(int size) {
            return new ClubMember[size];
        }
    };

    /**
     * Only "S", in either case, counts as needed.
     */
    public boolean isChangePasswordNeed() {
        return "S".equalsIgnoreCase(changePassword);
    }

    /**
     * Same rule as isChangePasswordNeed: only "S" or "s" counts, and null or any other value gives
     * false.
     */
    public boolean isSecondChangePasswordNeed() {
        return "S".equalsIgnoreCase(changeSecondPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay identical to readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idMember);
        dest.writeString(idClub);
        dest.writeString(memberName);
        dest.writeString(photoUrl);
        dest.writeString(userType);
        dest.writeString(changePassword);
        dest.writeString(changeSecondPassword);
        dest.writeString(email);
        dest.writeString(phone);
    }

    /**
     * Reads the nine strings in writeToParcel's order. A new field must be added at the same
     * position in both methods.
     */
    protected void readFromParcel(Parcel in) {
        idMember = in.readString();
        idClub = in.readString();
        memberName = in.readString();
        photoUrl = in.readString();
        userType = in.readString();
        changePassword = in.readString();
        changeSecondPassword = in.readString();
        email = in.readString();
        phone = in.readString();
    }

}
