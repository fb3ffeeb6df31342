/*
 * Sends every call of ClubServiceRestPort to the single endpoint held in rootUrl, through one
 * RestTemplate that the constructor builds with only a UTF-8 string converter and a form
 * converter. Each GET method writes a query template whose {names} appear in the same order as the
 * values it passes. It then hands both to get(), which pairs names with values and lets
 * RestTemplate expand the URL and send it. setServerPost sends a field map to the same URL as a
 * URL-encoded or multipart form. Every request method returns the response body as a String, and
 * setRootUrl and getRestTemplate change state shared by all later calls.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * What AndroidAnnotations 4.8 (rest-spring) generates from ClubServiceRestPort, written by hand.
 * GETs go to rootUrl plus the query; values are URI template variables, so the template encodes
 * them. Text is read and written as UTF-8. No interceptor is set: ClubServiceClient.init() casts
 * getRequestFactory() to SimpleClientHttpRequestFactory, which fails once interceptors wrap it.
 */
public final class ClubServiceRestPort_ implements ClubServiceRestPort {

    /**
     * Suffix added to most queries. Its four variables come after the query's own, so callers pass
     * appVersion, device, typeApp and token in that order, right after the values for the
     * variables before APP. Where a query adds parameters after APP, their values come after
     * token.
     */
    private static final String APP = "&AppVersion={appVersion}&Dispositivo={device}&TipoApp={typeApp}"
            + "&TokenID={token}";
    /**
     * Matches a template variable such as {idClub} and captures its name. Only letters, digits and
     * underscores are matched, so a name outside that set would be skipped by get() and every
     * later value would shift by one.
     */
    private static final Pattern VARIABLE = Pattern.compile("\\{(\\w+)\\}");
    /**
     * Shared by all requests and returned as is by getRestTemplate, so a converter, request
     * factory or error handler set there applies to every later call.
     */
    private RestTemplate restTemplate;
    /**
     * Base URL of every request. Queries are appended to it unchanged, so it must carry no query
     * string and no {…} placeholder of its own, or RestTemplate would try to expand that
     * placeholder too.
     */
    private String rootUrl;

    /**
     * Builds the converter list from scratch; the URL set here stays in force until setRootUrl
     * replaces it.
     */
    public ClubServiceRestPort_(Context context) {
        rootUrl = "https://www.backend.example/services/endpoint.php";
        restTemplate = new RestTemplate();
        // Decodes response bodies, and encodes String request bodies, as UTF-8 whenever the
        // Content-Type names no charset.
        StringHttpMessageConverter stringConverter =
                new StringHttpMessageConverter(Charset.forName("UTF-8"));
        // Stops the converter from adding an Accept-Charset header to each request that lists
        // every charset the platform supports.
        stringConverter.setWriteAcceptCharset(false);
        FormHttpMessageConverter formConverter = new FormHttpMessageConverter();
        // Form parts are written by these three converters: byte[] as binary, String fields
        // through the UTF-8 converter, and Resource as file content. These are the only value
        // kinds setServerPost lets through.
        formConverter.setPartConverters(Arrays.<HttpMessageConverter<?>>asList(
                new ByteArrayHttpMessageConverter(), stringConverter, new ResourceHttpMessageConverter()));
        // Clearing first leaves only the two converters added below. Responses can then only be
        // read as String, and a request body can only be a String or a form map.
        restTemplate.getMessageConverters().clear();
        // Reads the String responses that every method asks for.
        restTemplate.getMessageConverters().add(stringConverter);
        // Writes the MultiValueMap body of setServerPost, both URL-encoded and multipart.
        restTemplate.getMessageConverters().add(formConverter);
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public String setServerPost(MultiValueMap<String, ?> params) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
        boolean multipart = false;
        for (Map.Entry<String, ? extends List<?>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                // One Resource or byte[] anywhere in the map makes the whole request multipart,
                // because a URL-encoded body cannot carry binary parts.
                boolean part = value instanceof Resource || value instanceof byte[];
                multipart |= part;
                // Binary parts are kept as objects and everything else becomes its toString()
                // text. A null value becomes "" instead of being dropped, so the key is still
                // posted, with an empty value.
                form.add(entry.getKey(), part ? value : value == null ? "" : value.toString());
            }
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        // FormHttpMessageConverter writes multipart parts for multipart/form-data and name=value
        // pairs joined by & for the URL-encoded type, so this header decides the body format.
        httpHeaders.setContentType(multipart ? MediaType.MULTIPART_FORM_DATA
                : MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<MultiValueMap<String, Object>> requestEntity =
                new HttpEntity<MultiValueMap<String, Object>>(form, httpHeaders);
        // Posts to rootUrl with no template variables. The body is null when the server sends no
        // content, and error statuses surface as exceptions from the template's default error
        // handler unless that handler was replaced.
        return restTemplate.exchange(rootUrl, HttpMethod.POST, requestEntity, String.class).getBody();
    }

    /** Names the query's {variables} with the values in the order they appear, then GETs rootUrl + query. */
    private String get(String query, Object... values) {
        // Keys are variable names, so get() needs values in the order the names first appear in
        // the query, whatever the caller's parameter order.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        Matcher matcher = VARIABLE.matcher(query);
        // i counts the values used so far. It advances only when a new name is met, so a repeated
        // name is bound once, to the value at its first appearance. For example,
        // "?a={x}&b={y}&c={x}" with values (1, 2) gives x=1 and y=2. Fewer values than distinct
        // names throws ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; matcher.find(); ) {
            if (!urlVariables.containsKey(matcher.group(1))) {
                urlVariables.put(matcher.group(1), values[i++]);
            }
        }
        // Sends a GET with no body. RestTemplate fills every {name} in rootUrl plus query from the
        // map and turns the body into a String through the converters set in the constructor.
        return restTemplate.exchange(rootUrl.concat(query), HttpMethod.GET, null, String.class, urlVariables)
                .getBody();
    }

