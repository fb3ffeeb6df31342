package clubs.zerotwo.com.miclubapp.adapters.access;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import clubs.zerotwo.com.miclubapp.adapters.ClubListHolder;

/**
 * A list row holder with the guest form's three text boxes and its header ad.
 */
public class ClubListAdHolder extends ClubListHolder {

    public EditText editText1;
    public EditText editText2;
    public EditText editText3;
    /**
     * The header ad's image, the progress shown while it loads, and the view holding both.
     */
    public ImageView adImageHeader;
    public ProgressBar progressAdImageHeader;
    public ViewGroup adImageParentHeader;
}
