/*
 * Holder for a vehicle row. setData builds an HTML text from the plate and each label/value
 * characteristic, colors a status strip, and sets a button offering the opposite active state. A
 * tap on the text area reports the car through onItemSelected, and the button reports it through
 * onActiveSelected. The button shows only when allowShowActiveStatus passes
 * Utils.checkShowServiceField.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCarField;

public class ClubSecurityCarHolder extends ClubBaseHolder {

    TextView title1;
    LinearLayout statusColor;
    ViewGroup parentText;
    ViewGroup parentLayout;
    Button button1;

    public ClubSecurityCarHolder(@NonNull View itemView) {
        super(itemView);

        parentLayout = itemView.findViewById(R.id.parentLayout);
        parentText = itemView.findViewById(R.id.parentText);

        title1 = itemView.findViewById(R.id.title1);
        button1 = itemView.findViewById(R.id.button1);
        statusColor = itemView.findViewById(R.id.linearLayout3);
    }

    public void setData(String colorClub, String activeColor, String colorInactiveClub, String allowShowActiveStatus, final ClubSecurityCar module, final OnItemListener listener) {

        Utils.setColor(parentLayout, colorClub);
        if (module != null) {
            String text = "";
            if (!TextUtils.isEmpty(module.plate)) {
                // Example: plate "ABC123" and one field Color/Rojo build
                // "<br>ABC123</br><br><b>Color</b></br><br>Rojo</br>", shown as separate lines
                // with the label in bold.
                text = "<br>" + module.plate + "</br>";
            }

            if (module.characteristics != null) {
                for (ClubSecurityCarField itemDesc : module.characteristics) {
                    text += "<br><b>" + itemDesc.label + "</b></br>" + "<br>" + itemDesc.value + "</br>";
                }
            }

            Spanned finalText = Html.fromHtml(text);


            // With a null car, the title keeps whatever it showed before.
            title1.setText(finalText);
        }

        button1.setVisibility(Utils.checkShowServiceField(allowShowActiveStatus) ? View.VISIBLE : View.GONE);


        // The button offers the opposite state, with "inactivo" shown for an active car. A missing
        // car or state counts as not active.
        if (module != null && "activo".equalsIgnoreCase(module.state)) {
            button1.setText(Utils.getStringText("inactivo", colorInactiveClub));
        } else {
            button1.setText(Utils.getStringText("activo", activeColor));
        }


        if (module != null && !TextUtils.isEmpty(module.htmlColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            // Without a value, the strip keeps its previous background.
            statusColor.setBackgroundColor(Color.parseColor(module.htmlColor));
        }


        // Both listeners may receive a null car when setData was called without one.
        parentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(module);
                }
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActiveSelected(module);
                }
            }
        });

        Utils.setColor(parentText, colorClub);
    }

    public interface OnItemListener {
        void onItemSelected(ClubSecurityCar module);

        void onActiveSelected(ClubSecurityCar module);
    }

}
