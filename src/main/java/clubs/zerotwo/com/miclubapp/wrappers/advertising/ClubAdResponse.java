/*
 * Maps the advertising response from JSON. It carries a main ad list and a header ad list, each
 * with its own refresh-time string, plus a flag string that isShowAd reads.
 */
package clubs.zerotwo.com.miclubapp.wrappers.advertising;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAdResponse {
    @JsonProperty(value = "Publicidad")
    public String hasAds;

    @JsonProperty(value = "PublicidadesHeader")
    public List<ClubAdv> adsListHeader;

    @JsonProperty(value = "Publicidades")
    public List<ClubAdv> adsList;

    @JsonProperty(value = "PublicidadTiempo")
    public String time;

    @JsonProperty(value = "TiempoPublicidadHeader")
    public String timeHeader;

    /**
     * Returns true only when the flag is "S" in either case; null, empty or any other value gives
     * false.
     */
    public boolean isShowAd() {
        if (TextUtils.isEmpty(hasAds)) {
            return false;
        }
        return hasAds.equalsIgnoreCase("S");
    }
}
