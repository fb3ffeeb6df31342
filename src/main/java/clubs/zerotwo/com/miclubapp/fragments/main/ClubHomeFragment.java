package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubLoginActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.notifications.BadgeNotificationManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

/**
 * The home of the logged-in member: a grid of the club's centre modules. Built through
 * newInstance, which returns the ClubHomeFragment_ subclass that binds the views and the service
 * client. With closeSession set it shows no modules but closes the session and returns to login.
 */
public class ClubHomeFragment extends ClubBaseFragment implements BadgeNotificationManager.OnNotificationInteractionListener {

    /**
     * Argument key for the closeSession flag.
     */
    private static final String CLOSE_SESSION = "CLOSE_SESSION";

    RelativeLayout parentLayout;
    View mServiceProgressView;
    GridView modulesGrid;

    ClubServiceClient service;

    private boolean closeSession;

    /** The member's unread notifications, shown on the notifications module (44). */
    int unreadNotifications;

    /**
     * Implemented by the activity that hosts the home; a host without it ignores module taps.
     */
    public interface OnHomeInteractionListener {
        void onHomeModuleSelected(ClubAppModule module);
    }

    /**
     * The flag lives in the fragment arguments, so it survives when the fragment is recreated.
     */
    public static ClubHomeFragment_ newInstance(boolean closeSession) {
        ClubHomeFragment_ fragment = new ClubHomeFragment_();
        Bundle args = new Bundle();
        args.putBoolean(CLOSE_SESSION, closeSession);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments closeSession stays false and the module grid is shown.
        if (getArguments() != null) {
            closeSession = getArguments().getBoolean(CLOSE_SESSION);
        }
    }

    @Override
    protected void init() {
        super.init();
        // The base class's layout and progress fields point at this screen's views.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        if (closeSession) {
            closeSession();
        } else {
            setModules();
            // Removing first keeps exactly one registration when init runs again, e.g. after the
            // view is recreated.
            BadgeNotificationManager.getInstance().removeListener(this);
            BadgeNotificationManager.getInstance().addListener(this);
            getNotificationsCount();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered here so the shared manager keeps no reference to a destroyed fragment.
        BadgeNotificationManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /** Runs in the background in ClubHomeFragment_; the count comes to onFinishedLoadNotifications. */
    public void getNotificationsCount() {
        // With no member or no activity nothing is requested, and the badge keeps its last count.
        ClubMember member = mContext.getMemberInfo(null);
        if (member == null || getActivity() == null) {
            return;
        }
        try {
            BadgeNotificationManager.getInstance().loadNotifications(getActivity(), service, member.idMember, true);
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
            // A failed load is only logged; the badge keeps its previous count.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishedLoadNotifications(int count) {
        // Goes through setNotificationsCount so the grid is refreshed on the UI thread.
        setNotificationsCount(count);
    }

    @Override
    public void onFinishedNotificationReads(String message) {
    }

    /** Runs on the UI thread in ClubHomeFragment_. */
    public void setNotificationsCount(int count) {
        unreadNotifications = count;
        // Before setModules builds the grid there is no adapter. The count is still stored and
        // used when cells are drawn.
        if (modulesGrid != null && modulesGrid.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) modulesGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setModules() {
        final List<ClubAppModule> modules = mContext.getAppCenterModules();
        // With no modules the grid gets no adapter, and taps and badge updates have nothing to act
        // on.
        if (modules == null) {
            return;
        }
        modulesGrid.setAdapter(new ArrayAdapter<ClubAppModule>(getActivity(), R.layout.item_home_module_cell, modules) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so every field below is set on each call.
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_module_cell, parent, false);
                }
                ClubAppModule module = getItem(position);
                ((TextView) view.findViewById(R.id.moduleName)).setText(module.name);
                ImageLoader.getInstance().displayImage(module.icon, (ImageView) view.findViewById(R.id.moduleIcon), options);
                TextView badge = view.findViewById(R.id.moduleBadge);
                // The badge shows only on module 44 with a count above zero. For example, 3 unread
                // shows "3" on that module and nothing on the others.
                badge.setVisibility("44".equals(module.idModule) && unreadNotifications > 0 ? View.VISIBLE : View.GONE);
                // The text is set even while the badge is hidden, so a recycled cell never carries
                // an old count.
                badge.setText(String.valueOf(unreadNotifications));
                return view;
            }
        });
    }

    public void modulesGridItemClicked(ClubAppModule module) {
        if (getActivity() instanceof OnHomeInteractionListener) {
            ((OnHomeInteractionListener) getActivity()).onHomeModuleSelected(module);
        }
    }

    /**
     * Runs in the background in ClubHomeFragment_. The server is told the session ends; the
     * session ends on the device whether or not the server could be reached.
     */
    public void closeSession() {
        showProgressDialog(true);
        ClubMember member = mContext.getMemberInfo(null);
        try {
            // With no stored member nothing is sent, but goLogin still runs.
            if (member != null) {
                service.closeSession(getActivity(), member.idMember);
            }
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
            // A failed server call is only logged, and the device session still ends.
            e.printStackTrace();
        }
        goLogin();
    }

    /**
     * Runs on the UI thread in ClubHomeFragment_. The new task drops every screen of the closed
     * session, so back from login does not return to them.
     */
    public void goLogin() {
        // A detached fragment clears nothing and opens no login.
        if (getActivity() == null) {
            return;
        }
        // The stored login data is cleared before the login screen starts.
        mContext.cleanDataLogin(getActivity());
        Intent intent = new Intent(getActivity(), ClubLoginActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

}
