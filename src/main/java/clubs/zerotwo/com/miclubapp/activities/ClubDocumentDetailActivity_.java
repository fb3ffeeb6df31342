/*
 * Lists the names of the documents carried by a ClubFile from the intent and opens a document's
 * URL through showURL when its row is tapped.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one document type (PARAM_DOCUMENT) by name; a file opens its URL.
 */
public class ClubDocumentDetailActivity_ extends ClubesActivity {

    List<ClubFile.Document> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_document_detail);
        ClubFile type = getIntent().getParcelableExtra("PARAM_DOCUMENT");
        // Falls back to an empty list, so the empty view is shown instead of a failure.
        files = type != null && type.files != null ? type.files : new ArrayList<ClubFile.Document>();
        if (type != null) {
            setTitle(type.name);
        }
        parentClubLayout = (ViewGroup) findViewById(R.id.parentLayout);
        setupClubInfo(true, null);
        List<String> names = new ArrayList<>();
        // Names are added in the same order as files, so a row's position is also the file's
        // index.
        for (ClubFile.Document file : files) {
            names.add(file.name);
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.emptyText));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example the third row, position 2, opens files.get(2).url.
                showURL(files.get(position).url);
            }
        });
    }
}
