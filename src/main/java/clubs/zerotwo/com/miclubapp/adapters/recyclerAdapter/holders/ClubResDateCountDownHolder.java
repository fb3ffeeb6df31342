package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Cell for a date not yet open: the date and the time left until it opens (its second text), in
 * the countdown cell's layout.
 */
public class ClubResDateCountDownHolder extends ClubResDateAvalaibleHolder {

    /**
     * It binds exactly as its parent; only the layout it is given differs.
     */
    public ClubResDateCountDownHolder(@NonNull View itemView) {
        super(itemView);
    }
}
