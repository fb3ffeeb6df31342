/*
 * Shows the vaccination status of the signed-in member and their family in a horizontal pager, and
 * launches activities that record vaccination data. onCreate reads the member and, if it has an
 * id, calls getUIConfig. That leads to getVaccineConfig loading the configuration and user
 * information from ClubServiceClient, and then to setPager building one page per person. Page
 * buttons reach this fragment through VaccineListener; each handler stores what it needs in the
 * VaccineModuleContext singleton and starts an activity for result. Any of the four request codes
 * coming back triggers a full reload, and the last selected page is restored.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.vaccine.ClubIsVaccineUserActivity_;
import clubs.zerotwo.com.miclubapp.activities.vaccine.ClubRegisterDateVaccineActivity_;
import clubs.zerotwo.com.miclubapp.activities.vaccine.ClubRegisterVaccineActivity_;
import clubs.zerotwo.com.miclubapp.activities.vaccine.ClubVaccinePDFFromActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters.FragmentVaccineViewAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.kotlin.adapters.VaccineListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineDose;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserDose;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import com.fenritor.activities.GalleryPagerActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.IOException;
import java.util.ArrayList;

@EFragment(R.layout.fragment_club_vaccination)
public class ClubVaccinationFragment extends ClubBaseFragment implements VaccineListener {

    /**
     * Request codes for the four activities started from the pages; onActivityResult only compares
     * them, and each one leads to the same reload.
     */
    private static final int IS_VACCINE_ACTIVITY = 770;
    private static final int REGISTER_DATE = 7778;
    private static final int REGISTER_VACCINE = 7779;
    private static final int REGISTER_GOV_CARD = 7780;
    /**
     * Signed-in member read in onCreate; its idMember is sent with both service calls.
     */
    ClubMember mMember;

    @ViewById(R.id.parentLayout)
    ViewGroup parentLayout;
    @ViewById(R.id.viewFamilyPager)
    ViewPager2 viewFamilyPager;
    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;
    @ViewById(R.id.parentShowMore)
    View parentShowMore;
    @ViewById(R.id.textFamilyLabel)
    TextView textFamilyLabel;
    FragmentVaccineViewAdapter mAdapter;

    /**
     * Index of the last page the user selected, -1 until a page is selected; setPager restores it
     * after rebuilding the adapter so a reload keeps the same person on screen.
     */
    private int currentPositionPager = -1;

    /**
     * Results of the last successful load; a call that throws skips its assignment, so the earlier
     * value stays in place.
     */
    ClubVaccineConfiguration configuration;
    ClubVaccineUserInformation userInformation;
    /**
     * Pages for the pager: the member first, then each family entry in order.
     */
    ArrayList<ClubVaccineUserInformation> members;

    @Bean
    ClubServiceClient service;

    @AfterViews
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        viewFamilyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewFamilyPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only onPageSelected has an effect here; the stored index is what setPager
                // restores on the next reload.
                currentPositionPager = position;
            }
        });
    }

    @UiThread
    public void getUIConfig(){
        getVaccineConfig();
    }

    @Background
    public void getVaccineConfig(){
        // The progress view is shown before the two calls and hidden after them once any of the
        // listed exceptions has been handled.
        showProgressDialog(true);
        try {
            // Configuration is fetched before user information; if the first call throws, the
            // second is skipped.
            configuration = service.getConfigVaccine(mMember.idMember);

            userInformation = service.getInfoUserVaccine(mMember.idMember);

        } catch (IllegalStateException e) {
            // An IllegalStateException is only printed, with no message to the user; network
            // failures and timeouts show the generic connection error, and server data errors show
            // the server's own message.
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // setPager runs even after a failure; it returns early while either result is still null,
        // so a first load that fails leaves the pager empty.
        setPager();
    }

    @UiThread
    public void setPager() {
        // The family banner is hidden first, so it only reappears when the conditions below hold
        // for the fresh data.
        parentShowMore.setVisibility(View.GONE);
        if (configuration == null)
            return;
        if (userInformation == null)
            return;

        // The previous list is cleared and a new one built, so the pages come only from this load.
        if (members != null) {
            members.clear();
            members = null;
        }

        members = new ArrayList<>();

        members.add(userInformation);

        // Example: a member with two family entries gives a list of three, with the member at
        // index 0.
        if (userInformation.family != null && userInformation.family.size() > 0) {
            for (ClubVaccineUserInformation user : userInformation.family) {
                members.add(user);
            }
        }

        // The banner shows only when the tutorial flag is unset, the configuration has a family
        // intro text and there is at least one family page; with no family, members.size() is 1
        // and the banner stays hidden.
        if (!mContext.isShowVaccineTutorial() && !TextUtils.isEmpty(configuration.labelFamilyIntro) && members.size() > 1) {
            parentShowMore.setVisibility(View.VISIBLE);
            textFamilyLabel.setText(configuration.labelFamilyIntro);
        }


        // A new adapter is made on every load, carrying the current configuration, club color and
        // options.
        mAdapter = new FragmentVaccineViewAdapter(this, configuration, getActivity(), colorClub, options);
        mAdapter.setList(members);
        viewFamilyPager.setAdapter(mAdapter);
        // Restores the page last selected; any exception while restoring is ignored and the pager
        // stays where the new adapter put it.
        try {
            if (currentPositionPager != -1)
                viewFamilyPager.setCurrentItem(currentPositionPager);
        } catch (Exception ignored) {
        }
    }

    @Click(R.id.close)
    public void close() {
        parentShowMore.setVisibility(View.GONE);
        mContext.setShowVaccineTutorial(true);
    }

    /**
     * Returns the subclass; creating this class directly would leave views unbound and the
     * annotated methods running on the calling thread.
     */
    public static ClubVaccinationFragment_ newInstance(){
        return new ClubVaccinationFragment_();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // The load starts only for a member with a non-empty id, since both service calls send
        // that id.
        mMember = mContext.getMemberInfo(null);
        if (mMember != null && !TextUtils.isEmpty(mMember.idMember))
            getUIConfig();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Data for the next screen goes through the VaccineModuleContext singleton rather than intent
     * extras, so the started activity sees whatever was set last.
     */
    public void bAreVaccine(final ClubVaccineUserInformation userInformation) {
        Intent intent = new Intent(getActivity(), ClubIsVaccineUserActivity_.class);
        VaccineModuleContext.getInstance().setVaccineConfig(configuration);
        VaccineModuleContext.getInstance().setUserInformation(userInformation);
        startActivityForResult(intent, IS_VACCINE_ACTIVITY);
    }

    public void bRegisterVaccine(final ClubVaccineUserInformation user) {

        // getNextConfigDose returns null for a null user or one without idNextDose, so whenever
        // doseUser is non-null the user is non-null too and findInfoDoseOrder needs no separate
        // check.
        ClubVaccineDose doseUser = getNextConfigDose(user);

        ClubVaccineUserDose currentDose = null;
        if(doseUser != null)
            currentDose = user.findInfoDoseOrder(doseUser.id);

        Intent intent = new Intent(getActivity(), ClubRegisterVaccineActivity_.class);
        // Dose, current record and user are stored even when null, so the register activity
        // receives nulls when no next dose is configured.
        VaccineModuleContext.getInstance().setVaccineDose(
                configuration,
                doseUser,
                currentDose,
                user);

        startActivityForResult(intent, REGISTER_VACCINE);
    }

    public void bRegisterDateVaccination(final ClubVaccineUserInformation user) {

        ClubVaccineDose doseUser = getNextConfigDose(user);

        ClubVaccineUserDose currentDose = null;

        // Either way currentDose stays null when no next dose is configured for this user.
        if(user != null && doseUser != null)
            currentDose = user.findInfoDoseOrder(doseUser.id);

        Intent intent = new Intent(getActivity(), ClubRegisterDateVaccineActivity_.class);

        VaccineModuleContext.getInstance().setVaccineDose(
                configuration,
                doseUser,
                currentDose,
                user);

        startActivityForResult(intent, REGISTER_DATE);
    }

    /**
     * Looks up the configured dose matching the user's idNextDose; it reads configuration, which
     * is set for calls from pages because the adapter is built only after configuration is
     * non-null.
     */
    protected ClubVaccineDose getNextConfigDose(final ClubVaccineUserInformation userInformation){

        if(userInformation == null || TextUtils.isEmpty(userInformation.idNextDose))
            return null;

        return configuration.findDoseNextUser(userInformation.idNextDose);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every known request code reloads configuration and user data regardless of resultCode,
        // so cancelling a started activity also reloads.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IS_VACCINE_ACTIVITY) {
            getUIConfig();
        }
        if (requestCode == REGISTER_DATE) {
            getUIConfig();
        }

        if (requestCode == REGISTER_VACCINE) {
            getUIConfig();
        }

        if (requestCode == REGISTER_GOV_CARD) {
            getUIConfig();
        }
    }
    public void bRegisterGovCard(final ClubVaccineUserInformation userInformation) {
        Intent intent = new Intent(getActivity(), ClubVaccinePDFFromActivity_.class);
        VaccineModuleContext.getInstance().setVaccineConfig(configuration);
        VaccineModuleContext.getInstance().setUserInformation(userInformation);
        startActivityForResult(intent, REGISTER_GOV_CARD);
    }

    /**
     * Opens a single image in the gallery activity with an empty caption at index 0; an empty or
     * null url does nothing.
     */
    private void loadImageInView(final String url) {

        if (TextUtils.isEmpty(url))
            return;

        String[] images = new String[1];
        String[] description = new String[1];

        images[0] = url;
        description[0] = "";

        Intent intent = new Intent(getActivity(), GalleryPagerActivity.class);
        intent.putExtra("IMAGES_PARAMETER", images);
        intent.putExtra("TEXTS_PARAMETER", description);
        intent.putExtra("INDEX_PARAMETER", 0);
        intent.putExtra("TITLE_PARAMETER", getString(R.string.title_activity_vaccines));
        startActivity(intent);
    }

    @Override
    public void onRegisterVaccine(ClubVaccineUserInformation vaccineUserInformation) {
        bRegisterVaccine(vaccineUserInformation);
    }

    @Override
    public void onRegiterDate(ClubVaccineUserInformation vaccineUserInformation) {
        bRegisterDateVaccination(vaccineUserInformation);
    }

    @Override
    public void onRegisterDigitalCert(ClubVaccineUserInformation vaccineUserInformation) {
        bRegisterGovCard(vaccineUserInformation);
    }

    @Override
    public void onRegisterIsVaccine(ClubVaccineUserInformation vaccineUserInformation) {
        bAreVaccine(vaccineUserInformation);
    }

    @Override
    public void onShowURL(String URL) {
        showURL(URL);
    }

    @Override
    public void onShowImage(String URL) {
        loadImageInView(URL);
    }

}
