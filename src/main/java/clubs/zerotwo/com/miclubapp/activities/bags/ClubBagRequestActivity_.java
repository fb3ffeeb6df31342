/*
 * Hooks the request screen into the AndroidAnnotations runtime. onCreate registers the screen for
 * view-change callbacks and fetches the service client, and the layout set afterwards triggers
 * onViewChanged, which binds the views, attaches the click handlers and finally calls init. The
 * UI-facing methods are passed to UiThreadExecutor, and getPlaces and setBagRequest run on
 * BackgroundExecutor, so the network calls leave the main thread while their dialogs and progress
 * updates return to it. IntentBuilder_ starts the screen from a Context or from either kind of
 * Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.bags;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ClubBagRequestActivity_
    extends ClubBagRequestActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration done in init_ attaches to it.
        // The previous notifier is restored afterwards so that other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after super.onCreate, and setting the layout fires onViewChanged, so init
        // only runs once the views exist.
        setContentView(R.layout.activity_club_bag_request);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before init runs, because getPlaces and setBagRequest call it.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    /**
     * Every setContentView overload notifies, so views are rebound and init runs again each time a
     * layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    public static ClubBagRequestActivity_.IntentBuilder_ intent(Context context) {
        return new ClubBagRequestActivity_.IntentBuilder_(context);
    }

    public static ClubBagRequestActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubBagRequestActivity_.IntentBuilder_(fragment);
    }

    public static ClubBagRequestActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubBagRequestActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        // An unchecked cast over a HashMap lookup, which returns null for a class that was never
        // put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, which is why each listener below is attached only when its
        // view is not null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        date = ((Button) hasViews.internalFindViewById(R.id.date));
        descBag = ((TextView) hasViews.internalFindViewById(R.id.descBag));
        text1 = ((TextView) hasViews.internalFindViewById(R.id.text1));
        text2 = ((TextView) hasViews.internalFindViewById(R.id.text2));
        place = ((Button) hasViews.internalFindViewById(R.id.place));
        setBag = ((Button) hasViews.internalFindViewById(R.id.setBag));
        {
            View view = place;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        place();
                    }
                });
            }
        }
        {
            View view = date;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        date();
                    }
                });
            }
        }
        {
            View view = setBag;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBag();
                    }
                });
            }
        }
        // Called last, so init sees bound fields and working click handlers.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Hands the call to the main thread with no delay, so the background methods can show or
        // hide progress safely.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubBagRequestActivity_.super.showProgressDialog(show);
            }
        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubBagRequestActivity_.super.showDialogResponse(msg);
            }
        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubBagRequestActivity_.super.showToastMesagge(msg);
            }
        }
        , 0L);
    }

    /**
     * Because setupInfo is also handed to the main thread, its call inside init runs later, after
     * init returns. Places loading in the background may therefore finish before or after the
     * labels are set.
     */
    @Override
    public void setupInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubBagRequestActivity_.super.setupInfo();
            }
        }
        , 0L);
    }

    /**
     * Also handed to the main thread, so the list dialog is built there even when it is called
     * from the place button.
     */
    @Override
    public void setInfoListShow() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubBagRequestActivity_.super.setInfoListShow();
            }
        }
        , 0L);
    }

    @Override
    public void getPlaces() {
        // Runs the blocking base method as background task "getPlaces" with no delay. Any
        // Throwable it lets escape, including unchecked ones, is passed to the thread's default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPlaces", 0L, "") {


            public void execute() {
                try {
                    ClubBagRequestActivity_.super.getPlaces();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void setBagRequest() {
        // Same pattern as getPlaces, under task id "setBag", so the confirmation dialog's callback
        // does not block the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setBag", 0L, "") {


            public void execute() {
                try {
                    ClubBagRequestActivity_.super.setBagRequest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Keeps whichever fragment it was built from, and startForResult uses it to decide who
     * receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubBagRequestActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ClubBagRequestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubBagRequestActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubBagRequestActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is tried first, then the platform fragment, then an Activity
         * context. The support path drops lastOptions, and a plain non-Activity Context falls back
         * to startActivity, where no result is ever delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
