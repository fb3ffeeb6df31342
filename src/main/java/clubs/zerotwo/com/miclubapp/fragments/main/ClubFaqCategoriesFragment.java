/*
 * Lists the FAQ categories through the ClubPlainListFragment base. The base fills the list from
 * loadRows through the adapter given here, and a tap passes the category on to its questions
 * screen.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import clubs.zerotwo.com.miclubapp.activities.faqs.ClubCategoryQuestionsFaqActivity;
import clubs.zerotwo.com.miclubapp.activities.faqs.ClubCategoryQuestionsFaqActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;

import java.io.IOException;
import java.util.List;

/**
 * The FAQ categories (module 105, getcategoriasfaq) by name; a category opens its questions.
 */
public class ClubFaqCategoriesFragment extends ClubPlainListFragment {

    public static ClubFaqCategoriesFragment newInstance() {
        return new ClubFaqCategoriesFragment();
    }

    @Override
    protected List loadRows(String idMember) throws IOException, ClubServiceClient.TimeOutException,
            ClubServiceClient.ServerDataException {
        // Without a member id no request is sent and null is returned in place of a list.
        return idMember == null ? null : service.getCategoriesFaq(idMember);
    }

    @Override
    protected ListAdapter adapter(List rows) {
        // simple_list_item_1 holds a single TextView, and ArrayAdapter fills it with each row's
        // toString(), so ClubFaqCategory.toString decides the label shown.
        return new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
    }

    @Override
    protected void open(Object row) {
        ClubFaqCategory category = (ClubFaqCategory) row;
        // The category object itself is not sent. Only its id and name travel, as two separate
        // extras under the questions screen's keys.
        startActivity(new Intent(getActivity(), ClubCategoryQuestionsFaqActivity_.class)
                .putExtra(ClubCategoryQuestionsFaqActivity.PARAM_CATEGORY_ID, category.id)
                .putExtra(ClubCategoryQuestionsFaqActivity.PARAM_CATEGORY_NAME, category.name));
    }
}
