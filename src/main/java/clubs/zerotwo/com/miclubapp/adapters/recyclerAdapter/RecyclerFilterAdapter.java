/*
 * Generic RecyclerView adapter that shows a list of items and narrows it by a text query. Every
 * row uses the one layout passed to the constructor. getItemViewType returns that layout id as the
 * view type, so onCreateViewHolder can inflate it and build the holder by reflection through its
 * single-View constructor. Subclasses only implement populateViewHolder. The full list
 * (dataObject) feeds the filter, while rows are drawn from dataObjectFiltered, which
 * publishResults replaces before notifying the adapter.
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerFilterAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {

    protected final int mModelLayout;
    protected final Class<VH> mViewHolderClass;
    /**
     * Source list read by the filter; setData replaces only this list, so the rows shown change
     * only after the next filter run.
     */
    List<T> dataObject;
    /**
     * Rows actually displayed. It starts as the same list instance as dataObject and is swapped by
     * publishResults.
     */
    List<T> dataObjectFiltered;

    public RecyclerFilterAdapter(List<T> data, int layout, Class<VH> itemClass) {
        this.dataObject = data;
        this.dataObjectFiltered = data;
        this.mViewHolderClass = itemClass;
        this.mModelLayout = layout;
    }

    public void setData(List<T> data) {
        this.dataObject = data;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType here is the layout resource id returned by getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        try {
            // The holder class needs a public constructor taking a View. Any reflection failure is
            // rethrown unchecked, which ends row creation with a crash.
            return mViewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder inflate it directly, with no separate
        // map from type to layout.
        return mModelLayout;
    }

    protected abstract void populateViewHolder(VH viewHolder, T item, int position);

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, getItem(position), position);
    }


    public T getItem(int position) {
        // A null or empty list gives null. getItemCount returns 0 in that case, so RecyclerView
        // does not bind any position.
        if (dataObjectFiltered != null && dataObjectFiltered.size() > 0) {
            return dataObjectFiltered.get(position);
        }

        return null;
    }


    @Override
    public int getItemCount() {
        if (dataObjectFiltered != null && dataObjectFiltered.size() > 0) {
            return dataObjectFiltered.size();
        }

        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<T> result;
                // An empty query restores the full list; for example, typing "ab" and then
                // clearing it shows every item again.
                if (charString.isEmpty()) {
                    result = dataObject;
                } else {
                    ArrayList<T> filteredList = new ArrayList<>();
                    for (T row : dataObject) {
                        // case-insensitive match against the item's toString()
                        String name = row.toString();
                        // Example: the query "Gol" matches an item whose toString is "Mini golf",
                        // since both sides are lowercased.
                        if (name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers this on the main thread after performFiltering, so swapping the
                // list and notifying here is where the displayed rows change.
                dataObjectFiltered = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
