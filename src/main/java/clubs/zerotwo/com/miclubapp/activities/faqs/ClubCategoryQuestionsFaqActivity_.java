/*
 * Subclass of ClubCategoryQuestionsFaqActivity that binds its views, injects the service client
 * and moves selected methods onto other threads. onCreate registers this object as a view-change
 * listener through a temporarily swapped notifier. setContentView then inflates the FAQ category
 * layout, which fires onViewChanged; that binds the view fields, attaches the click handlers and
 * finally calls init(). Methods that touch the UI are posted to the main thread with
 * UiThreadExecutor, while setRatingFaq, setQuestion, getFaqConfig and getQuestions run on
 * BackgroundExecutor, each by calling the superclass body. The nested IntentBuilder_ launches the
 * screen from a Context, a framework Fragment or an AndroidX Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.faqs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubCategoryQuestionsFaqActivity_
    extends ClubCategoryQuestionsFaqActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; every setContentView overload notifies it, so onViewChanged
     * runs after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class; getBean returns null for any class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration done in init_ land on it
        // rather than on whichever notifier was current; the previous one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so service is already set when the base class's
        // onCreate body runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the notifier is restored; the setContentView override then
        // triggers onViewChanged, which binds the fields and calls init().
        setContentView(clubs.zerotwo.com.miclubapp.R.layout.activity_club_faq_category_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; findViewById returns null for ids that are not
        // in the inflated layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client is obtained with this activity as its context.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView ensures the views exist when onViewChanged
        // looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for launching this screen; call start() or startForResult on the returned
     * builder.
     */
    public static ClubCategoryQuestionsFaqActivity_.IntentBuilder_ intent(Context context) {
        return new ClubCategoryQuestionsFaqActivity_.IntentBuilder_(context);
    }

    public static ClubCategoryQuestionsFaqActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubCategoryQuestionsFaqActivity_.IntentBuilder_(fragment);
    }

    public static ClubCategoryQuestionsFaqActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubCategoryQuestionsFaqActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; the map only holds what putBean stored under the same class key, so the
        // stored value has that type.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the declared field type; a view of another type under the same id
        // would throw ClassCastException here.
        mServiceProgressView = ((View) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.mServiceProgressView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.parentLayout));
        textViewHeader = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.textViewHeader));
        logoClub = ((ImageView) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.logoClub));
        listView = ((ListView) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.listView));
        parentSendQuestion = ((ViewGroup) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.parentSendQuestion));
        comment = ((TextView) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.comment));
        email = ((TextView) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.email));
        filterText = ((EditText) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.filterText));
        View view_sendQuestion = (View) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.sendQuestion);
        View view_filterButton = (View) hasViews.internalFindViewById(clubs.zerotwo.com.miclubapp.R.id.filterButton);
        // Click handlers are attached only when the layout contains these ids; otherwise
        // sendQuestion and filterButton are never wired to a view.
        if (view_sendQuestion!= null) {
            view_sendQuestion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sendQuestion();
                }

            });
        }
        if (view_filterButton!= null) {
            view_filterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    filterButton();
                }

            });
        }
        // init() runs only after every field above is bound, so it can use them.
        init();
    }

    @Override
    public void showProgressDialog(final boolean showOP) {
        // Runs the superclass body on the main thread with no delay, so the background tasks below
        // can call it to show or hide progress.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCategoryQuestionsFaqActivity_.super.showProgressDialog(showOP);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCategoryQuestionsFaqActivity_.super.showDialogResponse(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCategoryQuestionsFaqActivity_.super.showToastMesagge(response);
            }

        }
        , 0L);
    }

    @Override
    public void cleanFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCategoryQuestionsFaqActivity_.super.cleanFields();
            }

        }
        , 0L);
    }

    @Override
    public void setListAdapter() {
        // The adapter is set on the main thread because Android requires ListView changes to
        // happen there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubCategoryQuestionsFaqActivity_.super.setListAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void setRatingFaq(final String like) {
        // The superclass body runs on BackgroundExecutor under the task id setRatingFaq; this call
        // returns before the rating request completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setRatingFaq", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCategoryQuestionsFaqActivity_.super.setRatingFaq(like);
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught handler so failures surface
                    // as on any other thread instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setQuestion() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setQuestion", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCategoryQuestionsFaqActivity_.super.setQuestion();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getFaqConfig(final String filter) {
        // The same background pattern, with task id getFaqConfig; filter is captured as final so
        // the task sees the value that was passed in.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFaqConfig", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCategoryQuestionsFaqActivity_.super.getFaqConfig(filter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getQuestions(final String filter) {
        // Background task id getQuestions; like the others, results reach the UI only through the
        // main-thread wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getQuestions", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubCategoryQuestionsFaqActivity_.super.getQuestions(filter);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * At most one of fragment and fragmentSupport is set, depending on the constructor used;
     * startForResult uses it to decide which component receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubCategoryQuestionsFaqActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubCategoryQuestionsFaqActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder context, so the fragment should be
            // attached when the builder is created.
            super(fragment.getActivity(), ClubCategoryQuestionsFaqActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubCategoryQuestionsFaqActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Dispatch order is AndroidX fragment, then framework fragment, then an Activity context;
         * a plain Context cannot receive results, so it falls back to startActivity and the
         * requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
