/*
 * Holds one billing record that Jackson binds from JSON, shows it as a regular list cell through
 * ClubListable, and carries part of its fields across Android components as a Parcelable. Several
 * server flags arrive as strings, and showPayButton, isMandatoryCodeInput and
 * isAllowInternalWebview turn them into booleans with the same rule. writeToParcel and
 * readFromParcel share one field order that differs from the declaration order, and fields left
 * out of that order are not carried.
 */
package clubs.zerotwo.com.miclubapp.wrappers.billing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBilling implements ClubListable, Parcelable {

    @JsonProperty("IDFactura")          public String                   id;

    @JsonProperty("NumeroFactura")      public String                   number;
    @JsonProperty("Almacen")            public String                   seller;
    @JsonProperty("IDPago")             public String                   payId;
    @JsonProperty("TipoPago")           public String                   payType;
    @JsonProperty("CuerpoFactura")      public String                   body;


    @JsonProperty("Fecha")           public String                 date;
    @JsonProperty("ValorFactura")    public String                 value;
    @JsonProperty("ValorIva")        public String                 iva;
    @JsonProperty("Accion")          public String                 idAction;
    @JsonProperty("Action")          public String                 action;
    @JsonProperty("Observacion")     public String                 comments;
    @JsonProperty("Campos")          public List<ClubBillingField> fields;

    @JsonProperty("WebViewInterno")  public String                 allowInternalWebview;

    @JsonProperty("UrlWebView")  public String            webviewUrl;
    @JsonProperty("EncabezadoWebView")  public String            webviewHeader;

    @JsonProperty("ObligatorioCodigoPago")  public String            isMandatoryCode;
    @JsonProperty("TextoConfirmacionPago")  public String            codeText;

    @JsonProperty("Nombre")  public String            name; // user data
    @JsonProperty("Apellido")  public String            lastName; // user data
    @JsonProperty("Correo")  public String            email; // user data
    @JsonProperty("Referencia")  public String            reference; // user data

    /**
     * Unlike its neighbours it has no JsonProperty mapping, yet it is still included in the
     * parcel, between avalaiblePayButton and idAction.
     */
    public String userValue;

    @JsonProperty("TotalPagar")      public String               totalValue;
    @JsonProperty("BotonPago")      public String               avalaiblePayButton;

    @JsonProperty("Color")           public String                 color;
    @JsonProperty("ColorFecha")      public String                 colorDate;

    /**
     * None of these three has a JsonProperty; getImage returns imageCellDesc, and showImageDetail
     * starts true, also on an instance rebuilt from a parcel, because field initializers run
     * before readFromParcel.
     */
    public String                      imageCellDesc;
    public String                      textCellDesc;
    public boolean                     showImageDetail = true;

    // S / N
    public boolean showPayButton(){
        // Null or empty gives false; otherwise only "S" in either case gives true, so "s" is true
        // while "N" or "Yes" is false. The two helpers below apply the same rule to their own
        // fields.
        if (TextUtils.isEmpty(avalaiblePayButton)){
            return false;
        }else{
            return avalaiblePayButton.equalsIgnoreCase("S");
        }
    }

    public boolean isMandatoryCodeInput(){
        if (TextUtils.isEmpty(isMandatoryCode)){
            return false;
        }else{
            return isMandatoryCode.equalsIgnoreCase("S");
        }
    }

    public boolean isAllowInternalWebview(){
        if (TextUtils.isEmpty(allowInternalWebview)){
            return false;
        }else{
            return allowInternalWebview.equalsIgnoreCase("S");
        }
    }



    /**
     * The cell shows imageCellDesc as its image and number, date and value as texts 1, 2 and 4,
     * with no third text and no tag.
     */
    @Override
    public String getImage() {
        return imageCellDesc;
    }

    @Override
    public String getText1() {
        return number;
    }

    @Override
    public String getText2() {
        return date;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return value;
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

    /**
     * Button 2 and listable availability are fixed to true and the cell type to CELL; the matching
     * setters store nothing, so these values cannot change per instance.
     */
    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public void setButton2Text(String button2Text) {

    }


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

    @Override
    public void setText3(String text3) {

    }


    //-- PARCELABLE ---------------------------------------------------------------------------------------------
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubBilling createFromParcel(Parcel in) {
            return new ClubBilling(in);
        }

        @Override
        public ClubBilling[] newArray(int size) {
            return new ClubBilling[size];
        }
    };

    public ClubBilling() {}

    public ClubBilling(Parcel in) {
        readFromParcel(in);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Fixed positional format: readFromParcel reads the same 24 strings in exactly this order, so
     * a field added or moved here must be added or moved there too. fields, color, colorDate,
     * imageCellDesc and textCellDesc are not written and are null after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(date);
        dest.writeString(value);
        dest.writeString(seller);
        dest.writeString(body);
        dest.writeString(iva);
        dest.writeString(action);
        dest.writeString(email);
        dest.writeString(payId);
        dest.writeString(totalValue);
        dest.writeString(avalaiblePayButton);
        dest.writeString(userValue);

        dest.writeString(idAction);
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeString(reference);
        dest.writeString(comments);

        dest.writeString(webviewUrl);
        dest.writeString(payType);

        dest.writeString(webviewHeader);
        dest.writeString(isMandatoryCode);
        dest.writeString(codeText);
        dest.writeString(allowInternalWebview);

    }

    /**
     * Mirrors writeToParcel line for line; a single mismatch would shift every later value into
     * the wrong field.
     */
    private void readFromParcel(Parcel in) {
        id                  = in.readString();
        number              = in.readString();
        date                = in.readString();
        value               = in.readString();
        seller              = in.readString();
        body                = in.readString();
        iva                 = in.readString();
        action              = in.readString();
        email               = in.readString();
        payId               = in.readString();
        totalValue          = in.readString();
        avalaiblePayButton  = in.readString();
        userValue        = in.readString();

        idAction        = in.readString();
        name            = in.readString();
        lastName        = in.readString();
        reference       = in.readString();
        comments        = in.readString();

        webviewUrl      = in.readString();
        payType         = in.readString();

        webviewHeader         = in.readString();
        isMandatoryCode       = in.readString();
        codeText              = in.readString();
        allowInternalWebview  = in.readString();
    }

}
