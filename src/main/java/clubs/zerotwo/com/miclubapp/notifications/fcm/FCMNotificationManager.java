/*
 * Registers the device's push token with the club server for the logged-in member and stores it in
 * ClubContext only after the server accepts it. It is reached through a lazily created singleton
 * and sends nothing when the context or the member id is missing.
 */
package clubs.zerotwo.com.miclubapp.notifications.fcm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class FCMNotificationManager {
    private static FCMNotificationManager instance;

    protected FCMNotificationManager(){

    }

    public static FCMNotificationManager getInstance()
    {
        if (instance == null)
            instance = new FCMNotificationManager();

        return instance;
    }

    public void setToken(ClubContext clubContext, Context context, String token, ClubServiceClient clubServiceClient)
    {
        // Member info is looked up again for each check and for the parameter; a missing or empty
        // idMember means no request is made.
        if (clubContext != null && context != null && clubContext.getMemberInfo(null) != null && !TextUtils.isEmpty(clubContext.getMemberInfo(null).idMember)) {
            MultiValueMap<String, String> parameters = new LinkedMultiValueMap<>();
            // A user type of "Empleado" (ignoring case) selects the employee token action; every
            // other type uses "settoken".
            parameters.add("action", (clubContext.getUserType().equalsIgnoreCase("Empleado") ? "settokenempleado": "settoken"));
            parameters.add("Token", token);
            // The parameter name for the member id is supplied by ClubContext rather than fixed
            // here.
            parameters.add(clubContext.getKeyParamWSUserId(), clubContext.getMemberInfo(null).idMember);
            Log.d("params", parameters.toString());
            try {
                ClubServerResponse response = clubServiceClient.sendPostAction(context, parameters);

                // The token is saved only when the response is present and its status is true;
                // network, timeout and server-data errors are only logged, so nothing is stored.
                if (response != null && response.status){
                    clubContext.setFirebaseToken(token);
                }
            } catch (IOException e) {
                Log.d("error_token", e.toString());
            } catch (ClubServiceClient.TimeOutException e) {
                Log.d("error_token", e.toString());
            } catch (ClubServiceClient.ServerDataException e) {
                Log.d("error_token", e.toString());
            }
        }
    }
}
