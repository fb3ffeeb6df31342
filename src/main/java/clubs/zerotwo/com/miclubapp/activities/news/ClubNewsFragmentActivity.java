/*
 * Shows the news of a sections-kind module inside a single fragment container. The title comes
 * from the news module context, the base class gets the layout's parent and progress views, and
 * the intent's three extras go to the fragment as a parameter map.
 */
package clubs.zerotwo.com.miclubapp.activities.news;

import android.os.Bundle;
import android.view.ViewGroup;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNewsFragment_;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;

import java.util.HashMap;

/**
 * The news of one section of a sections-kind news module (or one news item of it, by id), in
 * ClubNewsFragment_ under the module's title.
 */
public class ClubNewsFragmentActivity extends ClubesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_submodule);
        setTitle(NewModuleContext.getInstance().getTitle());
        parentClubLayout = (ViewGroup) findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        setupClubInfo(true, null);
        // Only on a first start; after recreation the fragment manager restores the fragment
        // already added, so a new one is made only once.
        if (savedInstanceState == null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("idSection", getIntent().getStringExtra("PARAM_ID_SECTION"));
            // A missing extra puts a null value under its key.
            params.put("idElement", getIntent().getStringExtra("PARAM_ID_ELEMENT"));
            params.put("idListFromSectionSelected", getIntent().getStringExtra("PARAM_ID_LIST_FROM_SECTION_SELECTED"));
            getFragmentManager().beginTransaction().replace(R.id.container, ClubNewsFragment_.newInstance(params)).commit();
        }
    }
}
