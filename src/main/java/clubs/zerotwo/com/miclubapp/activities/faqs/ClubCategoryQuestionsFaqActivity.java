/*
 * Lists the questions of one FAQ category, filters them locally, shows a question's answer with a
 * usefulness rating, and sends new questions. init sets the header and the list click, then
 * getFaqConfig loads the module settings before getQuestions fetches the category's full list and
 * keeps the matches. setListAdapter applies the config, meaning the header text and whether the
 * ask-a-question panel shows, and then fills the list. Ratings and new questions both go through
 * send, which posts a form and shows the server's reply. The question picked in showAnswer is kept
 * in rated until setRatingFaq uses it.
 */
package clubs.zerotwo.com.miclubapp.activities.faqs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The questions of the FAQ category given in PARAM_CATEGORY_ID (its name in PARAM_CATEGORY_NAME):
 * filtered by a text, a question's answer is shown and may be rated; when the module allows it, the
 * member asks a question with an e-mail to be answered at.
 */
public class ClubCategoryQuestionsFaqActivity extends ClubesActivity {

    public static final String PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID";
    public static final String PARAM_CATEGORY_NAME = "PARAM_CATEGORY_NAME";

    View mServiceProgressView;
    RelativeLayout parentLayout;
    TextViewSFUIDisplayThin textViewHeader;
    ImageView logoClub;
    ListView listView;
    ViewGroup parentSendQuestion;
    TextView comment;
    TextView email;
    EditText filterText;

    ClubServiceClient service;

    /**
     * Category id from the intent, sent both when listing questions and when asking one.
     */
    String idCategory;
    /**
     * Null until the config call succeeds. While it is null, setListAdapter leaves the header and
     * the question panel as init set them.
     */
    ClubFaqConfig config;
    /**
     * Rebuilt on each successful getQuestions and always the list behind the adapter, so a click
     * position indexes it directly.
     */
    List<ClubFaqQuestion> questions;
    /**
     * The question whose answer dialog was opened last. setRatingFaq rates this one.
     */
    ClubFaqQuestion rated;

    void init() {
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        idCategory = getIntent().getStringExtra(PARAM_CATEGORY_ID);
        textViewHeader.setText(getIntent().getStringExtra(PARAM_CATEGORY_NAME));
        // Stays hidden until a loaded config allows questions.
        parentSendQuestion.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAnswer(questions.get(position));
            }
        });
        // A null filter makes the first list show every question.
        getFaqConfig(null);
    }

    private String idMember() {
        return mContext.getMemberInfo(null).idMember;
    }

    /**
     * A failed config call only shows its error. The questions are still requested, so the list
     * loads even without settings.
     */
    public void getFaqConfig(String filter) {
        try {
            config = service.getConfigFaqs(idMember());
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        getQuestions(filter);
    }

    public void getQuestions(String filter) {
        showProgressDialog(true);
        try {
            // The server gets an empty filter. Filtering happens here so the same text is matched
            // against both questions and answers.
            List<ClubFaqQuestion> all = service.getFaqQuestions(idMember(), idCategory, "");
            questions = new ArrayList<>();
            // A filter of " Pool " becomes "pool". A null or blank filter becomes an empty text,
            // which every string contains.
            String text = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
            for (ClubFaqQuestion q : all == null ? new ArrayList<ClubFaqQuestion>() : all) {
                // Question and answer are joined with a space and lowercased in Locale.ROOT, so
                // the match ignores case. The filter "pool" keeps a question "Pool hours?" and
                // also one that mentions the pool only in its answer.
                if ((q.question + " " + q.answer).toLowerCase(Locale.ROOT).contains(text)) {
                    questions.add(q);
                }
            }
            // Reached only when the fetch did not throw. After an error the old list and adapter
            // stay.
            setListAdapter();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void setListAdapter() {
        if (config != null) {
            // A non-empty config header replaces the category name that init set.
            if (!TextUtils.isEmpty(config.header)) textViewHeader.setText(config.header);
            parentSendQuestion.setVisibility(Utils.checkShowServiceField(config.allowQuestions) ? View.VISIBLE : View.GONE);
        }
        // ArrayAdapter shows each question through its toString.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));
    }

    void filterButton() {
        getQuestions(filterText.getText().toString());
    }

    void showAnswer(ClubFaqQuestion question) {
        rated = question;
        showMessageTwoButton(question.question + "\n\n" + question.answer, R.string.faq_useful, R.string.faq_not_useful,
                new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        // "S" marks the answer as useful and "N" as not useful; this is the rating
                        // value sent to the server.
                        setRatingFaq("S");
                    }

                    @Override
                    public void doButtonNegative() {
                        setRatingFaq("N");
                    }
                });
    }

    /**
     * Reads rated, so it only makes sense after showAnswer.
     */
    public void setRatingFaq(String like) {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("action", ClubServicesConstants.SERVER_SET_FAQ_RATING);
        params.add(mContext.getKeyParamWSUserId(), idMember());
        params.add("IDPregunta", rated.id);
        params.add("Calificacion", like);
        send(params);
    }

    void sendQuestion() {
        // The question is checked before the e-mail, so the toast names only the first empty
        // field. Both values are trimmed, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(comment.getText().toString().trim())) {
            showToastMesagge(getString(R.string.empty_field) + " " + getString(R.string.faq_question));
        } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
            showToastMesagge(getString(R.string.empty_field) + " " + getString(R.string.faq_email));
        } else {
            setQuestion();
        }
    }

    public void setQuestion() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("action", ClubServicesConstants.SERVER_SET_FAQ_QUESTION);
        params.add(mContext.getKeyParamWSUserId(), idMember());
        params.add("IDCategoria", idCategory);
        params.add("Pregunta", comment.getText().toString().trim());
        params.add("Email", email.getText().toString().trim());
        // The fields are cleared only when the server answered, so a failed send keeps the
        // member's text for another try.
        if (send(params)) {
            cleanFields();
        }
    }

    /** Posts the values and shows the server's answer; true when it took them. */
    private boolean send(MultiValueMap<String, String> params) {
        showProgressDialog(true);
        try {
            // A null response is neither shown nor counted, and send falls through to return
            // false.
            ClubServerResponse response = service.sendPostAction(this, params);
            if (response != null) {
                showDialogResponse(response.message);
                return true;
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        return false;
    }

    public void cleanFields() {
        comment.setText("");
        email.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the background tasks registered under these ids once the screen is destroyed,
        // interrupting any that are running.
        BackgroundExecutor.cancelAll("getFaqConfig", true);
        BackgroundExecutor.cancelAll("getQuestions", true);
        BackgroundExecutor.cancelAll("setRatingFaq", true);
        BackgroundExecutor.cancelAll("setQuestion", true);
    }
}
