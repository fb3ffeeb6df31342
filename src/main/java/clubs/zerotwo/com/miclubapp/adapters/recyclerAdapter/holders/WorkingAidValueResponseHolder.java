/*
 * Binds one WorkingAidValueResponse as a question-and-answer row. setData tints the parent layout
 * with the club colour and writes the question and answer into two text views. It then sets a
 * click on that layout that returns the same model through onRequestSelected.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidValueResponse;

/**
 * One answer of a working aid request: the question and the answer; a tap reports the answer.
 */
public class WorkingAidValueResponseHolder extends ClubBaseHolder {

    ViewGroup parentText;
    TextView title1;
    TextView title2;

    public WorkingAidValueResponseHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
    }

    public void setData(String color, final WorkingAidValueResponse model, final OnItemListener listener) {
        colorClub = color;
        Utils.setColor(parentText, color);
        title1.setText(model.question);
        title2.setText(model.answer);
        // The click is set on the parent layout rather than itemView, and it is replaced on each
        // bind. The listener is called without a check, so callers must pass one.
        parentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRequestSelected(model);
            }
        });
    }

    public interface OnItemListener {
        void onRequestSelected(WorkingAidValueResponse requestSelected);
    }
}
