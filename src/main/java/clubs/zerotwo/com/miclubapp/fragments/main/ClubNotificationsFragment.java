/*
 * Lists the member's notifications and takes BadgeNotificationManager callbacks from init until
 * onDestroy. init registers with the manager and calls getNotifications, which loads the list from
 * the service and renders it through setNotifications. A tap goes to readNotification, which may
 * mark the notification read through the manager, reloads the list and may pass it to the host
 * through openModule. The host is kept from onAttach only when the activity implements
 * OnFragmentInteractionListener.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.notifications.BadgeNotificationManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notifications (module 44): the member's notifications, unread ones marked; a tap marks it read
 * (BadgeNotificationManager) and then shows a general one's message or opens a module's through
 * the host (OnFragmentInteractionListener).
 */
public class ClubNotificationsFragment extends ClubBaseFragment implements BadgeNotificationManager.OnNotificationInteractionListener {

    /** Implemented by the activity that opens a notification's module. */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the tapped notification when it is not "General" and names a module.
         */
        void onNotificationSelected(ClubNotification clubNotification);
    }

    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    TextView unreadText;
    ListView list;

    /**
     * Last loaded list; row positions index into it.
     */
    List<ClubNotification> notifications;
    /**
     * Null when the activity does not implement the interface.
     */
    OnFragmentInteractionListener mListener;

    public static ClubNotificationsFragment_ newInstance() {
        ClubNotificationsFragment_ fragment = new ClubNotificationsFragment_();
        // An empty Bundle, so the arguments are never null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity leaves mListener null, which makes openModule do nothing.
        mListener = activity instanceof OnFragmentInteractionListener ? (OnFragmentInteractionListener) activity : null;
    }

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        // Removing before adding keeps repeated init calls from leaving this fragment registered
        // more than once.
        BadgeNotificationManager.getInstance().removeListener(this);
        BadgeNotificationManager.getInstance().addListener(this);
        getNotifications();
    }

    @Override
    public void onDestroy() {
        // Unregistered before destruction, so the manager stops calling into this fragment.
        BadgeNotificationManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    public void getNotifications() {
        ClubMember member = mContext.getMemberInfo(null);
        // With no member or a detached fragment nothing is loaded.
        if (member == null || !isAdded()) return;
        showProgressDialog(true);
        try {
            notifications = service.getNotificationsUser(getActivity(), member.idMember);
            // Rendered only on success; after a caught failure the previous list stays on screen.
            setNotifications();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    /** One row per notification: title (with the unread mark), message and date. */
    public void setNotifications() {
        // Nothing to draw before the view exists or before a successful load.
        if (list == null || notifications == null) return;
        List<String> rows = new ArrayList<String>();
        int unread = 0;
        for (ClubNotification notification : notifications) {
            // Three notifications with one unread give unread 1; that row starts with the
            // notifications_new text, the others with the title.
            unread += notification.hasReaded() ? 0 : 1;
            rows.add((notification.hasReaded() ? "" : getString(R.string.notifications_new)) + notification.title
                    + "\n" + notification.message + "\n" + notification.date);
        }
        unreadText.setText(getString(R.string.notifications_unread, unread));
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the notifications list as it stands when the row is tapped.
                readNotification(notifications.get(position));
            }
        });
    }

    /** Marks it read; the list is loaded again, and a module's notification opens its module. */
    public void readNotification(ClubNotification notification) {
        ClubMember member = mContext.getMemberInfo(null);
        if (member == null || !isAdded()) return;
        try {
            // Only an unread notification is sent to setNotificationRead, as a one-element list; a
            // read one skips the request.
            if (!notification.hasReaded()) {
                BadgeNotificationManager.getInstance().setNotificationRead(getActivity(), service, member.idMember, Collections.singletonList(notification));
            }
            // Reloaded after marking, so the unread mark and the count refresh.
            getNotifications();
            // "General" is matched ignoring case; any other type opens its module only when
            // idModule is non-empty.
            if (!notification.type.equalsIgnoreCase("General") && !TextUtils.isEmpty(notification.idModule)) {
                openModule(notification);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
    }

    public void openModule(ClubNotification notification) {
        if (mListener != null) {
            mListener.onNotificationSelected(notification);
        }
    }

    @Override
    public void onFinishedLoadNotifications(int count) {
    }

    /** A general notification's message, as the server gives it when it is read. */
    @Override
    public void onFinishedNotificationReads(String message) {
        // A null or empty message shows no dialog.
        if (!TextUtils.isEmpty(message)) {
            showDialogResponse(message);
        }
    }
}
