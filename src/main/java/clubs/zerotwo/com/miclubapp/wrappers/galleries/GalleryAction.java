/*
 * Holds the three backend action names for one gallery module: galleries, sections and employee
 * galleries. GalleryModuleContext picks one of these per selected module.
 */
package clubs.zerotwo.com.miclubapp.wrappers.galleries;

public class GalleryAction {
    public String actionGetGalleries;
    public String actionGetSections;
    public String actionGetGalleriesEmployee;

    public GalleryAction(String actionGetGalleries,String actionGetSections,String actionGetGalleriesEmployee){
        this.actionGetGalleries=actionGetGalleries;
        this.actionGetSections=actionGetSections;
        this.actionGetGalleriesEmployee=actionGetGalleriesEmployee;
    }
}
