/*
 * Extends ClubVaccinationFragment with its layout, view binding, the close click and thread
 * dispatch. onCreate registers this instance with its own view notifier and creates the service
 * client before the parent's onCreate. That order matters because the parent calls getUIConfig
 * there, and the background load then needs the service. After the view is created, onViewChanged
 * binds the five view fields, wires the close button and calls init(). getUIConfig and setPager
 * are posted to the main thread and getVaccineConfig runs on a background thread, giving the
 * sequence main thread, background fetch, main thread page build.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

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

public final class ClubVaccinationFragment_ extends ClubVaccinationFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate, because the parent's onCreate may call getUIConfig, whose
        // background fetch uses service.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so the close click is wired only when
        // the view exists.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, since the fragment manager adds the returned root to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_club_vaccination, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the old hierarchy can be collected; data fields such as
        // configuration and members are kept.
        contentView_ = null;
        parentLayout = null;
        viewFamilyPager = null;
        mServiceProgressView = null;
        parentShowMore = null;
        textFamilyLabel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        service = ClubServiceClient_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the bindings registered in init_, which run onViewChanged and then init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews_) {
        parentLayout = ((ViewGroup) hasViews_.internalFindViewById(R.id.parentLayout));
        viewFamilyPager = ((ViewPager2) hasViews_.internalFindViewById(R.id.viewFamilyPager));
        mServiceProgressView = hasViews_.internalFindViewById(R.id.mServiceProgressView);
        parentShowMore = hasViews_.internalFindViewById(R.id.parentShowMore);
        textFamilyLabel = ((TextView) hasViews_.internalFindViewById(R.id.textFamilyLabel));
        // The close view is used only for its click, so it stays local rather than becoming a
        // field.
        View view_close = hasViews_.internalFindViewById(R.id.close);
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubVaccinationFragment_.this.close();
                }
            });
        }
        // init() comes after binding because it configures viewFamilyPager and reads parentLayout.
        init();
    }

    @Override
    public void showProgressDialog(final boolean start) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinationFragment_.super.showProgressDialog(start);
            }
        }, 0);
    }

    @Override
    protected void showDialogResponse(final String msj) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinationFragment_.super.showDialogResponse(msj);
            }
        }, 0);
    }

    @Override
    protected void showToastMesagge(final String msj) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinationFragment_.super.showToastMesagge(msj);
            }
        }, 0);
    }

    @Override
    public void getUIConfig() {
        // The call is posted to the main thread, so even a call from onCreate starts the load only
        // after this hop.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinationFragment_.super.getUIConfig();
            }
        }, 0);
    }

    @Override
    public void setPager() {
        // setPager is called at the end of the background load; this hop puts its view updates on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubVaccinationFragment_.super.setPager();
            }
        }, 0);
    }

    @Override
    public void getVaccineConfig() {
        // Runs the two service calls off the main thread; any Throwable escaping the parent is
        // forwarded to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getVaccineConfig", 0, "") {
            @Override
            public void execute() {
                try {
                    ClubVaccinationFragment_.super.getVaccineConfig();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubVaccinationFragment> {

        @Override
        public ClubVaccinationFragment build() {
            // Builds the subclass with the builder's args bundle, so bindings and thread dispatch
            // are present.
            ClubVaccinationFragment_ fragment_ = new ClubVaccinationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
