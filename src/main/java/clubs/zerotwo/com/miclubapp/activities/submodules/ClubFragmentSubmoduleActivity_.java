/*
 * Extends ClubFragmentSubmoduleActivity to bind its views, run its dialog helpers on the main
 * thread and offer an intent builder for starting it, using the AndroidAnnotations runtime.
 * onCreate installs this activity's own view-change notifier around the parent's onCreate. The
 * parent's setContentView call therefore fires onViewChanged, which looks up the progress view and
 * parent layout and then calls init. The progress, dialog and toast methods re-post the parent
 * implementation through UiThreadExecutor, so background code can call them.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubFragmentSubmoduleActivity_ extends ClubFragmentSubmoduleActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; each setContentView override notifies it after the
     * layout changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store of objects keyed by their class, used only through getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the static registration in init_ attaches to it,
        // and restores the previous one once the parent's onCreate is done so other components
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent sets the layout here, which triggers onViewChanged and therefore init while
        // onCreate is still running.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged resolve ids against this activity's content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the lookups in onViewChanged find the
        // views; the other two overloads follow the same order.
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

    public static ClubFragmentSubmoduleActivity_.IntentBuilder_ intent(Context context) {
        return new ClubFragmentSubmoduleActivity_.IntentBuilder_(context);
    }

    public static ClubFragmentSubmoduleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubFragmentSubmoduleActivity_.IntentBuilder_(fragment);
    }

    public static ClubFragmentSubmoduleActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ClubFragmentSubmoduleActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast of whatever putBean stored; returns null when nothing was stored for the
        // type.
        return ((T) beans_.get(beanType));
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are looked up before init runs, because init copies them into the parent's
        // fields; an id missing from the layout yields null.
        mServiceProgressView = ((View) hasViews.internalFindViewById(R.id.mServiceProgressView));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Empty id and zero delay: the parent's method is handed to the main thread, so background
        // callers can toggle the progress view.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFragmentSubmoduleActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Same main-thread handoff for the response dialog, with the message captured as final for
        // the task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFragmentSubmoduleActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFragmentSubmoduleActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    /**
     * Builds the intent that starts this activity, remembering which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubFragmentSubmoduleActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubFragmentSubmoduleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubFragmentSubmoduleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubFragmentSubmoduleActivity_.class);
            fragmentSupport_ = fragment;
        }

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
