/*
 * onCreate binds the drawer and fills it from the club's drawer modules. Only on a first creation
 * does it then show the home, act on the launch extras, show the birthday interstitial and
 * register the push token. Taps in the side menu and module picks on the home fragment pass
 * through onHomeModuleSelected into onNavigationDrawerItemSelected. That method either replaces
 * the fragment in R.id.container or starts another activity. Some modules first record their
 * number and name in a shared singleton context that their screens read. Back, closing the session
 * and module 11 all return to the home by replacing the container's fragment, since no back stack
 * is kept.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.fedegolf.ClubFedegolfListHandicapActivity_;
import clubs.zerotwo.com.miclubapp.activities.pay.ClubStartPayActivity_;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity_;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubSubModuleActivity;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubSubModuleActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubAcknowledgeFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubBagsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubBenefitsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubBillingsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubChangePasswordFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubClassifiedsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubCheckLaborFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubContactsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubContractorFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDeliveryMenFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDiagnosicFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDocumentsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubEventsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubExchangesFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubFaqCategoriesFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubFedegolfCardFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubGalleriesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubGroupGuestFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubGuestFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHandicapFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubLaborFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubMemberFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubTicketsServicesFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubMovilityFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPQRFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPersonalDocumentsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPreferencesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubReservationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubRestaurantsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubSecurityMovilityFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubWorkingExtraAidFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubWorkingToolsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubVaccinationFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubWebViewFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.notifications.fcm.FCMNotificationManager;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.documents.DocumentsModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventsModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidModuleContext;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The home of the logged-in member: the club's drawer modules in a side menu and, in R.id.container,
 * the home with the centre modules or the screen of the module chosen. The launch extras let other
 * screens open it on a module (links, notifications) or come back to it after a payment.
 */
