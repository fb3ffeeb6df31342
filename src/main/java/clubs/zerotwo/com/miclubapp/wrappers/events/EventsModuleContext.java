package clubs.zerotwo.com.miclubapp.wrappers.events;

import java.util.HashMap;

/**
 * Process-wide holder of the events modules' action names, keyed by module id.
 */
public class EventsModuleContext {
    private static EventsModuleContext instance;
    private HashMap<Integer, EventAction> eventActions;
    /**
     * Starts at 0, which has no entry, so getCurrentEventAction returns null until
     * setCurrentModule is given 4.
     */
    private int currentModule;

    protected EventsModuleContext() {
    }

    public static EventsModuleContext getInstance() {
        if (instance == null) {
            instance = new EventsModuleContext();
            // The table is filled before the instance is returned, so getEventAction never reads a
            // null map.
            instance.setEventActions();
        }
        return instance;
    }

    private void setEventActions() {
        eventActions = new HashMap<>();
        // Only module id 4 is mapped; any other id gives null.
        eventActions.put(4, new EventAction("eliminaeventosocio", "validapagoevento", "getconfiguracioneventos", "geteventos", "geteventosocio"));
    }

    /**
     * Returns null for a module id without an entry.
     */
    public EventAction getEventAction(int idModule) {
        return eventActions.get(idModule);
    }

    /** The events module the screens open (ClubMainNavigationActivity.initModuleEventsContext). */
    public void setCurrentModule(int idModule) {
        currentModule = idModule;
    }

    public int getCurrentModule() {
        return currentModule;
    }

    public EventAction getCurrentEventAction() {
        return getEventAction(currentModule);
    }
}
