/*
 * Binds one ClubCommentNews into a row: setData tints the parent layout with the club colour, puts
 * the author, date and comment text into the three text views, and sets a click on the whole cell
 * that returns the same comment through OnItemListener. The views are looked up once in the
 * constructor, so setData can run again each time the row is recycled.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;

/**
 * Comment cell: who wrote it, when, and the comment; tapping it selects the comment.
 */
public class ClubCommentsListHolder extends ClubBaseHolder {

    ViewGroup parentLayout;
    TextView title1;
    TextView title2;
    TextView title3;

    public ClubCommentsListHolder(@NonNull View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        title3 = itemView.findViewById(R.id.title3);
    }

    public void setData(String colorClub, final ClubCommentNews comment, final OnItemListener listener) {
        this.colorClub = colorClub;
        Utils.setColor(parentLayout, colorClub);
        title1.setText(comment.memberName);
        title2.setText(comment.date);
        title3.setText(comment.comment);
        // The click is replaced on every bind, so a recycled row reports the comment it now shows.
        // The listener is called without a check, so callers must pass one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectComment(comment);
            }
        });
    }

    public interface OnItemListener {
        void onSelectComment(ClubCommentNews comment);
    }
}
