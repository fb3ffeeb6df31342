package clubs.zerotwo.com.miclubapp.homedbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that show the club's modules that the modules were stored again
 * (ClubServiceClient.getSystemParameters calls notifyWriteDB after ClubContext.writeAppModules).
 */
public class ModulesWriteDBManager {

    /**
     * Built once when the class loads, so every caller shares this one instance and its listener
     * list.
     */
    private static final ModulesWriteDBManager instance = new ModulesWriteDBManager();

    /**
     * Run on every notification; the home screen adds itself here when it is written.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    public static ModulesWriteDBManager getInstance() {
        return instance;
    }

    /**
     * Listeners run on the calling thread, one after another in the order they were added, while
     * this instance's lock is held.
     */
    public synchronized void notifyWriteDB() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
