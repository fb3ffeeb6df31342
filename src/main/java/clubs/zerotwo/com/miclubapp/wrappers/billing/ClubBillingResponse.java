/*
 * Top-level billing response bound from JSON by Jackson, holding a list of ClubBillingCategory, a
 * total value and label, a side image and text, and two string settings for the date search bar;
 * unknown keys are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.billing;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingResponse {
    @JsonProperty("Categorias")       public List<ClubBillingCategory> categories;
    @JsonProperty("BuscadorFechas")   public String bDateSearcher;
    @JsonProperty("ValorTotal")       public String totalValue;
    @JsonProperty("ValorTotalLabel")  public String totalLabel;
    @JsonProperty("ImagenLateral")        public String lateralImage;
    @JsonProperty("TextoLateral")         public String lateralText;
    @JsonProperty("PrecargarFechaHoyBuscador")         public String showTodayDatesSearchBar;
    // S / N
    public boolean showSearchView(){
        // Null or empty means false; only "S", in any case, turns the date search view on.
        if (TextUtils.isEmpty(bDateSearcher)){
            return false;
        }else{
            return bDateSearcher.equalsIgnoreCase("S");
        }
    }

}