    /**
     * Smallest query: action and club plus the APP suffix, six values in all, passed in parameter
     * order.
     */
    @Override
    public String getServerAction(String action, String idClub, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}" + APP,
                action, idClub, appVersion, device, typeApp, token);
    }

    /**
     * keyUser is itself a template variable and supplies the parameter name. With keyUser
     * "IDSocio" and idUser "15", the query carries &IDSocio=15.
     */
    @Override
    public String getServerMemberUserAction(String action, String idClub, String keyUser, String idUser,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}" + APP,
                action, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * The user is sent as Usuario between action and club, and the values follow that order.
     */
    @Override
    public String recoverPassword(String action, String user, String idClub, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&Usuario={user}&IDClub={idClub}" + APP,
                action, user, idClub, appVersion, device, typeApp, token);
    }

    /**
     * The module id comes before the club, with the user pair after it; nine values for nine
     * distinct variables.
     */
    @Override
    public String getServerMemberUserActionModuleID(String action, String idModule, String idClub,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDModulo={idModule}&IDClub={idClub}&{keyUser}={idUser}" + APP,
                action, idModule, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * Adds the section between module and club. The ten values line up one-to-one with the ten
     * distinct variables.
     */
    @Override
    public String getServerMemberUserActionModuleIDSectionAction(String action, String idModule,
            String idSection, String idClub, String keyUser, String idUser, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDModulo={idModule}&IDSeccion={idSection}&IDClub={idClub}"
                + "&{keyUser}={idUser}" + APP,
                action, idModule, idSection, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * Page and news ids come before the club, and the user pair follows it.
     */
    @Override
    public String getServerPageAction(String action, String page, String idNews, String idClub,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&Pagina={page}&IDNoticia={idNews}&IDClub={idClub}&{keyUser}={idUser}"
                + APP,
                action, page, idNews, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * TipoFecha is placed after the APP suffix, so dateType is passed last, after token.
     */
    @Override
    public String getServerSectionDateAction(String action, String idClub, String keyUser, String idUser,
            String idSection, String appVersion, String device, String typeApp, String token,
            String dateType) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDSeccion={idSection}" + APP
                + "&TipoFecha={dateType}",
                action, idClub, keyUser, idUser, idSection, appVersion, device, typeApp, token, dateType);
    }

    /**
     * Same query as getServerSectionDateAction without the date type; the section follows the user
     * pair.
     */
    @Override
    public String getServerSectionAction(String action, String idClub, String keyUser, String idUser,
            String idSection, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDSeccion={idSection}" + APP,
                action, idClub, keyUser, idUser, idSection, appVersion, device, typeApp, token);
    }

    /**
     * The search text is sent as Tag, between the club and the APP suffix.
     */
    @Override
    public String getServerQueryAction(String action, String idClub, String query, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Tag={query}" + APP,
                action, idClub, query, appVersion, device, typeApp, token);
    }

    /**
     * Names the member through IDSocio directly rather than through the keyUser/idUser pair.
     */
    @Override
    public String getServerMemberAction(String action, String idClub, String idMember, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSocio={idMember}" + APP,
                action, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * Location and guest ids follow the club, both before the APP suffix.
     */
    @Override
    public String cancelGuestInvitationAction(String action, String idClub, String idLocation,
            String idGuest, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDLugar={idLocation}&IDInvitado={idGuest}" + APP,
                action, idClub, idLocation, idGuest, appVersion, device, typeApp, token);
    }

    /**
     * The member id and then the invitation id, in that order, before the APP suffix.
     */
    @Override
    public String cancelAutorizationAction(String action, String idClub, String idMember,
            String idInvitation, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDInvitacion={idInvitation}" + APP,
                action, idClub, idMember, idInvitation, appVersion, device, typeApp, token);
    }

    /**
     * The submodule comes before the module in this query, so idSubmodule is passed before
     * idModule.
     */
    @Override
    public String getServerMemberUserSubModuleAction(String action, String idClub, String keyUser,
            String idUser, String idSubmodule, String idModule, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDSubmodulo={idSubmodule}"
                + "&IDModulo={idModule}" + APP,
                action, idClub, keyUser, idUser, idSubmodule, idModule, appVersion, device, typeApp, token);
    }

    /**
     * Adds only the service id to the basic action-and-club query.
     */
    @Override
    public String getServerServiceAction(String action, String idClub, String idService, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDServicio={idService}" + APP,
                action, idClub, idService, appVersion, device, typeApp, token);
    }

    /**
     * APP sits in the middle of this query, so keyUser, idUser, idFilter and searchType come after
     * token; thirteen values for thirteen distinct variables.
     */
    @Override
    public String getServerDateServiceAction(String action, String date, String idClub, String idService,
            String idElement, String appVersion, String device, String typeApp, String token, String keyUser,
            String idUser, String idFilter, String searchType) {
        return get("?action={action}&Fecha={date}&IDClub={idClub}&IDServicio={idService}"
                + "&IDElemento={idElement}" + APP + "&{keyUser}={idUser}&IDFiltro={idFilter}"
                + "&TipoBusqueda={searchType}",
                action, date, idClub, idService, idElement, appVersion, device, typeApp, token, keyUser,
                idUser, idFilter, searchType);
    }

    /**
     * The user key is sent with an empty value. {none} is bound to the literal "" placed right
     * after keyUser, so with keyUser "IDSocio" the query reads &IDSocio=&IDElemento=…, and
     * idElement comes after that empty string.
     */
    @Override
    public String getFilterElementInDatesReservation(String action, String idClub, String idService,
            String text, String appVersion, String device, String typeApp, String token, String keyUser,
            String idElement) {
        return get("?action={action}&IDClub={idClub}&IDServicio={idService}&Tag={text}" + APP
                + "&{keyUser}={none}&IDElemento={idElement}",
                action, idClub, idService, text, appVersion, device, typeApp, token, keyUser, "", idElement);
    }

    /**
     * The user key is sent empty in mid-query: the "" after keyUser fills {none}, then
     * isReservation and the APP values follow.
     */
    @Override
    public String getServerServiceDateTurnsAction(String action, String idClub, String date, String hour,
            String isComplement, String idElement, String idHour, String keyUser, String isReservation,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&Hora={hour}&EsComplemento={isComplement}"
                + "&IDElemento={idElement}&IDHora={idHour}&{keyUser}={none}&EsReserva={isReservation}" + APP,
                action, idClub, date, hour, isComplement, idElement, idHour, keyUser, "", isReservation,
                appVersion, device, typeApp, token);
    }

    /**
     * The date comes before the service id, and no user parameter is sent.
     */
    @Override
    public String getServerServiceDateAction(String action, String idClub, String date, String idService,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&IDServicio={idService}" + APP,
                action, idClub, date, idService, appVersion, device, typeApp, token);
    }

    /**
     * APP comes before the user pair, so keyUser and idUser are the last two values.
     */
    @Override
    public String getHourElementAction(String action, String idClub, String date, String idElement,
            String idService, String appVersion, String device, String typeApp, String token, String keyUser,
            String idUser) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&IDElemento={idElement}"
                + "&IDServicio={idService}" + APP + "&{keyUser}={idUser}",
                action, idClub, date, idElement, idService, appVersion, device, typeApp, token, keyUser,
                idUser);
    }

    /**
     * The complement flag and the IDSocio member id follow the service; ten values in all.
     */
    @Override
    public String getHourWithoutElementAction(String action, String idClub, String date, String idService,
            String isComplement, String idMember, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&IDServicio={idService}"
                + "&EsComplemento={isComplement}&IDSocio={idMember}" + APP,
                action, idClub, date, idService, isComplement, idMember, appVersion, device, typeApp, token);
    }

    /**
     * The time slot is sent as IDHora, between the date and the service.
     */
    @Override
    public String getActionDateHourAction(String action, String idClub, String date, String idHour,
            String idService, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&IDHora={idHour}&IDServicio={idService}"
                + APP,
                action, idClub, date, idHour, idService, appVersion, device, typeApp, token);
    }

    /**
     * Builds the same query as getActionDateHourAction; only the action value the caller passes
     * tells the two apart.
     */
    @Override
    public String getGolfElements(String action, String idClub, String date, String idHour, String idService,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&IDHora={idHour}&IDServicio={idService}"
                + APP,
                action, idClub, date, idHour, idService, appVersion, device, typeApp, token);
    }

    /**
     * Surname, then name, then the origin club id, all before the APP suffix.
     */
    @Override
    public String getSearchMemberServiceQuery(String action, String idClub, String surname, String name,
            String idClubOrigin, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Apellido={surname}&Nombre={name}"
                + "&IDClubOrigen={idClubOrigin}" + APP,
                action, idClub, surname, name, idClubOrigin, appVersion, device, typeApp, token);
    }

    /**
     * The "" after keyUser fills {none}, so the user key is sent with no value, followed by date,
     * hour and element.
     */
    @Override
    public String getServerDateReservationValidateAction(String action, String idClub, String keyUser,
            String date, String hour, String idElement, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={none}&Fecha={date}&Hora={hour}"
                + "&IDElemento={idElement}" + APP,
                action, idClub, keyUser, "", date, hour, idElement, appVersion, device, typeApp, token);
    }

    /**
     * The member id comes before the reservation id here, while
     * getServerServiceAssociateReservationsAction sends the reservation id first.
     */
    @Override
    public String getServerMemberActionIdReservation(String action, String idClub, String idMember,
            String idReservation, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}" + APP,
                action, idClub, idMember, idReservation, appVersion, device, typeApp, token);
    }

    /**
     * IDReserva comes before IDSocio, so idReservation is passed ahead of idMember to match.
     */
    @Override
    public String getServerServiceAssociateReservationsAction(String action, String idClub,
            String idReservation, String idMember, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDClub={idClub}&IDReserva={idReservation}&IDSocio={idMember}" + APP,
                action, idClub, idReservation, idMember, appVersion, device, typeApp, token);
    }

    /**
     * The PQR id follows the user pair.
     */
    @Override
    public String getServerPQRAction(String action, String idClub, String keyUser, String idUser,
            String idPqr, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDPqr={idPqr}" + APP,
                action, idClub, keyUser, idUser, idPqr, appVersion, device, typeApp, token);
    }

    /**
     * The hour is sent as Hora, not IDHora. EsReserva comes after APP, so isReservation is the
     * last value.
     */
    @Override
    public String getActionDateHourActionWL(String action, String idClub, String date, String hour,
            String idService, String appVersion, String device, String typeApp, String token,
            String isReservation) {
        return get("?action={action}&IDClub={idClub}&Fecha={date}&Hora={hour}&IDServicio={idService}" + APP
                + "&EsReserva={isReservation}",
                action, idClub, date, hour, idService, appVersion, device, typeApp, token, isReservation);
    }

    /**
     * Sends only the element id beyond action and club.
     */
    @Override
    public String getServerActionIDElement(String action, String idClub, String idElement, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDElemento={idElement}" + APP,
                action, idClub, idElement, appVersion, device, typeApp, token);
    }

    /**
     * A Tag search combined with a member id: the text first, then IDSocio.
     */
    @Override
    public String getServerQueryActionUser(String action, String idClub, String query, String idMember,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Tag={query}&IDSocio={idMember}" + APP,
                action, idClub, query, idMember, appVersion, device, typeApp, token);
    }

    /**
     * Starts with the origin club, activity and date, and sends the current club only after them,
     * so idClub is the fifth value, not the second.
     */
    @Override
    public String getBeneficiaries(String action, String idClubOrigin, String activity, String date,
            String idClub, String idMember, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClubOrigen={idClubOrigin}&Actividad={activity}&Fecha={date}"
                + "&IDClub={idClub}&IDSocio={idMember}" + APP,
                action, idClubOrigin, activity, date, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * A date range, start then end, after the member id.
     */
    @Override
    public String getDateInitEndMemberAction(String action, String idClub, String idMember, String startDate,
            String endDate, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSocio={idMember}&FechaInicio={startDate}"
                + "&FechaFin={endDate}" + APP,
                action, idClub, idMember, startDate, endDate, appVersion, device, typeApp, token);
    }

    /**
     * Client, bill and file identifiers, in that order; the reply is still read as a String body.
     */
    @Override
    public String getServerBillingDetailAction(String action, String idClub, String idClient, String idBill,
            String billFile, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDCliente={idClient}&IDFactura={idBill}"
                + "&Archivo={billFile}" + APP,
                action, idClub, idClient, idBill, billFile, appVersion, device, typeApp, token);
    }

    /**
     * Sends only a code beyond action and club.
     */
    @Override
    public String getFedegolfActionCode(String action, String idClub, String code, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Codigo={code}" + APP,
                action, idClub, code, appVersion, device, typeApp, token);
    }

    /**
     * The name search is sent as Nombre.
     */
    @Override
    public String getHandicapUserByName(String action, String idClub, String name, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Nombre={name}" + APP,
                action, idClub, name, appVersion, device, typeApp, token);
    }

    /**
     * code is passed before idFedeClub, matching the query order.
     */
    @Override
    public String getFieldFedeGolf(String action, String idClub, String code, String idFedeClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Codigo={code}&IDClubFedegolf={idFedeClub}" + APP,
                action, idClub, code, idFedeClub, appVersion, device, typeApp, token);
    }

    /**
     * Adds idField as IDCampo after the same code and idFedeClub pair as getFieldFedeGolf.
     */
    @Override
    public String getBrandFedeGolf(String action, String idClub, String code, String idFedeClub,
            String idField, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Codigo={code}&IDClubFedegolf={idFedeClub}"
                + "&IDCampo={idField}" + APP,
                action, idClub, code, idFedeClub, idField, appVersion, device, typeApp, token);
    }

    /**
     * Here idFedeClub comes before code, the reverse of the methods around it, and the values
     * follow this query's order.
     */
    @Override
    public String getHandicapFedeGolf(String action, String idClub, String idFedeClub, String code,
            String idMember, String idField, String idBrand, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDClubFedegolf={idFedeClub}&Codigo={code}"
                + "&IDSocio={idMember}&IDCampo={idField}&IDMarca={idBrand}" + APP,
                action, idClub, idFedeClub, code, idMember, idField, idBrand, appVersion, device, typeApp,
                token);
    }

    /**
     * Same query as getFieldFedeGolf; the action value alone separates them.
     */
    @Override
    public String getListHandicapsAction(String action, String idClub, String code, String idFedeClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Codigo={code}&IDClubFedegolf={idFedeClub}" + APP,
                action, idClub, code, idFedeClub, appVersion, device, typeApp, token);
    }

    /**
     * Adds the game id as IDJuego after the code and idFedeClub pair.
     */
    @Override
    public String getHandicapDetailGamesAction(String action, String idClub, String code, String idFedeClub,
            String idGame, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&Codigo={code}&IDClubFedegolf={idFedeClub}"
                + "&IDJuego={idGame}" + APP,
                action, idClub, code, idFedeClub, idGame, appVersion, device, typeApp, token);
    }

    /**
     * The restaurant id comes before the club, and no user parameter is sent.
     */
    @Override
    public String getServerActionDelivery(String action, String idRestaurant, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDRestaurante={idRestaurant}&IDClub={idClub}" + APP,
                action, idRestaurant, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Restaurant, club, then the user pair.
     */
    @Override
    public String getServerDeliveryMemberAction(String action, String idRestaurant, String idClub,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDRestaurante={idRestaurant}&IDClub={idClub}&{keyUser}={idUser}" + APP,
                action, idRestaurant, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * The user key is sent empty through the "" that fills {none}; the tag and the finished flag
     * follow it.
     */
    @Override
    public String getServerDeliverySearchMemberAction(String action, String idRestaurant, String idClub,
            String keyUser, String tag, String finished, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDRestaurante={idRestaurant}&IDClub={idClub}&{keyUser}={none}&Tag={tag}"
                + "&Finalizado={finished}" + APP,
                action, idRestaurant, idClub, keyUser, "", tag, finished, appVersion, device, typeApp, token);
    }

    /**
     * The date comes right after action, then restaurant and club.
     */
    @Override
    public String getDeliveryHoursAction(String action, String date, String idRestaurant, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&Fecha={date}&IDRestaurante={idRestaurant}&IDClub={idClub}" + APP,
                action, date, idRestaurant, idClub, appVersion, device, typeApp, token);
    }

    /**
     * A GET like the reads. The user pair sits between restaurant and delivery id, and the club
     * comes last before APP.
     */
    @Override
    public String deleteDelivery(String action, String idRestaurant, String keyUser, String idUser,
            String idDelivery, String idClub, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDRestaurante={idRestaurant}&{keyUser}={idUser}"
                + "&IDDomicilio={idDelivery}&IDClub={idClub}" + APP,
                action, idRestaurant, keyUser, idUser, idDelivery, idClub, appVersion, device, typeApp,
                token);
    }

    /**
     * The second password comes before the user pair in the query, so password is passed ahead of
     * keyUser even though the parameter list has keyUser first.
     */
    @Override
    public String schoolValidatePwd(String action, String keyUser, String password, String idUser,
            String idClub, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&SegundaClave={password}&{keyUser}={idUser}&IDClub={idClub}" + APP,
                action, password, keyUser, idUser, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Authorization, member, then club, each as a plain named parameter.
     */
    @Override
    public String schoolDeletePwd(String action, String idAuthorization, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDAutorizacion={idAuthorization}&IDSocio={idMember}&IDClub={idClub}"
                + APP,
                action, idAuthorization, idMember, idClub, appVersion, device, typeApp, token);
    }

    /**
     * An empty user key sits between category and Tag; the "" after keyUser keeps search bound to
     * Tag.
     */
    @Override
    public String getClassified(String action, String idClub, String idSection, String idClassified,
            String idCategory, String keyUser, String search, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSeccion={idSection}&IDClasificado={idClassified}"
                + "&IDCategoria={idCategory}&{keyUser}={none}&Tag={search}" + APP,
                action, idClub, idSection, idClassified, idCategory, keyUser, "", search, appVersion, device,
                typeApp, token);
    }

    /**
     * Starts with IDReserva, so idReservation is the first value and action the second.
     */
    @Override
    public String validatePayReservation(String idReservation, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}" + APP,
                idReservation, action, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * The delivery id comes first, then action, restaurant, club and the user pair.
     */
    @Override
    public String validatePayDelivery(String idDelivery, String action, String idRestaurant, String idClub,
            String keyUser, String idUser, String appVersion, String device, String typeApp, String token) {
        return get("?IDDomicilio={idDelivery}&action={action}&IDRestaurante={idRestaurant}&IDClub={idClub}"
                + "&{keyUser}={idUser}" + APP,
                idDelivery, action, idRestaurant, idClub, keyUser, idUser, appVersion, device, typeApp,
                token);
    }

    /**
     * The event registration id leads the query, ahead of action.
     */
    @Override
    public String validatePayEvent(String idEventRegister, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDEventoRegistro={idEventRegister}&action={action}&IDClub={idClub}&IDSocio={idMember}"
                + APP,
                idEventRegister, action, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * Same query as validatePayReservation; the two differ only in the action value passed.
     */
    @Override
    public String validatePayHotel(String idReservation, String action, String idClub, String idMember,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}" + APP,
                idReservation, action, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * The contact id comes first, then action and club.
     */
    @Override
    public String getContactComments(String idContact, String action, String idClub, String appVersion,
            String device, String typeApp, String token) {
        return get("?IDContacto={idContact}&action={action}&IDClub={idClub}" + APP,
                idContact, action, idClub, appVersion, device, typeApp, token);
    }

    /**
     * The module id and the user pair come before action.
     */
    @Override
    public String getSubmodules(String idModule, String keyUser, String idUser, String action, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDModulo={idModule}&{keyUser}={idUser}&action={action}&IDClub={idClub}" + APP,
                idModule, keyUser, idUser, action, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Module, action, member, club, in that order.
     */
    @Override
    public String getModuleMemberInfo(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDModulo={idModule}&action={action}&IDSocio={idMember}&IDClub={idClub}" + APP,
                idModule, action, idMember, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Same query as getModuleMemberInfo and getHistoryGuestv2; only the action value differs.
     */
    @Override
    public String getHistoryGuestv1(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDModulo={idModule}&action={action}&IDSocio={idMember}&IDClub={idClub}" + APP,
                idModule, action, idMember, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Same query as getHistoryGuestv1; only the action value differs.
     */
    @Override
    public String getHistoryGuestv2(String idModule, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDModulo={idModule}&action={action}&IDSocio={idMember}&IDClub={idClub}" + APP,
                idModule, action, idMember, idClub, appVersion, device, typeApp, token);
    }

    /**
     * The invitation id leads, then action, member and club.
     */
    @Override
    public String getHistoryContractors(String idInvitation, String action, String idMember, String idClub,
            String appVersion, String device, String typeApp, String token) {
        return get("?IDInvitacion={idInvitation}&action={action}&IDSocio={idMember}&IDClub={idClub}" + APP,
                idInvitation, action, idMember, idClub, appVersion, device, typeApp, token);
    }

    /**
     * The document number sits between action and club.
     */
    @Override
    public String getGuestDocument(String action, String documentNumber, String idClub, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&NumeroDocumento={documentNumber}&IDClub={idClub}" + APP,
                action, documentNumber, idClub, appVersion, device, typeApp, token);
    }

    /**
     * Extra info, search text and the ignore flag, in that order, before APP.
     */
    @Override
    public String getSearchMemberTitularQuery(String action, String idClub, String extraInfo, String query,
            String ignoreHolder, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&InformacionAdicional={extraInfo}&Tag={query}"
                + "&IgnorarTitular={ignoreHolder}" + APP,
                action, idClub, extraInfo, query, ignoreHolder, appVersion, device, typeApp, token);
    }

    /**
     * The date follows the user pair.
     */
    @Override
    public String getServerDateMemberAction(String action, String idClub, String keyUser, String idUser,
            String date, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&Fecha={date}" + APP,
                action, idClub, keyUser, idUser, date, appVersion, device, typeApp, token);
    }

    /**
     * Spells out the APP parameters instead of using the suffix, because IDReserva sits between
     * Dispositivo and TipoApp. idReservation is therefore passed after device, where the parameter
     * list also puts it.
     */
    @Override
    public String getServerEmployeeMemberActionIdReservation(String action, String idClub,
            String documentNumber, String reservationType, String appVersion, String device,
            String idReservation, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&NumeroDocumento={documentNumber}"
                + "&TipoReserva={reservationType}&AppVersion={appVersion}&Dispositivo={device}"
                + "&IDReserva={idReservation}&TipoApp={typeApp}&TokenID={token}",
                action, idClub, documentNumber, reservationType, appVersion, device, idReservation, typeApp,
                token);
    }

    /**
     * The user key follows action directly and is sent empty through the "" that fills {none}.
     */
    @Override
    public String getPollsVotings(String action, String keyUser, String idVoting, String pollType,
            String idClub, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&{keyUser}={none}&IDVotacion={idVoting}&TipoEncuesta={pollType}"
                + "&IDClub={idClub}" + APP,
                action, keyUser, "", idVoting, pollType, idClub, appVersion, device, typeApp, token);
    }

    /**
     * The parameter list takes idUser before keyUser, but the query needs the key first, so the
     * values are swapped to keyUser, idUser. Passing them in parameter order would send the id as
     * the key name.
     */
    @Override
    public String getBenefit(String action, String idClub, String idBranch, String idCategory, String idUser,
            String keyUser, String date, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSucursal={idBranch}&IDCategoria={idCategory}"
                + "&{keyUser}={idUser}&Fecha={date}" + APP,
                action, idClub, idBranch, idCategory, keyUser, idUser, date, appVersion, device, typeApp,
                token);
    }

    /**
     * The subcategory comes before the category, then the date and the user pair.
     */
    @Override
    public String getMissingObj(String action, String idClub, String idSubcategory, String idCategory,
            String date, String keyUser, String idUser, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&IDClub={idClub}&IDSubcategoria={idSubcategory}&IDCategoria={idCategory}"
                + "&Fecha={date}&{keyUser}={idUser}" + APP,
                action, idClub, idSubcategory, idCategory, date, keyUser, idUser, appVersion, device, typeApp,
                token);
    }

    /**
     * A hotel stay range plus an empty user key; the "" after keyUser fills {none}, so idGuest
     * stays bound to IDInvitado.
     */
    @Override
    public String removeHotelGuest(String action, String idHotel, String room, String startDate,
            String endDate, String idClub, String keyUser, String idGuest, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDHotel={idHotel}&Habitacion={room}&FechaInicio={startDate}"
                + "&FechaFin={endDate}&IDClub={idClub}&{keyUser}={none}&IDInvitado={idGuest}" + APP,
                action, idHotel, room, startDate, endDate, idClub, keyUser, "", idGuest, appVersion, device,
                typeApp, token);
    }

    /**
     * Same query as getServerMemberAction; only the action value differs.
     */
    @Override
    public String getServerPlateAction(String action, String idClub, String idMember, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDSocio={idMember}" + APP,
                action, idClub, idMember, appVersion, device, typeApp, token);
    }

    /**
     * The tag follows the user pair.
     */
    @Override
    public String getServerMemberUserActionTag(String action, String idClub, String keyUser, String idUser,
            String tag, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&Tag={tag}" + APP,
                action, idClub, keyUser, idUser, tag, appVersion, device, typeApp, token);
    }

    /**
     * The routes string is sent as Rutas after the user pair.
     */
    @Override
    public String getServerMemberUserActionRoute(String action, String idClub, String keyUser, String idUser,
            String routes, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&Rutas={routes}" + APP,
                action, idClub, keyUser, idUser, routes, appVersion, device, typeApp, token);
    }

    /**
     * The parameters take idUser before keyUser; the values swap them so the key comes first,
     * followed by email.
     */
    @Override
    public String getFaqQuestion(String action, String idClub, String idCategory, String idUser,
            String keyUser, String email, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&IDCategoria={idCategory}&{keyUser}={idUser}"
                + "&Email={email}" + APP,
                action, idClub, idCategory, keyUser, idUser, email, appVersion, device, typeApp, token);
    }

    /**
     * The group id follows the user pair.
     */
    @Override
    public String getServerMemberAknowledgeAction(String action, String idClub, String keyUser,
            String idUser, String idGroup, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDGrupo={idGroup}" + APP,
                action, idClub, keyUser, idUser, idGroup, appVersion, device, typeApp, token);
    }

    /**
     * A start date and three day counts; days, normalDays and paidDays are sent as strings in that
     * order.
     */
    @Override
    public String getLaborEndDate(String action, String idClub, String keyUser, String idUser,
            String startDate, String days, String normalDays, String paidDays, String appVersion,
            String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&FechaInicio={startDate}&Dias={days}"
                + "&DiasNormales={normalDays}&DiasDinero={paidDays}" + APP,
                action, idClub, keyUser, idUser, startDate, days, normalDays, paidDays, appVersion, device,
                typeApp, token);
    }

    /**
     * Document number and type, origin club, then club.
     */
    @Override
    public String getGuestAccess2Action(String action, String documentNumber, String documentType,
            String idClubOrigin, String idClub, String appVersion, String device, String typeApp,
            String token) {
        return get("?action={action}&NumeroDocumento={documentNumber}&TipoDocumento={documentType}"
                + "&IDClubOrigen={idClubOrigin}&IDClub={idClub}" + APP,
                action, documentNumber, documentType, idClubOrigin, idClub, appVersion, device, typeApp,
                token);
    }

    /**
     * The filter id follows the user pair.
     */
    @Override
    public String getLaborApprovalVacations(String action, String idClub, String keyUser, String idUser,
            String idFilter, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDFiltro={idFilter}" + APP,
                action, idClub, keyUser, idUser, idFilter, appVersion, device, typeApp, token);
    }

    /**
     * Module, club and aid id come before the user pair.
     */
    @Override
    public String getWorkAidRejectedTypesUserAction(String action, String idModule, String idClub,
            String idWorkingAid, String keyUser, String idUser, String appVersion, String device,
            String typeApp, String token) {
        return get("?action={action}&IDModulo={idModule}&IDClub={idClub}&IDAuxilio={idWorkingAid}"
                + "&{keyUser}={idUser}" + APP,
                action, idModule, idClub, idWorkingAid, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * The car id comes before the club and the user pair.
     */
    @Override
    public String getFormCarSecurityMovility(String action, String idCar, String idClub, String keyUser,
            String idUser, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDCarro={idCar}&IDClub={idClub}&{keyUser}={idUser}" + APP,
                action, idCar, idClub, keyUser, idUser, appVersion, device, typeApp, token);
    }

    /**
     * The ticket purchase id follows the user pair.
     */
    @Override
    public String validateTicketBuy(String action, String idClub, String keyUser, String idUser,
            String idTicketBuy, String appVersion, String device, String typeApp, String token) {
        return get("?action={action}&IDClub={idClub}&{keyUser}={idUser}&IDCompraTalonera={idTicketBuy}" + APP,
                action, idClub, keyUser, idUser, idTicketBuy, appVersion, device, typeApp, token);
    }

    /**
     * Fourteen values: eight for the query, four for APP, then keyUser and idUser, because the
     * user pair is appended after APP.
     */
    @Override
    public String getCaddieServiceAction(String action, String idClub, String idService, String idElement,
            String date, String hour, String idCategory, String name, String appVersion, String device,
            String typeApp, String token, String keyUser, String idUser) {
        return get("?action={action}&IDClub={idClub}&IDServicio={idService}&IDElemento={idElement}"
                + "&Fecha={date}&Hora={hour}&IDCategoria={idCategory}&Nombre={name}" + APP
                + "&{keyUser}={idUser}",
                action, idClub, idService, idElement, date, hour, idCategory, name, appVersion, device,
                typeApp, token, keyUser, idUser);
    }

    /**
     * Like getCaddieServiceAction without date, hour, category and name; the user pair again comes
     * after APP.
     */
    @Override
    public String getCategoryCaddieServiceAction(String action, String idClub, String idService,
            String idElement, String appVersion, String device, String typeApp, String token, String keyUser,
            String idUser) {
        return get("?action={action}&IDClub={idClub}&IDServicio={idService}&IDElemento={idElement}" + APP
                + "&{keyUser}={idUser}",
                action, idClub, idService, idElement, appVersion, device, typeApp, token, keyUser, idUser);
    }
}
