/*
 * Lets a member request compensatory days off: they pick a number of days, from 1 up to the
 * configured maximum, and a start date, the server computes the return date, and a confirmed
 * request is posted. After the views are bound, init loads the member and the labor configuration
 * and builds the day options. Picking days or a date calls calculateEndDate, which clears any
 * previous end date and starts getEndDate on a background thread; setEndDateData then shows the
 * answer on the UI thread. sendButton needs sDays, sDate and sEndDate, so a return date must come
 * back before setActionServer can post the request. The s* fields are written by UI handlers and
 * read by the background methods.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Compensatorios
 * Dias disponibles
 * Fecha de inicio
 * Calcular fecha de regreso
 * Comentario
 * Enviar
 */
@EActivity(R.layout.activity_club_labor_compensatories)
public class ClubCompensatoriesActivity extends ClubesActivity {

    /**
     * Bound by matching view id once the layout is set; these fields are null until then, so no
     * handler may run before init.
     */
    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    EditText setdays;
    @ViewById
    EditText setDate;
    @ViewById
    TextView textEndDate;
    @ViewById
    TextView username;
    @ViewById
    TextView textInfo;
    @ViewById
    EditText setComment;
    @ViewById
    TextView endDate;
    /**
     * Client used both for the return-date lookup and for posting the request.
     */
    @Bean
    ClubServiceClient service;

    ClubMember mMember;
    ClubLaborConfiguration mConfiguration;
    /**
     * Sent as the "action" form parameter in setActionServer.
     */
    String saveCompensatories = "setlaboralcompensatorio";

    /**
     * Last return-date answer from the server; getEndDate writes it on a background thread and
     * setEndDateData reads it on the UI thread.
     */
    VacationDate vEndDate;
    String sDays;
    String sDate;
    /**
     * Set only from a non-empty server date and reset to null by calculateEndDate, so sendButton
     * blocks submission until a fresh date has arrived.
     */
    String sEndDate;
    String sComment;

    /**
     * Stays 0 when there is no labor configuration; setdays then shows a message instead of a
     * list.
     */
    int daysMax = 0;
    /**
     * Preselected position for the day list; setInfoModule sets it to 0.
     */
    int possel = 0;
    /**
     * Day labels "1" to daysMax, built by setInfoModule.
     */
    String[] options;

    @AfterViews
    void init() {
        // Passes this screen's root layout and progress view to the inherited fields.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        // May be null; getEndDate and setActionServer return at once without a member.
        mMember = mContext.getMemberInfo(null);
        if (mMember != null)
            username.setText(mMember.memberName);

        // mConfiguration may be null; the title is only set when it is present.
        mConfiguration = LaborModuleContext.getInstance().getLaborConfiguration();

        if (mConfiguration != null) {
            String title = mConfiguration.getTitleModule("2");
            setTitle(title);
        }

        setupClubInfo(true, null);
        setInfoModule();
    }


    /**
     * Reads the day limit from the configuration, shows it in the info text and builds one option
     * per day. For example, daysMax 3 gives options {"1","2","3"}. Without a configuration,
     * options is an empty array.
     */
    private void setInfoModule() {

        //obtener el maximo de dias compensatorios
        if (mConfiguration != null) {
            daysMax = mConfiguration.compensatoryDays;
            String textInfodays = String.format(getString(R.string.compensatories_text), daysMax);
            textInfo.setText(textInfodays);
        }


        options = new String[daysMax];
        possel = 0;
        for (int i = 0; i < daysMax; i++) {
            options[i] = "" + (i + 1);
        }
    }

