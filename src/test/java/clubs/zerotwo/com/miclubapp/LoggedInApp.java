package clubs.zerotwo.com.miclubapp;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import club.host.AppHost;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

/** The app started from the launcher with a user of club 84 logged in, for the module tests. */
public final class LoggedInApp {

    private LoggedInApp() {
    }

    /** Logs in the user (id, type "Socio" or "Empleado") and starts the app on its home. */
    public static AppHost start(String user, String password, String id, String type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubContext context = ((ClubApplication) app).getContext();
        // The login is stored before the launcher opens, so the app starts past the login screen.
        // Club "84" is fixed for every module test.
        context.logaxz(app, SCManager.getInstance().createDatAndEnc(user, password), "84");
        ClubMember member = new ClubMember();
        member.idMember = id;
        member.userType = type;
        // Only the id and the type are set. An employee sends its id, e.g. 501, where a member
        // sends its own.
        context.writeMemberInfo(member);
        AppHost host = new AppHost();
        host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return host;
    }

    /** Member 1 (1001) on the home. */
    public static AppHost member() throws Exception {
        return start("1001", "clave1001", "1", "Socio");
    }
}
