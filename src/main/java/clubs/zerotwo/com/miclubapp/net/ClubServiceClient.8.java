package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

// Client for the club server: fetches club data (guests, members, reservations, mail,
// polls, news and classified settings) through the REST proxy, parses the JSON reply,
// and maps errors.
public class ClubServiceClient {
	ClubServiceRestPort proxy;
	Context gContext;

	String serverAppVersion = "AppVersion";
	String serverDevice = "Dispositivo";
	String serverTypeApp = "TipoApp";
	String serverDeviceValue = "Android";

	String serverActionMembers = "getsociosclub";
	String serverActionMemberReservations = "getreservasocio";
	String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
	String serverActionVerifyDocument = "getinvitadodocumento";
	String serverActionGetPQRStates = "getestadopqr";
	String serverActionSchedule = "getagenda";
	String serverGetMail = "getcorrespondencia";
	String serverGetMailTypes = "gettipocorrespondencia";

	// Token Manager
	private ObjectMapper mMapper;
	String userToken = "YOUR_TOKEN_USER";
	String pwdToken = "YOUR_TOKEN_PASSWORD";
	String actionGetToken = "gettoken";
	String serverGetMailConfig = "getconfiguracioncorrespondencia";
	String serverActionGetNewsConfig = "getconfiguracionnoticias";
	String serverClassifiedConfig = "getconfiguracionclasificado";
	String serverActionSearchTag = "getpresalida";

	/**
	 * Thrown when the server replies with status false, or with no usable data. The message is the
	 * server's own text, so it may be null.
	 */
	public class ServerDataException extends Exception {
		public ServerDataException(String s) {
			super(s);
		}
	}

	/**
	 * Raised for any failure that is not an IOException or a ServerDataException. This includes
	 * runtime errors such as ClassCastException or IndexOutOfBoundsException, so it does not
	 * always mean a timeout.
	 */
	public class TimeOutException extends Exception {
	}

