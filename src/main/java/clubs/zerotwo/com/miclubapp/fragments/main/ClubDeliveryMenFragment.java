/*
 * Lets the member register a delivery man and see those already registered. setDeliveryMen checks
 * the five fields in order and only then calls setDeliveryMenAction. That method posts the fields
 * to the service and, when the server answers, shows its message, empties the form and reloads the
 * history through getMyDeliveries. getMyDeliveries stores the result in deliveries and hands it to
 * getUIMyDeliveries, which turns it into rows through setListAdapter. The date and hour fields are
 * filled from picker dialogs that format the chosen values.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubListableHolder;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListElement;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Delivery men (module 121): the member announces a delivery man (company, name, document, date
 * and hour) and sees the ones announced before.
 */
public class ClubDeliveryMenFragment extends ClubBaseFragment {

    ClubServiceClient service;

    ViewGroup parentLayout;
    View mServiceProgressView;
    RecyclerView list;
    EditText nameCompany;
    EditText setDate;
    EditText setHour;
    EditText nameDelivery;
    EditText documentDelivery;

    /**
     * Last history loaded; null when the service returned none, and setListAdapter then treats it
     * as an empty list.
     */
    List<DeliveryMen> deliveries;

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        // A RecyclerView lays out nothing until it has a layout manager, so one is set here,
        // before any adapter is attached.
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setDate() {
        showTimePickerDialog(new DateDialogFragmentListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The error is cleared because setDeliveryMen may already have marked this field
                // as empty.
                setDate.setText(getStringDateFormat(year, month, day));
                setDate.setError(null);
            }
        });
    }

    public void setHour() {
        showHourPickerDialog(new TimeDialogFragmentListener() {
            @Override
            public void onHourSelected(int hourOfDay, int minute) {
                // As with the date, a chosen hour removes an earlier empty-field mark.
                setHour.setText(getStringHourFormat(hourOfDay, minute));
                setHour.setError(null);
            }
        });
    }

    /** Every field is needed: the first empty one is marked and nothing is sent. */
    public void setDeliveryMen() {
        // The array order decides which field is reported: with the company filled and the name
        // empty, only the name is marked, even if the document is also empty.
        for (EditText field : new EditText[]{nameCompany, nameDelivery, documentDelivery, setDate, setHour}) {
            // Trimming makes a field that holds only spaces count as empty.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(getString(R.string.empty_field));
                field.requestFocus();
                return;
            }
        }
        setDeliveryMenAction();
    }

    public void showMyDeliveryMen() {
        getMyDeliveries();
    }

    public void setDeliveryMenAction() {
        ClubMember member = mContext.getMemberInfo(null);
        // With no logged member nothing is sent, and the progress view is never shown.
        if (member == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> fields = new LinkedMultiValueMap<String, String>();
            fields.add("action", ClubServicesConstants.SERVER_SAVE_DELIVERY_MEN);
            // The parameter name for the member id comes from mContext and is not fixed here.
            fields.add(mContext.getKeyParamWSUserId(), member.idMember);
            fields.add("Empresa", nameCompany.getText().toString().trim());
            fields.add("Nombre", nameDelivery.getText().toString().trim());
            fields.add("Documento", documentDelivery.getText().toString().trim());
            // Date and hour are sent as the pickers formatted them, without trimming.
            fields.add("Fecha", setDate.getText().toString());
            fields.add("Hora", setHour.getText().toString());
            ClubServerResponse response = service.sendPostAction(getActivity(), fields);
            // A null response leaves the form filled and the list unchanged; only the progress
            // view is hidden below.
            if (response != null) {
                showDialogResponse(response.message);
                cleanUI();
                getMyDeliveries();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after a success and after each of the caught errors.
        showProgressDialog(false);
    }

    public void getMyDeliveries() {
        ClubMember member = mContext.getMemberInfo(null);
        // The isAdded check stops the load once the fragment is detached, because getString needs
        // an attached fragment.
        if (member == null || !isAdded()) return;
        showProgressDialog(true);
        try {
            deliveries = service.getDeliveryMenList(ClubServicesConstants.SERVER_DELIVERY_GET_HISTORY, member.idMember, "");
            getUIMyDeliveries();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void getUIMyDeliveries() {
        // A null list triggers a toast, but the adapter is still replaced, so rows from an earlier
        // load are cleared.
        if (deliveries == null) {
            showToastMesagge(getString(R.string.no_delivery_men));
        }
        setListAdapter();
    }

    /** One row per delivery man: company and name, then document, date and hour. */
    public void setListAdapter() {
        // The view can be gone by the time a load finishes and calls this.
        if (list == null) return;
        List<ClubListElement> rows = new ArrayList<ClubListElement>();
        if (deliveries != null) {
            for (DeliveryMen men : deliveries) {
                // Example: company A and name B give the first line "A - B"; the second line is
                // delivery_men_row filled with the document, date and hour.
                rows.add(new ClubListElement(men.company + " - " + men.name + "\n"
                        + getString(R.string.delivery_men_row, men.document, men.date, men.hour)));
            }
        }
        list.setAdapter(new RecyclerFilterAdapter<ClubListElement, ClubListableHolder>(rows, R.layout.item_res_ticket_member, ClubListableHolder.class) {
            @Override
            protected void populateViewHolder(ClubListableHolder viewHolder, ClubListElement item, int position) {
                // Each row is painted in the club's color; the third argument is left null.
                viewHolder.setData(colorClub, item, null);
            }
        });
    }

    public void cleanUI() {
        // Empties all five fields after a successful send so the next delivery man can be entered.
        for (EditText field : new EditText[]{nameCompany, nameDelivery, documentDelivery, setDate, setHour}) {
            field.setText("");
        }
    }
}
