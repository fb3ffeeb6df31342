/*
 * Adds view binding, click handling and thread switching to ClubDiagnosicFragment through
 * AndroidAnnotations types. During onCreate the fragment's own notifier is swapped in and the
 * fragment registers with it. onCreateView then supplies the layout, and onViewCreated triggers
 * onViewChanged, which looks up nine widgets and wires four click actions before calling init().
 * Methods that repaint the screen are reposted to the main thread. The three data calls run on the
 * background executor and report any failure to the default uncaught handler.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubDiagnosicFragment_ extends ClubDiagnosicFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ target onViewChangedNotifier_; restoring
        // previousNotifier afterwards leaves any enclosing notifier in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through contentView_, so they return null whenever no view exists, such as
        // after onDestroyView.
        return (T) ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps whatever view the parent creates; fragment_club_diagnosic is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_diagnosic, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every widget reference bound in onViewChanged is cleared here. A new widget field must
        // be cleared too, or the old view would stay reachable.
        contentView_ = null;
        parentFieldsLayout = null;
        parentFirstQuestion = null;
        sendFirst = null;
        title = null;
        sendButton = null;
        parentLayout = null;
        mServiceProgressView = null;
        nameParticipant = null;
        parentPartners = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service client is obtained before super.onCreate, so the parent's onCreate can
        // already use it.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so field binding always follows onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubDiagnosicFragment_.FragmentBuilder_ builder() {
        return new ClubDiagnosicFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass; entries stored through putBean
        // replace earlier ones for the same class.
        return ((T)beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        parentFieldsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.parentFieldsLayout));
        parentFirstQuestion = ((LinearLayout) hasViews.internalFindViewById(R.id.parentFirstQuestion));
        // sendFirst and sendButton are stored as fields, unlike changeParticipant and showHistory,
        // which are only local here. All four get a click handler below.
        sendFirst = hasViews.internalFindViewById(R.id.sendFirst);
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        sendButton = hasViews.internalFindViewById(R.id.sendButton);
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        nameParticipant = ((TextView) hasViews.internalFindViewById(R.id.nameParticipant));
        parentPartners = ((ViewGroup) hasViews.internalFindViewById(R.id.parentPartners));
        View view_changeParticipant = hasViews.internalFindViewById(R.id.changeParticipant);
        View view_showHistory = hasViews.internalFindViewById(R.id.showHistory);
        // Each listener is attached only when its view exists in the layout, so a layout without
        // that id simply loses the action instead of crashing.
        if (view_changeParticipant!= null) {
            view_changeParticipant.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDiagnosicFragment_.this.changeParticipant();
                }

            }
            );
        }
        if (sendFirst!= null) {
            sendFirst.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDiagnosicFragment_.this.sendFirst();
                }

            }
            );
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDiagnosicFragment_.this.sendButton();
                }

            }
            );
        }
        if (view_showHistory!= null) {
            view_showHistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubDiagnosicFragment_.this.showHistory();
                }

            }
            );
        }
        // Called only after binding and listener setup, so init() can rely on parentFieldsLayout,
        // title and the other fields being set.
        init();
    }

    @Override
    public void showProgressDialog(final boolean b) {
        // Hands the parent's call to the main thread with zero delay, letting background work such
        // as getDiagnosicField show or hide progress.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.showProgressDialog(b);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.showDialogResponse(message);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.showToastMesagge(message);
            }

        }
        , 0L);
    }

    @Override
    public void getUIDiagnosicField() {
        // getUIDiagnosicField and the repaint methods below also run only on the main thread,
        // since they change views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.getUIDiagnosicField();
            }

        }
        , 0L);
    }

    @Override
    public void showBeneficiaries() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.showBeneficiaries();
            }

        }
        , 0L);
    }

    @Override
    public void repaintFirstField() {
        // repaintFirstField is queued like the others, so two calls from different threads run in
        // the order they were posted.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.repaintFirstField();
            }

        }
        , 0L);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubDiagnosicFragment_.super.repaintFields();
            }

        }
        , 0L);
    }

    @Override
    public void getDiagnosicField() {
        // getDiagnosicField runs on a worker thread, task id "getDiagnosicField", no delay and no
        // serial; the caller continues immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDiagnosicField", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubDiagnosicFragment_.super.getDiagnosicField();
                } catch (Throwable e) {
                    // A failure is passed to the default uncaught-exception handler with the
                    // worker thread, so it surfaces instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getBeneficiaries() {
        // getBeneficiaries runs in the background in the same way; showing its result must go
        // through the UI wrappers such as showBeneficiaries.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getBeneficiaries", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubDiagnosicFragment_.super.getBeneficiaries();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setAnswerDiagnosic() {
        // setAnswerDiagnosic also runs off the main thread, so clicking sendButton or sendFirst
        // does not block the UI while it works.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setAnswerDiagnosic", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubDiagnosicFragment_.super.setAnswerDiagnosic();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The builder's build() creates ClubDiagnosicFragment_ but is typed as the parent. Callers
     * still get the wired subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ClubDiagnosicFragment_.FragmentBuilder_, ClubDiagnosicFragment>
    {


        @Override
        public ClubDiagnosicFragment build() {
            ClubDiagnosicFragment_ fragment_ = new ClubDiagnosicFragment_();
            // Copies the builder's collected arguments onto the new fragment before returning it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
