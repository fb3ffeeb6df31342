/*
 * A process-wide singleton that holds the bag module's current state: the selected module id and
 * title, the loaded StoreConfig, and the selected BagUser. It also keeps a table from module id to
 * the StoreAction set that module uses. Callers should call setupStoreFragment before
 * getStoreAction, because the id defaults to 0 and has no entry.
 */
package clubs.zerotwo.com.miclubapp.wrappers.bags;

import java.util.HashMap;

public class StoreModuleContext {
    private int idModuleSelected;
    private String title;
    private StoreConfig config;
    private BagUser bagSelected;
    private HashMap<Integer, StoreAction> storeActions;

    public StoreConfig getConfig() {
        return config;
    }

    public void setConfig(StoreConfig config) {
        this.config = config;
    }

    /**
     * Protected, so a subclass can create an instance, but one not built through getInstance never
     * gets its action table and getStoreAction returns null.
     */
    protected StoreModuleContext() {

    }

    private static StoreModuleContext instance;

    /**
     * Creates the shared instance and fills its action table on first use, and returns the same
     * object afterwards.
     */
    public static StoreModuleContext getInstance() {
        if (instance == null) {
            instance = new StoreModuleContext();
            instance.setWorkAidActions();
        }
        return instance;
    }

    /**
     * Reuses and clears an existing map, so calling this more than once still leaves exactly the
     * two entries, for module ids 126 and 160.
     */
    private void setWorkAidActions() {
        if (storeActions == null) {
            storeActions = new HashMap<>();
        } else {
            storeActions.clear();
        }
        //Store
        storeActions.put(126, new StoreAction("getconfiguraciontalegas", "gettalegas",
                "getlistalugarestalega", "settalega", "getmistalegashistorial"));
        //Store 2
        storeActions.put(160, new StoreAction("getconfiguraciontalegas2", "gettalegas2",
                "getlistalugarestalega2", "settalega2", "getmistalegashistorial2"));
    }

    /**
     * Looks up the actions for the selected id; an id with no entry, such as the default 0,
     * returns null.
     */
    public StoreAction getStoreAction() {
        if (storeActions != null) {
            return storeActions.get(idModuleSelected);
        }
        return null;
    }

    public void setupStoreFragment(int idModule, String title) {
        this.idModuleSelected = idModule;
        this.title = title;
    }

    /**
     * Returns the id as text, so 126 gives "126", and "0" before setupStoreFragment has been
     * called.
     */
    public String getIdModuleSelected() {
        return idModuleSelected + "";
    }

    public String getTitle() {
        return title;
    }

    public BagUser getBagSelected() {
        return bagSelected;
    }

    public void setBagSelected(BagUser bagSelected) {
        this.bagSelected = bagSelected;
    }
}
