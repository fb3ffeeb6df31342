/*
 * Holds the five server action names for one store module: config, bag list, place list, set, and
 * history. StoreModuleContext keeps one instance per module id.
 */
package clubs.zerotwo.com.miclubapp.wrappers.bags;

public class StoreAction {
    public String actionGetConfig;
    public String actionGetStores;
    public String actionGetPlaces;
    public String actionSetStore;
    public String actionGetHistoryStores;

    /**
     * All parameters are strings, so the order of the arguments alone decides which action name
     * goes into which field.
     */
    public StoreAction(String actionGetConfig, String actionGetStores, String actionGetPlaces, String actionSetStore, String actionGetHistoryStores) {
        this.actionGetConfig = actionGetConfig;
        this.actionGetStores = actionGetStores;
        this.actionGetPlaces = actionGetPlaces;
        this.actionSetStore = actionSetStore;
        this.actionGetHistoryStores = actionGetHistoryStores;
    }
}
