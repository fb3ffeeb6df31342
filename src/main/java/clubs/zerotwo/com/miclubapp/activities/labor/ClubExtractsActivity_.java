/*
 * The subclass of ClubExtractsActivity that Android launches; it wires up the view-changed
 * notifier so init runs once a layout is set. Unlike the compensatories screen, it binds no view
 * fields, sets no layout in onCreate and queues no background work. init therefore runs only when
 * one of the setContentView overloads is called. The three message and progress helpers are posted
 * to the main thread so any thread may call them, and IntentBuilder_ starts the screen from a
 * context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.labor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubExtractsActivity_ extends ClubExtractsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance's notifier current during the base onCreate, so a layout set there
        // reaches onViewChanged. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Only registers for view changes; this screen has no injected service.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies, so init runs again on every layout change.
     */
    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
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

    public static ClubExtractsActivity_.IntentBuilder_ intent(Context context) {
        return new ClubExtractsActivity_.IntentBuilder_(context);
    }

    public static ClubExtractsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubExtractsActivity_.IntentBuilder_(fragment);
    }

    public static ClubExtractsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubExtractsActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * No fields to bind here; it only calls init once the views exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    /**
     * Bean lookup backed by beans_; an unknown class returns null.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * The progress change runs later on the main thread, not inside this call.
     */
    @Override
    public void showProgressDialog(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExtractsActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExtractsActivity_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubExtractsActivity_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    /**
     * Same start rules as the compensatories builder, aimed at this screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubExtractsActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubExtractsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubExtractsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubExtractsActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Uses the support fragment, then the platform fragment, then an Activity for a result.
         * Otherwise it starts the screen plainly and ignores requestCode.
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
