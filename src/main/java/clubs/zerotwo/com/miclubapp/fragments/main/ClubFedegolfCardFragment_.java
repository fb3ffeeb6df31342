/*
 * Wraps ClubFedegolfCardFragment so each of its methods runs on the right thread: screen updates
 * are posted to the main thread, and the club, field, brand, handicap and Fedegolf configuration
 * lookups run on BackgroundExecutor. onCreate registers the fragment with its own view notifier
 * and gets the service client. Once the view exists, onViewCreated fires that notifier, so
 * onViewChanged looks up every view field, attaches the five tap handlers and calls the base init.
 * onDestroyView drops the content view and every bound field, and they stay null until the next
 * view is created. Instances come from builder(), which carries the arguments Bundle.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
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

/**
 * Subclass of ClubFedegolfCardFragment: the views and taps of its annotations, the service bean,
 * the card, configuration and handicap lookups in the background (the card's under the id its base
 * cancels) and the screen updates on the UI thread.
 */
public final class ClubFedegolfCardFragment_
    extends ClubFedegolfCardFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; onViewCreated fires it once the view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans held for this fragment, keyed by their class; filled and read through putBean and
     * getBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one until it is restored two
        // lines down. That way registerOnViewChangedListener in init_ registers this fragment with
        // its own notifier and not with one left behind by another component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the service client is already set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, and again after onDestroyView, there is no view to search, so every
        // lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout returned by the base takes precedence; the fixed card layout is inflated only
        // when the base returns none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.club_fedegolf_card_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is cleared here, so nothing keeps the destroyed hierarchy alive.
        // Code that runs after this point, including UI tasks that were posted earlier, finds
        // these fields null.
        contentView_ = null;
        parentLayout = null;
        logoClub = null;
        mServiceProgressView = null;
        club = null;
        field = null;
        brand = null;
        calculateHandicap = null;
        detailHandicap = null;
        photoImage = null;
        progressPhoto = null;
        barCodeImage = null;
        progressBarCode = null;
        levelImage = null;
        progressLevel = null;
        memberCode = null;
        memberName = null;
        memberType = null;
        memberClub = null;
        memberIndex = null;
        memberField = null;
        memberBrand = null;
        memberHandicap = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The client is looked up with this fragment as its root, and the result is kept in the
        // base's service field.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so contentView_ is already set when onViewChanged
        // looks views up through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Start of the only way shown to build the fragment with arguments; see
     * FragmentBuilder_.build.
     */
    public static ClubFedegolfCardFragment_.FragmentBuilder_ builder() {
        return new ClubFedegolfCardFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; gives null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the current content view and cast to its widget type. An id
        // that is missing from the layout leaves its field null.
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.parent_layout));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.imageView_back));
        mServiceProgressView = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        club = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.club_name));
        field = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.field_name));
        brand = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.brand));
        calculateHandicap = ((Button) hasViews.internalFindViewById(R.id.handicap_calculate));
        detailHandicap = ((Button) hasViews.internalFindViewById(R.id.handicap_see));
        photoImage = ((ImageView) hasViews.internalFindViewById(R.id.image_photo));
        progressPhoto = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_photo));
        barCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.image_barcode));
        progressBarCode = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_barcode));
        levelImage = ((ImageView) hasViews.internalFindViewById(R.id.image_level));
        progressLevel = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_level));
        memberCode = ((TextView) hasViews.internalFindViewById(R.id.member_code));
        memberName = ((TextView) hasViews.internalFindViewById(R.id.member_name));
        memberType = ((TextView) hasViews.internalFindViewById(R.id.member_type));
        memberClub = ((TextView) hasViews.internalFindViewById(R.id.member_club));
        memberIndex = ((TextView) hasViews.internalFindViewById(R.id.member_index));
        memberField = ((TextView) hasViews.internalFindViewById(R.id.member_field));
        memberBrand = ((TextView) hasViews.internalFindViewById(R.id.member_brand));
        memberHandicap = ((TextView) hasViews.internalFindViewById(R.id.member_handicap));
        {
            // Each tap handler is attached only if its view exists, and it calls the base method
            // of the same name.
            View view = hasViews.internalFindViewById(R.id.club_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubFedegolfCardFragment_.this.club();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.field_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubFedegolfCardFragment_.this.field();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.brand);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubFedegolfCardFragment_.this.brand();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.handicap_calculate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubFedegolfCardFragment_.this.calculateHandicap();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.handicap_see);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClubFedegolfCardFragment_.this.detailHandicap();
                    }
                });
            }
        }
        // init runs last, after all fields and handlers are bound, so the base setup finds the
        // views it needs.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts the base call to the main thread with no delay. Because it is queued and not run
        // inline, background tasks can call it safely, and even a call made from the main thread
        // takes effect later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Same queuing as showProgressDialog; the message is captured for the later run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        // Queued on the main thread like the other screen methods.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void showClubes() {
        // The club, field and brand pickers are shown on the main thread; the lookups that fill
        // them run in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showClubes();
            }
        }, 0L);
    }

    @Override
    public void showFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showFields();
            }
        }, 0L);
    }

    @Override
    public void showBrands() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.showBrands();
            }
        }, 0L);
    }

    @Override
    public void refreshUI(final int type) {
        // type is passed through unchanged to the base refreshUI, which runs later on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.refreshUI(type);
            }
        }, 0L);
    }

    @Override
    public void setupLabels() {
        // Labels and member info are written on the main thread, so a background lookup can call
        // these directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.setupLabels();
            }
        }, 0L);
    }

    @Override
    public void setupMemberInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubFedegolfCardFragment_.super.setupMemberInfo();
            }
        }, 0L);
    }

    @Override
    public void getClubes() {
        // Runs the base lookup on BackgroundExecutor. The name given to the Task is its id, which
        // BackgroundExecutor.cancelAll can use to cancel it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getClubes", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getClubes();
                } catch (Throwable e) {
                    // Any failure is handed to the process's default uncaught handler, so it is
                    // not swallowed inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFields() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFields", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getFields();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getHandicap(final String idClub, final String codePlayer, final String idField, final String brand) {
        // The four arguments are final so the background task can capture them and pass them
        // unchanged to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getHandicap", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getHandicap(idClub, codePlayer, idField, brand);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getBrands() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getBrands", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getBrands();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFedegolfConfigAndUser() {
        // This task is named getFedegolfUser and not after its method, so cancelling it by id
        // needs that name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFedegolfUser", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getFedegolfConfigAndUser();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFedegolfConfig() {
        // Loads only the configuration, under its own task id, without the user lookup of
        // getFedegolfConfigAndUser.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFedegolfConfig", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubFedegolfCardFragment_.super.getFedegolfConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder typed on the base class; its args Bundle collects the arguments before build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ClubFedegolfCardFragment>
    {

        @Override
        public ClubFedegolfCardFragment build() {
            // Always creates this subclass, so the fragment that is built gets the view binding
            // and threading defined here.
            ClubFedegolfCardFragment_ fragment_ = new ClubFedegolfCardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
