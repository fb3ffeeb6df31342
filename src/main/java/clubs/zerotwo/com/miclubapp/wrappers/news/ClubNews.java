package clubs.zerotwo.com.miclubapp.wrappers.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A news item, with its like state and the pages of comments loaded so far.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubNews {

    @JsonProperty("IDNoticia")
    public String idNews;

    @JsonProperty("IDSeccion")
    public String idSection;

    @JsonProperty("Titular")
    public String title;

    @JsonProperty("Fecha")
    public String date;

    /**
     * HTML.
     */
    @JsonProperty("Cuerpo")
    public String body;

    @JsonProperty("Foto")
    public String picture1;

    /**
     * Null when the server sends no count; then the count is not updated on a like.
     */
    @JsonProperty("Likes")
    public Integer likesCount;

    /**
     * "S" when the member has liked the item; use hasMakeLike().
     */
    @JsonProperty("LikeSocio")
    public String showLike;

    /**
     * Not part of the JSON: the name of the item's section, set by the news screen.
     */
    public String tagName;

    /**
     * Not part of the JSON: the comments loaded so far, null until the first page arrives.
     */
    public List<ClubCommentNews> comments;

    /**
     * Not part of the JSON: the page of comments to ask for next; pages start at 1.
     */
    public int currentPage = 1;

    /**
     * Not part of the JSON: set when the detail page should scroll down to the comments.
     */
    public boolean scrollToComments;

    /**
     * Only "S", in either case, counts as liked.
     */
    public boolean hasMakeLike() {
        return "S".equalsIgnoreCase(showLike);
    }

    /**
     * Drops the loaded comments and starts again from the first page.
     */
    public void cleanComments() {
        // Resets the list and the page together so they stay in step. Resetting only one would
        // skip or repeat pages.
        comments = null;
        currentPage = 1;
    }

    /**
     * Appends one page of comments; the next request asks for the following page. A null or
     * empty page changes nothing, so the same page is asked for again.
     */
    public void addCommentsPage(List<ClubCommentNews> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        // Created only here and in AddCommentUser, so comments stays null until something is
        // added. That null tells callers nothing has loaded yet.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.addAll(page);
        // Example: after pages 1 and 2 have arrived, currentPage is 3.
        currentPage++;
    }

    /**
     * Adds the member's own new comment at the top of the list, where the page scrolls to.
     */
    public void AddCommentUser(ClubCommentNews comment) {
        if (comment == null) {
            return;
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // Index 0 puts the new comment before all loaded pages. currentPage is untouched, so
        // paging goes on from where it was.
        comments.add(0, comment);
    }

}