public class ClubMainNavigationActivity extends ClubesActivity implements ClubHomeFragment.OnHomeInteractionListener,
        ClubNotificationsFragment.OnFragmentInteractionListener, ClubWebViewFragment.OnFragmentInteractionListener {

    // Launch extras: PARAM_LAUNCH_ACTIVITY carries one of the int targets below.
    public static final String PARAM_LAUNCH_ACTIVITY = "PARAM_LAUNCH_ACTIVITY";
    public static final String SHOW_HOME = "SHOW_HOME";
    public static final String DELIVERY_MODULE = "DELIVERY_MODULE";
    /**
     * These four string extras are read only for NOTIFICATION_QR_ACTIVITY; ID_APP_MODULE must
     * parse as an int unless ID_SUBMODULE is given.
     */
    public static final String ID_APP_MODULE = "ID_APP_MODULE";
    public static final String ID_SECTION = "ID_SECTION";
    public static final String ID_ELEMENT = "ID_ELEMENT";
    public static final String ID_SUBMODULE = "ID_SUBMODULE";

    /**
     * Senders put these ints in PARAM_LAUNCH_ACTIVITY. An absent extra reads as 0, which matches
     * none of them, so only the home is shown.
     */
    public static final int PAY_LAUNCH_ACTIVITY = 1;
    public static final int MY_RESERVATIONS_LAUNCH_ACTIVITY = 2;
    public static final int MY_EVENTS_LAUNCH_ACTIVITY = 3;
    public static final int HOTEL_RESERVATION_CANCELED = 4;
    public static final int MY_DELIVERIES_LAUNCH_ACTIVITY = 5;
    public static final int MY_TICKETS_SERVICES_LAUNCH_ACTIVITY = 6;
    public static final int NOTIFICATION_QR_ACTIVITY = 7;

    /**
     * Matched in onActivityResult to tell the interstitial's return from other results.
     */
    private static final int REQUEST_POLL_QUESTION = 58;

    /**
     * Bound in onCreate from activity_club_main_navigation.
     */
    DrawerLayout drawerLayout;
    ListView drawerList;
    RelativeLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_main_navigation);
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerList = findViewById(R.id.drawerList);
        parentLayout = findViewById(R.id.parentLayout);
        // The inherited parentClubLayout field gets the same layout as this class's own field.
        parentClubLayout = parentLayout;
        // No back button: the home is the root; the action bar's home button opens the side menu.
        setupClubInfo(false, null);
        // Without an action bar the home button is never shown, so the toggle in
        // onOptionsItemSelected is never reached.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs on every creation, recreated ones included, since the adapter and click listener
        // are not kept across recreation.
        setDrawerModules();
        // A recreated activity keeps the fragment it showed.
        if (savedInstanceState == null) {
            // The home is committed first so the container is never empty. openLaunchExtras may
            // then replace it with a module or start another activity on top, and the later commit
            // wins.
            showHome();
            openLaunchExtras(getIntent());
            showBirthdayNotice();
            registerPushToken();
        }
    }

    /** The device's push token is registered for the member (FCMNotificationManager), off the UI thread. */
    private void registerPushToken() {
        // getToken completes asynchronously and its success listener runs on the main thread, so
        // the registration is moved to a background task.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(final String token) {
                BackgroundExecutor.execute(new BackgroundExecutor.Task("setToken", 0L, "") {
                    @Override
                    public void execute() {
                        // Registration uses the club context mContext and a ClubServiceClient_
                        // bound to this activity.
                        FCMNotificationManager.getInstance().setToken(mContext, ClubMainNavigationActivity.this, token,
                                ClubServiceClient_.getInstance_(ClubMainNavigationActivity.this));
                    }
                });
            }
        });
    }

    /** The birthday interstitial, once per start of the app (the splash raises the poll flags). */
    private void showBirthdayNotice() {
        // Null means there is nothing to show. Otherwise the array must hold at least two entries:
        // index 0 is the image and index 1 the button text.
        String[] notice = mContext.getBirthdayNotice();
        if (notice == null) {
            return;
        }
        Intent intent = new Intent(this, ClubPollQuestionActivity_.class);
        intent.putExtra(ClubPollQuestionActivity.PARAM_TYPE, 5);
        intent.putExtra(ClubPollQuestionActivity.PARAM_IMAGE, notice[0]);
        intent.putExtra(ClubPollQuestionActivity.PARAM_TEXT_BUTTON, notice[1]);
        // The interstitial is opened without its home menu.
        intent.putExtra(ClubPollQuestionActivity.PARAM_SHOW_HOME_MENU, false);
        // Started for a result so onActivityResult can lower the flags when it returns.
        startActivityForResult(intent, REQUEST_POLL_QUESTION);
    }

    /** Back from the interstitial (read or skipped): the flags go down so it is not shown again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POLL_QUESTION) {
            // Any result code, including a cancel by back, lowers the flags.
            mContext.reStartFlagsForShowPolls(false);
        }
    }

    private void setDrawerModules() {
        // A null list leaves the drawer with no adapter and no click listener, so it stays empty.
        final List<ClubAppModule> modules = mContext.getAppDrawerModules();
        if (modules == null) {
            return;
        }
        // Each row shows the module's name and icon. A recycled convertView is reused, and a row
        // is inflated only when there is none.
        drawerList.setAdapter(new ArrayAdapter<ClubAppModule>(this, R.layout.item_drawer_module_cell, modules) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_drawer_module_cell, parent, false);
                }
                ClubAppModule module = getItem(position);
                ((TextView) view.findViewById(R.id.moduleName)).setText(module.name);
                // options is inherited. The icon loads asynchronously, and a recycled row's
                // ImageView gets a new request for its new module.
                ImageLoader.getInstance().displayImage(module.icon, (ImageView) view.findViewById(R.id.moduleIcon), options);
                return view;
            }
        });
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before navigating, so the new screen is not hidden behind
                // it.
                drawerLayout.closeDrawer(drawerList);
                // modules is the same list the adapter shows, so position indexes the tapped
                // module.
                onHomeModuleSelected(modules.get(position));
            }
        });
    }

    /**
     * A link or notification (NOTIFICATION_QR_ACTIVITY) opens its module, or the module's submodule
     * list when it names a submodule (the list opens that submodule); the pay target opens the payment screen; the deliveries target opens the delivery module
     * given in DELIVERY_MODULE; MY_EVENTS_LAUNCH_ACTIVITY opens the member's events (module 4).
     * SHOW_HOME and the other targets come back to the home shown
     * before this runs.
     */
    private void openLaunchExtras(Intent intent) {
        int launchActivity = intent.getIntExtra(PARAM_LAUNCH_ACTIVITY, 0);
        if (launchActivity == NOTIFICATION_QR_ACTIVITY) {
            String idModule = intent.getStringExtra(ID_APP_MODULE);
            String idSection = intent.getStringExtra(ID_SECTION);
            String idElement = intent.getStringExtra(ID_ELEMENT);
            // Either id may be null when its extra is absent; the map goes to the chosen module's
            // screen as is.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("idSection", idSection);
            params.put("idElement", idElement);
            String idSubmodule = intent.getStringExtra(ID_SUBMODULE);
            // TextUtils.isEmpty is true for null or zero length, so the submodule path is taken
            // only with a non-empty id.
            if (!TextUtils.isEmpty(idSubmodule)) {
                Intent submodules = new Intent(this, ClubSubModuleActivity_.class);
                submodules.putExtra(ClubSubModuleActivity.PARAM_ID_MODULE, idModule);
                submodules.putExtra(ClubSubModuleActivity.PARAM_ID_SUBMODULE, idSubmodule);
                // These two keys are passed as literal strings, and the receiving activity must
                // read the same names.
                submodules.putExtra("PARAM_ID_SECTION", idSection);
                submodules.putExtra("PARAM_ID_ELEMENT", idElement);
                startActivity(submodules);
                // Returning keeps the module from also opening here; the home stays in the
                // container under the submodule screen.
                return;
            }
            try {
                // A null or non-numeric idModule throws NumberFormatException, which is only
                // printed, so the home stays shown.
                onNavigationDrawerItemSelected(Integer.parseInt(idModule), params, null);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (launchActivity == MY_EVENTS_LAUNCH_ACTIVITY) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The flag is passed through to the events fragment built for module 4.
            params.put("myEvents", true);
            onNavigationDrawerItemSelected(4, params, null);
        } else if (launchActivity == PAY_LAUNCH_ACTIVITY) {
            startActivity(new Intent(this, ClubStartPayActivity_.class));
        } else if (launchActivity == MY_DELIVERIES_LAUNCH_ACTIVITY && intent.hasExtra(DELIVERY_MODULE)) {
            // DELIVERY_MODULE is itself a module number; for example, 121 reaches the delivery-men
            // branch. Without the extra nothing is opened.
            onNavigationDrawerItemSelected(intent.getIntExtra(DELIVERY_MODULE, 0), new HashMap<String, Object>(), null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button toggles the drawer open or shut and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHomeModuleSelected(ClubAppModule module) {
        try {
            // idModule is a numeric string, for example "7" leads to restaurants. The name is used
            // only by branches that set up a module context.
            onNavigationDrawerItemSelected(Integer.parseInt(module.idModule), new HashMap<String, Object>(), module.name);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a module number (ClubSchemeActivity.getIndexModule) to the screen it opens; numbers not
     * listed do nothing.
     */
    public void onNavigationDrawerItemSelected(int position, HashMap<String, Object> params, String nameModule) {
        // This is the platform FragmentManager, so every fragment placed in R.id.container must be
        // an android.app.Fragment. Each replace is committed without addToBackStack, so back never
        // pops them.
        FragmentManager fragmentManager = getFragmentManager();
        if (position == 1) {//Invitados
            fragmentManager.beginTransaction().replace(R.id.container, ClubGuestFragment.newInstance()).commit();
        } else if (position == 2) {//Reservas
            fragmentManager.beginTransaction().replace(R.id.container, ClubReservationsFragment_.newInstance(params)).commit();
        } else if (position == 3 || position == 66 || position == 81) {//Noticias
            // Modules 3, 66 and 81 share one news flow that places its own fragment through
            // fragmentManager. It reports progress through showProgressDialog, and its show-home
            // callback does nothing here.
            NewModuleContext.getInstance().setupNewsFragment(params, position, nameModule, NewModuleContext.TypeNewsAIDModule.NORMAL, this, this::showProgressDialog, showHome -> { }, fragmentManager, false);
        } else if (position == 4) {//Eventos
            // The module number goes into the shared events context before the fragment is built,
            // so the events screens read this module's actions.
            initModuleEventsContext(position);
            fragmentManager.beginTransaction().replace(R.id.container, ClubEventsFragment_.newInstance(params)).commit();
        } else if (position == 5 || position == 150) {//Galerias
            // Modules 5 and 150 share one fragment class; the number and name stored in the
            // gallery context tell them apart. The documents, store and working-aid branches below
            // do the same.
            GalleryModuleContext.getInstance().setupGalleryFragment(position, nameModule);
            fragmentManager.beginTransaction().replace(R.id.container, ClubGalleriesFragment_.newInstance(params)).commit();
        } else if (position == 6 || position == 67 || position == 68) {//Documentos
            DocumentsModuleContext.getInstance().setupDocumentsFragment(position, nameModule, DocumentsModuleContext.TypeDocumentsModule.NORMAL);
            fragmentManager.beginTransaction().replace(R.id.container, ClubDocumentsFragment_.newInstance()).commit();
        } else if (position == 7) {//Restaurantes
            fragmentManager.beginTransaction().replace(R.id.container, ClubRestaurantsFragment_.newInstance(params)).commit();
        } else if (position == 8) {//Directorio de contactos
            // The contacts fragment is given a fixed string argument.
            fragmentManager.beginTransaction().replace(R.id.container, ClubContactsFragment_.newInstance("getdirectorio")).commit();
        } else if (position == 9) {//Preferencias
            fragmentManager.beginTransaction().replace(R.id.container, ClubPreferencesFragment_.newInstance()).commit();
        } else if (position == 11) {//Inicio
            // Module 11 is the home itself.
            showHome();
        } else if (position == 12) {//Directorio de socios
            fragmentManager.beginTransaction().replace(R.id.container, ClubMemberFragment_.newInstance()).commit();
        } else if (position == 13) {//Cambio de Contrasena
            fragmentManager.beginTransaction().replace(R.id.container, ClubChangePasswordFragment_.newInstance(false, true, false)).commit();
        } else if (position == 14) {//Cierre de sesion
            // Module 14 only asks for confirmation; the container changes only if the member
            // confirms.
            onCloseSession();
        } else if (position == 15) {//PQR
            fragmentManager.beginTransaction().replace(R.id.container, ClubPQRFragment.newInstance(params)).commit();
        } else if (position == 25) {//Autorizacion de invitados
            fragmentManager.beginTransaction().replace(R.id.container, ClubGroupGuestFragment.newInstance()).commit();
        } else if (position == 26) {//Autorizacion de contratistas
            fragmentManager.beginTransaction().replace(R.id.container, ClubContractorFragment.newInstance()).commit();
        } else if (position == 27) {//Facturas
            fragmentManager.beginTransaction().replace(R.id.container, ClubBillingsFragment.newInstance(params)).commit();
        } else if (position == 30) {//Fedegolf: handicap de un jugador
            fragmentManager.beginTransaction().replace(R.id.container, ClubHandicapFragment.newInstance()).commit();
        } else if (position == 31) {//Fedegolf: carne de golf
            fragmentManager.beginTransaction().replace(R.id.container, ClubFedegolfCardFragment.newInstance()).commit();
        } else if (position == 34) {//Solicitudes de canje
            fragmentManager.beginTransaction().replace(R.id.container, ClubExchangesFragment.newInstance()).commit();
        } else if (position == 44) {//Notificaciones
            fragmentManager.beginTransaction().replace(R.id.container, ClubNotificationsFragment_.newInstance()).commit();
        } else if (position == 46) {//Clasificados
            fragmentManager.beginTransaction().replace(R.id.container, ClubClassifiedsFragment.newInstance(params)).commit();
        } else if (position == 55 || position == 56) {//Modulos web
            // Modules 55 and 56 share the web fragment, which gets the number as a string, for
            // example "55".
            fragmentManager.beginTransaction().replace(R.id.container, ClubWebViewFragment.newInstance("" + position)).commit();
        } else if (position == 72) {//Beneficios
            fragmentManager.beginTransaction().replace(R.id.container, ClubBenefitsFragment.newInstance()).commit();
        } else if (position == 73) {//Documentos personales
            fragmentManager.beginTransaction().replace(R.id.container, ClubPersonalDocumentsFragment.newInstance()).commit();
        } else if (position == 83) {//Foto de perfil
            // Starts a separate activity and leaves the container as it was; module 125 below does
            // the same.
            startActivity(new Intent(this, ClubChagePhotoUserActivity_.class));
        } else if (position == 99) {//Autodiagnostico
            fragmentManager.beginTransaction().replace(R.id.container, ClubDiagnosicFragment_.builder().build()).commit();
        } else if (position == 102) {//Herramientas de trabajo
            fragmentManager.beginTransaction().replace(R.id.container, ClubWorkingToolsFragment_.newInstance(params)).commit();
        } else if (position == 104) {//Movilidad
            fragmentManager.beginTransaction().replace(R.id.container, ClubMovilityFragment_.builder().build()).commit();
        } else if (position == 105) {//Preguntas frecuentes
            fragmentManager.beginTransaction().replace(R.id.container, ClubFaqCategoriesFragment.newInstance()).commit();
        } else if (position == 108) {//Reconocimientos
            fragmentManager.beginTransaction().replace(R.id.container, ClubAcknowledgeFragment.newInstance()).commit();
        } else if (position == 118) {//Laboral
            fragmentManager.beginTransaction().replace(R.id.container, ClubLaborFragment.newInstance()).commit();
        } else if (position == 119) {//Vacunacion
            fragmentManager.beginTransaction().replace(R.id.container, ClubVaccinationFragment_.newInstance()).commit();
        } else if (position == 121) {//Domiciliarios
            fragmentManager.beginTransaction().replace(R.id.container, ClubDeliveryMenFragment_.builder().build()).commit();
        } else if (position == 122) {//Invitados 2
            // 122 opens the same fragment as 25.
            fragmentManager.beginTransaction().replace(R.id.container, ClubGroupGuestFragment.newInstance()).commit();
        } else if (position == 125) {//Fedegolf: scores
            startActivity(new Intent(this, ClubFedegolfListHandicapActivity_.class));
        } else if (position == 126 || position == 160) {// Modulos de tiendas
            StoreModuleContext.getInstance().setupStoreFragment(position, nameModule);
            fragmentManager.beginTransaction().replace(R.id.container, ClubBagsFragment_.newInstance(params)).commit();
        } else if (position == 131) {//Auxilios laborales
            WorkingAidModuleContext.getInstance().setupWorkinAidFragment(WorkingAidModuleContext.TypeWorkAIDModule.NORMAL, position, nameModule);
            fragmentManager.beginTransaction().replace(R.id.container, ClubWorkingExtraAidFragment.newInstance()).commit();
        } else if (position == 134) {//Seguridad vial
            fragmentManager.beginTransaction().replace(R.id.container, ClubSecurityMovilityFragment_.builder().build()).commit();
        } else if (position == 159) {//Taloneras de servicios
            fragmentManager.beginTransaction().replace(R.id.container, ClubTicketsServicesFragment.newInstance()).commit();
        } else if (position == 163) {//Ingreso y salida laboral
            fragmentManager.beginTransaction().replace(R.id.container, ClubCheckLaborFragment.newInstance()).commit();
        }
    }

    /** The events screens read the actions of this events module (EventsModuleContext). */
    public static void initModuleEventsContext(int idModule) {
        // Static, so it can be called without this activity. The module number is stored in a
        // singleton shared across screens, and it must be set before any events screen reads it.
        EventsModuleContext.getInstance().setCurrentModule(idModule);
    }

    /** A module's notification opens its module, as a link does. */
    @Override
    public void onNotificationSelected(ClubNotification clubNotification) {
        // Handled by Utils with this activity as the launching context.
        Utils.startIntentNotificationFromApp(this, clubNotification);
    }

    /**
     * A web module's tracking link opens in the app that handles it.
     */
    @Override
    public void onOpenOnTrackURL(String url) {
        showURL(url);
    }

    public void showHome() {
        // false asks for the normal home. The replace drops whatever module was shown, and nothing
        // is kept to go back to.
        getFragmentManager().beginTransaction().replace(R.id.container, ClubHomeFragment_.newInstance(false)).commit();
    }

    /**
     * Confirming puts the home in its closed-session mode, which ends the session and opens the
     * login; cancelling leaves everything as it was.
     */
    public void onCloseSession() {
        showMessageTwoButton(getString(R.string.close_sesion_confirm), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                // The closed-session home replaces whatever module is in the container.
                getFragmentManager().beginTransaction().replace(R.id.container, ClubHomeFragment_.newInstance(true)).commit();
            }

            @Override
            public void doButtonNegative() {
            }
        });
    }

    /**
     * Back closes the side menu, then returns from a module to the home, then leaves.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        } else if (!(getFragmentManager().findFragmentById(R.id.container) instanceof ClubHomeFragment)) {
            showHome();
        } else {
            // Only from the home with the drawer shut does back reach the default, which finishes
            // the activity.
            super.onBackPressed();
        }
    }
}
