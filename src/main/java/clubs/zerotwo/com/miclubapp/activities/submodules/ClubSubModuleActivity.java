package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.notifications.BadgeNotificationManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubType;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

/**
 * Lists the submodules of the module in PARAM_ID_MODULE; choosing one opens it in
 * ClubFragmentSubmoduleActivity_. The submodule that opens the notifications module (44) shows the
 * member's unread count. Views and the service client are bound by ClubSubModuleActivity_.
 */
public class ClubSubModuleActivity extends ClubesActivity implements BadgeNotificationManager.OnNotificationInteractionListener {

    public static final String PARAM_ID_MODULE = "PARAM_ID_MODULE";
    /**
     * Optional: the submodule opened as soon as the list has it, as a link asks.
     */
    public static final String PARAM_ID_SUBMODULE = "PARAM_ID_SUBMODULE";

    /**
     * This is compared with submodule.idModule, not submodule.id, to pick the cell that gets the
     * badge.
     */
    private static final String NOTIFICATIONS_MODULE = "44";

    RecyclerView submodulesList;
    ViewGroup parentLayout;
    Button showMyReservations;
    View mServiceProgressView;

    ClubServiceClient service;

    ClubMember member;
    List<ClubSubmodule> submodules;
    /**
     * This stays 0 until onFinishedLoadNotifications reports a count, so the badge starts hidden.
     */
    int unreadNotifications;

    /**
     * Runs from onViewChanged once the layout's views are bound.
     */
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        member = mContext.getMemberInfo(null);
        submodulesList.setLayoutManager(new LinearLayoutManager(this));
        // Registered before the count is requested so the callback reaches this activity. It is
        // removed in onDestroy.
        BadgeNotificationManager.getInstance().addListener(this);
        getSubModules();
        getNotificationsCount();
    }

    /**
     * Runs in the background in ClubSubModuleActivity_.
     */
    public void getSubModules() {
        // Without member info neither the submodules nor the count are loaded, and the list stays
        // empty.
        if (member == null) {
            return;
        }
        showProgressDialog(true);
        try {
            submodules = service.getSubModules(this, getIntent().getStringExtra(PARAM_ID_MODULE), member.idMember);
            // On failure submodules keeps its previous value. fillSubModules then shows that
            // value, or returns if it is still null.
            showProgressDialog(false);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        fillSubModules();
    }

    /**
     * Runs on the UI thread in ClubSubModuleActivity_. The "my reservations" button shows when a
     * submodule is a reservation one.
     */
    public void fillSubModules() {
        if (submodules == null) {
            return;
        }
        boolean hasReservations = false;
        for (ClubSubmodule submodule : submodules) {
            // The type is matched against the enum name, ignoring case. One match is enough to
            // show the button.
            if (ClubSubType.RESERVATION.toString().equalsIgnoreCase(submodule.typeSubModule)) {
                hasReservations = true;
            }
        }
        showMyReservations.setVisibility(hasReservations ? View.VISIBLE : View.GONE);
        submodulesList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submodule_cell, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final ClubSubmodule submodule = submodules.get(position);
                ((TextView) holder.itemView.findViewById(R.id.submoduleName)).setText(submodule.name);
                ImageLoader.getInstance().displayImage(submodule.icon, (ImageView) holder.itemView.findViewById(R.id.submoduleIcon), options);
                TextView badge = holder.itemView.findViewById(R.id.submoduleBadge);
                // The badge shows only on the notifications module's cell, and only for a count
                // above 0.
                boolean showBadge = NOTIFICATIONS_MODULE.equals(submodule.idModule) && unreadNotifications > 0;
                // Text and visibility are set on every bind because cells are reused between
                // positions.
                badge.setText(String.valueOf(unreadNotifications));
                badge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSubmodule(submodule);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return submodules.size();
            }
        });
        // A link's submodule opens once; the extra is dropped so a reload does not open it again.
        String idSubmodule = getIntent().getStringExtra(PARAM_ID_SUBMODULE);
        if (!TextUtils.isEmpty(idSubmodule)) {
            getIntent().removeExtra(PARAM_ID_SUBMODULE);
            // Every submodule carrying the link's id is opened. If none matches, the id is still
            // dropped.
            for (ClubSubmodule submodule : submodules) {
                if (idSubmodule.equals(submodule.id)) {
                    openSubmodule(submodule);
                }
            }
        }
    }

    /**
     * The section and element a link gave are passed on with the submodule.
     */
    private void openSubmodule(ClubSubmodule submodule) {
        Intent intent = new Intent(this, ClubFragmentSubmoduleActivity_.class);
        intent.putExtra("submodule", submodule);
        // Either extra is null when the link gave none.
        intent.putExtra("PARAM_ID_SECTION", getIntent().getStringExtra("PARAM_ID_SECTION"));
        intent.putExtra("PARAM_ID_ELEMENT", getIntent().getStringExtra("PARAM_ID_ELEMENT"));
        startActivity(intent);
    }

    /**
     * Runs in the background in ClubSubModuleActivity_; the count arrives through
     * onFinishedLoadNotifications. Without it the badge stays hidden.
     */
    public void getNotificationsCount() {
        if (member == null) {
            return;
        }
        try {
            // Errors are only logged. The badge then stays hidden.
            BadgeNotificationManager.getInstance().loadNotifications(this, service, member.idMember, true);
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishedLoadNotifications(int count) {
        setNotificationsCount(count);
    }

    @Override
    public void onFinishedNotificationReads(String message) {
    }

    /**
     * Runs on the UI thread in ClubSubModuleActivity_.
     */
    public void setNotificationsCount(int unreadCount) {
        unreadNotifications = unreadCount;
        // The count may arrive before the list exists. A later fillSubModules builds its adapter
        // with the stored count.
        if (submodulesList != null && submodulesList.getAdapter() != null) {
            submodulesList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The member's reservations are a launch target of the main navigation.
     */
    public void showMyReservations() {
        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        // CLEAR_TOP removes the activities above the main navigation in its task, and finish
        // closes this one too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.MY_RESERVATIONS_LAUNCH_ACTIVITY);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so no count callback reaches this activity once it is
        // destroyed.
        BadgeNotificationManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
