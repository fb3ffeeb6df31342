package clubs.zerotwo.com.miclubapp.wrappers.vaccination;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dose of the vaccination scheme ("Dosis" in the vaccine configuration): its labels, which
 * inputs the register screens hide and which they require. The hide and mandatory flags are server
 * flags read with Utils.checkShowServiceField.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubVaccineDose {

    @JsonProperty("IDDosis")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Each label is shown as sent. The appointment date, the dose date and the dose certificate
     * each get their own label.
     */
    @JsonProperty("LabelFechaCita")
    public String dateLabel;

    @JsonProperty("LabelFechaDosis")
    public String datefirstLabel;

    @JsonProperty("LabelCertificadoDosis")
    public String certifiedfirstLabel;

    /**
     * The hide flags are text, not booleans, so their meaning comes from
     * Utils.checkShowServiceField. A missing key leaves a flag null.
     */
    @JsonProperty("OcultarEntidad")
    public String hideEntity;

    @JsonProperty("OcultarMarca")
    public String hideBrand;

    @JsonProperty("OcultarLugar")
    public String hidePlace;

    @JsonProperty("OcultarFecha")
    public String hideDate;

    @JsonProperty("OcultarCertificado")
    public String hideCertified;

    /**
     * The mandatory flags split into dose inputs (the ones ending in Dosis, plus Marca) and
     * appointment inputs (the ones ending in Cita).
     */
    @JsonProperty("ObligatorioEntidadDosis")
    public String entityDosisMandatory;

    @JsonProperty("ObligatorioMarca")
    public String brandMandatory;

    @JsonProperty("ObligatorioFechaDosis")
    public String dateFirstDosisMandatory;

    @JsonProperty("ObligatorioLugarDosis")
    public String placeFirstDosisMandatory;

    @JsonProperty("ObligatorioCertificadoDosis")
    public String certifiedFirstDosisMandatory;

    @JsonProperty("ObligatorioEntidadCita")
    public String entityDateMandatory;

    @JsonProperty("ObligatorioFechaCita")
    public String dateFirstMandatory;
}
