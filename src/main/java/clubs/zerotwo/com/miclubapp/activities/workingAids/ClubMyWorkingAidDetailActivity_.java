/*
 * Subclass of ClubMyWorkingAidDetailActivity that performs the view binding and thread dispatch
 * requested by the annotations on its parent. onCreate makes its own OnViewChangedNotifier current
 * while init_ registers the activity as a listener, then runs super.onCreate, restores the
 * previous notifier, and sets the layout. Each setContentView override fires notifyViewChanged,
 * which reaches onViewChanged; that method looks up the five views by id and then runs the
 * parent's init. The dialog, toast, progress and setInfoPermission methods post the parent's
 * version to the main thread, and IntentBuilder_ builds the Intent that opens this screen.
 */
package clubs.zerotwo.com.miclubapp.activities.workingAids;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class ClubMyWorkingAidDetailActivity_ extends ClubMyWorkingAidDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage behind BeanHolder, keyed by class. Nothing in this class puts a bean into it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public static ClubMyWorkingAidDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubMyWorkingAidDetailActivity_.IntentBuilder_(context);
    }

    public static ClubMyWorkingAidDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubMyWorkingAidDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubMyWorkingAidDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubMyWorkingAidDetailActivity_.IntentBuilder_(fragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The swap is needed because registerOnViewChangedListener in init_ registers with
        // whichever notifier is current. This activity's notifier must be current at that point,
        // and restoring the old one afterwards keeps later registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so view binding and init run once the base
        // activity has finished its own setup.
        this.setContentView(R.layout.activity_club_my_working_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find the new views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before init is called, so init and setInfoPermission can
        // use them.
        this.parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parentLayout));
        this.mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        this.data = (TextView) hasViews.internalFindViewById(R.id.data);
        this.labeltitle = (TextView) hasViews.internalFindViewById(R.id.labeltitle);
        this.listAnswers = (RecyclerView) hasViews.internalFindViewById(R.id.listAnswers);
        this.init();
    }

    public void showProgressDialog(final boolean show) {
        // Hands the parent's call to the main thread through UiThreadExecutor with zero delay, so
        // callers on background threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidDetailActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidDetailActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ClubMyWorkingAidDetailActivity_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    public void setInfoPermission() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // Because this call is posted, the HTML text and the answer list appear after init
                // has returned, not inside it.
                ClubMyWorkingAidDetailActivity_.super.setInfoPermission();
            }
        }, 0L);
    }

    /**
     * The fragment fields record which starter was given, so startForResult can start the screen
     * from that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ClubMyWorkingAidDetailActivity_.IntentBuilder_> {
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubMyWorkingAidDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubMyWorkingAidDetailActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubMyWorkingAidDetailActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Checks in order: support fragment, platform fragment, an Activity context, and
            // finally a plain context. A plain context starts the screen without a request code,
            // so no result comes back. The support-fragment branch passes only the intent and the
            // request code.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