	// Guest
	public List<ClubHistoryGuest> getHistoryContractor(Activity context,
			String searchQuery, String historyType) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			// The cast assumes the Activity's Application is a ClubApplication. Any other
			// Application type throws ClassCastException, which the catch-all below does not cover
			// because the cast runs outside the try.
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				// A token is obtained before every request. Token failures raised inside getToken
				// surface through the same catch blocks as the request itself.
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getHistoryContractors(historyType,
						serverActionHistoryContractors, searchQuery,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				// The null test is also covered by TextUtils.isEmpty, which treats null as empty.
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					// If no mapper has been set, the reply is silently ignored and the method
					// returns null.
					if (mMapper != null) {
						ClubServerResponse<List<ClubHistoryGuest>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
								});
						if (resp.status) {
							if (resp.data != null) {
								return resp.data;
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Looks up a guest by document number. Unlike the list methods, a status-true reply with null
	 * data is returned as null rather than thrown.
	 */
	public ClubAccessResponse verifyDocument(Activity context,
			String documentNumber) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getGuestDocument(
						serverActionVerifyDocument, documentNumber,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<ClubAccessResponse> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Searches club members. Passing ignoreTitular as true sends "S", and false sends an empty
	 * string. Null data under a true status is treated as a server error.
	 */
	public List<ClubMember> getClubAllMembersFilter(Activity context,
			String searchParam, String extraInfo, boolean ignoreTitular)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getSearchMemberTitularQuery(
						serverActionMembers, cc.getCurrentIdClub(), extraInfo,
						searchParam, ignoreTitular ? "S" : "",
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMember>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubMember>>>() {
								});
						if (resp.status) {
							if (resp.data != null) {
								return resp.data;
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * A true status returns data as given, which may be null or an empty list.
	 */
	public List<ClubPQRState> getPQRStates(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(
						serverActionGetPQRStates, cc.getCurrentIdClub(),
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubPQRState>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	// Schedule
	public List<ClubSchedule> getSchedule(Activity context, String startDate,
			String endDate) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerDateMemberAction(
						serverActionSchedule, cc.getCurrentIdClub(),
						cc.getKeyParamWSUserId(), startDate, endDate,
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubSchedule>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * The server replies with a list, but only the first reservation is used. An empty or null
	 * list becomes a ServerDataException carrying the server message.
	 */
	public ClubMyReservation getReservationEmployeeById(Activity context,
			String documentNumber, String typeEvent, String idEvent)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy
						.getServerEmployeeMemberActionIdReservation(
								serverActionMemberReservations,
								cc.getCurrentIdClub(), documentNumber,
								typeEvent, "43",
								serverDeviceValue, idEvent, cc.getUserType(),
								token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMyReservation>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
										});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0)
								return resp.data.get(0);
							else
								throw new ServerDataException(resp.message);
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	// Mail
	public ClubMailResponse getMails(Activity context, String Filter1,
			String Filter2) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = null;
				if (!TextUtils.isEmpty(Filter2)) {
					serverResponse = proxy.getServerQueryAction(serverGetMail,
							cc.getCurrentIdClub(), Filter2,
							"43", serverDeviceValue,
							cc.getUserType(), token);
				} else {
					serverResponse = proxy.getServerMemberUserAction(
							serverGetMail, cc.getCurrentIdClub(),
							cc.getKeyParamWSUserId(), Filter1,
							"43", serverDeviceValue,
							cc.getUserType(), token);
				}
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailResponse>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
										});
						if (resp.status) {
							// Only the first element of the returned list is used as the mail
							// response.
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * A true status returns the list as given, which may be null.
	 */
	public List<ClubMailType> getMailTypes(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(serverGetMailTypes,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailType>> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}


	/**
	 * The action name is supplied by the caller instead of being taken from a field, so one method
	 * serves several poll queries.
	 */
	public List<ClubPollResponse> getPollsUser(Activity context, String VotingID,
			String typePolls, String actionsQuery) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getPollsVotings(actionsQuery,
						cc.getKeyParamWSUserId(), VotingID, typePolls,
						cc.getCurrentIdClub(), "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubPollResponse>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
								});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}



	/**
	 * Requests a session token with form-encoded credentials. This method takes a ClubContext
	 * directly and does not call TokenHelper, so it does not depend on an existing token.
	 */
	public ClubToken
			getToken(ClubContext cc)
			throws IOException, TimeOutException, ServerDataException {
		try {
			String serverResponse;
			MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();
			formData.add("Usuario", userToken);
			formData.add("Clave", pwdToken);
			formData.add("action", actionGetToken);
			formData.add("IDClub", cc.getCurrentIdClub());
			formData.add(serverAppVersion, "43");
			formData.add(serverDevice, serverDeviceValue);
			formData.add(serverTypeApp, cc.getUserType());
			// This is the only request here that sends the current locale language.
			formData.add("LANG", cc.getCurrentLocaleLanguage());
			serverResponse = proxy.setServerPost(formData);

			// Unlike the other methods, there is no separate null test here. TextUtils.isEmpty
			// already returns true for null.
			if (!TextUtils.isEmpty(serverResponse)) {
				if (mMapper != null) {
					ClubServerResponse<List<ClubToken>> resp = mMapper.readValue(serverResponse,
							new TypeReference<ClubServerResponse<List<ClubToken>>>() {
							});
					if (resp.status) {
						// An empty list makes get(0) throw IndexOutOfBoundsException. That lands
						// in the catch-all and surfaces as TimeOutException, not as "Unathorized".
						if (resp.data != null && resp.data.get(0) != null) {
							return resp.data.get(0);
						} else {
							// Both failure paths use this fixed text instead of the server
							// message.
							throw new ServerDataException("Unathorized");
						}
					} else {
						throw new ServerDataException("Unathorized");
					}
				}
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException ex) {
			throw ex;
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Only the first configuration entry in the returned list is used.
	 */
	public ClubMailConfig getMailConfig(Activity context)
			throws IOException, TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerAction(
						serverGetMailConfig, cc.getCurrentIdClub(),
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClubMailConfig>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
								});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							} else {
								throw new ServerDataException(resp.message);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Shorthand that uses the default news-config action and an empty group id.
	 */
	public ClubNewsConfig getConfigNews(String MenuID)
			throws IOException, TimeOutException, ServerDataException {
		return getConfigNews(MenuID, "", "");
	}

	/**
	 * Uses the stored gContext rather than an Activity. It returns null immediately when gContext
	 * is unset. The application context is cast to ClubApplication.
	 */
	public ClubNewsConfig getConfigNews(String MenuID, String _serverActionOption,String IDGroup)
			throws IOException, TimeOutException, ServerDataException {
		ClubContext cc = null;
		if (gContext != null) {
			ClubApplication app = (ClubApplication) gContext
					.getApplicationContext();
			cc = app.getContext();
		} else {
			return null;
		}

		try {
			// An empty or null action option falls back to the default news configuration action.
			if (TextUtils.isEmpty(_serverActionOption))
				_serverActionOption = serverActionGetNewsConfig;
			String token = TokenHelper.getToken(this);
			String serverResponse = proxy.getServerMemberUserActionModuleID(
					_serverActionOption, IDGroup,cc.getCurrentIdClub(),
					cc.getKeyParamWSUserId(), MenuID, "43",
					serverDeviceValue, cc.getUserType(), token);
			if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
				if (mMapper != null) {
					ClubServerResponse<List<ClubNewsConfig>> resp = mMapper.readValue(serverResponse,
							new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
							});
					if (resp.status) {
						if (resp.data != null && resp.data.size() > 0) {
							return resp.data.get(0);
						} else {
							throw new ServerDataException(resp.message);
						}
					} else {
						throw new ServerDataException(resp.message);
					}
				}
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (IOException ex) {
			throw ex;
		} catch (ServerDataException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * A true status with null or empty data returns null here rather than throwing, unlike the
	 * other single-item lookups.
	 */
	public ClassifiedConfig getClasifiedConfiguration(Activity context,
			String moduleconfid) throws IOException, TimeOutException,
			ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerMemberUserAction(
						serverClassifiedConfig, cc.getCurrentIdClub(),
						cc.getKeyParamWSUserId(), moduleconfid,
						"43", serverDeviceValue,
						cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<List<ClassifiedConfig>> resp = mMapper.readValue(
								serverResponse,
								new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
								});
						if (resp.status) {
							if (resp.data != null && resp.data.size() > 0) {
								return resp.data.get(0);
							}
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			} 
		}
		return null;
	}

	/**
	 * Runs the pre-exit lookup for a document number. The caller chooses the query action, while
	 * the server action is fixed.
	 */
	public ClubAccessResponse searchGuest(Activity context,
			String actionsQuery, String documentNumber) throws IOException,
			TimeOutException, ServerDataException {
		if (context != null) {
			ClubApplication app = (ClubApplication) context.getApplication();
			ClubContext cc = app.getContext();
			try {
				String token = TokenHelper.getToken(this);
				String serverResponse = proxy.getServerQueryActionUser(
						serverActionSearchTag, cc.getCurrentIdClub(),
						actionsQuery, documentNumber, "43",
						serverDeviceValue, cc.getUserType(), token);
				if (serverResponse != null
						&& !TextUtils.isEmpty(serverResponse)) {
					if (mMapper != null) {
						ClubServerResponse<ClubAccessResponse> resp = mMapper
								.readValue(
										serverResponse,
										new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
										});
						if (resp.status) {
							return resp.data;
						} else {
							throw new ServerDataException(resp.message);
						}
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException ex) {
				throw ex;
			} catch (ServerDataException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new TimeOutException();
			}
		}
		return null;
	}

}
