package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Restaurants (module 7): the club's restaurants from getrestaurante; a row opens its detail.
 */
public final class ClubRestaurantsFragment_ extends ClubBaseFragment {

    ListView list;
    ClubServiceClient service;
    List<ClubRestaurant> restaurants;

    public static ClubRestaurantsFragment_ newInstance(HashMap<String, Object> params) {
        return new ClubRestaurantsFragment_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_club_working_tools, container, false);
        parentClubLayout = (ViewGroup) contentView.findViewById(R.id.parentLayout);
        mProgressView = contentView.findViewById(R.id.mServiceProgressView);
        list = (ListView) contentView.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClubRestaurantDetailActivity_.intent(getActivity()).extra("restaurant", restaurants.get(position)).start();
            }
        });
        setupClubInfo();
        getRestaurants();
        return contentView;
    }

    void getRestaurants() {
        showProgressDialog(true);
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getRestaurants", 0L, "") {

            @Override
            public void execute() {
                String error = null;
                try {
                    restaurants = service.getRestaurants();
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    error = getString(R.string.conection_error);
                } catch (ClubServiceClient.ServerDataException e) {
                    error = e.getMessage();
                }
                final String message = error;
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        showProgressDialog(false);
                        if (message != null) {
                            showDialogResponse(message);
                        } else if (getActivity() != null && restaurants != null) {
                            list.setAdapter(new ClubListAdapter(getActivity(), restaurants, colorClub, R.layout.item_diagnosic_history_cell));
                        }
                    }
                }, 0L);
            }
        });
    }
}
