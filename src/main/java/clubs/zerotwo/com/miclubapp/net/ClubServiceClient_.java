package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

/**
 * What AndroidAnnotations 4.8 generates from the @EBean ClubServiceClient, written by hand: it
 * sets the root context and the rest proxy, then runs init(). The system property
 * club.server.url, when set, replaces the client's own baseUrl (tests point it at the backend
 * stand-in).
 */
public final class ClubServiceClient_
    extends ClubServiceClient
{
    private Context context_;
    private Object rootFragment_;

    /**
     * Every getInstance_ call builds a new client, and nothing is shared between instances.
     */
    private ClubServiceClient_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * rootFragment is only stored here.
     */
    private ClubServiceClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ClubServiceClient_ getInstance_(Context context) {
        return new ClubServiceClient_(context);
    }

    public static ClubServiceClient_ getInstance_(Context context, Object rootFragment) {
        return new ClubServiceClient_(context, rootFragment);
    }

    /**
     * gContext, proxy and baseUrl are all set first, so init() runs with them already in place.
     */
    private void init_() {
        this.gContext = context_;
        this.proxy = new ClubServiceRestPort_(context_);
        // A missing or empty property leaves the client's own baseUrl as it was.
        String serverUrl = System.getProperty("club.server.url");
        if (serverUrl != null && serverUrl.length() > 0) {
            this.baseUrl = serverUrl;
        }
        init();
    }
}
