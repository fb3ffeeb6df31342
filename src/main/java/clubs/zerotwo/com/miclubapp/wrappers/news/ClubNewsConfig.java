/*
 * Holds the news settings that the server returns as JSON, with one field per setting and per news
 * module. The unsuffixed, 2 and 3 variants serve different modules, and
 * NewModuleContext.setupConfigModule picks among them. Flags arrive as strings and become booleans
 * through allowAction; the helpers also map a gallery action to its label and supply a default
 * start layout.
 */
package clubs.zerotwo.com.miclubapp.wrappers.news;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubNewsConfig {

    static public final String COLLAPSED_IMAGE = "Ajustada";
    static public final String EXPANDED_IMAGE = "Expandida";
    static public final String STRETCHED_IMAGE = "Estirada";


    /**
     * Start-layout values for typeSection: in NewModuleContext.setFragmentNews the header value
     * opens the single news list and any other value opens the sections fragment.
     */
    static public final String SECTION_HEADER_TYPE = "SeccionHeader";
    static public final String SECTION_IMAGE_TYPE = "SeccionGrid";

    @JsonProperty("PermiteLikesNoticias")
    public String allowLikeNews;

    @JsonProperty("PermiteLikesNoticias2")
    public String allowLikeNews2;

    @JsonProperty("PermiteLikesNoticias3")
    public String allowLikeNews3;

    @JsonProperty("PermiteComentariosNoticias")
    public String allowCommentsNews;

    @JsonProperty("PermiteComentariosNoticias2")
    public String allowCommentsNews2;

    @JsonProperty("PermiteComentariosNoticias3")
    public String allowCommentsNews3;

    @JsonProperty("PermiteIconoComentariosNoticias")
    public String allowIconCommentsNews;

    @JsonProperty("PermiteIconoComentariosNoticias2")
    public String allowIconCommentsNews2;

    @JsonProperty("PermiteIconoComentariosNoticias3")
    public String allowIconCommentsNews3;

    @JsonProperty("TipoImagenNoticias")
    public String imageType;

    @JsonProperty("TipoImagenNoticias2")
    public String imageType2;

    @JsonProperty("TipoImagenNoticias3")
    public String imageType3;

    @JsonProperty("ImagenComentarios")
    public String commentsImage;

    @JsonProperty("ImagenLike")
    public String likeImage;

    @JsonProperty("ImagenUnlike")
    public String unlikeImage;

    @JsonProperty("MisNoticias")
    public String myNeWS;

    @JsonProperty("MisNoticias2")
    public String myNeWS2;

    @JsonProperty("MisNoticias3")
    public String myNeWS3;

    @JsonProperty("MisGalerias")
    public String myGalleries;

    @JsonProperty("MisGalerias2")
    public String myGalleries2;

    @JsonProperty("TipoInicio")
    public String typeSection;

    /**
     * Only "S", in either case, counts as allowed; null, empty or any other text such as "N"
     * yields false.
     */
    public boolean allowAction (String action){
        if (TextUtils.isEmpty(action)){
            return false;
        }
        if (action.equalsIgnoreCase("S")){
            return true;
        }
        return false;
    }

    /**
     * Matches the gallery action case-insensitively, so "GetGaleria2" returns myGalleries2 when
     * that label is set; an unknown action or an empty label gives an empty string, never null.
     */
    public String getNameSectionGalleries(String galery){
        if (TextUtils.isEmpty(galery)){
            return "";
        }
        if (galery.equalsIgnoreCase("getgaleria") && !TextUtils.isEmpty(myGalleries)){
            return myGalleries;
        }
        if (galery.equalsIgnoreCase("getgaleria2") && !TextUtils.isEmpty(myGalleries2)){
            return myGalleries2;
        }
        return "";
    }

    /**
     * A missing or empty typeSection falls back to the header layout, so callers comparing the
     * result never see null.
     */
    public String getTypeSection(){
        if (TextUtils.isEmpty(typeSection)){
            return SECTION_HEADER_TYPE;
        }
        return typeSection;
    }

}
