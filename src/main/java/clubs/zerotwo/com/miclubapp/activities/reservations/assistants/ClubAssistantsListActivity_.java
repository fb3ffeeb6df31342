/*
 * Subclass that connects ClubAssistantsListActivity to the AndroidAnnotations runtime. onCreate
 * makes this instance's notifier current while registering, then sets the list-with-image layout,
 * which binds the views and calls init. The dialog, toast, progress and setListAdapter calls are
 * re-posted to the UI thread so they can be made from any thread. IntentBuilder_ launches the
 * screen from a context or either fragment type.
 */
package clubs.zerotwo.com.miclubapp.activities.reservations.assistants;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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

public final class ClubAssistantsListActivity_
    extends ClubAssistantsListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Only this activity registers with this notifier, so a content change rebinds only its own
     * fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ makes the registration land on this instance; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so state it prepares there is ready when
        // init runs from onViewChanged.
        setContentView(R.layout.activity_club_list_image_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches the current content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration is all this screen needs before creation; no service client is attached
        // here.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Unknown classes yield null; the cast is unchecked and relies on the type stored by
        // putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // Storing a second bean for the same class overwrites the first.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the layout leaves its field null rather than failing here.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        textView = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.textView));
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // init is called only after all five fields are assigned, because it works with the bound
        // views.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Progress changes are posted to the UI thread with no delay, so a caller on a worker
        // thread can still update the view.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubAssistantsListActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // The response dialog is shown on the UI thread whatever thread called it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubAssistantsListActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubAssistantsListActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    /**
     * The adapter is attached on the UI thread because ListView may only be changed from the main
     * thread.
     */
    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubAssistantsListActivity_.super.setListAdapter();
            }
        }, 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set by the platform-fragment constructor only; it decides whether that fragment receives
         * the result.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubAssistantsListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubAssistantsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity may be null for a fragment that is not attached, which would
            // leave the builder without a context.
            super(fragment.getActivity(), ClubAssistantsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result delivery goes first to a support fragment, then to a platform fragment with
            // lastOptions, then to an activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A plain context has no result callback, so the request code is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, whichever path launched the
            // screen.
            return new PostActivityStarter(context);
        }

    }

}
