/*
 * Runs the contractor guest form screen by extending ClubContractorFragment with view binding,
 * click wiring and thread dispatch. During onCreate it registers itself as a view-change listener
 * and gets the service client; onCreateView supplies the root view; onViewCreated then looks up
 * every form view by id, attaches click handlers that call the parent's action methods, and
 * finally calls init(). UI methods of the parent are queued onto the main thread through
 * UiThreadExecutor, while getAccessParameters, getFields and setContractorGuest run on
 * BackgroundExecutor, so background work can call UI methods without a thread check. onDestroyView
 * clears every bound view field so the next view creation binds fresh views.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class ClubContractorFragment_
        extends ClubContractorFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while onCreate runs and is fired once per onViewCreated,
     * which is what triggers onViewChanged below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class: putting a second bean for the same class replaces
     * the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Holds the root view only between onCreateView and onDestroyView; outside that window
     * internalFindViewById returns null for every id.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registerOnViewChangedListener call inside init_
        // adds this fragment to it, then restores the previous one so later registrations
        // elsewhere do not land here. init_ runs before super.onCreate, so service is already set
        // when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            // Unchecked cast: asking for the wrong view type does not fail here but throws
            // ClassCastException where the result is used.
            return (T) view.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the form layout is inflated only when
        // the parent returns null, with attachToRoot false because the fragment manager adds the
        // view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_contractor_initform, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root makes internalFindViewById return null until the next onCreateView,
        // and nulling each field below drops references to the destroyed views.
        contentView_ = null;
        mServiceProgressView = null;
        parentLayout = null;
        setEntryDate = null;
        setExitDate = null;
        setEntryHour = null;
        setExitHour = null;
        setDocumentType = null;
        setGuestType = null;
        name = null;
        lastName = null;
        numDocument = null;
        email = null;
        car = null;
        comment = null;
        checkSocialSecurity = null;
        checkTerms = null;
        parentTerms = null;
        showTermsConditions = null;
        adImage = null;
        progressAdImage = null;
        adHeaderImage = null;
        progressAdHeaderImage = null;
        adImageParent = null;
        adHeaderImageParent = null;
        parentFields = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is non-null here because a fragment's onCreate runs after it is attached
        // to its activity.
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment after the parent's onViewCreated, so the fields are
        // bound from the view the parent just received.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Use builder().build() to create the fragment so the instance is this subclass with its
     * wiring and carries the builder's arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null for that field; an id bound to a view of
        // another class makes the cast throw ClassCastException here.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        setEntryDate = (Button) hasViews.internalFindViewById(R.id.setEntryDate);
        setExitDate = (Button) hasViews.internalFindViewById(R.id.setExitDate);
        setEntryHour = (Button) hasViews.internalFindViewById(R.id.setEntryHour);
        setExitHour = (Button) hasViews.internalFindViewById(R.id.setExitHour);
        setDocumentType = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setDocumentType);
        setGuestType = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setGuestType);
        name = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.name);
        lastName = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.lastName);
        numDocument = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.numDocument);
        email = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.email);
        car = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.car);
        comment = (EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.comment);
        checkSocialSecurity = (CheckBox) hasViews.internalFindViewById(R.id.checkSocialSecurity);
        checkTerms = (CheckBox) hasViews.internalFindViewById(R.id.checkTerms);
        parentTerms = (ViewGroup) hasViews.internalFindViewById(R.id.parentTerms);
        showTermsConditions = (TextView) hasViews.internalFindViewById(R.id.showTermsConditions);
        adImage = (ImageView) hasViews.internalFindViewById(R.id.adImage);
        progressAdImage = (ProgressBar) hasViews.internalFindViewById(R.id.progressAdImage);
        adHeaderImage = (ImageView) hasViews.internalFindViewById(R.id.adHeaderImage);
        progressAdHeaderImage = (ProgressBar) hasViews.internalFindViewById(R.id.progressAdHeaderImage);
        adImageParent = (ViewGroup) hasViews.internalFindViewById(R.id.adImageParent);
        adHeaderImageParent = (ViewGroup) hasViews.internalFindViewById(R.id.adHeaderImageParent);
        parentFields = (LinearLayout) hasViews.internalFindViewById(R.id.parentFields);
        // These three views are kept in locals because they are only needed to attach click
        // listeners, not by the parent's code.
        View view_showMyGuest = hasViews.internalFindViewById(R.id.showMyGuest);
        View view_showMyPreviousGuest = hasViews.internalFindViewById(R.id.showMyPreviousGuest);
        View view_sendGuestButton = hasViews.internalFindViewById(R.id.sendGuestButton);

        // Every listener is guarded by a null check, so a layout lacking one of these views just
        // has no handler for it instead of crashing.
        if (showTermsConditions != null) {
            showTermsConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.showTermsConditions();
                }
            });
        }
        if (setEntryDate != null) {
            setEntryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setEntryDate();
                }
            });
        }
        if (setExitDate != null) {
            setExitDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setExitDate();
                }
            });
        }
        if (setEntryHour != null) {
            setEntryHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setEntryHour();
                }
            });
        }
        if (setExitHour != null) {
            setExitHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setExitHour();
                }
            });
        }
        if (view_showMyGuest != null) {
            view_showMyGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.showMyGuest();
                }
            });
        }
        if (setDocumentType != null) {
            setDocumentType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setDocumentType();
                }
            });
        }
        if (setGuestType != null) {
            setGuestType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.setGuestType();
                }
            });
        }
        if (view_showMyPreviousGuest != null) {
            view_showMyPreviousGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.showMyPreviousGuest();
                }
            });
        }
        if (view_sendGuestButton != null) {
            view_sendGuestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubContractorFragment_.this.sendGuestButton();
                }
            });
        }
        // init() runs last, after all fields are bound and all listeners attached, so it can rely
        // on both.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The parent method is queued on the main thread with no delay, so this call returns
        // before it runs, even when called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // message is captured as a final local so the queued runnable shows the text passed at
        // call time.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.showToastMesagge(message);
            }
        }, 0L);
    }

    @Override
    public void getUIAccessParameters() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.getUIAccessParameters();
            }
        }, 0L);
    }

    /**
     * clean is captured as a final local and handed unchanged to the parent's repaintFields when
     * the queued task runs.
     */
    @Override
    public void repaintFields(final boolean clean) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.repaintFields(clean);
            }
        }, 0L);
    }

    @Override
    public void getUIFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.getUIFields();
            }
        }, 0L);
    }

    @Override
    public void setupAds() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.setupAds();
            }
        }, 0L);
    }

    @Override
    public void setupParamsAccessConfig() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.setupParamsAccessConfig();
            }
        }, 0L);
    }

    /**
     * Clearing the form is queued like the other UI calls, so it runs after any UI task queued
     * earlier on the main thread.
     */
    @Override
    public void cleanFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubContractorFragment_.super.cleanFields();
            }
        }, 0L);
    }

    @Override
    public void getAccessParameters() {
        // The parent's getAccessParameters runs on a BackgroundExecutor thread under the task id
        // "getAccessParameters"; this call returns at once, and any UI updates it makes go through
        // the queued UI methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAccessParameters", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubContractorFragment_.super.getAccessParameters();
                } catch (Throwable e) {
                    // A Throwable from the parent is passed to the default uncaught-exception
                    // handler instead of being swallowed by the executor, so a failure surfaces as
                    // it would on an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getFields() {
        // Same dispatch as getAccessParameters: the parent's getFields runs off the main thread
        // under the task id "getFields".
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFields", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubContractorFragment_.super.getFields();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContractorGuest() {
        // Submitting the guest runs the parent's setContractorGuest in the background under the
        // task id "setContractorGuest", with failures routed the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setContractorGuest", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubContractorFragment_.super.setContractorGuest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds this subclass while exposing it as ClubContractorFragment; args is filled through the
     * FragmentBuilder methods before build is called.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubContractorFragment> {

        @Override
        public ClubContractorFragment build() {
            ClubContractorFragment_ fragment_ = new ClubContractorFragment_();
            // Arguments are attached before the fragment is returned, so they are already in place
            // when the fragment is added and its onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
