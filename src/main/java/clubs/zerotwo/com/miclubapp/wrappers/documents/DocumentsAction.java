package clubs.zerotwo.com.miclubapp.wrappers.documents;

/**
 * Names of the server actions that list the files of one documents module: one for members and
 * one for employees.
 */
public class DocumentsAction {
    /**
     * Both names are set by the constructor, with the member action first in its argument list.
     */
    public String actionGetFilesUser;
    public String actionGetFilesEmployee;

    public DocumentsAction(String actionGetFilesUser, String actionGetFilesEmployee) {
        this.actionGetFilesUser = actionGetFilesUser;
        this.actionGetFilesEmployee = actionGetFilesEmployee;
    }
}
