package clubs.zerotwo.com.miclubapp.activities.labor;

import android.os.Bundle;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborVacations;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborModuleContext;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The member's labour statement (labour option "4"): the pending vacation days of each period and
 * the compensatory days left, as the labour configuration the menu loaded gives them. The layout
 * is set here, not by the annotation, so the generated subclass binds no views.
 */
@EActivity
public class ClubExtractsActivity extends ClubesActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_labor_extracts);
    }

    @AfterViews
    void init() {
        parentClubLayout = findViewById(R.id.parentLayout);
        // The menu must have loaded the labour configuration before this screen opens, because it
        // is used at once with no null check.
        ClubLaborConfiguration configuration = LaborModuleContext.getInstance().getLaborConfiguration();
        setTitle(configuration.getTitleModule("4"));
        setupClubInfo(true, null);
        ClubMember member = mContext.getMemberInfo(null);
        if (member != null)
            ((TextView) findViewById(R.id.username)).setText(member.memberName);

        StringBuilder text = new StringBuilder();
        // Sum of the days of every period. For example, periods of 10 and 5 days give a vacation
        // total of 15.
        int total = 0;
        // With a null or empty vacation list, no period lines are written and the total line shows
        // 0.
        if (configuration.vacations != null) {
            for (ClubLaborVacations period : configuration.vacations) {
                text.append(String.format(getString(R.string.labor_extract_period), period.period, period.days)).append("\n");
                total += period.days;
            }
        }
        // The total and compensatory lines are written even when there are no periods, so the
        // statement always has at least these two lines.
        text.append(String.format(getString(R.string.labor_extract_vacations), total)).append("\n");
        text.append(String.format(getString(R.string.labor_extract_compensatories), configuration.compensatoryDays));
        ((TextView) findViewById(R.id.extract)).setText(text);
    }
}
