/*
 * Lets a member request vacation: after choosing a start date they split the pending days between
 * two seek bars, normal days and days taken as money. The pending total comes from the labor
 * configuration and caps the bars' combined progress. Picking a date or releasing a bar clears the
 * old end date and asks the service in the background for a new one, which also brings limits for
 * money days. Sending checks the date, end date and limits, asks for confirmation, then posts all
 * values and on a reply message closes with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborVacations;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/* Módulo Vacaciones */
public class ClubVacationsActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    EditText setDate, setComment;
    @ViewById
    TextView username, textInfo, endDate;
    @ViewById
    SeekBar seekDays, seekMoney;
    @ViewById
    TextView daysTaken, moneyTaken, textEndDate;
    @ViewById
    Button sendButton;
    @ViewById
    ViewGroup daysMoneyParent;
    @Bean
    ClubServiceClient service;
    /**
     * Member loaded in init; when null both background server calls return at once.
     */
    ClubMember mMember;
    String sDate, sEndDate, sComment;
    VacationDate vEndDate;
    /**
     * saveVacations is the action name posted by setActionServer; sDays, sNormalDays and sPayDays
     * are the counts sent as text.
     */
    String sDays, sNormalDays, sPayDays, saveVacations = "setlaboralvacaciones";
    /**
     * Sum of pending days over all configured vacation periods, used as both bars' maximum and as
     * the cap on their combined progress.
     */
    int daysMax = 0;
    ClubLaborConfiguration mConfiguration;
    String labelMessageNormalDays = "", labelMessageMoneyDays = "";
    /**
     * Set by setTextsDays; false only when the money days fall outside the limits of the last
     * end-date reply, and sendButton refuses to send then.
     */
    boolean correctSetDays = false;

    @AfterViews
    void init() {
        // Hands the layout and progress view to the base activity, whose dialog and progress
        // helpers use them.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        mMember = mContext.getMemberInfo(null);
        if (mMember != null) username.setText(mMember.memberName);
        // getTitleModule is only called when mConfiguration is present; setInfoModule also checks
        // it for null.
        mConfiguration = LaborModuleContext.getInstance().getLaborConfiguration();
        if (mConfiguration != null) setTitle(mConfiguration.getTitleModule("1"));
        setupClubInfo(true, null);
        setInfoModule();
    }

    /**
     * Labels fall back to the string resources and are replaced from the configuration when it
     * exists; without a configuration daysMax stays 0, the bars keep their default maximum, and
     * only the listeners are set.
     */
    private void setInfoModule() {
        labelMessageNormalDays = getString(R.string.days_taken);
        labelMessageMoneyDays = getString(R.string.money_taken);

        if (mConfiguration != null) {
            StringBuilder period = new StringBuilder();
            if (mConfiguration.vacations != null) {
                // For example periods of 10 and 5 days give daysMax 15 and an info text with each
                // period on its own line.
                for (ClubLaborVacations vaca : mConfiguration.vacations) {
                    daysMax += vaca.days;
                    period.append(vaca.period).append("\n");
                }
            }
            String defInfo;
            // No pending days hides the send button, so no request can be made.
            if (daysMax == 0) {
                defInfo = getString(R.string.not_pending_days);
                sendButton.setVisibility(View.GONE);
            } else
                defInfo = String.format(getString(R.string.vacations_text), daysMax, period.toString());
            textInfo.setText(defInfo);
            labelMessageNormalDays = Utils.getStringText(getString(R.string.days_taken), mConfiguration.labelDaysVacations);
            labelMessageMoneyDays = Utils.getStringText(getString(R.string.money_taken), mConfiguration.labelMoneyVacations);
            // The money bar and its label are shown only when the configuration allows paid
            // vacation days.
            seekMoney.setVisibility(Utils.checkShowServiceField(mConfiguration.allowVacationsDaysMoney) ? View.VISIBLE : View.GONE);
            moneyTaken.setVisibility(Utils.checkShowServiceField(mConfiguration.allowVacationsDaysMoney) ? View.VISIBLE : View.GONE);
            setLogicSeeks();
        }
        setListenersBars();
    }

    private void setListenersBars() {
        seekDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int valueSeek, boolean origin) {
                // Keeps both bars' sum within daysMax by lowering the other bar: with daysMax 15
                // and money at 10, moving days to 8 gives a difference of 3 and money drops to 7.
                // That change calls the money listener, which finds no excess.
                int diferences = (seekMoney.getProgress() + seekDays.getProgress()) - daysMax;
                if (diferences > 0) {
                    seekMoney.setProgress(seekMoney.getProgress() - diferences);
                }
                sNormalDays = valueSeek + "";
                sPayDays = seekMoney.getProgress() + "";
                sDays = (valueSeek + seekMoney.getProgress()) + "";
                setTextsDays();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // The end date depends on the chosen days, so it is recomputed once the user lets
                // go of the bar.
                getDatesCalculate(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }
        });
        seekMoney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int valueSeek, boolean origin) {
                // Mirror of the days listener: excess over daysMax is taken from the days bar.
                int diferences = (seekMoney.getProgress() + seekDays.getProgress()) - daysMax;
                if (diferences > 0) {
                    seekDays.setProgress(seekDays.getProgress() - diferences);
                }
                sPayDays = valueSeek + "";
                sNormalDays = seekDays.getProgress() + "";
                sDays = (valueSeek + seekDays.getProgress()) + "";
                setTextsDays();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                getDatesCalculate(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }
        });
    }

    @Background
    public void getEndDate(boolean getPermissionsType) {
        // Progress is only shown once the member is known, and it is hidden after the call on
        // every path.
        if (mMember == null) return;
        showProgressDialog(true);
        try {
            // sDays is null until a bar has been moved.
            vEndDate = service.getLaborEndDate(mMember.idMember, sDate, sDays, sNormalDays, sPayDays);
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

    @UiThread
    public void setEndDateData() {
        // A null reply changes nothing; sEndDate stays null from getDatesCalculate, so sendButton
        // keeps refusing.
        if (vEndDate != null) {
            if (!TextUtils.isEmpty(vEndDate.date)) {
                sEndDate = vEndDate.date;
                endDate.setText(sEndDate);
            }
            if (!TextUtils.isEmpty(vEndDate.message)) {
                textEndDate.setVisibility(View.VISIBLE);
                textEndDate.setText(vEndDate.message);
            } else textEndDate.setVisibility(View.GONE);
            // Re-checks the money days against the limits of the reply just stored.
            setLogicSeeks();
        }
    }

    private void setSeekBarsMinMax() {
        seekDays.setMax(daysMax);
        seekMoney.setMax(daysMax);
    }

    @Click({R.id.sendButton})
    public void sendButton() {
        sDate = setDate.getText().toString();

        // Checks run in order: start date, end date from the server, then money-day limits; the
        // first failure stops sending.
        if (TextUtils.isEmpty(sDate)) {
            setDate.setError(getString(R.string.empty_field));
            return;
        }
        if (TextUtils.isEmpty(sEndDate)) {
            endDate.setError(getString(R.string.empty_field));
            return;
        }
        if (!correctSetDays) {
            showDialogResponse(getString(R.string.must_put_valid_days));
            return;
        }
        sComment = setComment.getText().toString();
        // The server call only happens after the user confirms the dialog that shows the start and
        // end dates.
        showMessageTwoButton(String.format(getString(R.string.activity_labor_vacations), sDate, sEndDate), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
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
     * The task id lets onStop and onDestroy cancel a send still in progress.
     */
    @Background(id = "setActionServer")
    public void setActionServer() {
        if (mMember == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> fields = new LinkedMultiValueMap<String, String>();
            fields.add("action", saveVacations);
            // The user-id parameter name comes from the context, and the member is read again
            // there rather than from mMember.
            fields.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            fields.add("FechaInicio", sDate);
            fields.add("FechaFin", sEndDate);
            fields.add("Dias", sDays);
            fields.add("Comentario", sComment);
            fields.add("DiasDinero", sPayDays);
            fields.add("DiasNormales", sNormalDays);
            ClubServerResponse resultJson = service.sendPostAction(this, fields);
            // The screen closes with RESULT_OK only when the reply carries a message and the user
            // taps OK; an empty reply just hides the progress.
            if (resultJson != null && !TextUtils.isEmpty(resultJson.message)) {
                showMessageOneButton(resultJson.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        Intent resultIntent = getIntent();
                        setResult(Activity.RESULT_OK, resultIntent);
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

    @Click({R.id.setDate})
    public void calculateEndDate() {
        // true marks a recompute started by the date field, while the bars pass false.
        getDatesCalculate(true);
    }

    private void getDatesCalculate(boolean origin) {
        setDate.setError(null);
        sDate = setDate.getText().toString();
        if (TextUtils.isEmpty(sDate)) {
            setDate.setError(getString(R.string.empty_field));
            return;
        }
        // Clearing the old end date first means a stale date can't be sent if the new request
        // fails.
        sEndDate = null;
        endDate.setText("");
        getEndDate(origin);
    }

    @Click({R.id.setDate})
    public void setDate() {
        // After a date is picked it is written to the field and the end date is recomputed right
        // away.
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                sDate = getStringDateFormat(year, month, day);
                setDate.setText(sDate);
                calculateEndDate();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts a running send so its dialogs don't fire on a finished activity.
        BackgroundExecutor.cancelAll("setActionServer", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen also cancels a send in progress, so it is not kept running in the
        // background.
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

    /**
     * Does nothing without a configuration; otherwise it sets both bar maximums to daysMax and
     * refreshes the counts and labels from the bars' current positions.
     */
    public void setLogicSeeks() {
        if (mConfiguration == null) return;
        setSeekBarsMinMax();
        sPayDays = seekMoney.getProgress() + "";
        sNormalDays = seekDays.getProgress() + "";
        setTextsDays();
    }

    private void setTextsDays() {
        int valueSeek = seekDays.getProgress();
        int valueSeekMoney = seekMoney.getProgress();
        String defTextMoney = labelMessageMoneyDays + "" + valueSeekMoney;
        moneyTaken.setTextColor(getResources().getColor(R.color.black));
        correctSetDays = true;
        // Limits apply only after an end-date reply: with minDaysMoney 0, maxDaysMoney 5 and 7
        // money days, the text gains the error, turns red and correctSetDays becomes false.
        if (vEndDate != null)
            if (valueSeekMoney < vEndDate.minDaysMoney || valueSeekMoney > vEndDate.maxDaysMoney) {
                defTextMoney += String.format(getString(R.string.error_days), vEndDate.minDaysMoney, vEndDate.maxDaysMoney);
                moneyTaken.setTextColor(getResources().getColor(R.color.red));
                correctSetDays = false;
            }
        moneyTaken.setText(defTextMoney);
        daysTaken.setText(labelMessageNormalDays + valueSeek);
    }
}
