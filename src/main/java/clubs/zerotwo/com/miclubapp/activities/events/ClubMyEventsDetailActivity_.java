/*
 * Wires the event detail screen to its layout and threads. onCreate makes its own view-change
 * notifier current while init_ registers this activity and obtains the service client, runs the
 * parent's onCreate, then restores the previous notifier. Inflating the layout afterwards fires
 * onViewChanged, which binds the views, attaches the download and remove click handlers and
 * finally calls init(). The dialog, progress and toast overrides run the parent's versions on the
 * UI thread, removeEvent runs the parent's version on a background thread, and IntentBuilder_
 * launches the screen from a context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ClubMyEventsDetailActivity_ extends ClubMyEventsDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the static registration in
        // init_ attaches this activity to onViewChangedNotifier_ only, and restoring the old one
        // afterwards leaves other components' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view binding and init() run only once the
        // parent has finished its own setup.
        setContentView(R.layout.activity_club_my_events_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another type fails with ClassCastException at the
        // caller's assignment, and an id missing from the layout yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is assigned before super.onCreate so it is already present when init() later
        // uses it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies listeners, so replacing the content again rebinds
        // every view field and runs init() a second time.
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

    public static ClubMyEventsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubMyEventsDetailActivity_.IntentBuilder_(context);
    }

    public static ClubMyEventsDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubMyEventsDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubMyEventsDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubMyEventsDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored; putBean with the same class replaces the
        // earlier bean.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the current layout leaves the matching field null.
        parentLayout = (ViewGroup) hasViews.internalFindViewById(R.id.parentLayout);
        parentQR = (ViewGroup) hasViews.internalFindViewById(R.id.parentQR);
        mServiceProgressView = (View) hasViews.internalFindViewById(R.id.mServiceProgressView);
        title1 = (TextView) hasViews.internalFindViewById(R.id.title1);
        text1 = (TextView) hasViews.internalFindViewById(R.id.text1);
        text2 = (TextView) hasViews.internalFindViewById(R.id.text2);
        text3 = (TextView) hasViews.internalFindViewById(R.id.text3);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        View internalFindViewById = hasViews.internalFindViewById(R.id.downloadButton);
        View internalFindViewById1 = hasViews.internalFindViewById(R.id.removeButton);
        // The null checks let a layout without either button load without a NullPointerException;
        // the handler is simply not attached.
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClubMyEventsDetailActivity_.this.downloadButton();
                }
            });
        }
        if (internalFindViewById1 != null) {
            internalFindViewById1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ClubMyEventsDetailActivity_.this.removeButton();
                }
            });
        }
        // init() is called last so that every view field above is already assigned when it runs.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Lets background code such as removeEvent call this safely, because the parent's method
        // is always executed on the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMyEventsDetailActivity_.super.showProgressDialog(show);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMyEventsDetailActivity_.super.showDialogResponse(msg);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubMyEventsDetailActivity_.super.showToastMesagge(message);
            }
        }, 0);
    }

    @Override
    public void removeEvent() {
        // The task id "removeEvent" is what BackgroundExecutor.cancelAll would use to cancel this
        // work; delay 0 and an empty serial start it at once without queueing behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("removeEvent", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubMyEventsDetailActivity_.super.removeEvent();
                } catch (final Throwable e) {
                    // Any failure in the parent's work, including unchecked errors, is passed to
                    // the process-wide default handler instead of dying silently on the worker
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static class IntentBuilder_ extends ActivityIntentBuilder<ClubMyEventsDetailActivity_.IntentBuilder_> {

        /**
         * Only one of these is set, depending on which constructor built the builder;
         * startForResult uses it to pick who receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubMyEventsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubMyEventsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity() may return null if the fragment is detached, and the builder
            // is then created with a null context.
            super(fragment.getActivity(), ClubMyEventsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, framework fragment, activity
            // context, then any other context; the support-fragment call passes no options, and
            // the last branch cannot deliver a result.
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
            // The returned starter wraps the builder's context so callers can chain post-launch
            // calls.
            return new PostActivityStarter(context);
        }

    }

}
