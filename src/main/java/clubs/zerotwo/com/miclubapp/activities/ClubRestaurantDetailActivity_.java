/*
 * Extends ClubRestaurantDetailActivity with the AndroidAnnotations wiring it depends on. onCreate
 * installs this activity's view-change notifier, registers the activity as its listener, and then
 * sets the layout. Every setContentView call notifies that listener, so onViewChanged binds the
 * restaurant layout's views into the inherited fields and then runs init(). The three message
 * methods are rerouted onto the main thread. The static intent factories return a builder that
 * starts this activity from a context or from either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubRestaurantDetailActivity_ extends clubs.zerotwo.com.miclubapp.activities.ClubRestaurantDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier; it only collects listeners while installed as the global one during
     * onCreate, and it is fired by each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for the BeanHolder methods, keyed by class, so each class holds at most one
     * bean and a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier means any listener registered during init_ and
        // super.onCreate attaches here; the previous notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier before setContentView keeps later registrations by other
        // components out of this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view binding and init() in onViewChanged happen only
        // once the superclass has finished its own setup.
        setContentView(R.layout.activity_club_restaurant_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type: a missing id yields null, and a view of another
        // class fails with ClassCastException where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-notifies listeners, so replacing the content view binds
        // the fields again and calls init() a second time.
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

    public static ClubRestaurantDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubRestaurantDetailActivity_.IntentBuilder_(context);
    }

    public static ClubRestaurantDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubRestaurantDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubRestaurantDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubRestaurantDetailActivity_.IntentBuilder_(fragmentSupport);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds each field by id from the restaurant detail layout; init() is called only after
        // all six are assigned, so it can use any of them.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        title1 = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.title1));
        title2 = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.title2));
        title3 = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.title3));
        body = ((WebView) hasViews.internalFindViewById(R.id.body));
        parentImages = ((LinearLayout) hasViews.internalFindViewById(R.id.parentImages));
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the call to the UI thread executor with no delay, so the superclass dialog can be
        // shown even when this is called from a background thread; the two message methods below
        // use the same wrapper.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubRestaurantDetailActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubRestaurantDetailActivity_.super.showDialogResponse(msg);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ClubRestaurantDetailActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubRestaurantDetailActivity_.IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on the constructor used, and
         * startForResult uses it to pick who launches the intent.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubRestaurantDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the launch context.
            super(fragment.getActivity(), ClubRestaurantDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubRestaurantDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment first, then framework fragment, then an Activity
            // context; the support path passes no options bundle, while the others pass
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so here the request code
                        // is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a post-start step against the same context.
            return new PostActivityStarter(context);
        }

    }

}
