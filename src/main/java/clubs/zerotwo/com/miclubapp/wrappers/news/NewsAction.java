/*
 * Holds six action names as public strings set once by the constructor. Callers read them to
 * choose the server action for configuration, sections, news, likes, sending comments and fetching
 * comments.
 */
package clubs.zerotwo.com.miclubapp.wrappers.news;

/**
 * The server action names one news module uses, in the order NewModuleContext passes them.
 */
public class NewsAction {

    public String actionGetConfig;

    public String actionGetSections;

    public String actionGetNews;

    public String actionSetLikeNews;

    public String actionSetCommentsNews;

    public String actionGetCommentNews;

    /**
     * All six parameters are Strings, so argument order alone decides which field gets which
     * action. A swap still compiles but sends the wrong action.
     */
    public NewsAction(String actionGetConfig, String actionGetSections, String actionGetNews,
                      String actionSetLikeNews, String actionSetCommentsNews, String actionGetCommentNews) {
        this.actionGetConfig = actionGetConfig;
        this.actionGetSections = actionGetSections;
        this.actionGetNews = actionGetNews;
        this.actionSetLikeNews = actionSetLikeNews;
        this.actionSetCommentsNews = actionSetCommentsNews;
        this.actionGetCommentNews = actionGetCommentNews;
    }

}
