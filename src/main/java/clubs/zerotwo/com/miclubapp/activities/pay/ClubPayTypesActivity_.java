/*
 * Lists payment type names from the intent and hands back the tapped row's index as a string; the
 * base class gets the layout's parent and progress views before setupClubInfo.
 */
package clubs.zerotwo.com.miclubapp.activities.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayType;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment types of PAY_TYPES_PARAM, one row each; picking one returns its position (as text)
 * in PARAM_ID_FOR_RESULT.
 */
public final class ClubPayTypesActivity_ extends ClubesActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_pay_list);
        parentClubLayout = findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        setupClubInfo(true, null);
        setTitle(R.string.pay_types_title);

        List<PayType> types = getIntent().getParcelableArrayListExtra("PAY_TYPES_PARAM");
        List<String> names = new ArrayList<>();
        // A missing extra leaves the list empty, so nothing can be picked.
        if (types != null) {
            // Names are added in list order, one per type, so a row position is also the type's
            // index in PAY_TYPES_PARAM.
            for (PayType type : types) {
                names.add(type.name);
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // For example, a tap on the third row returns "2"; the value travels as text, not
                // as an int.
                result.putExtra("PARAM_ID_FOR_RESULT", String.valueOf(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
