package clubs.zerotwo.com.miclubapp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * The views of one list row, kept in the row's tag. A row layout may leave out any of them, so
 * each can be null.
 */
public class ClubListHolder {

    public ViewGroup parentLayout;
    public ViewGroup parentText;
    public ViewGroup parentImage;
    public ViewGroup parentFields;
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView title4;
    public TextView tag;
    /**
     * A holder stays with its row when the row is recycled. Whoever fills it must set each field
     * it uses on every bind, or the previous item's content stays.
     */
    public Button button1;
    public Button button2;
    public ImageButton imageButton;
    public ImageButton imageButton2;

    /**
     * The field views built into parentFields, looked up by their tag.
     */
    public List<View> mResultViews;
}
