/*
 * Hosts one club submodule in a single container, picking the screen from the "submodule"
 * parcelable and the section and element ids in the launching intent. onCreate builds one
 * parameter map and takes one of two paths. For typed submodules it sets up a module context
 * singleton and swaps a fragment into R.id.container. For generic modules it parses the numeric
 * module id and passes it to onNavigationDrawerItemSelected, which maps module numbers to screens,
 * a phone call or a logout prompt. Each context setup call comes before its fragment transaction
 * so the new fragment sees that module's settings. The view fields are bound by
 * ClubFragmentSubmoduleActivity_, which then calls init.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubBagsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubChangePasswordFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubContactsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDocumentsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubEventsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubGalleriesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubMemberFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPreferencesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubReservationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubRestaurantsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubWorkingToolsFragment_;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.documents.DocumentsModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubType;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

import java.util.HashMap;

public class ClubFragmentSubmoduleActivity extends ClubesActivity implements ClubNotificationsFragment.OnFragmentInteractionListener {

    /**
     * Bound from R.id.mServiceProgressView once the layout is set; init copies it into the
     * inherited mProgressView.
     */
    View mServiceProgressView;
    /**
     * Bound from R.id.parentLayout once the layout is set; init copies it into the inherited
     * parentClubLayout.
     */
    RelativeLayout parentLayout;
    /**
     * Written through the callbacks handed to the news and delivery contexts.
     */
    private boolean showHome;


    /**
     * Must run only after both view fields are bound, because it publishes them to the inherited
     * fields before calling setupClubInfo with true and null.
     */
    public void init(){
        parentClubLayout= parentLayout;
        mProgressView= mServiceProgressView;
        setupClubInfo(true,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In ClubFragmentSubmoduleActivity_ this call binds the views and runs init, so club info
        // setup starts before any fragment is placed.
        setContentView(R.layout.activity_fragment_submodule);
        ClubSubmoduleInfo submodule = getIntent().getParcelableExtra("submodule");
        String idSection  = getIntent().getStringExtra( "PARAM_ID_SECTION" );
        String idElement  = getIntent().getStringExtra( "PARAM_ID_ELEMENT" );
        FragmentManager fragmentManager = getFragmentManager();
        // One map carries idSection, idElement and submodule to whichever fragment or context is
        // chosen; later branches add their own keys to this same map.
        HashMap<String, Object> params= new HashMap<String, Object>();
        params.put("idSection",idSection);
        params.put("idElement",idElement);
        params.put("submodule",submodule);
        // Each type check is a separate if that ignores case, so a type differing only in letter
        // case from the constant's toString still matches.
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.NEWS.toString() ) ){
            // The news context creates and shows its fragment itself through the passed fragment
            // manager, using module number 3, the submodule name as title, this activity's
            // progress handler and a callback that stores showHome.
            NewModuleContext.getInstance().setupNewsFragment( params, 3, submodule.name, NewModuleContext.TypeNewsAIDModule.NORMAL, this, this :: showProgressDialog, showHome -> this.showHome = showHome, getFragmentManager(), true);

        }
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.EVENT.toString() ) ){
            // The shared events context is set to module 4 before the fragment is created; the
            // same number also goes into the map under "module".
            ClubMainNavigationActivity.initModuleEventsContext( 4);
            params.put("module", 4);
            fragmentManager.beginTransaction().replace( R.id.container , ClubEventsFragment_.newInstance(params)).commit();
        }
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.GALLERY.toString() ) ){
            // Gallery context gets module 5 and the submodule name as title before the galleries
            // fragment is built.
            GalleryModuleContext.getInstance().setupGalleryFragment( 5, submodule.name );
            fragmentManager.beginTransaction().replace( R.id.container , ClubGalleriesFragment_.newInstance(params)).commit();
        }
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.FILE.toString() ) ){
            // Files use module 6 and the R.string.files title, and the fragment receives the
            // submodule itself rather than the map, unlike position 6 below, which passes no
            // argument.
            DocumentsModuleContext.getInstance().setupDocumentsFragment( 6, getString(R.string.files), DocumentsModuleContext.TypeDocumentsModule.NORMAL );
            fragmentManager.beginTransaction().replace( R.id.container , ClubDocumentsFragment_.newInstance(submodule) ).commit();
        }
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.RESERVATION.toString() ) ){
            // Adds showDetail=false and finishActivity=true to the map for the reservations
            // fragment to read.
            params.put("showDetail",false);
            params.put("finishActivity",true);
            fragmentManager.beginTransaction().replace( R.id.container , ClubReservationsFragment_.newInstance(params)).commit();
        }
        // Generic modules carry a numeric id: idModule "126" parses to 126 and opens a store,
        // while "abc" throws NumberFormatException, which the empty catch absorbs, so no fragment
        // is shown.
        if( submodule.typeSubModule.equalsIgnoreCase( ClubSubType.MODULE.toString() ) && !TextUtils.isEmpty(submodule.idModule)  ){
            try{
                onNavigationDrawerItemSelected( Integer.parseInt(submodule.idModule), params, submodule.name );
            } catch (Exception e) {}
        }
    }

    /**
     * Maps a module number to an action. The first four checks are separate ifs and the rest form
     * an else-if chain, but every constant differs, so at most one branch runs. A number not
     * listed here, such as 5, does nothing.
     */
    public void onNavigationDrawerItemSelected(int position, HashMap<String, Object> params, String nameModule) {
        FragmentManager fragmentManager= getFragmentManager();
        if( position == 102 ) {//Herramientas de trabajo
            fragmentManager.beginTransaction().replace( R.id.container , ClubWorkingToolsFragment_.newInstance(params)).commit();
        }
        if( position == 8 ) {//Directorio de contactos
            fragmentManager.beginTransaction().replace( R.id.container , ClubContactsFragment_.newInstance("getdirectorio")).commit();
        }
        if( position == 10 ) {//Telefono de emergencia
            // Any exception while reading or dialing the emergency number ends in a toast instead
            // of propagating out of onCreate.
            try {
                callPhone(mContext.getEmergencyPhoneClub());
            }catch(Exception e){
                showToastMesagge(  getString(R.string.exception_phone) );
            }
        }
        if( position == 12 ) {//Directorio de socios
            fragmentManager.beginTransaction().replace( R.id.container, ClubMemberFragment_.newInstance()).commit();
        }
        if( position == 6 ) {// SubModulo de mis archivos
            // The position doubles as the documents module number, here 6, with the singular
            // R.string.file title.
            DocumentsModuleContext.getInstance().setupDocumentsFragment( position, getString(R.string.file), DocumentsModuleContext.TypeDocumentsModule.NORMAL );
            fragmentManager.beginTransaction().replace( R.id.container , ClubDocumentsFragment_.newInstance() ).commit();
        }
        else if( position == 13 ) {//Cambio de Contrasena
            fragmentManager.beginTransaction().replace( R.id.container , ClubChangePasswordFragment_.newInstance( false, true, false ) ).commit();
        }
        else if( position == 14 ) {//Cierre de sesion
            onCloseSession();
        }
        else if(  position == 9 ) {// SubModulo de preferencias
            fragmentManager.beginTransaction().replace( R.id.container , ClubPreferencesFragment_.newInstance() ).commit();
        }
        else if( position == 44 ){
            fragmentManager.beginTransaction().replace( R.id.container , ClubNotificationsFragment_.newInstance() ).commit();
        }
        else if( position == 7 ){ //Reservacion de restaurantes
            fragmentManager.beginTransaction().replace( R.id.container , ClubRestaurantsFragment_.newInstance(params) ).commit();
        }
        else if( position == 33 ||
                position == 98 ||
                position == 112 ||
                position == 113 ){ // Modulos de domicilios
            // Four delivery module numbers share one context, which receives the position to tell
            // them apart and creates its fragment itself with the same progress and showHome
            // callbacks as news.
            DeliveryModuleContext.getInstance().setupDeliveriesFragment( params, position, this, this:: showProgressDialog, showHome -> this.showHome = showHome, getFragmentManager() );
        }
        else if( position == 126 || position == 160  ){ // Modulos de tiendas
            // Store modules 126 and 160 take their title from nameModule, which is the submodule
            // name when reached from onCreate.
            openStoreFragment( position, nameModule,  params);
        }
    }

    /**
     * Configures the store context with the module id and title first, then creates the bags
     * fragment with the shared map.
     */
    private void openStoreFragment( int moduleID, String title, HashMap<String, Object> params ){
        StoreModuleContext.getInstance().setupStoreFragment( moduleID, title );
        getFragmentManager().beginTransaction().replace( R.id.container , ClubBagsFragment_.newInstance(params) ).commit();
    }

    @Override
    protected void returnFromIntentCall(){
        // After the parent handles the return from a launched intent, this activity closes.
        super.returnFromIntentCall();
        finish();
    }

    public void onCloseSession() {
        // Confirming replaces the container with a home fragment created with true; cancelling
        // finishes this activity.
        showMessageTwoButton(getString(R.string.close_sesion_confirm), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
            @Override
            public void doButtonPositive() {
                FragmentManager fragmentManager= getFragmentManager();
                ClubHomeFragment_ clubHomeFragment = ClubHomeFragment_.newInstance( true );
                fragmentManager.beginTransaction().replace( R.id.container, clubHomeFragment ).commit();
            }

            @Override
            public void doButtonNegative() {
                finish();
            }
        });
    }

    @Override
    public void onNotificationSelected(ClubNotification clubNotification){
        // Notification taps from the notifications fragment are forwarded to Utils with this
        // activity as the context.
        Utils.startIntentNotificationFromApp(this,clubNotification);
    }
}
