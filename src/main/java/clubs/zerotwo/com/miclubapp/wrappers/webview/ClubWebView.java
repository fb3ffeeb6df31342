package clubs.zerotwo.com.miclubapp.wrappers.webview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A web page module: the page, its header text and which bars to show around it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubWebView {

    /**
     * Loaded as given. Null when the key is missing.
     */
    @JsonProperty("UrlWebView")
    public String url;

    @JsonProperty("EncabezadoWebView")
    public String header;

    /**
     * "S" to show the back / forward / reload controls; use showNavigationController().
     */
    @JsonProperty("MostrarNavegacion")
    public String allowNavigation;

    /**
     * "S" to show the header; use showHeader().
     */
    @JsonProperty("MostrarEncabezado")
    public String allowHeader;

    /**
     * Only "S", in either case, shows the controls.
     */
    public boolean showNavigationController() {
        // Null or any other text hides the controls, so a missing key defaults to hidden.
        return "S".equalsIgnoreCase(allowNavigation);
    }

    /**
     * Only "S", in either case, shows the header.
     */
    public boolean showHeader() {
        // A missing key likewise defaults to no header.
        return "S".equalsIgnoreCase(allowHeader);
    }

}