    /**
     * Runs off the UI thread under the id "getEndDate" and uses sDate and sDays as
     * calculateEndDate left them. Only the failure branches show a message: IllegalStateException
     * is just printed, IO errors and timeouts give the generic connection message, and server data
     * errors show the server's text. Nothing is rethrown, so the progress view is hidden on every
     * path after the member check.
     */
    @Background(id = "getEndDate")
    public void getEndDate() {
        if (mMember == null)
            return;

        showProgressDialog(true);
        try {
            vEndDate = service.getLaborEndDate(mMember.idMember, sDate, sDays, "", "");
            setEndDateData();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Does nothing when the lookup failed. An empty date leaves sEndDate null, so sending stays
     * blocked. A non-empty message shows the note view and an empty one hides it.
     */
    @UiThread
    public void setEndDateData() {

        if (vEndDate != null) {
            if (!TextUtils.isEmpty(vEndDate.date)) {
                sEndDate = vEndDate.date;
                endDate.setText(sEndDate);
            }

            if (!TextUtils.isEmpty(vEndDate.message)) {
                textEndDate.setVisibility(View.VISIBLE);
                textEndDate.setText(vEndDate.message);
            } else {
                textEndDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the day list, or a message when no days are allowed. Picking "3" writes "3" and
     * recomputes the return date. An empty pick writes "1" without recomputing. Any exception in
     * the handler is swallowed.
     */
    @Click
    public void setdays() {

        if (daysMax == 0) {
            showDialogResponse(getString(R.string.not_days_to_select));
            return;
        }

        showListChoiceDialog(options, possel,
                getString(R.string.labor_select_compensatories),
                new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {

                    @Override
                    public void onChoicesSelected(String text, int position) {

                        try {
                            if (TextUtils.isEmpty(text)) {
                                setdays.setText("1");
                            } else {
                                setdays.setText("" + Integer.parseInt(text));
                                // definir la fecha de regreso
                                calculateEndDate();
                            }
                        } catch (Exception e) {

                        }


                    }
                });
    }

    /**
     * Checks days, start date and return date in that order and marks only the first one that is
     * missing. The return date is checked through sEndDate, not the view's text. The confirmation
     * shows the start and return dates, and only the positive button submits.
     */
    @Click
    public void sendButton() {

        sDays = setdays.getText().toString();
        if (TextUtils.isEmpty(sDays)) {
            setdays.setError(getString(R.string.empty_field));
            return;
        }

        sDate = setDate.getText().toString();
        if (TextUtils.isEmpty(sDate)) {
            setDate.setError(getString(R.string.empty_field));
            return;
        }

        if (TextUtils.isEmpty(sEndDate)) {
            endDate.setError(getString(R.string.empty_field));
            return;
        }

        sComment = setComment.getText().toString();

        showMessageTwoButton(String.format(getString(R.string.activity_labor_compensatories),
                sDate, sEndDate), R.string.dialog_ok, R.string.dialog_cancel,
                new AlertMessageDialogFragmentListener() {

                    @Override
                    public void doButtonPositive() {
                        setActionServer();
                    }

                    @Override
                    public void doButtonNegative() {
                    }
                });
    }


    /**
     * Posts the request under the id "setActionServer", which onStop and onDestroy cancel. If the
     * response has a message, the user sees it, and OK returns RESULT_OK with the launching intent
     * and closes the screen. With no message, only the progress view is hidden.
     */
    @Background(id = "setActionServer")
    public void setActionServer() {

        if (mMember == null)
            return;

        showProgressDialog(true);
        try {

            MultiValueMap<String, String> argPost = new LinkedMultiValueMap<String, String>();
            argPost.add("action", saveCompensatories);
            // The user-id parameter name comes from the context, and the member is looked up again
            // here rather than read from mMember.
            argPost.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            argPost.add("FechaInicio", sDate);
            argPost.add("FechaFin", sEndDate);
            argPost.add("Dias", sDays);
            argPost.add("Comentario", sComment);
            ClubServerResponse serverResponse = service.sendPostAction(this, argPost);
            if (serverResponse != null && !TextUtils.isEmpty(serverResponse.message)) {
                showMessageOneButton(serverResponse.message, R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {

                            @Override
                            public void doButtonPositive() {
                                Intent returnIntent = getIntent();
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();

                            }

                            @Override
                            public void doButtonNegative() {

                            }
                        });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Also bound to its own button. Validates days and then the start date, stopping at the first
     * empty one.
     */
    @Click
    public void calculateEndDate() {
        setdays.setError(null);
        sDays = setdays.getText().toString();
        if (TextUtils.isEmpty(sDays)) {
            setdays.setError(getString(R.string.empty_field));
            return;
        }

        setDate.setError(null);
        sDate = setDate.getText().toString();
        if (TextUtils.isEmpty(sDate)) {
            setDate.setError(getString(R.string.empty_field));
            return;
        }

        // Clears the old return date before the lookup, so a stale value can't be submitted while
        // the lookup is running or after it fails.
        sEndDate = null;
        endDate.setText("");
        getEndDate();
    }

    /**
     * Opens a date picker. The chosen date is formatted, stored in sDate and the field, and the
     * return date is recomputed at once.
     */
    @Click
    public void setDate() {

        showTimePickerDialog(new DateDialogFragmentListener() {

            @Override
            public void onDateSelected(int year, int month, int day) {
                sDate = getStringDateFormat(year, month, day);
                setDate.setText(sDate);
                // definir la fecha de regreso
                calculateEndDate();
            }
        });
    }

    /**
     * Cancels the submit task, interrupting it if it is running. The return-date lookup has a
     * different id and is not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("setActionServer", true);
    }

    /**
     * Same cancellation when the screen stops, so a submit does not finish after the user leaves.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("setActionServer", true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


}
