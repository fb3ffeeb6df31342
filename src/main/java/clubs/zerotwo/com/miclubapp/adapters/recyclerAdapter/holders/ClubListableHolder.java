package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

/**
 * Cell showing the text lines of a ClubListable; a tap on the cell reports the item. Lines the
 * layout leaves out are skipped and empty lines are hidden.
 */
public class ClubListableHolder extends ClubBaseHolder {

    ViewGroup parentText;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;

    public ClubListableHolder(@NonNull View itemView) {
        super(itemView);
        parentText = itemView.findViewById(R.id.parentLayout);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        title3 = itemView.findViewById(R.id.title3);
        title4 = itemView.findViewById(R.id.title4);
    }

    /**
     * The listener may be null; the tap then does nothing. The tap is taken on the parent layout,
     * not on the whole cell.
     */
    public void setData(String color, final ClubListable module, final OnItemListener listener) {
        colorClub = color;
        Utils.setColor(parentText, color);

        setText(title1, module.getText1());
        setText(title2, module.getText2());
        setText(title3, module.getText3());
        setText(title4, module.getText4());

        // Replaced on every bind so a recycled cell reports its current item.
        parentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(module);
                }
            }
        });
    }

    /**
     * A line the layout leaves out comes back null from findViewById and is skipped, so layouts
     * with fewer than four lines can share this holder. Visibility is set on every call, so a line
     * hidden for one item shows again for the next.
     */
    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public interface OnItemListener {
        void onItemSelected(ClubListable module);
    }
}
