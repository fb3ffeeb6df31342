package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.app.FragmentManager;
import android.content.Context;

import java.util.HashMap;

/**
 * Process-wide holder of the delivery modules' action names, keyed by module id.
 */
public class DeliveryModuleContext {
    /**
     * Created lazily; the action table is filled on first use and then shared by every caller.
     */
    private static DeliveryModuleContext instance;
    private HashMap<Integer, DeliveryAction> deliveryActions;

    protected DeliveryModuleContext() {
    }

    public static DeliveryModuleContext getInstance() {
        if (instance == null) {
            instance = new DeliveryModuleContext();
            // Must run before the instance is returned, or getDeliveryAction would read a null
            // map.
            instance.setDeliveryActions();
        }
        return instance;
    }

    /**
     * Module ids 33, 98, 112 and 113 map to parallel action sets; the later ones use the suffixes
     * "2", "3" and "4".
     */
    private void setDeliveryActions() {
        // Keys are boxed module ids, so the int given to getDeliveryAction autoboxes to match.
        deliveryActions = new HashMap<>();
        deliveryActions.put(33, new DeliveryAction("eliminadomicilio", "validapagodomicilio"));
        deliveryActions.put(98, new DeliveryAction("eliminadomicilio2", "validapagodomicilio2"));
        deliveryActions.put(112, new DeliveryAction("eliminadomicilio3", "validapagodomicilio3"));
        deliveryActions.put(113, new DeliveryAction("eliminadomicilio4", "validapagodomicilio4"));
    }

    /**
     * Returns null for a module id without an entry.
     */
    public DeliveryAction getDeliveryAction(int idModule) {
        // Callers must handle null for any id other than 33, 98, 112 or 113.
        return deliveryActions.get(idModule);
    }

    /**
     * The deliveries screens are not part of this code: these modules show no fragment, as the
     * main navigation opens nothing for them either.
     */
    public void setupDeliveriesFragment(HashMap<String, Object> params, int idModule, Context context,
            DeliveryShowDialogInterface dialogInterface, DeliverySetFragmentInterface setFragmentInterface,
            FragmentManager fragmentManager) {
    }

    /**
     * Callbacks passed to setupDeliveriesFragment, which calls neither of them.
     */
    public interface DeliveryShowDialogInterface {
        public void showDialog(boolean show);
    }

    public interface DeliverySetFragmentInterface {
        public void isShowHome(boolean show);
    }
}
