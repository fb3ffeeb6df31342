/*
 * Lets a member ask for a labour permission and sends the request to the server. init reads the
 * member and the labour configuration's permission types. The user fills the reason, both dates
 * and the day count, and sendButton checks them and asks for confirmation. Only the positive
 * button starts setPermissions on a background thread. The chosen type is kept in the field type,
 * which both the picker and the request read.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubPermissionType;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Request a permission (labour option "3"): reason from the configuration's "MotivoPermiso",
 * start and end dates, days, paid or not, comment; sent as "setlaboralpermiso".
 */
@EActivity(R.layout.activity_club_labor_permissions)
public class ClubPermissonsActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    EditText setPermissionType;
    @ViewById
    EditText setdays;
    @ViewById
    EditText setDate2;
    @ViewById
    EditText setDate;
    @ViewById
    EditText setComment;
    @ViewById
    TextView username;
    @ViewById
    RadioButton rYes;
    @ViewById
    RadioButton rNo;
    @Bean
    ClubServiceClient service;

    /**
     * Member read once in init; null when none is stored, in which case setPermissions sends
     * nothing.
     */
    ClubMember mMember;
    /**
     * Permission types from the labour configuration; may be null or empty, and then the picker
     * shows a message instead of a list.
     */
    List<ClubPermissionType> types;
    /**
     * The type last picked; null until the user picks one, and while null sending is blocked.
     */
    ClubPermissionType type;

    @AfterViews
    void init() {
        // The base class's layout and progress fields are pointed at this screen's views so its
        // shared helpers act on them.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        mMember = mContext.getMemberInfo(null);
        if (mMember != null)
            username.setText(mMember.memberName);
        ClubLaborConfiguration configuration = LaborModuleContext.getInstance().getLaborConfiguration();
        types = configuration.permissionsType;
        setTitle(configuration.getTitleModule("3"));
        setupClubInfo(true, null);
    }

    @Click
    public void setPermissionType() {
        if (types == null || types.isEmpty()) {
            showDialogResponse(getString(R.string.labor_no_permission_types));
            return;
        }
        // Names are copied in list order, so a dialog position maps straight back to
        // types.get(position).
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).name;
        }
        // Preselects the current type's row; with none chosen indexOf gives -1 and Math.max turns
        // it into row 0.
        showListChoiceDialog(names, Math.max(types.indexOf(type), 0), getString(R.string.labor_permission_type),
                new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
                    @Override
                    public void onChoicesSelected(String text, int position) {
                        type = types.get(position);
                        setPermissionType.setText(type.name);
                        // Clears the error that sendButton sets when no type was chosen.
                        setPermissionType.setError(null);
                    }
                });
    }

    @Click
    public void setDate() {
        pickDate(setDate);
    }

    @Click
    public void setDate2() {
        pickDate(setDate2);
    }

    /**
     * Shared by both date fields: the chosen date is formatted by getStringDateFormat and written
     * into the given field, clearing any earlier empty-field error.
     */
    private void pickDate(final EditText field) {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                field.setText(getStringDateFormat(year, month, day));
                field.setError(null);
            }
        });
    }

    /** Checks, in order, reason, dates, days and the paid choice; stops at the first one missing. */
    @Click
    public void sendButton() {
        if (type == null) {
            setPermissionType.setError(getString(R.string.empty_field));
            return;
        }
        // Once type is set its field holds the type name, so this loop in effect catches the two
        // dates and the day count.
        for (EditText field : new EditText[]{setPermissionType, setDate, setDate2, setdays}) {
            if (TextUtils.isEmpty(field.getText().toString())) {
                field.setError(getString(R.string.empty_field));
                return;
            }
        }
        // At least one paid option must be checked; the request itself reads only rYes.
        if (!rYes.isChecked() && !rNo.isChecked()) {
            showToastMesagge(getString(R.string.empty_field) + " : " + getString(R.string.labor_permission_paid));
            return;
        }
        // The confirmation text is the string resource filled with the type name, start date and
        // end date, in that order.
        showMessageTwoButton(String.format(getString(R.string.activity_labor_permissions), type.name,
                setDate.getText().toString(), setDate2.getText().toString()), R.string.dialog_ok, R.string.dialog_cancel,
                new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        setPermissions();
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
    }

    @Background(id = "setPermissions")
    public void setPermissions() {
        // With no member the method returns before showing progress, so nothing is sent and no
        // dialog appears.
        if (mMember == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> argPost = new LinkedMultiValueMap<String, String>();
            argPost.add("action", "setlaboralpermiso");
            argPost.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            argPost.add("IDMotivo", type.id);
            argPost.add("FechaInicio", setDate.getText().toString());
            argPost.add("FechaFin", setDate2.getText().toString());
            argPost.add("Dias", setdays.getText().toString());
            // Paid flag: "S" when rYes is checked, otherwise "N"; sendButton has already required
            // one of the two to be checked.
            argPost.add("Remunerado", rYes.isChecked() ? "S" : "N");
            argPost.add("Comentario", setComment.getText().toString());
            ClubServerResponse serverResponse = service.sendPostAction(this, argPost);
            // A null response or one with an empty message shows nothing and keeps the screen
            // open; a message is shown, and its OK button returns RESULT_OK with the launching
            // intent and closes the screen.
            if (serverResponse != null && !TextUtils.isEmpty(serverResponse.message)) {
                showMessageOneButton(serverResponse.message, R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            }

                            @Override
                            public void doButtonNegative() {
                            }
                        });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and time-outs share one connection-error message, while a server
            // data error shows the server's own text.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after either caught error, so the progress view is hidden in
        // each of those cases.
        showProgressDialog(false);
    }
}
