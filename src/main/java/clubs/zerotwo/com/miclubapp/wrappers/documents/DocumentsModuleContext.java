/*
 * A single process-wide instance records which documents module the user opened and maps it to a
 * pair of service action names. Callers must call setupDocumentsFragment before
 * getDocumentsAction, because the lookup calls equals on typeModule. A NORMAL module is looked up
 * by its own id, and only 6, 67 and 68 have entries. An INFINITE module always uses the shared
 * entry keyed by DOCUMENTS_MODULE_INFINITE_ID.
 */
package clubs.zerotwo.com.miclubapp.wrappers.documents;

import java.util.HashMap;

public class DocumentsModuleContext {
    /**
     * Map key of the infinite entry; because it is negative it cannot clash with the positive ids
     * 6, 67 and 68.
     */
    public static Integer DOCUMENTS_MODULE_INFINITE_ID = -71;
    private static DocumentsModuleContext instance = null;
    private String title;
    private TypeDocumentsModule typeModule;
    private int idModuleSelected;
    private HashMap<Integer, DocumentsAction> documentsActions;

    protected DocumentsModuleContext() {
    }

    public static DocumentsModuleContext getInstance() {
        // The action table is filled only here, when the instance is first created.
        if (instance == null) {
            instance = new DocumentsModuleContext();
            instance.setDocumentsActions();
        }
        return instance;
    }

    /**
     * Clears the table if it already exists, so after each call it holds exactly the four entries
     * below.
     */
    private void setDocumentsActions() {
        if (documentsActions == null) {
            documentsActions = new HashMap<>();
        } else {
            documentsActions.clear();
        }

        documentsActions.put(6, new DocumentsAction("getdocumentodinamico", "getdocumentodinamicofuncionario"));
        documentsActions.put(67, new DocumentsAction("getdocumentodinamico2", "getdocumentodinamicofuncionario2"));
        documentsActions.put(68, new DocumentsAction("getdocumentodinamico3", "getdocumentodinamicofuncionario3"));
        documentsActions.put(DOCUMENTS_MODULE_INFINITE_ID, new DocumentsAction("getdocumentodinamicoinfinito", "getdocumentofuncionariodinamicoinfinito"));
    }

    public DocumentsAction getDocumentsAction() {
        if (documentsActions != null) {
            // This resolves to Enum.equals(Object), an identity check, not the int overload below.
            // A NORMAL id other than 6, 67 or 68 makes get return null.
            if (typeModule.equals(TypeDocumentsModule.NORMAL))
                return documentsActions.get(idModuleSelected);
            else
                return documentsActions.get(DOCUMENTS_MODULE_INFINITE_ID);
        } else
            return null;
    }

    public void setupDocumentsFragment(int idModuleSelected, String title, TypeDocumentsModule typeModule) {
        this.title = title;
        this.typeModule = typeModule;
        this.idModuleSelected = idModuleSelected;
    }

    /**
     * Returned as text for use in requests; for example, 67 becomes "67".
     */
    public String getIdModuleSelected() {
        return "" + idModuleSelected;
    }

    public String getTitle() {
        return title;
    }

    public TypeDocumentsModule getTypeModule() {
        return typeModule;
    }

    public enum TypeDocumentsModule {
        NORMAL(0),
        INFINITE(1);

        private int value;

        TypeDocumentsModule(int value) {
            this.value = value;
        }

        /**
         * Compares the stored code with an int, so equals(0) is true only for NORMAL; an enum
         * argument instead calls the inherited Enum.equals.
         */
        public boolean equals(int value) {
            return this.value == value;
        }

        public int getIntValue() {
            return this.value;
        }

    }
}
