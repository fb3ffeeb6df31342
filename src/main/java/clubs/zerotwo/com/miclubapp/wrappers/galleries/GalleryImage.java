/*
 * Pairs an image reference with a caption, which starts empty rather than null.
 */
package clubs.zerotwo.com.miclubapp.wrappers.galleries;

public class GalleryImage {
    public String image;
    public String text;

    public GalleryImage(String image){
        this.image=image;
        this.text="";
    }
}
