/*
 * Holds the working-aid module's settings read by Jackson, ignoring unknown keys: three permission
 * flags, labels for the intro header, confirmations, approval text, buttons and rejection reason,
 * and an icon for the delivered status. WorkingAidModuleContext keeps it through setConfig.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkingAidConfig{

        /**
         * The flags are strings, not booleans, so callers compare their text; the accepted values
         * are not defined here.
         */
        @JsonProperty("PermiteMostrarMisAuxilios")
        public String allowShowMyAidsButton;

        @JsonProperty("PermiteMostrarEstadoAuxilio")
        public String allowShowAidStatus;

        @JsonProperty("PermiteResponderAuxilios")
        public String allowResponseAids;


        @JsonProperty("LabelHeaderSeleccion")
        public String labelHeaderIntro;

        @JsonProperty("LabelConfirmacionEnvioSolicitud")
        public String labelConfirmRequestAid;

        @JsonProperty("LabelTextoAprobacion")
        public String labelApprovalconfirmText;

        @JsonProperty("LabelBotonResponderAuxilios")
        public String labelButtonResponseAids;

        @JsonProperty("LabelConfirmacionRespuestaSolicitud")
        public String labelConfirmResponseAid;

        @JsonProperty("LabelMotivoRechazo")
        public String labelRejectionReason;

        @JsonProperty("LabelBotonMisSolicitudes")
        public String labelMyRequests;

        @JsonProperty("IconoEstadoAuxilioEntregado")
        public String iconStatusAidApproved;


}
