/*
 * Adapter for a list of reservation dates, each shown as one of two cell kinds. getItemViewType
 * maps each ClubResDate to 1 when isListableAvailable is true and to 0 otherwise.
 * onCreateViewHolder inflates the available or countdown layout from that type, and
 * onBindViewHolder repeats the same test to pick the holder cast. Both holders get the club color
 * and a listener that forwards a selection to the listener given to the constructor.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubResDateAvalaibleHolder;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubResDateCountDownHolder;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;

import java.util.List;

public class ReservationsRecyclerDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * May be null; getItemCount, getItemViewType and onBindViewHolder check it and then behave as
     * for an empty list.
     */
    List<ClubResDate> dates;

    OnItemListener itemListener;
    String colorClub;

    public ReservationsRecyclerDatesAdapter(String color, List<ClubResDate> preparedDates, OnItemListener listener) {
        this.dates = preparedDates;
        this.colorClub = color;
        this.itemListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 1 gets the countdown cell.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_reservation_available_cell, parent, false);
            return new ClubResDateAvalaibleHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_reservation_countdown_cell, parent, false);
        return new ClubResDateCountDownHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (dates != null) {
            final ClubResDate module = this.dates.get(position);
            if (module != null) {
                // This test must match the one in getItemViewType, or the cast below fails with a
                // ClassCastException.
                if (module.isListableAvailable()) {
                    ClubResDateAvalaibleHolder viewHolder = (ClubResDateAvalaibleHolder) holder;
                    // The wrapper lets the adapter's listener be null when a holder reports a
                    // selection.
                    viewHolder.setData(colorClub, module, new OnItemListener() {
                        @Override
                        public void onItemSelected(ClubResDate mod) {
                            if (itemListener != null) {
                                itemListener.onItemSelected(mod);
                            }
                        }
                    });
                } else {
                    ClubResDateCountDownHolder viewHolder = (ClubResDateCountDownHolder) holder;
                    viewHolder.setData(colorClub, module, new OnItemListener() {
                        @Override
                        public void onItemSelected(ClubResDate mod) {
                            if (itemListener != null) {
                                itemListener.onItemSelected(mod);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (dates != null) {
            // Example: a date whose isListableAvailable is true gives type 1 and the available
            // cell; false gives 0 and the countdown cell.
            return this.dates.get(position).isListableAvailable() ? 1 : 0;
        }
        // Reached only with a null list, where getItemCount is 0.
        return 1;
    }

    @Override
    public int getItemCount() {
        if (dates != null) {
            return dates.size();
        }
        return 0;
    }

    public interface OnItemListener {
        void onItemSelected(ClubResDate module);
    }
}
