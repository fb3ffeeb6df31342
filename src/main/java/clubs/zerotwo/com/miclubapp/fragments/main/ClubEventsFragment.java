/*
 * Lists either the club's events for a section or the member's own events, in one ListView.
 * newInstance stores the section and the starting mode in the arguments. init reads them and calls
 * getEvents or getMyEvents, and the two buttons switch between those loads. Each load reads the
 * member and the current EventAction, asks the service using that action's names and fills the
 * list through setEvents or setMyEvents. Only the member's events open a detail screen, and a
 * RESULT_OK from that screen reloads them.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.events.ClubMyEventsDetailActivity;
import clubs.zerotwo.com.miclubapp.activities.events.ClubMyEventsDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventAction;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventsModuleContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Events (module 4, the EVENT submodule): the club's events of the section, and the member's
 * events, each opening its detail (ClubMyEventsDetailActivity). The module's actions come from
 * EventsModuleContext (ClubMainNavigationActivity.initModuleEventsContext).
 */
public class ClubEventsFragment extends ClubBaseFragment {

    /**
     * Argument keys; the same strings are also the keys read from the params map in newInstance.
     */
    static final String ARG_SECTION = "idSection";
    static final String ARG_MY_EVENTS = "myEvents";
    /**
     * Request code that onActivityResult matches to recognise the detail screen's answer.
     */
    static final int REQUEST_MY_EVENT = 41;

    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    TextView title;
    ListView list;
    TextView myEventsButton;

    /**
     * Intro text and my-events label for the club-events view; null before a load and after a
     * failed one.
     */
    EventConfig config;
    List<ClubEvents> events;
    List<ClubMyEvent> myEvents;

    /** params: idSection (the submodule's section) and myEvents (true opens the member's events). */
    public static ClubEventsFragment_ newInstance(HashMap<String, Object> params) {
        ClubEventsFragment_ fragment = new ClubEventsFragment_();
        Bundle args = new Bundle();
        // A missing section stays null and becomes "" in getEvents; a value that is not a String
        // makes this cast throw.
        args.putString(ARG_SECTION, (String) params.get(ARG_SECTION));
        // Only a Boolean true turns the flag on; a missing key, null or the text "true" all give
        // false.
        args.putBoolean(ARG_MY_EVENTS, Boolean.TRUE.equals(params.get(ARG_MY_EVENTS)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        // The arguments must be set, as newInstance does; the flag chooses which list is shown
        // first.
        if (getArguments().getBoolean(ARG_MY_EVENTS)) {
            getMyEvents();
        } else {
            getEvents();
        }
    }

    public void clubEventsButton() {
        getEvents();
    }

    public void myEventsButton() {
        getMyEvents();
    }

    public void getEvents() {
        ClubMember member = mContext.getMemberInfo(null);
        EventAction action = EventsModuleContext.getInstance().getCurrentEventAction();
        // With no member, no current action or a detached fragment, nothing is loaded and the
        // progress view never appears.
        if (member == null || action == null || !isAdded()) return;
        showProgressDialog(true);
        try {
            // The config is fetched first; if that call fails, the events are not fetched and keep
            // their earlier value.
            config = service.getEventConfig(action.actionGetConfig, member.idMember);
            String section = getArguments().getString(ARG_SECTION);
            events = service.getEvents(action.actionGetEvents, member.idMember, section == null ? "" : section, "");
            setEvents();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void getMyEvents() {
        ClubMember member = mContext.getMemberInfo(null);
        EventAction action = EventsModuleContext.getInstance().getCurrentEventAction();
        if (member == null || action == null || !isAdded()) return;
        showProgressDialog(true);
        try {
            // The action name comes from the current EventAction, so this code serves whichever
            // events action is current.
            myEvents = service.getUserEvents(action.actionGetMyEvents, member.idMember);
            setMyEvents();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void setEvents() {
        if (list == null) return;
        // Example: a config whose introText is empty, or no config at all, shows events_club
        // instead.
        title.setText(config != null && !TextUtils.isEmpty(config.introText) ? config.introText : getString(R.string.events_club));
        if (config != null && !TextUtils.isEmpty(config.labelMyEvents)) {
            myEventsButton.setText(config.labelMyEvents);
        }
        list.setAdapter(new ClubListAdapter(getActivity(), events, colorClub, R.layout.item_cell_event));
        // Club events are not clickable; this removes the listener that an earlier setMyEvents
        // left.
        list.setOnItemClickListener(null);
    }

    /** The member's events; one opens its detail, which answers RESULT_OK when it was removed. */
    public void setMyEvents() {
        if (list == null) return;
        // When there are events, the title repeats the my-events button's label, which setEvents
        // may have replaced with config.labelMyEvents.
        title.setText(myEvents == null || myEvents.isEmpty() ? getString(R.string.events_none) : myEventsButton.getText());
        list.setAdapter(new ClubListAdapter(getActivity(), myEvents, colorClub, R.layout.item_cell_event));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClubMyEventsDetailActivity_.class);
                // The event at the tapped position is passed to the detail screen; the position
                // indexes myEvents because the adapter was built from that list.
                intent.putExtra(ClubMyEventsDetailActivity.PARAM_EVENT, myEvents.get(position));
                startActivityForResult(intent, REQUEST_MY_EVENT);
            }
        });
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Other request codes and a cancelled detail leave the list as it is.
        if (reqCode == REQUEST_MY_EVENT && resultCode == Activity.RESULT_OK) {
            getMyEvents();
        }
    }
}
