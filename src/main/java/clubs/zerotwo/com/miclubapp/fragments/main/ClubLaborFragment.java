/*
 * Builds the labour menu in code rather than from a layout: onCreateView returns an empty vertical
 * LinearLayout, and onViewCreated fetches the configuration on a BackgroundExecutor task. The
 * outcome is handed back to the UI thread, where an error opens a dialog and a configuration goes
 * to setMenu, which stores it in LaborModuleContext and calls addOption for each of the five
 * options. Each enabled option becomes a button that starts its own activity.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.labor.ClubApprovalVacationsActivity_;
import clubs.zerotwo.com.miclubapp.activities.labor.ClubCompensatoriesActivity_;
import clubs.zerotwo.com.miclubapp.activities.labor.ClubExtractsActivity_;
import clubs.zerotwo.com.miclubapp.activities.labor.ClubPermissonsActivity_;
import clubs.zerotwo.com.miclubapp.activities.labor.ClubVacationsActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The labour menu (module 118): loads the labour configuration into LaborModuleContext and shows a
 * button, titled by the configuration, for each option it enables.
 */
public class ClubLaborFragment extends ClubBaseFragment {

    /**
     * Container the option buttons are appended to; a fresh one is made on each onCreateView.
     */
    LinearLayout menu;

    public static ClubLaborFragment newInstance() {
        return new ClubLaborFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menu = new LinearLayout(getActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        return menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Service and member are read on the UI thread before the task starts and captured as
        // finals; with no member, a null id is sent.
        final ClubServiceClient service = ClubServiceClient_.getInstance_(getActivity(), this);
        final ClubMember member = mContext.getMemberInfo(null);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getConfigLabor", 0L, "") {
            @Override
            public void execute() {
                String error = null;
                ClubLaborConfiguration configuration = null;
                try {
                    configuration = service.getConfigLabor(member == null ? null : member.idMember);
                } catch (Exception e) {
                    // A server-data error shows the server's own message; any other exception
                    // shows the generic connection error.
                    error = e instanceof ClubServiceClient.ServerDataException ? e.getMessage() : getString(R.string.conection_error);
                }
                // Copied into finals so the UI runnable can read them.
                final ClubLaborConfiguration loaded = configuration;
                final String message = error;
                // If the activity is gone when the request ends, the result is dropped.
                if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error takes precedence; setMenu runs only when no exception was
                        // thrown.
                        if (message != null) showDialogResponse(message);
                        else setMenu(loaded);
                    }
                });
            }
        });
    }

    private void setMenu(ClubLaborConfiguration configuration) {
        // A null configuration or a detached fragment leaves the menu empty and nothing stored.
        if (configuration == null || getActivity() == null) return;
        // Stored before any button exists, so it is already in place when an option's screen is
        // opened.
        LaborModuleContext.getInstance().setLaborConfiguration(configuration);
        // Buttons appear in this call order, each titled through getTitleModule with its key; if
        // only showVacations and showStatements pass the check, the menu has two buttons, titled
        // for keys "1" and "4".
        addOption(configuration, "1", configuration.showVacations, ClubVacationsActivity_.class);
        addOption(configuration, "2", configuration.showCompensatoryDays, ClubCompensatoriesActivity_.class);
        addOption(configuration, "3", configuration.showPermissions, ClubPermissonsActivity_.class);
        addOption(configuration, "4", configuration.showStatements, ClubExtractsActivity_.class);
        addOption(configuration, "6", configuration.showApprobalVactions, ClubApprovalVacationsActivity_.class);
    }

    private void addOption(ClubLaborConfiguration configuration, String key, String show, final Class<?> screen) {
        // Utils.checkShowServiceField judges the string flag; when it fails, no button is added.
        if (!Utils.checkShowServiceField(show)) return;
        Button option = new Button(getActivity());
        option.setText(configuration.getTitleModule(key));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button captures its own activity class and starts it with a plain Intent
                // carrying no extras.
                startActivity(new Intent(getActivity(), screen));
            }
        });
        menu.addView(option);
    }
}
