/*
 * Sets up ClubNewsDetailActivity for view binding and threading. onCreate makes this instance's
 * notifier the current one while init_ registers the listener and creates the service client.
 * Inflating the layout then fires onViewChanged, which binds the progress bar and pager and calls
 * the base init. View-facing methods are posted to the UI thread through UiThreadExecutor.
 * getCommentNews, setActionComments and setActionLike run their base bodies on BackgroundExecutor
 * under ids that match their names. IntentBuilder_ starts the screen from a Context or a platform
 * Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;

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

/**
 * Subclass of ClubNewsDetailActivity that binds the pager, loads comments and sends likes and
 * comments in the background, and redraws the pages on the UI thread.
 */
public final class ClubNewsDetailActivity_
    extends ClubNewsDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener during init_, so each setContentView overload below
     * ends in a call to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class. getBean returns null for a class that was never put, and a second
     * put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this screen's notifier before init_ makes the listener registered there land
        // on onViewChangedNotifier_. The previous notifier is restored right after super.onCreate,
        // so later registrations elsewhere go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so service is already set when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, which binds the views and calls init.
        // Anything that needs the pager has to wait until this call.
        setContentView(R.layout.activity_club_news_detail);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the base has inflated, so the views can be found in
        // onViewChanged. Setting content again rebinds the fields and runs init a second time.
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

    public static ClubNewsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubNewsDetailActivity_.IntentBuilder_(context);
    }

    public static ClubNewsDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubNewsDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect a ProgressBar and a ViewPager at these ids. init runs only after both
        // fields are set.
        mServiceProgressView = ((ProgressBar) hasViews.internalFindViewById(R.id.mServiceProgressView));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        init();
    }

    @Override
    public void showProgressDialog(final boolean hasToShow) {
        // Posted with an empty id and no delay, so the base method runs on the UI thread even when
        // a background task below calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubNewsDetailActivity_.super.showProgressDialog(hasToShow);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String responseData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubNewsDetailActivity_.super.showDialogResponse(responseData);
            }
        }, 0L);
    }

    @Override
    public void setLikeLogic(final ClubNews mNews) {
        // Same UI-thread posting. The ClubNews reference is captured, so changes made to that
        // object before the post runs are seen by the base method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubNewsDetailActivity_.super.setLikeLogic(mNews);
            }
        }, 0L);
    }

    @Override
    public void setCommentNews(final ClubNews mNews, final String comment) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubNewsDetailActivity_.super.setCommentNews(mNews, comment);
            }
        }, 0L);
    }

    @Override
    public void setCommentsAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubNewsDetailActivity_.super.setCommentsAdapter();
            }
        }, 0L);
    }

    @Override
    public void getCommentNews(final ClubNews mNews) {
        // Runs the base request off the calling thread under the id getCommentNews, which
        // BackgroundExecutor.cancelAll can use to stop it. This method returns at once, before any
        // comments arrive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCommentNews", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubNewsDetailActivity_.super.getCommentNews(mNews);
                } catch (Throwable e) {
                    // Any throwable from the base body is handed to the default uncaught handler
                    // rather than ending silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setActionComments(final ClubNews mNews, final String comment) {
        // Same background pattern. setActionComments and setActionLike each use their own id, so
        // cancelling one id leaves the other tasks running.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setActionComments", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubNewsDetailActivity_.super.setActionComments(mNews, comment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setActionLike(final ClubNews mNews) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setActionLike", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubNewsDetailActivity_.super.setActionLike(mNews);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent for ClubNewsDetailActivity_. fragment_ stays null when the builder
     * is made from a Context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubNewsDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ClubNewsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's getActivity becomes the builder's context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), ClubNewsDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without a fragment, an Activity context starts the screen for a result with
            // requestCode and options. Any other context can only call startActivity, so
            // requestCode is dropped and no result comes back.
            if (fragment_ == null) {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            } else {
                // The result of this launch is delivered to the fragment's onActivityResult.
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
