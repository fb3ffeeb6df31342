/*
 * Shows the road-safety module, where the configuration decides which buttons appear and how they
 * are labelled and the member's cars fill a RecyclerView. init binds the base views, reads the
 * member and the shared SecurityMovilityModuleContext and calls getCarsUI. getCarsUI fetches the
 * config and then the cars, stores the config in the module context and redraws. Tapping a car
 * stores it as the selected car before opening the form; the activate control posts the opposite
 * state and reloads; a successful return from car registration also reloads.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.securityMovility.ClubSecurityHistoryActivity_;
import clubs.zerotwo.com.miclubapp.activities.securityMovility.ClubSecurityMovilityFormActivity_;
import clubs.zerotwo.com.miclubapp.activities.securityMovility.ClubSecurityRegisterCarActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubSecurityCarHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.SecurityMovilityModuleContext;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.IOException;
import java.util.List;

/**
 * Road safety (module 134): the configuration (getconfiguracionseguridadvial) and the member's
 * cars (getcarrosseguridadvial), kept in SecurityMovilityModuleContext; a car is activated or
 * deactivated (setactivarcarroseguridadvial), or picked to fill its forms; the history and the
 * car registration open from the buttons.
 */
public class ClubSecurityMovilityFragment extends ClubBaseFragment {

    /**
     * Request code for the car registration screen; onActivityResult reloads only for this code
     * together with RESULT_OK.
     */
    static final int REGISTER_CAR = 134;

    RelativeLayout parentLayout;
    View mServiceProgressView;
    Button showHistory;
    Button createCar;
    RecyclerView newsList;

    ClubServiceClient service;

    /**
     * Read once in init; while it is null getCarsAndConfig returns without loading.
     */
    ClubMember member;
    /**
     * Module state from getInstance; the config and the selected car are written into it.
     */
    SecurityMovilityModuleContext moduleContext;
    ClubSecurityMovilityConfig config;
    List<ClubSecurityCar> cars;
    RecyclerFilterAdapter<ClubSecurityCar, ClubSecurityCarHolder> mAdapter;

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        member = mContext.getMemberInfo(null);
        moduleContext = SecurityMovilityModuleContext.getInstance();
        getCarsUI();
    }

    /**
     * Single reload entry, used by init, after a state change and after a registration.
     */
    public void getCarsUI() {
        getCarsAndConfig();
    }

    public void getCarsAndConfig() {
        // Both guards return before any progress is shown.
        if (getActivity() == null) return;
        if (member == null) return;
        showProgressDialog(true);
        try {
            // The config comes first: if its fetch throws, cars is not fetched and keeps its old
            // value; if the cars fetch throws, the new config is already stored.
            config = service.getSecurityVialConfig();
            moduleContext.setConfig(config);
            cars = service.getSecurityCars();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // setConfig and setCars run after every attempt, failures included, and redraw from
        // whatever config and cars now hold.
        setConfig();
        setCars();
    }

    public void setConfig() {
        if (getActivity() == null || config == null) return;
        // Each button's visibility follows Utils.checkShowServiceField applied to its config flag.
        showHistory.setVisibility(Utils.checkShowServiceField(config.allowShowHistory) ? View.VISIBLE : View.GONE);
        createCar.setVisibility(Utils.checkShowServiceField(config.allowAddCar) ? View.VISIBLE : View.GONE);
        // The add button's text comes from Utils.getStringText given the default string and
        // config.labelAddCar.
        createCar.setText(Utils.getStringText(getString(R.string.security_add_car), config.labelAddCar));
    }

    public void setCars() {
        // Without a config no adapter is built, because every row needs the config's labels and
        // toggle flag.
        if (getActivity() == null || config == null) return;
        // A new adapter is created on each call and replaces the previous one instead of updating
        // it.
        mAdapter = new RecyclerFilterAdapter<ClubSecurityCar, ClubSecurityCarHolder>(cars,
                R.layout.item_security_car_cell, ClubSecurityCarHolder.class) {
            @Override
            protected void populateViewHolder(ClubSecurityCarHolder viewHolder, ClubSecurityCar model, int position) {
                // Each row receives the club colour, the active and inactive labels, whether
                // toggling is allowed, and a listener with two actions.
                viewHolder.setData(colorClub, config.labelActiveCar, config.labelInactiveCar, config.allowInactiveActiveCar,
                        model, new ClubSecurityCarHolder.OnItemListener() {
                            @Override
                            public void onItemSelected(ClubSecurityCar module) {
                                // The car is stored before startActivity, so it is selected when
                                // the form opens.
                                moduleContext.setCarSelected(module);
                                startActivity(new Intent(getActivity(), ClubSecurityMovilityFormActivity_.class));
                            }

                            @Override
                            public void onActiveSelected(ClubSecurityCar module) {
                                setActiveCar(module);
                            }
                        });
            }
        };
        newsList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the state the car's button offers, shows the server's word and loads the cars again.
     */
    public void setActiveCar(ClubSecurityCar car) {
        if (getActivity() == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
            params.add("action", "setactivarcarroseguridadvial");
            params.add(mContext.getKeyParamWSUserId(), member.idMember);
            params.add("IDCarro", car.id);
            // The requested state is the opposite of the current one: "activo" in any letter case
            // asks for "inactivo", and any other value, null included, asks for "activo".
            params.add("Estado", "activo".equalsIgnoreCase(car.state) ? "inactivo" : "activo");
            ClubServerResponse response = service.sendPostAction(getActivity(), params);
            if (response != null) {
                // A success message appears as a toast, while failures use a dialog.
                showToastMesagge(response.message);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        // The list is reloaded even after a failure, so it shows what the server now holds.
        getCarsUI();
    }

    void showHistory() {
        startActivity(new Intent(getActivity(), ClubSecurityHistoryActivity_.class));
    }

    void createCar() {
        startActivityForResult(new Intent(getActivity(), ClubSecurityRegisterCarActivity_.class), REGISTER_CAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled registrations and other request codes do not reload the cars.
        if (requestCode == REGISTER_CAR && resultCode == Activity.RESULT_OK) {
            getCarsUI();
        }
    }
}
