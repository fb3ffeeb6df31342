/*
 * Holds the labor-module settings from JSON. Each section (vacations, compensatory days,
 * permissions, statements, certificates, vacation approval) has a show flag, a display name, an
 * icon and an order number, and some sections also have a list of options. getTitleModule maps a
 * numeric module key to the matching display name. showVacations() checks the period list rather
 * than the "Vacaciones" flag string.
 */
package clubs.zerotwo.com.miclubapp.wrappers.labor;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLaborConfiguration {

    /**
     * The show flags are kept as the server's strings and are not turned into booleans here.
     */
    @JsonProperty("Vacaciones")
    public String showVacations;

    @JsonProperty("VacacionesPeriodo")
    public List<ClubLaborVacations> vacations;

    @JsonProperty("LabelVacacionesDiasNormales")
    public String labelDaysVacations;

    @JsonProperty("LabelVacacionesDiasDinero")
    public  String labelMoneyVacations;

    @JsonProperty("PermiteVacacionesDiasDinero")
    public String allowVacationsDaysMoney;

    /**
     * The order fields are ints, so a section whose order key is missing gets 0 and sorts beside
     * any section that really sent 0.
     */
    @JsonProperty("VacacionesOrden")
    public int orderVacations;

    @JsonProperty("VacacionesNombre")
    public String labelVacations;

    @JsonProperty("VacacionesIcono")
    public String iconVacations;

    @JsonProperty("Compensatorio")
    public String showCompensatoryDays;

    @JsonProperty("DiasCompensatorio")
    public int compensatoryDays;

    /**
     * The key spelling here differs from the other Compensatorio keys; Jackson matches names
     * exactly, so it must stay as the server sends it.
     */
    @JsonProperty("CompesatorioOrden")
    public int orderCompensatory;

    @JsonProperty("CompensatorioNombre")
    public String labelCompensatory;

    @JsonProperty("CompensatorioIcono")
    public String iconCompensatory;

    @JsonProperty("Permisos")
    public String showPermissions;

    @JsonProperty("MotivoPermiso")
    public List<ClubPermissionType> permissionsType;

    @JsonProperty("PermisosOrden")
    public int orderPermissions;

    @JsonProperty("PermisosNombre")
    public String labelPermissions;

    @JsonProperty("PermisosIcono")
    public String iconPermissions;


    @JsonProperty("Extracto")
    public String showStatements;

    @JsonProperty("ExtractoIcono")
    public String iconStatements;

    @JsonProperty("ExtractoNombre")
    public String labelStatements;

    @JsonProperty("ExtractoOrden")
    public int orderStatements;

    @JsonProperty("Certificado")
    public String showCertifieds;

    @JsonProperty("TipoCertificado")
    public List<ClubCertifiedType> certifiedType;

    @JsonProperty("CertificadoIcono")
    public String iconCertifieds;

    @JsonProperty("CertificadoNombre")
    public String labelCertifieds;

    @JsonProperty("CertificadoOrden")
    public int orderCertifieds;

    @JsonProperty("LabelMisPermisos")
    public String labelMyPermissions;

    @JsonProperty("AprobarVacaciones")
    public String showApprobalVactions;

    @JsonProperty("AprobarVacacionesNombre")
    public String labelApprobalVacations;

    @JsonProperty("LabelAprobarSolicitudes")
    public String labelApprobalVacationsRequestDetail;

    @JsonProperty("AprobarVacacionesIcono")
    public String iconApprobalVactions;

    @JsonProperty("AprobarVacacionesOrden")
    public int orderApprovalVacations;

    @JsonProperty("BotonFiltroAprobarVacacionesTexto")
    public String labelFilterApprobalVacations;


    /**
     * Based only on the period list: true when the list is present and has at least one entry,
     * false when it is null or empty, whatever showVacations (the string field) holds.
     */
    public boolean showVacations(){
        return vacations !=null && vacations.size()!=0;
    }

    /**
     * Keys "1" to "6" map in turn to vacations, compensatory, permissions, statements,
     * certificates and vacation approval names. For example, "3" gives labelPermissions. Matching
     * is exact, so "03", " 3", an unknown key, null or "" all return null.
     */
    public String getTitleModule(String key){
        String result= null;
        if(!TextUtils.isEmpty(key)){
            if (key.equals("1")){
                result = labelVacations;
            }else  if (key.equals("2")){
                result = labelCompensatory;
            }else  if (key.equals("3")){
                result = labelPermissions;
            }else  if (key.equals("4")){
                result = labelStatements;
            }else  if (key.equals("5")){
                result = labelCertifieds;
            }else  if (key.equals("6")){
                result = labelApprobalVacations;
            }
        }
        return result;
    }


}
