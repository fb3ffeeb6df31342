/*
 * Holds the member search's state and logic; this class never assigns its view fields or service,
 * which ClubMemberFragment_, the type newInstance returns, binds and which also sets the thread
 * each step runs on. searchButton checks the inputs, searchMembers queries the service and keeps
 * the result in members, and setMembers lists their names. A tap on a row calls showMember for the
 * member at the same index.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Member directory (module 12): searches the club's members by name and surname and shows the
 * chosen one's data.
 */
public class ClubMemberFragment extends ClubBaseFragment {

    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    EditText name;
    EditText surname;
    ListView list;
    ViewGroup parentMember;
    TextView memberName;
    TextView memberData;
    ImageView memberPhoto;
    ProgressBar progress;

    /**
     * Last search result; null before the first search and after a failed one, and row positions
     * index into it.
     */
    List<ClubMember> members;

    public static ClubMemberFragment_ newInstance() {
        ClubMemberFragment_ fragment = new ClubMemberFragment_();
        // An empty Bundle, so the fragment's arguments are never null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Copies this screen's views into the inherited fields parentClubLayout and mProgressView
        // before setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
    }

    /** A search needs a name or a surname. */
    public void searchButton() {
        // Whitespace-only input counts as empty: name "  " with surname "" sets the error on the
        // name field and sends nothing, while "Ana" with "" searches.
        if (TextUtils.isEmpty(name.getText().toString().trim()) && TextUtils.isEmpty(surname.getText().toString().trim())) {
            name.setError(getString(R.string.members_search_empty));
            return;
        }
        // Hides the previous member's details before new results arrive.
        parentMember.setVisibility(View.GONE);
        searchMembers(name.getText().toString().trim(), surname.getText().toString().trim());
    }

    public void searchMembers(String name, String surname) {
        if (!isAdded()) return;
        showProgressDialog(true);
        // Cleared first, so a failed request ends with an empty list instead of the old results.
        members = null;
        try {
            // Surname goes before name here, in getClubMembersFilter's parameter order, with the
            // current club's id.
            members = service.getClubMembersFilter(getActivity(), surname, name, mContext.getCurrentIdClub());
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after each caught failure, so the list is refreshed and the
        // progress hidden either way.
        setMembers();
        showProgressDialog(false);
    }

    public void setMembers() {
        // The list is null once the view is destroyed; then nothing is shown.
        if (list == null) return;
        List<String> names = new ArrayList<String>();
        if (members != null) {
            // Names are added in the order of members, so a row's position is its member's index.
            for (ClubMember member : members) {
                names.add(member.memberName);
            }
        }
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMember(members.get(position));
            }
        });
    }

    void showMember(ClubMember member) {
        parentMember.setVisibility(View.VISIBLE);
        memberName.setText(member.memberName);
        // The members_data text is filled with the email, then the phone.
        memberData.setText(getString(R.string.members_data, member.email, member.phone));
        // The photo loads through the shared ImageLoader with the inherited options; the listener
        // gets the progress bar.
        ImageLoader.getInstance().displayImage(member.photoUrl, memberPhoto, options, new ClubSimpleImageLoadingListener(progress));
    }
}
