package clubs.zerotwo.com.miclubapp.activities.changePassword;

import android.os.Bundle;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubChangePasswordFragment_;

/**
 * Shown by the splash when the member must change a password: hosts the change-password form with
 * the sections the extras ask for, the current password filled in.
 */
public class ChangePasswordActivity extends ClubesActivity {

    private static final String PARAM_CHANGE_FIRST_PWD = "PARAM_CHANGE_FIRST_PWD";
    private static final String PARAM_CHANGE_SECOND_PWD = "PARAM_CHANGE_SECOND_PWD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // After a recreation the FragmentManager restores the fragment itself; replacing it again
        // would drop that fragment's state.
        if (savedInstanceState == null) {
            // Missing extras count as false, so neither section is asked for.
            boolean changeFirst = getIntent().getBooleanExtra(PARAM_CHANGE_FIRST_PWD, false);
            boolean changeSecond = getIntent().getBooleanExtra(PARAM_CHANGE_SECOND_PWD, false);
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, ClubChangePasswordFragment_.newInstance(true, changeFirst, changeSecond))
                    .commit();
        }
    }
}
