/*
 * Provides a lazily created singleton that remembers the selected gallery module and its title,
 * and maps module ids to their GalleryAction names. Callers must call setupGalleryFragment before
 * getGalleryAction or getTitle. Until then the selected id is 0 and the title is null.
 */
package clubs.zerotwo.com.miclubapp.wrappers.galleries;

import java.util.HashMap;

public class GalleryModuleContext {
    private static GalleryModuleContext instance = null;
    private HashMap<Integer, GalleryAction> galleryActions;
    private int idModuleSelected;
    private String title;
    public static Integer WORKING_AID_LOCAL_INFINITE_ID = -7;


    protected GalleryModuleContext() {
    }

    public static GalleryModuleContext getInstance() {
        if (instance == null) {
            instance = new GalleryModuleContext();
            instance.setWorkAidActions();
        }
        return instance;
    }

    /**
     * If a map already exists it is cleared and refilled, so repeated calls never leave duplicate
     * or stale entries.
     */
    private void setWorkAidActions(){
        if(galleryActions==null){
            galleryActions = new HashMap<>();
        }
        else{
            galleryActions.clear();
        }
        // Only ids 5 and 150 are registered. Any other selected id, including the default 0, makes
        // getGalleryAction return null.
        galleryActions.put(5,new GalleryAction("getgaleria","getsecciongaleria","getgaleriaempleados"));
        galleryActions.put(150, new GalleryAction("getgaleria2","getsecciongaleria2","getgaleriaempleados2"));

    }

    public GalleryAction getGalleryAction(){
        if(galleryActions!=null) {
            return galleryActions.get(idModuleSelected);
        }
        return null;
    }

    public void setupGalleryFragment(int idModuleSelected,String title){
        this.idModuleSelected=idModuleSelected;
        this.title=title;

    }


    /**
     * Converts the int id to text, so 150 becomes "150".
     */
    public String getIdModuleSelected() {
        return ""+idModuleSelected;
    }

    public String getTitle() {
        return title;
    }
}
