/*
 * Wraps ClubVaccinePDFFromActivity with glue that binds its views, wires its buttons and moves
 * some of its methods onto other threads. onCreate makes this activity's notifier current while
 * the parent's onCreate runs, then puts the previous one back and sets the layout. Each
 * setContentView overload then triggers onViewChanged, which looks up the views by id, attaches
 * the loadPdf and send click handlers and calls init. Dialog, toast and progress calls are posted
 * to the UI thread, and setGovCard runs its parent's body on a background task. IntentBuilder_
 * starts the screen from a context or either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ClubVaccinePDFFromActivity_
    extends ClubVaccinePDFFromActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Owned by this instance; the listener registered in init_ lands on it because it is made
     * current first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so the registration attaches to this instance's
        // notifier; the previous notifier is put back afterwards so the swap does not outlive this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so onViewChanged, and with it init, runs
        // only once the base class is set up.
        setContentView(R.layout.activity_club_vaccine_pdf_from);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the client is ready before view binding or init runs.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is in place, so setting content again rebinds
        // the views and runs init again.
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

    public static ClubVaccinePDFFromActivity_.IntentBuilder_ intent(Context context) {
        return new ClubVaccinePDFFromActivity_.IntentBuilder_(context);
    }

    public static ClubVaccinePDFFromActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubVaccinePDFFromActivity_.IntentBuilder_(fragment);
    }

    public static ClubVaccinePDFFromActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubVaccinePDFFromActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null; only the two buttons are null-checked
        // before being wired.
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        textDigitalPdfSample = ((TextView) hasViews.internalFindViewById(R.id.textDigitalPdfSample));
        textvaccine = ((TextView) hasViews.internalFindViewById(R.id.textvaccine));
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        loadPdf = ((Button) hasViews.internalFindViewById(R.id.loadPdf));
        memberName = ((TextView) hasViews.internalFindViewById(R.id.memberName));
        body = ((ImageView) hasViews.internalFindViewById(R.id.body));
        parentDigitalCertifiedSample = ((ViewGroup) hasViews.internalFindViewById(R.id.parentDigitalCertifiedSample));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        // The send button is only wired to a click handler, not kept in a field.
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (loadPdf!= null) {
            loadPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubVaccinePDFFromActivity_.this.loadPdf();
                }
            });
        }
        if (view_sendButton!= null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubVaccinePDFFromActivity_.this.send();
                }
            });
        }
        // Runs last, after every field above is bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the UI thread with no delay so code on any thread can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinePDFFromActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinePDFFromActivity_.super.showDialogResponse(msg);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinePDFFromActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void setGovCard() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setGovCard", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The parent's body runs on a background thread under the tag "setGovCard";
                    // anything it throws goes to the default uncaught-exception handler instead of
                    // staying inside the executor.
                    ClubVaccinePDFFromActivity_.super.setGovCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent; the fragment constructors keep the fragment so a result can come
     * back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubVaccinePDFFromActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubVaccinePDFFromActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubVaccinePDFFromActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubVaccinePDFFromActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context; only the support path leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this plain
                        // start ignores requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Beans keyed by class; getBean gives null for a class that was never put, and its unchecked
     * cast relies on putBean's typed key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

}
