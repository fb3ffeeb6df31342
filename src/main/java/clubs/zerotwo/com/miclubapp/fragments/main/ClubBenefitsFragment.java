/*
 * Shows the club's benefits with a category button above the plain list the base class builds.
 * loadRows fetches the category list and the benefits of the chosen category, or of all categories
 * when none is chosen. chooseCategory offers "all" plus those categories; a pick stores the
 * category, relabels the button and reloads. Tapping a benefit's cell dials its phone and its
 * second button opens its web address, both read by position from the base class's rows.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListBefitsAdapter;
import clubs.zerotwo.com.miclubapp.adapters.ClubListSectionListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;

import java.io.IOException;
import java.util.List;

/**
 * The club's benefits (module 72, getbeneficio), all or those of a category chosen from the club's
 * (getcategoriabeneficio); a benefit's phone and web buttons, when it shows them, call and open it.
 */
public class ClubBenefitsFragment extends ClubPlainListFragment implements ClubListSectionListener {

    Button category;
    List<BenefitCategory> categories;
    BenefitCategory chosen;

    public static ClubBenefitsFragment newInstance() {
        return new ClubBenefitsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout screen = new LinearLayout(getActivity());
        screen.setOrientation(LinearLayout.VERTICAL);
        category = new Button(getActivity());
        category.setId(R.id.benefitCategory);
        category.setText(R.string.benefits_all);
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCategory();
            }
        });
        screen.addView(category);
        // The base class's list goes under the button, so the button stays above the rows.
        screen.addView(super.onCreateView(inflater, container, savedInstanceState));
        return screen;
    }

    @Override
    protected List loadRows(String idMember) throws IOException, ClubServiceClient.TimeOutException,
            ClubServiceClient.ServerDataException {
        // With no member nothing is fetched, so until categories has been loaded once the category
        // button does nothing.
        if (idMember == null) return null;
        categories = service.getCategoriesBenefit(getActivity(), idMember);
        // An empty category id asks for all benefits; categories is refreshed on every load, so
        // chooseCategory offers the club's current list.
        return service.getBenefits(getActivity(), chosen == null ? "" : chosen.id, "", idMember, getServerDateFormat());
    }

    @Override
    protected ListAdapter adapter(List rows) {
        ClubListBefitsAdapter adapter = new ClubListBefitsAdapter(getActivity(), rows, colorClub, R.layout.item_benefit_cell);
        adapter.setListener(this);
        return adapter;
    }

    void chooseCategory() {
        if (categories == null) return;
        // Slot 0 is the "all" entry, so category i sits at i + 1; with three categories the array
        // holds four names.
        String[] names = new String[categories.size() + 1];
        names[0] = getString(R.string.benefits_all);
        for (int i = 0; i < categories.size(); i++) names[i + 1] = categories.get(i).name;
        // indexOf gives -1 for a null or unlisted chosen, so adding one marks "all"; when chosen
        // is the category at index 1, entry 2 is marked.
        showListChoiceDialog(names, categories.indexOf(chosen) + 1, getString(R.string.benefits_category), new SingleChoiceDialogFragment.SingleChoiceFragmentListener() {
            @Override
            public void onChoicesSelected(String text, int position) {
                // Undoes the shift of one: position 2 maps to categories.get(1) and position 0 to
                // no category.
                chosen = position == 0 ? null : categories.get(position - 1);
                category.setText(text);
                load();
            }
        });
    }

    @Override
    protected void open(Object row) {
    }

    @Override
    public void onClickCell(int position) {
        // The cell and the button read rows by the position the adapter reports, so they rely on
        // the adapter keeping the rows' order.
        callPhone(((Benefit) rows.get(position)).phone);
    }

    @Override
    public void onClickCellButton2(int position) {
        showURL(((Benefit) rows.get(position)).web);
    }

    @Override
    public void onClickCellParent(int position) {
    }

    @Override
    public void onClickCellImageParent(int pos) {
    }
}
