package clubs.zerotwo.com.miclubapp.paGo.net;

import android.content.Context;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.paGo.model.PGCard;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The PaGo gateway's calls, made through the club's server for the logged member: the enrolled
 * cards, the four-digit code sent by e-mail, and the charge authorised with that code.
 */
public class IAPaGoServiceClient {

    /**
     * Both fields are filled by IAPaGoServiceClient_.init_() when it is built.
     */
    Context context;
    ClubServiceClient service;
    private final ObjectMapper mapper = new ObjectMapper();

    public List<PGCard> getCards() throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        // A null answer gives a null list. Otherwise data, a JSON array of objects, is mapped onto
        // PGCard, and unknown keys are skipped.
        ClubServerResponse response = service.sendPostAction(context, params("pagotarjetas"));
        return response == null ? null : mapper.convertValue(response.data, new TypeReference<List<PGCard>>() {});
    }

    /**
     * Asks the gateway to e-mail the code for paying idObject with the card; returns the (masked)
     * address it went to.
     */
    public String sendCode(String idCard, String idObject) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        MultiValueMap<String, Object> params = params("pagoenviarcodigo");
        params.add("IDTarjeta", idCard);
        params.add("IDObjeto", idObject);
        ClubServerResponse response = service.sendPostAction(context, params);
        // data must be a JSON object. If "Correo" is missing, String.valueOf gives the text
        // "null", not null.
        return response == null ? null : String.valueOf(((Map<?, ?>) response.data).get("Correo"));
    }

    /**
     * Authorises the charge with the code; a refused charge or a wrong code raise ServerDataException.
     */
    public ClubServerResponse authOthp(String idCard, String idObject, String code) throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        MultiValueMap<String, Object> params = params("pagoautorizar");
        params.add("IDTarjeta", idCard);
        params.add("IDObjeto", idObject);
        params.add("Codigo", code);
        return service.sendPostAction(context, params);
    }

    /**
     * Every call carries the action and the logged member's id, under the parameter name the
     * club's context gives for it. The order the keys are added is kept (LinkedMultiValueMap).
     */
    private MultiValueMap<String, Object> params(String action) {
        ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("action", action);
        params.add(clubContext.getKeyParamWSUserId(), clubContext.getMemberInfo(null).idMember);
        return params;
    }
}
