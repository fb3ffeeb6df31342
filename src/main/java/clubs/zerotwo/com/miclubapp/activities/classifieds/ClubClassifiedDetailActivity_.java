/*
 * Wires ClubClassifiedDetailActivity to its layout, service and threads. onCreate registers this
 * activity with its own OnViewChangedNotifier and creates the service before super.onCreate, then
 * sets the layout; every setContentView call triggers onViewChanged, which looks up each view,
 * attaches click handlers and finally calls init. getClassified and setQuestion are rerouted to
 * BackgroundExecutor tasks with the ids "getClassified" and "setQuestion", which the parent
 * cancels in onStop and onDestroy. setListAdapter and the progress, dialog and toast methods are
 * posted to the UI thread, so the background tasks can call them. IntentBuilder_ builds the
 * launching intent from a Context or from either kind of Fragment.
 */
package clubs.zerotwo.com.miclubapp.activities.classifieds;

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
import androidx.recyclerview.widget.RecyclerView;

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

public final class ClubClassifiedDetailActivity_
        extends ClubClassifiedDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener in init_
        // attaches to it; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the onViewChanged call it triggers, and with it init and
        // the first load, comes after the base class setup.
        setContentView(R.layout.activity_club_detail_classified);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's field type decides T.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here so the service already exists when init calls getClassified.
        service = ClubServiceClient_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies; a second call would look up the views again and
        // run init again, starting another load.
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
     * Entry point for building the launch intent from a Context.
     */
    public static ClubClassifiedDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubClassifiedDetailActivity_ .IntentBuilder_(context);
    }

    /**
     * Variant for a platform Fragment; its activity becomes the intent context.
     */
    public static ClubClassifiedDetailActivity_ .IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ClubClassifiedDetailActivity_ .IntentBuilder_(supportFragment);
    }

    public static ClubClassifiedDetailActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ClubClassifiedDetailActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Per-activity bean store; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    @Override
    public<T> T getBean(Class<T> clazz) {
        return((T) beans_ .get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentLayout = hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        title1 = hasViews.internalFindViewById(R.id.title1);
        title2 = hasViews.internalFindViewById(R.id.title2);
        title3 = hasViews.internalFindViewById(R.id.title3);
        title4 = hasViews.internalFindViewById(R.id.title4);
        buttonContact = hasViews.internalFindViewById(R.id.buttonContact);
        buttonAsk = hasViews.internalFindViewById(R.id.buttonAsk);
        buttonWhatsapp = hasViews.internalFindViewById(R.id.buttonWhatsapp);
        image = hasViews.internalFindViewById(R.id.image);
        progress = hasViews.internalFindViewById(R.id.progress);
        commentlist = hasViews.internalFindViewById(R.id.commentlist);
        // Kept local because it is used only to attach the parentText click handler.
        View view_parentText = hasViews.internalFindViewById(R.id.parentText);
        // Each handler is attached only when the layout contains that id.
        if (buttonWhatsapp != null) {
            buttonWhatsapp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubClassifiedDetailActivity_.this.buttonWhatsapp();
                }
            });
        }
        if (view_parentText != null) {
            view_parentText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubClassifiedDetailActivity_.this.parentText();
                }
            });
        }
        if (buttonContact != null) {
            buttonContact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubClassifiedDetailActivity_.this.buttonContact();
                }
            });
        }
        if (buttonAsk != null) {
            buttonAsk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubClassifiedDetailActivity_.this.buttonAsk();
                }
            });
        }
        // Called last, so init sees every field assigned above.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the UI thread because getClassified and setQuestion call this from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubClassifiedDetailActivity_.super.showProgressDialog(show);
            }

        }
        , 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubClassifiedDetailActivity_.super.showDialogResponse(response);
            }

        }
        , 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubClassifiedDetailActivity_.super.showToastMesagge(response);
            }

        }
        , 0L);
    }

    @Override
    public void setListAdapter() {
        // Touches views and is called at the end of getClassified on a background thread, so it is
        // posted to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubClassifiedDetailActivity_.super.setListAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void getClassified() {
        // Id "getClassified", no delay and an empty serial; the id is what cancelAll matches in
        // onStop and onDestroy.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getClassified", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubClassifiedDetailActivity_.super.getClassified();
                } catch (Throwable e) {
                    // Hands any throwable to the default uncaught-exception handler instead of
                    // dropping it inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setQuestion(final String question) {
        // Same pattern as getClassified; question is final so the task can capture it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setQuestion", 0L, "") {


            @Override
            public void execute() {
                try {
                    ClubClassifiedDetailActivity_.super.setQuestion(question);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Keeps the fragment it was built from so that startForResult can deliver the result to that
     * fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ClubClassifiedDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubClassifiedDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses fragment.getActivity() as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ClubClassifiedDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ClubClassifiedDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then an Activity context;
         * any other context starts the activity without a result, ignoring requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent,lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
