/*
 * Connects the exchange detail screen to its layout and to the UI and background threads. onCreate
 * makes a private view-change notifier current, registers this activity and obtains the service
 * client in init_, runs the parent's onCreate and restores the previous notifier before inflating
 * the layout. Inflation triggers onViewChanged, which binds each view field, attaches the delete
 * button's click handler and then calls init(). Message and progress methods forward to the parent
 * on the UI thread, removeExchange forwards to it on a worker thread, and IntentBuilder_ starts
 * this screen from a context or either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.exchanges;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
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

public final class ClubExchangeDetailActivity_ extends ClubExchangeDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach this activity to
        // onViewChangedNotifier_; putting the previous notifier back keeps unrelated registrations
        // where they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what binds the views and runs init(),
        // so they always follow the parent's setup.
        setContentView(R.layout.activity_club_exchange_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // An unchecked cast: a mismatched view type surfaces as ClassCastException where the
        // result is assigned, and an unknown id returns null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client must be assigned before super.onCreate so that removeExchange finds it
        // whenever it runs.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every content change notifies listeners, so calling any setContentView overload again
        // rebinds the fields and repeats init().
        super.setContentView(layoutResID);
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

    public static ClubExchangeDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubExchangeDetailActivity_.IntentBuilder_(context);
    }

    public static ClubExchangeDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubExchangeDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubExchangeDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubExchangeDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Beans are keyed by class; an unstored class returns null and a second putBean for the
        // same class overwrites the first.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields for ids the current layout lacks are left null.
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = (View) hasViews.internalFindViewById(R.id.mServiceProgressView);
        logoClub = (ImageView) hasViews.internalFindViewById(R.id.logoClub);
        textResume = (TextView) hasViews.internalFindViewById(R.id.textResume);
        textNumber = (TextView) hasViews.internalFindViewById(R.id.textNumber);
        delete = (Button) hasViews.internalFindViewById(R.id.delete);
        listView = (ListView) hasViews.internalFindViewById(R.id.listView);
        // The handler is attached only when the layout has a delete button, so a layout without
        // one loads without a NullPointerException.
        if (delete != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClubExchangeDetailActivity_.this.delete();
                }
            });
        }
        // Running init() after all assignments guarantees it sees every bound view.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Because the parent's method always runs on the main thread, removeExchange can show or
        // hide progress from its worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExchangeDetailActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        // Error dialogs raised from the background catch blocks are shown through this UI-thread
        // hop.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExchangeDetailActivity_.super.showDialogResponse(msg);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExchangeDetailActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    @Override
    public void removeExchange() {
        // Running under id "removeExchange" with no delay and no serial queue, the request starts
        // immediately and can be cancelled by that id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("removeExchange", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubExchangeDetailActivity_.super.removeExchange();
                } catch (final Throwable e) {
                    // Throwables from the request are handed to the default uncaught-exception
                    // handler rather than lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static class IntentBuilder_ extends ActivityIntentBuilder<ClubExchangeDetailActivity_.IntentBuilder_> {

        /**
         * Exactly one constructor sets a fragment field; startForResult checks them to decide
         * which component receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubExchangeDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubExchangeDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // A detached support fragment returns null here, so the builder then holds a null
            // context.
            super(fragment.getActivity(), ClubExchangeDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context,
            // then a plain context; the support path omits options and the plain path returns no
            // result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the builder's context, which is null when a detached
            // fragment created the builder.
            return new PostActivityStarter(context);
        }

    }

}
