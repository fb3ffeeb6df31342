/*
 * Extends PGAuthActivity to bind its views, supply the service client and move work between
 * threads. onCreate makes this activity's OnViewChangedNotifier current while init_ registers the
 * listener and obtains the IAPaGoServiceClient_ instance. It then sets the layout, and each
 * setContentView override fires onViewChanged, which binds the fields, attaches the send button
 * handler and calls init(). UI feedback methods are handed to UiThreadExecutor, and authOthp runs
 * on BackgroundExecutor. IntentBuilder_ starts the activity from a Context, a platform Fragment or
 * an androidx Fragment.
 */
package clubs.zerotwo.com.miclubapp.paGo.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.paGo.net.IAPaGoServiceClient_;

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

public final class PGAuthActivity_
    extends PGAuthActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; listeners registered in init_ attach to it because it is the current
     * notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class for getBean and putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_ so registration lands on this activity's notifier; the
        // previous notifier is restored afterwards. IAservice is set before super.onCreate, so the
        // base onCreate can already use it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the base onCreate; the override below triggers onViewChanged, so views are
        // bound and init() runs only after the base setup.
        setContentView(R.layout.activity_pago_autht);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        IAservice = IAPaGoServiceClient_.getInstance_(this, null);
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

    public static PGAuthActivity_.IntentBuilder_ intent(Context context) {
        return new PGAuthActivity_.IntentBuilder_(context);
    }

    public static PGAuthActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PGAuthActivity_.IntentBuilder_(fragment);
    }

    public static PGAuthActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PGAuthActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id, and the field is then left
        // null.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        c1 = ((EditText) hasViews.internalFindViewById(R.id.c1));
        c2 = ((EditText) hasViews.internalFindViewById(R.id.c2));
        c3 = ((EditText) hasViews.internalFindViewById(R.id.c3));
        c4 = ((EditText) hasViews.internalFindViewById(R.id.c4));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        textEmail = ((TextView) hasViews.internalFindViewById(R.id.textEmail));
        {
            View view = hasViews.internalFindViewById(R.id.sendButton);
            // The click handler is attached only when the layout contains the send button.
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        PGAuthActivity_.this.sendButton();
                    }

                }
                );
            }
        }
        // Called after every field is assigned, so init() can use the views. It runs again on each
        // later setContentView call.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The empty id and zero delay hand the base method to the UI thread executor, so
        // background work such as authOthp can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PGAuthActivity_.super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PGAuthActivity_.super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PGAuthActivity_.super.showToastMesagge(message);
            }

        }
        , 0);
    }

    @Override
    public void authOthp() {
        // Empty id, zero delay and empty serial give an untracked background task; the base
        // authOthp runs off the main thread and reports through the overridden UI methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PGAuthActivity_.super.authOthp();
                } catch (Throwable e) {
                    // Any Throwable from the base call goes to the default uncaught exception
                    // handler together with the current worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PGAuthActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * uses it to pick the launcher.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PGAuthActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), PGAuthActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PGAuthActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then an Activity
            // context. The support fragment path does not pass lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the activity is
                        // started normally and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the builder was created with.
            return new PostActivityStarter(context);
        }

    }

}
