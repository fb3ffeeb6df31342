/*
 * Keeps process-wide state for whichever news module is open: the module id and kind, its server
 * action names, the loaded configuration and the display flags derived from it. setupNewsFragment
 * drives the flow. It resets the flags, looks up the module's NewsAction and fetches the
 * configuration on a background task. It then copies the module-specific settings into the public
 * fields via setupConfigModule and swaps a news fragment into the container on the UI thread. The
 * single instance comes from getInstance.
 */
package clubs.zerotwo.com.miclubapp.wrappers.news;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNewsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNewsSectionsFragment_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public class NewModuleContext {

    private static NewModuleContext instance = null;
    private int idModuleSelected;
    private ClubNewsConfig newsConfig;
    private HashMap<Integer, NewsAction> newsActions;
    private TypeNewsAIDModule typeModule;
    private String title;
    /**
     * Key of the infinite-news entry in newsActions; every INFINITE module shares this one entry
     * and sends its real id as a request parameter instead.
     */
    public static Integer NEWS_MODULE_INFINITE_ID = -71;
    private List<ClubNews> newsList;
    /**
     * Counts setupNewsFragment calls. A background load applies its result only if no newer call
     * has started, and volatile makes the latest count visible to the worker thread.
     */
    private volatile int configLoadGeneration = 0;

    /**
     * Display flags and icon paths derived from the configuration; cleanDataConfig resets them to
     * false and empty before every load.
     */
    public boolean showLike = false;
    public boolean showComments = false;
    public boolean showIconComments = false;

    public String pathLike = "";
    public String pathUnlike = "";
    public String pathComments = "";
    public String typeImage = "";
    public String nameSection = "";

    public List<ClubNews> getNewsList() {
        return newsList;
    }

    /**
     * Stores the list as given, null included, and calls cleanComments on every item it holds.
     */
    public void setNewsList(List<ClubNews> newsList) {
        this.newsList = newsList;
        if (newsList!=null){
            for(ClubNews news : newsList){
                news.cleanComments();
            }
        }

    }

    public ClubNewsConfig getNewsConfig() {
        return newsConfig;
    }

    public void setNewsConfig(ClubNewsConfig newsConfig) {
        this.newsConfig = newsConfig;
    }

    protected NewModuleContext() {
    }

    /**
     * Creates the singleton on first call and fills its action table at once, so getNewsAction has
     * entries from then on.
     */
    public static NewModuleContext getInstance() {
        if (instance == null) {
            instance = new NewModuleContext();
            instance.setNewsActions();
        }
        return instance;
    }

    /**
     * Reuses the existing map when present, so calling this again replaces the four entries rather
     * than adding to them.
     */
    private void setNewsActions(){
        // Actions per news module: modules 3, 66 and 81, plus the infinite news module
        if (newsActions == null){
            this.newsActions = new HashMap<Integer, NewsAction>();
        }else{
            newsActions.clear();
        }
        newsActions.put(3,
                new NewsAction(
                        "getconfiguracionnoticias",
                        "getseccion",
                        "getnoticias",
                        "setlikenoticias",
                        "setcomentarnoticias",
                        "getcomentariosnoticias"));
        newsActions.put(66,
                new NewsAction(
                        "getconfiguracionnoticias",
                        "getseccionnoticia2",
                        "getnoticias2",
                        "setlikenoticias2",
                        "setcomentarnoticias2",
                        "getcomentariosnoticias2"));
        newsActions.put(81,
                new NewsAction(
                        "getconfiguracionnoticias",
                        "getseccionnoticia3",
                        "getnoticias3",
                        "setlikenoticias3",
                        "setcomentarnoticias3",
                        "getcomentariosnoticias3"));
        newsActions.put(NEWS_MODULE_INFINITE_ID,
                new NewsAction("getconfiguracionnoticiasinfinitas",
                        "getseccionnoticiasinfinitas",
                        "getnoticiasinfinitas",
                        "setlikenoticiasinfinitas",
                        "setcomentarnoticiasinfinitas",
                        "getcomentariosnoticiasinfinitas"));


    }

    /**
     * The context's application must be a ClubApplication, and typeModule must be non-null because
     * getNewsAction dereferences it. Returns without loading when the module has no action entry,
     * for example a NORMAL module with id 12.
     */
    public void setupNewsFragment(final HashMap<String, Object> notiInfo, final int idModuleSelected, final String title, final TypeNewsAIDModule typeModule, final Context context,final NewsShowDialogInterface newsInterface,final NewsSetFragmentInterface newsSetFragmentInterface , final FragmentManager fragmentManager, final boolean showDefaultFragment) {
        cleanDataConfig();
        this.title = title;
        this.typeModule = typeModule;
        this.idModuleSelected = idModuleSelected;
        final NewsAction action = getNewsAction();
        if (action == null){
            return;
        }

        // A null notiInfo becomes an empty map, so the fragments always receive a map.
        HashMap<String, Object> tmpList = notiInfo;
        if (tmpList == null) {
            tmpList = new HashMap<String, Object>();
        }
        final HashMap<String, Object> finalNotiInfo = tmpList;
        final ClubContext mContext = ((ClubApplication) context.getApplicationContext()).getContext();
        // Example: calls A and B take generations 1 and 2; if A's response arrives after B has
        // started, 1 differs from 2 and A's config is dropped.
        final int loadGeneration = ++configLoadGeneration;
        try {
            // Cancels tasks queued or running under this id, with interruption allowed, before
            // queuing the new load.
            BackgroundExecutor.cancelAll("getConfigNewsMain", true);
            BackgroundExecutor.execute(new BackgroundExecutor.Task("getConfigNewsMain", 0, "") {
                @Override
                public void execute() {
                    if (newsInterface!=null){
                        newsInterface.showDialog(true);
                    }
                    ClubServiceClient client = ClubServiceClient_.getInstance_(context);
                    // CADA MODULO DE NOTICIA TIENE SUS PROPIOS ACTIONS
                    ClubMember member = mContext.getMemberInfo(null);
                    if (member != null && !TextUtils.isEmpty(member.idMember)) {
                        // Network, timeout and server-data failures are printed and swallowed; the
                        // dialog is still hidden below, and no fragment is shown.
                        try {
                            // The third argument is the module id for INFINITE modules and an
                            // empty string otherwise.
                            ClubNewsConfig loadedConfig = client.getConfigNews(member.idMember,action.actionGetConfig, getIdModuleSelected());
                            if (loadGeneration == configLoadGeneration) {
                                newsConfig = loadedConfig;
                                // Flags are derived before setFragmentNews runs, and that method
                                // returns early when newsConfig is null.
                                setupConfigModule();
                                setFragmentNews(finalNotiInfo,fragmentManager,newsSetFragmentInterface,showDefaultFragment);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClubServiceClient.TimeOutException e) {
                            e.printStackTrace();
                        } catch (ClubServiceClient.ServerDataException e) {
                            e.printStackTrace();
                        }
                    }
                    if (newsInterface!=null){
                        newsInterface.showDialog(false);
                    }
                }
            });

        } finally {
            // This finally runs as soon as the task is queued, so the dialog is hidden at that
            // point, while the task itself shows and hides it again around the request.
            if (newsInterface!=null){
                newsInterface.showDialog(false);
            }
        }

    }

    /**
     * Posts the fragment swap to the UI thread. loadDefaultFragment forces the single news list;
     * otherwise the config's section type decides. Afterwards isShowHome is called with false.
     */
    private void setFragmentNews(final HashMap<String, Object> notiInfo,final FragmentManager fragmentManager , final NewsSetFragmentInterface newsSetFragmentInterface, final boolean loadDefaultFragment){
        if (newsConfig == null){
            return;
        }
        try{
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (loadDefaultFragment == true){
                        fragmentManager.beginTransaction()
                                .replace(R.id.container, ClubNewsFragment_.newInstance(notiInfo))
                                .commitAllowingStateLoss();
                    }else {
                        // getTypeSection returns the header type when typeSection is empty, so a
                        // missing value also opens the single news list.
                        if (newsConfig.getTypeSection().equals(ClubNewsConfig.SECTION_HEADER_TYPE)) {
                            fragmentManager.beginTransaction()
                                    .replace(R.id.container, ClubNewsFragment_.newInstance(notiInfo))
                                    .commitAllowingStateLoss();
                        } else {
                            fragmentManager.beginTransaction()
                                    .replace(R.id.container, ClubNewsSectionsFragment_.newInstance(notiInfo))
                                    .commitAllowingStateLoss();
                        }
                    }
                    newsSetFragmentInterface.isShowHome(false);

                }
            }, 0);
        } catch (Exception e) {
        }
    }

    /**
     * For example, an INFINITE module with id 120 yields "120", and any NORMAL module yields an
     * empty string; typeModule must be set.
     */
    public String getIdModuleSelected(){
        if (typeModule.equals(NewModuleContext.TypeNewsAIDModule.INFINITE) ){
            return idModuleSelected+"";
        }else{
            return "";
        }
    }

    public String getTitle() {
        return title;
    }

    public TypeNewsAIDModule getTypeModule(){
        return typeModule;
    }

    /**
     * NORMAL modules look up their own id, so 66 gets the getnoticias2 actions and an unlisted id
     * gets null; INFINITE modules all share the NEWS_MODULE_INFINITE_ID entry.
     */
    public NewsAction getNewsAction(){
        if (newsActions != null){
            if (typeModule.equals(NewModuleContext.TypeNewsAIDModule.NORMAL)){
                return newsActions.get(idModuleSelected);
            }else{
                return newsActions.get(NEWS_MODULE_INFINITE_ID);
            }
        }
        return null;
    }

    /**
     * Called at the start of each setup so that flags from a previously opened module never carry
     * over when the new config leaves a value empty.
     */
    public void cleanDataConfig(){
        showLike = false;
        showComments = false;
        showIconComments = false;
        pathLike = "";
        pathUnlike = "";
        pathComments = "";
        typeImage = "";
        nameSection = "";
    }

    /**
     * Copies the settings for the current module into the public fields. NORMAL modules 3, 66 and
     * 81 read the unsuffixed, 2 and 3 fields, and INFINITE modules read the unsuffixed ones. A
     * NORMAL module with any other id keeps the cleared defaults for its flags, image type and
     * section name. Empty server values leave the current field unchanged.
     */
    public void setupConfigModule(){
        if (newsConfig == null){
            return;
        }
        if (typeModule.equals(NewModuleContext.TypeNewsAIDModule.NORMAL)){
            // Forcing the header type here means setFragmentNews never opens the sections layout
            // for a NORMAL module, whatever the server sent.
            newsConfig.typeSection = ClubNewsConfig.SECTION_HEADER_TYPE;
            if (idModuleSelected == 3){
                if (!TextUtils.isEmpty(newsConfig.imageType)){
                    typeImage =newsConfig.imageType;
                }
                if (!TextUtils.isEmpty(newsConfig.myNeWS)){
                    nameSection = newsConfig.myNeWS;
                }
                showLike = newsConfig.allowAction(newsConfig.allowLikeNews);
                showIconComments = newsConfig.allowAction(newsConfig.allowIconCommentsNews);
                showComments = newsConfig.allowAction(newsConfig.allowCommentsNews);
            }
            if (idModuleSelected == 66){
                if (!TextUtils.isEmpty(newsConfig.imageType2)){
                    typeImage =newsConfig.imageType2;
                }
                if (!TextUtils.isEmpty(newsConfig.myNeWS2)){
                    nameSection = newsConfig.myNeWS2;
                }
                showLike = newsConfig.allowAction(newsConfig.allowLikeNews2);
                showIconComments = newsConfig.allowAction(newsConfig.allowIconCommentsNews2);
                showComments = newsConfig.allowAction(newsConfig.allowCommentsNews2);
            }
            if (idModuleSelected == 81){
                if (!TextUtils.isEmpty(newsConfig.imageType3)){
                    typeImage =newsConfig.imageType3;
                }
                if (!TextUtils.isEmpty(newsConfig.myNeWS3)){
                    nameSection = newsConfig.myNeWS3;
                }
                showLike = newsConfig.allowAction(newsConfig.allowLikeNews3);
                showIconComments = newsConfig.allowAction(newsConfig.allowIconCommentsNews3);
                showComments = newsConfig.allowAction(newsConfig.allowCommentsNews3);
            }
        }else{
            if (!TextUtils.isEmpty(newsConfig.imageType)){
                typeImage =newsConfig.imageType;
            }
            if (!TextUtils.isEmpty(newsConfig.myNeWS)){
                nameSection = newsConfig.myNeWS;
            }
            showLike = newsConfig.allowAction(newsConfig.allowLikeNews);
            showIconComments = newsConfig.allowAction(newsConfig.allowIconCommentsNews);
            showComments = newsConfig.allowAction(newsConfig.allowCommentsNews);
        }


        // The like, unlike and comment icon paths come from the shared unsuffixed fields for every
        // module type.
        if (!TextUtils.isEmpty(newsConfig.likeImage)){
            pathLike =newsConfig.likeImage;
        }
        if (!TextUtils.isEmpty(newsConfig.unlikeImage)){
            pathUnlike =newsConfig.unlikeImage;
        }
        if (!TextUtils.isEmpty(newsConfig.commentsImage)){
            pathComments =newsConfig.commentsImage;
        }

    }

    public interface NewsShowDialogInterface {
        public void showDialog(boolean show);
    }

    public interface NewsSetFragmentInterface {
        public void isShowHome(boolean show);
    }

    /**
     * equals(int) here is an overload that compares the stored number; comparisons against another
     * enum constant in this file use Object.equals, which for enums is identity.
     */
    public enum TypeNewsAIDModule {
        NORMAL (0),
        INFINITE (1);

        private int value;

        TypeNewsAIDModule(int value) {
            this.value = value;
        }
        public boolean equals(int value){
            return this.value == value;
        }

        public int getIntValue(){
            return value;
        }
    };
}
