/*
 * Shows the club's sections as checkboxes, checked where the member follows them, and saves the
 * member's choice. init points the base class at this layout's views and calls getPreferences,
 * which fetches the sections for the member and calls setSections to build one CheckBox per
 * section. saveButton collects the ids of the checked sections in order and passes them
 * comma-joined to setPreferences, which posts them with the member id. ClubPreferencesFragment_
 * runs getPreferences and setPreferences in the background and setSections and the dialogs on the
 * main thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Preferences (module 9): the club's sections, checked where the member follows them; saving
 * sends the checked ones (setpreferencias).
 */
public class ClubPreferencesFragment extends ClubBaseFragment {

    /**
     * Assigned by ClubPreferencesFragment_ in onCreate, before init can run.
     */
    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    LinearLayout sectionsLayout;

    /**
     * Null until the first successful fetch; saveButton does nothing while it is null.
     */
    List<ClubSection> sections;
    /**
     * Kept parallel to sections: setSections adds the i-th box for the i-th section, and
     * saveButton pairs them by that index.
     */
    List<CheckBox> checks = new ArrayList<CheckBox>();

    /**
     * Returns the subclass with an empty arguments bundle, so getArguments gives a bundle instead
     * of null.
     */
    public static ClubPreferencesFragment_ newInstance() {
        ClubPreferencesFragment_ fragment = new ClubPreferencesFragment_();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // The base class's parentClubLayout and mProgressView must point at this layout's views
        // before setupClubInfo and the progress calls use them.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        getPreferences();
    }

    public void getPreferences() {
        ClubMember member = mContext.getMemberInfo(null);
        // A missing member or a detached fragment skips loading entirely, before any progress is
        // shown; isAdded protects getString and the dialogs below.
        if (member == null || !isAdded()) return;
        showProgressDialog(true);
        try {
            sections = service.getSectionContent(ClubServicesConstants.SERVER_CONTENT_SECTION_CLUB, member.idMember);
            // The checkboxes are rebuilt only after a successful fetch; on a failure the previous
            // ones stay.
            setSections();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // The progress is hidden after success and after either caught failure.
        showProgressDialog(false);
    }

    public void setSections() {
        if (sectionsLayout == null || sections == null) return;
        // Clearing both the views and checks keeps them aligned by index with the sections being
        // laid out.
        sectionsLayout.removeAllViews();
        checks.clear();
        for (ClubSection section : sections) {
            CheckBox check = new CheckBox(getActivity());
            check.setText(section.name);
            // Only "S" in any letter case checks the box: "s" checks it, while "N", any other
            // value or null leaves it unchecked.
            check.setChecked("S".equalsIgnoreCase(section.selected));
            sectionsLayout.addView(check);
            checks.add(check);
        }
    }

    public void saveButton() {
        if (sections == null) return;
        List<String> chosen = new ArrayList<String>();
        // Example: sections with ids 4, 7 and 9 where the first and third are checked give "4,9";
        // with none checked an empty list of ids is still sent.
        for (int i = 0; i < sections.size(); i++) {
            if (checks.get(i).isChecked()) {
                chosen.add(sections.get(i).id);
            }
        }
        setPreferences(TextUtils.join(",", chosen));
    }

    public void setPreferences(String sectionIds) {
        ClubMember member = mContext.getMemberInfo(null);
        if (member == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> fields = new LinkedMultiValueMap<String, String>();
            // The post carries three fields: the action constant, the member id under the key the
            // context supplies, and Secciones with the joined ids.
            fields.add("action", ClubServicesConstants.SERVER_SEND_PREFERENCES);
            fields.add(mContext.getKeyParamWSUserId(), member.idMember);
            fields.add("Secciones", sectionIds);
            ClubServerResponse response = service.sendPostAction(getActivity(), fields);
            // A null response shows nothing; otherwise the server's message is shown as it comes.
            if (response != null) {
                showDialogResponse(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }
}
