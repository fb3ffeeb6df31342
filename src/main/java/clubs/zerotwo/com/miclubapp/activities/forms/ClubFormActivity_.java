/*
 * Builds a subclass of ClubFormActivity that wires view-change notification, a per-activity bean
 * map, main-thread dispatch for several UI methods, and an intent builder for starting the screen.
 * During onCreate the instance's own OnViewChangedNotifier is installed as the current one and
 * then restored. Each setContentView overload then notifies that notifier's listeners about the
 * new layout. The dialog, toast and repaint overrides defer to the superclass only through
 * UiThreadExecutor, so callers on any thread end up touching views on the main thread.
 */
package clubs.zerotwo.com.miclubapp.activities.forms;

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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubFormActivity_ extends ClubFormActivity
    implements BeanHolder, HasViews
{

    /**
     * Holds this activity's view-change listeners; it is notified after every setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, so at most one instance per class is kept.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first means anything that registers during init_
        // and super.onCreate attaches to this activity, not to whatever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere are not sent to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type is not verified here, so a wrong type
        // fails where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the superclass has installed the layout, so their view
        // lookups can find the new views.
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
     * The three factories differ only in the source used for context and for where startForResult
     * sends the request.
     */
    public static ClubFormActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubFormActivity_ .IntentBuilder_(context);
    }

    public static ClubFormActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ClubFormActivity_ .IntentBuilder_(fragment);
    }

    public static ClubFormActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ClubFormActivity_ .IntentBuilder_(fragmentSupport);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // UiThreadExecutor runs the superclass call on the main thread; the empty id and zero
        // delay apply to every wrapper below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFormActivity_.super.showProgressDialog(show);
            }

        }
        , 0);

    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFormActivity_.super.showDialogResponse(response);
            }

        }
        , 0);

    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFormActivity_.super.showToastMesagge(response);
            }

        }
        , 0);

    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubFormActivity_.super.repaintFields();
            }

        }
        , 0);

    }

    /**
     * Builds the intent for ClubFormActivity_ and remembers which kind of fragment, if any,
     * created it, so results return to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ClubFormActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubFormActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubFormActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context; only the last plain startActivity branch drops the request code, so no
            // result comes back.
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
            // The returned starter wraps the original context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
