/*
 * Keeps the working-aid module's shared state in one lazily created instance: the open module's
 * id, type and title, its configuration, and the aid, approval request and own request last
 * selected. setupWorkinAidFragment must run before getWorkingAidAction or getIdModuleSelected,
 * since both read typeModule, which starts null. Actions are looked up by module id for NORMAL and
 * by a fixed local key for INFINITE.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingaid;

import java.util.HashMap;

public class WorkingAidModuleContext {

    /**
     * Map key for the infinite variant's actions; INFINITE lookups always use it, whatever
     * idModuleSelected holds.
     */
    public static Integer WORKING_AID_LOCAL_INFINITE_ID = -7;

    public enum TypeWorkAIDModule {
        NORMAL(0),
        INFINITE(1);

        private int value;

        TypeWorkAIDModule(int value) {
            this.value = value;
        }

        /**
         * Overloads rather than overrides Object.equals: it compares the stored int, so
         * NORMAL.equals(0) is true, while passing a constant calls the inherited identity check
         * instead.
         */
        public boolean equals(int modelType) {
            return this.value == modelType;
        }

        public int getIntValue() {
            return this.value;
        }
    }

    private static WorkingAidModuleContext instance = null;

    private int idModuleSelected;
    private TypeWorkAIDModule typeModule;
    private String title;
    private WorkingAidConfig config;
    private WorkingAid aidSelected;
    private WorkingAidAppovalRequest requestSelected;
    private WorkingAidsMyRequest myRequestSelected;



    private HashMap<Integer, WorkAidAction> workAidActions;

    public WorkingAidConfig getConfig() {
        return config;
    }

    public void setConfig(WorkingAidConfig config) {
        this.config = config;
    }

    protected WorkingAidModuleContext() {
    }

    /**
     * Later calls return the same object, so selections made on one screen stay visible to the
     * next until overwritten.
     */
    public static WorkingAidModuleContext getInstance() {
        if (instance == null) {
            instance = new WorkingAidModuleContext();
            instance.setWorkAidActions();
        }
        return instance;
    }

    public WorkingAid getAidSelected() {
        return aidSelected;
    }

    public void setAidSelected(WorkingAid aidSelected) {
        this.aidSelected = aidSelected;
    }

    public WorkingAidAppovalRequest getRequestWorkAidSelected() {
        return requestSelected;
    }

    public void setWorkAidRequestSelected(WorkingAidAppovalRequest selected) {
        this.requestSelected = selected;
    }

    public WorkingAidsMyRequest getMyWorkAidSelected() {
        return myRequestSelected;
    }

    public void setWorkMyAidRequestSelected(WorkingAidsMyRequest selected) {
        this.myRequestSelected = selected;
    }



    private void setWorkAidActions() {
        if (this.workAidActions == null) {
            this.workAidActions = new HashMap<>();
        } else {
            this.workAidActions.clear();
        }

        // Only module id 131 has NORMAL actions: a NORMAL module 131 gets "getauxilios" for its
        // aid list, while a NORMAL module 200 finds no entry and getWorkingAidAction returns null.
        workAidActions.put(131, new WorkAidAction("getconfiguracionauxilios", "getauxilios", "setauxilio", "getauxiliosporaprobar", "setrespuestasolicitudauxilio", "gettiporechazoauxilio", "getmisauxilios"));
        workAidActions.put(WORKING_AID_LOCAL_INFINITE_ID, new WorkAidAction("getconfiguracionauxiliosinfinito", "getauxiliosinfinito", "setauxilioinfinito", "getauxiliosporaprobarinfinito", "setrespuestasolicitudauxilioinfinito", "gettiporechazoauxilioinfinito", "getmisauxiliosinfinito"));

    }

    public WorkAidAction getWorkingAidAction() {
        if (this.workAidActions != null) {
            if (this.typeModule.equals(TypeWorkAIDModule.NORMAL)) {
                return this.workAidActions.get(this.idModuleSelected);
            } else {
                return this.workAidActions.get(WORKING_AID_LOCAL_INFINITE_ID);
            }
        }
        return null;
    }

    public void setupWorkinAidFragment(TypeWorkAIDModule typeModule, int idSelected, String title) {
        this.typeModule = typeModule;
        this.idModuleSelected = idSelected;
        this.title = title;
    }

    /**
     * Yields the id as text only for INFINITE, for example "55" for id 55; NORMAL modules get an
     * empty string.
     */
    public String getIdModuleSelected() {
        if (this.typeModule.equals(TypeWorkAIDModule.INFINITE)) {
            return this.idModuleSelected + "";
        } else {
            return "";
        }
    }


    public String getTitle() {
        return title;
    }

    public TypeWorkAIDModule getTypeModule() {
        return typeModule;
    }
}
