/*
 * Lists the club's contacts for the action given to newInstance and opens a contact's detail when
 * it is tapped. init points the base class at this screen's layout and progress views, sets up the
 * club info and loads at once. getContacts fetches on the calling thread and hands the result to
 * setContacts, which fills the list and sets its tap handler.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.directory.ClubContactDetailActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;

import java.io.IOException;
import java.util.List;

/**
 * Contacts directory (module 8): the club's contacts from the given action; a contact opens its
 * detail, where it is called, written to and rated.
 */
public class ClubContactsFragment extends ClubBaseFragment {

    static final String ARG_ACTION = "action";

    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    ListView list;

    List<ClubContact> contacts;

    /**
     * Builds the ClubContactsFragment_ subclass so its set-up applies; the action is kept in the
     * arguments and read again on every load.
     */
    public static ClubContactsFragment_ newInstance(String action) {
        ClubContactsFragment_ fragment = new ClubContactsFragment_();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        getContacts();
    }

    public void getContacts() {
        // Skips the load once the fragment is detached, since getString and getActivity need its
        // activity.
        if (!isAdded()) return;
        showProgressDialog(true);
        try {
            contacts = service.getContacts(getArguments().getString(ARG_ACTION), "");
            // Reached only on success; on failure contacts and the list keep whatever they showed
            // before.
            setContacts();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /** The contacts by name (ClubContact.toString). */
    public void setContacts() {
        // Returns when the list view is gone or nothing has loaded yet.
        if (contacts == null || list == null) return;
        list.setAdapter(new ArrayAdapter<ClubContact>(getActivity(), android.R.layout.simple_list_item_1, contacts));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClubContactDetailActivity.class);
                // position matches contacts because the adapter was built on that same list.
                intent.putExtra(ClubContactDetailActivity.PARAM_CONTACT, contacts.get(position));
                startActivity(intent);
            }
        });
    }
}
