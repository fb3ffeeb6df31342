/*
 * Shows the signed-in member's contractor access authorizations as a list grouped under date
 * headers, and lets the member cancel one, request a pre-exit for one, or open one in the edit
 * form. init() binds the inherited layout and progress fields, loads club info and fetches the
 * records through service. setListAdapter then groups the records by entryDate into a flat list of
 * headers and records, which backs both the adapter and the cell click callbacks. Cancel and
 * pre-exit post to the server and reload the list on success, and a RESULT_OK return from the edit
 * form also reloads it.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionListener;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionsAdapter;
import clubs.zerotwo.com.miclubapp.adapters.ClubNewerDateComparator;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubContractorsMyRegistersActivity extends ClubAccessActivity {


    /**
     * Server action name for the member-contractor query, passed verbatim to
     * getContractorAccessForMember.
     */
    String serverActionMemberContractorAccess = "getmisautorizacionescontratista";
    /**
     * Last fetched records; null after a failed fetch, which makes setListAdapter clear the list.
     */
    List<ClubAccessContractor> guestsAccessMember;
    /**
     * Flat list of header elements and ClubAccessContractor records in display order; adapter
     * positions index straight into it, so headers occupy positions too.
     */
    List mListablesFilter;


    RelativeLayout parentLayout;


    View mServiceProgressView;

    ListView listView;


    ClubListSectionsAdapter mAdapter;


    @Override
    protected void init() {
        // Hands the bound views to the parent class fields that its progress and club-info helpers
        // use.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);

        // Loads the list right away; the item click listener below is empty because cell clicks go
        // through the adapter's listener instead.
        getAccessGuestMembers();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void getAccessGuestMembers() {

        // The progress view shown here is hidden again by setListAdapter, which runs on every
        // path, including after a caught exception.
        showProgressDialog(true);
        try {
            guestsAccessMember = service.getContractorAccessForMember(this, mContext.getMemberInfo(null).idMember, serverActionMemberContractorAccess, "");

            // A null result without an exception is treated as server not found; setListAdapter
            // still runs and clears the list.
            if (guestsAccessMember == null)
                showDialogResponse(getString(R.string.server_not_found));
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            // Server-side errors carry their own message, which is shown as it is.
            showDialogResponse(e.getMessage());
        }
        setListAdapter();

    }

    /**
     * Action name for the pre-exit post in setPreExit.
     */
    String serverActionSetPreExitContract = "setpresalidacontratista";

    public void setListAdapter() {
        showProgressDialog(false);
        if (guestsAccessMember == null) {
            listView.setAdapter(null);
        } else {

            mListablesFilter = new ArrayList();

            // TreeMap keyed by the entryDate string and ordered by ClubNewerDateComparator;
            // records that share an entryDate land under one key and keep their fetch order within
            // it.
            Map<String, List<ClubAccessContractor>> cells = new TreeMap<String, List<ClubAccessContractor>>(new ClubNewerDateComparator());

            for (ClubAccessContractor contractor : guestsAccessMember) {
                if (cells.containsKey(contractor.entryDate)) {
                    //agrega celda al grupo existente
                    cells.get(contractor.entryDate).add(contractor);
                } else {
                    List<ClubAccessContractor> newCell = new ArrayList<ClubAccessContractor>();
                    newCell.add(contractor);
                    cells.put(contractor.entryDate, newCell);

                }
            }


            // Flattens the groups. For example, records c1(A), c2(B) and c3(A), with A ordered
            // first, give header A, c1, c3, header B, c2, so c3 sits at position 2 and header B at
            // position 3.
            for (String key : cells.keySet()) {
                ClubListElement header = new ClubListElement(getStringDateFormatString(key));
                header.setListCellType(ClubListableType.HEADER.getIntValue());
                mListablesFilter.add(header);
                for (final  ClubAccessContractor list : cells.get(key)) {
                    mListablesFilter.add(list);
                    // Copies the club-wide pre-exit preference onto each record for the cell
                    // layout.
                    list.allowPreExitPreferences=mContext.isAllowPreExit();
                    // The button label depends on the record's own allowPreExit flag: "S" in any
                    // letter case gives the enabled label, and any other value gives the disabled
                    // one.
                    list.setButton2Text((list.allowPreExit.equalsIgnoreCase("S") ? "Presalida" : "Presalida deshabilitada"));
                }

            }


            mAdapter = new ClubListSectionsAdapter(this, mListablesFilter, colorClub,
                    R.layout.item_access_section_header_cell, R.layout.item_access_section_cell, 0, 0, 0, null, null);


            mAdapter.setListener(new ClubListSectionListener() {
                @Override
                public void onClickCell(int position) {

                    // position counts headers too, so the instanceof check is what skips header
                    // rows.
                    final Object listable=mListablesFilter.get(position);
                    if(listable instanceof ClubAccessContractor) {

                        showMessageTwoButton(getString(R.string.access_delete_guest_access), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {

                                ClubAccessContractor localContractor=(ClubAccessContractor)listable;
                                // Cancels by invitation id only after the member confirms; the
                                // negative button does nothing.
                                cancelAccessAuth(localContractor.idInvitation);


                            }

                            @Override
                            public void doButtonNegative() {
                            }
                        });



                    }
                }

                @Override
                public void onClickCellImageParent(int position) {

                }

                @Override
                public void onClickCellButton2(int position) {

                    Object listable=mListablesFilter.get(position);


                    if (listable instanceof ClubAccessContractor) {
                        final ClubAccessContractor contractor=(ClubAccessContractor)listable;
                        // Same "S" check as the label, so tapping a disabled Presalida button has
                        // no effect.
                        if(contractor.allowPreExit.equalsIgnoreCase("S"))
                            setPreExit(contractor);

                    }


                }

                @Override
                public void onClickCellParent(int position) {
                    Object listable=mListablesFilter.get(position);

                    if (listable instanceof ClubAccessContractor) {
                        ClubAccessContractor localContractor=(ClubAccessContractor)listable;

                        if(localContractor!=null && localContractor!=null) {


                            // Opens the edit form with the record as an extra; request code 1000
                            // is what onActivityResult checks before reloading.
                            Intent  intent = new Intent(ClubContractorsMyRegistersActivity.this, ClubContractorEditFormActivity_.class);
                            intent.putExtra("PARAM_GUEST",localContractor);


                            startActivityForResult(intent,1000);
                        }
                    }

                }
            });

            listView.setAdapter(mAdapter);

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        showProgressDialog(false);

        // Only RESULT_OK for request 1000 reloads; any other result just hides the progress view.
        switch (resultCode) {
            case Activity.RESULT_OK:

                switch (requestCode) {

                    case 1000:
                        getAccessGuestMembers();
                        break;

                }
                break;
        }


    }

    public void cancelAccessAuth(String invitationID) {

        showProgressDialog(true);

        try {
            // Without member info nothing is sent, and only the progress view toggles.
            if(mContext.getMemberInfo(null)!=null) {
                String memberID = mContext.getMemberInfo(null).idMember;

                ClubServerResponse cancelAuth=service.cancelAutorization(this, memberID, invitationID, serverActionCancelContractorAccess);

                if(cancelAuth!=null ) {
                    String messageResponse=cancelAuth.message;
                    // Reloads only when the server returned a non-empty message; an empty message
                    // leaves the list as it was.
                    if(!TextUtils.isEmpty(messageResponse)) {
                        showMessageOneButton(messageResponse, R.string.dialog_ok, null);
                        getAccessGuestMembers();

                    }
                }

            }
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        // Hides progress on every path; after a reload, setListAdapter has already hidden it once.
        showProgressDialog(false);


    }
    public void setPreExit(ClubAccessContractor  contractor) {
        showProgressDialog(true);
        try {

            // Form fields are IDSocio (left out when there is no member info), action and
            // IDInvitacion.
            MultiValueMap<String, String> postParams = new LinkedMultiValueMap<String, String>();
            if(mContext.getMemberInfo(null)!=null) {
                postParams.add("IDSocio", mContext.getMemberInfo(null).idMember);
            }
            postParams.add("action", serverActionSetPreExitContract);
            postParams.add("IDInvitacion", contractor.idInvitation);

            final ClubServerResponse  response = service.sendPostAction(this, postParams);

            if (response != null) {
                showMessageOneButton( response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        // The list reloads only when the member dismisses the dialog and the
                        // response reports success.
                        if (response.status) {
                            getAccessGuestMembers();

                        }
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
            }

        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels BackgroundExecutor tasks with the id getAccessGuestMembers, interrupting any
        // that are running.
        BackgroundExecutor.cancelAll("getAccessGuestMembers", true);

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Same cancellation when the activity stops, so tasks under that id end once it leaves the
        // screen.
        BackgroundExecutor.cancelAll("getAccessGuestMembers", true);
    }
}
