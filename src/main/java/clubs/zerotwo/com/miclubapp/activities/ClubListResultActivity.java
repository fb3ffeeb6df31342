package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;

/**
 * Lets the user pick one of the values given in VALUES_PARAM. The result carries the picked value
 * in VALUES_PARAM and, in PARAM_ID_FOR_RESULT, the id the caller gave or, without one, the picked
 * position as text ("2" for the third value).
 */
public class ClubListResultActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView title;
    ListView listView;

    String[] values;
    String idForResult;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        // Without VALUES_PARAM no adapter is set, nothing can be picked, and no result is ever
        // set.
        values = getIntent().getStringArrayExtra("VALUES_PARAM");
        idForResult = getIntent().getStringExtra("PARAM_ID_FOR_RESULT");

        // Without its own title the layout's default prompt is shown.
        title.setVisibility(getIntent().getBooleanExtra("PARAM_SHOW_TITLE", false) ? View.VISIBLE : View.GONE);
        // An empty or missing PARAM_TITLE keeps the layout's text.
        String titleText = getIntent().getStringExtra("PARAM_TITLE");
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        if (values == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_result, R.id.title1, values));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectValue(position);
            }
        });
    }

    void selectValue(int position) {
        Intent data = new Intent();
        // The position comes from an adapter over this same array, so it is always in bounds.
        data.putExtra("VALUES_PARAM", values[position]);
        // A caller's id wins; without one the position is sent as text, e.g. "0" for the first
        // value.
        data.putExtra("PARAM_ID_FOR_RESULT", idForResult != null ? idForResult : String.valueOf(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
