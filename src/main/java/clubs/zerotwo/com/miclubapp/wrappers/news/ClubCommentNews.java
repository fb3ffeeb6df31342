/*
 * Jackson fills the seven string fields through the no-argument constructor. The seven-argument
 * constructor sets the same fields directly, in the order id, news id, comment, member id, member
 * name, photo and date.
 */
package clubs.zerotwo.com.miclubapp.wrappers.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A member's comment on a news item. The detail screen also builds one locally for a comment just
 * sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubCommentNews {

    @JsonProperty("IDComentario")
    public String id;

    @JsonProperty("IDNoticia")
    public String idNews;

    @JsonProperty("Comentario")
    public String comment;

    @JsonProperty("IDSocio")
    public String idMember;

    @JsonProperty("Nombre")
    public String memberName;

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("Fecha")
    public String date;

    public ClubCommentNews() {
    }

    /**
     * Stores each argument as given, with no checks. Because all seven are Strings, two swapped
     * arguments compile without complaint and end up in the wrong fields.
     */
    public ClubCommentNews(String id, String idNews, String comment, String idMember, String memberName,
                           String photo, String date) {
        this.id = id;
        this.idNews = idNews;
        this.comment = comment;
        this.idMember = idMember;
        this.memberName = memberName;
        this.photo = photo;
        this.date = date;
    }

}
