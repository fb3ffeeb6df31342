package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * This client wraps the club web service through the ClubServiceRestPort proxy. Each method
 * follows the same pattern: fetch a token, call one action with the current club id, the constant
 * "43", the device name and the user type, then parse a ClubServerResponse envelope.
 */
public class ClubServiceClient {

	Context gContext;
	ClubServiceRestPort proxy;
	/**
	 * This value is sent as the device parameter on every request.
	 */
	String serverDeviceValue = "Android";
	String serverErrorResponse = "";
	/**
	 * The action names below are the server-side identifiers passed as the first proxy argument.
	 * They must match the server exactly.
	 */
	String serverActionBillingDetail = "getdetallefactura";
	String serverActionHandicapUserCode = "getusuariocodigofedegolf";
	String serverActionHandicapUserName = "getusuarionombrefedegolf";
	String serverActionFedeClub = "getclubfedegolf";
	String serverActionFedeField = "getcanchafedegolf";
	String serverActionFedeBrand = "getmarcafedegolf";
	String serverActionFedegolfCardUser = "carnefedegolf";
	String serverActionFedeHandicap = "gethandicapfedegolf";
	String serverActionFedeGamesHandicap = "getgamesjugador";
	String serverActionFedeDetailHandicap = "getgamesfedegolf";

	/**
	 * This mapper is never assigned in the code shown. When it is null, every method skips parsing
	 * and returns its default.
	 */
	private ObjectMapper mMapper;

	/**
	 * This exception is raised when the envelope's status is false. It is an inner class, so it
	 * needs an enclosing ClubServiceClient instance to be created outside this class.
	 */
	public class ServerDataException extends Exception {
		public ServerDataException(String message) {
			super(message);
		}
	}

	/**
	 * This exception is thrown for any non-IO, non-server failure, not only for timeouts.
	 */
	public class TimeOutException extends Exception {

	}

	/**
	 * This method returns the first billing entry for the given client and bill. Unlike the other
	 * methods, it reads the club context from the Activity rather than from gContext.
	 */
	public ClubBilling getBillingDetail(Activity activity, String strIdClient, String strIdBill, String strFileBill)
			throws IOException, TimeOutException, ServerDataException {
		ClubBilling resultBilling = null;
		// With no Activity there is no club context to read, so the method returns null without
		// calling the server.
		if (activity != null) {
			ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
			try {
				// The token is fetched on every call, inside the try, so a failure here is
				// reported as TimeOutException.
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getServerBillingDetailAction(serverActionBillingDetail,
						context.getCurrentIdClub(), strIdClient, strIdBill, strFileBill, "43", serverDeviceValue,
						context.getUserType(), token);
				// A null or empty body, or a client with no mapper, skips parsing and gives the
				// default result without any exception.
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubBilling>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubBilling>>>() {
							});
					// A false status is reported as ServerDataException whether or not data is
					// present. serverErrorResponse starts as an empty prefix, so the message is
					// mostly the server's own text.
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						// This assumes a non-empty list. An empty list throws
						// IndexOutOfBoundsException, which the catch-all turns into
						// TimeOutException.
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return resultBilling;
	}

	public List<ClubFedegolfUser> getHandicapUserCode(String code) throws IOException, TimeOutException,
			ServerDataException {
		// gContext is the only source of the club context for every method except
		// getBillingDetail. While it is unset, each call returns its default result and makes no
		// request.
		if (gContext != null) {
			// This cast requires the application object to be a ClubApplication. Any other
			// Application type fails with ClassCastException before the try block, so it is not
			// wrapped.
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The user-code lookup shares the getFedegolfActionCode endpoint with
				// getFedegolfClub. Only the action name and the third argument differ.
				String resultJson = proxy.getFedegolfActionCode(serverActionHandicapUserCode, context.getCurrentIdClub(), code, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfUser> getHandicapUserName(String strName) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getHandicapUserByName(serverActionHandicapUserName, context.getCurrentIdClub(), strName, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfClub> getFedegolfClub(String strTypeUser) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Here the user type is passed in the slot that holds the code in
				// getHandicapUserCode.
				String resultJson = proxy.getFedegolfActionCode(serverActionFedeClub, context.getCurrentIdClub(), strTypeUser, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfClub>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfField> getFedegolfField(String strTypeUser, String strCodeClub) throws IOException,
			TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Note the argument order: club code comes before user type. This differs from the
				// method's own parameter order.
				String resultJson = proxy.getFieldFedeGolf(serverActionFedeField, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfField>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfBrand> getFedegolfBrand(String strTypeUser, String strFieldCode, String strCodeClub)
			throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The proxy expects club code, type, then field code, while the method parameters
				// list field code second.
				String resultJson = proxy.getBrandFedeGolf(serverActionFedeBrand, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, strFieldCode, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfBrand>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public int getHandicap(String strTypeUser, String strCodeClub, String strHoyo, String strTee, String strScore)
			throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// Hole, type, tee and score are forwarded as strings with no validation here. The
				// server is left to reject bad values.
				String resultJson = proxy.getHandicapFedeGolf(serverActionFedeHandicap, context.getCurrentIdClub(), strCodeClub,
						strHoyo, strTypeUser, strTee, strScore, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					// The payload is read as a boxed Integer so that a missing value stays null
					// rather than defaulting. It is unboxed only after the null check.
					ClubServerResponse<Integer> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<Integer>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						return (serverResponse.data);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		// A result of 0 means any of these: no context, an empty body, unparsed JSON, or null
		// data. Callers cannot tell these from a real handicap of 0.
		return 0;
	}

	public ClubFedegolfUser getFedegolfCard(String pIdCard) throws IOException, TimeOutException, ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// This reuses the generic member action endpoint with the card action name and the
				// card id.
				String resultJson = proxy.getServerMemberAction(serverActionFedegolfCardUser, context.getCurrentIdClub(), pIdCard, "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					if (serverResponse.data != null) {
						// As in getBillingDetail, an empty list here surfaces as TimeOutException
						// rather than null.
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ClubFedegolfHandicapGame> getHandicapGames(String strCodeClub, String strTypeUser) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getListHandicapsAction(serverActionFedeGamesHandicap, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, "43", serverDeviceValue, context.getUserType(), token);

				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfHandicapGame>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Only this getter treats null data as a server error. The others return null
					// for it.
					if (serverResponse.data != null) {
						return (serverResponse.data);
					} else {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}

				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public ClubFedegolfHandicapDetail getHandicapDetail(String strCodeClub, String strTypeUser, String strIdGame) throws IOException, TimeOutException,
			ServerDataException {
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				String resultJson = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap, context.getCurrentIdClub(), strCodeClub,
						strTypeUser, strIdGame, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ClubFedegolfHandicapDetail>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Unlike the other single-item getters, this checks the size first, so an
					// empty list returns null rather than a TimeOutException.
					if (serverResponse.data != null && (serverResponse.data).size() > 0) {
						return (serverResponse.data).get(0);
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	public List<ProductCategory> getProducts(String strDeliveryType, String strRestaurantId) throws IOException, TimeOutException, ServerDataException {
		List<ProductCategory> deliveries = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The delivery type is passed as the action itself, so callers choose the server
				// action through strDeliveryType.
				String resultJson = proxy.getServerActionDelivery(strDeliveryType, strRestaurantId, context.getCurrentIdClub(), "43",
						serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<ProductCategory>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					// Null data is returned as-is. The result may be null even when the status is
					// true.
					deliveries = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return deliveries;
	}

	public List<DeliveryRestaurant> getRestaurantsDeliveries (String strDeliveryType, String strDeliveryTypeToRource) throws IOException, TimeOutException, ServerDataException {
		List<DeliveryRestaurant> deliveries = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The user id comes from the context rather than a parameter, so these results are
				// scoped to the signed-in user.
				String resultJson = proxy.getServerMemberUserAction(strDeliveryType, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strDeliveryTypeToRource, "43",  serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<DeliveryRestaurant>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<DeliveryRestaurant>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					deliveries = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return deliveries;
	}

	public List<OrderUser> getUserOrders(String strDeliveryTypeID, String strByFinish, String strRestaurantId) throws IOException, TimeOutException, ServerDataException {
		List<OrderUser> lstOrderUser = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The parameter order here is restaurant id, then club, user and finish flag. It
				// differs from the method signature, which has the finish flag before the
				// restaurant id.
				String resultJson = proxy.getServerDeliveryMemberAction(strDeliveryTypeID, strRestaurantId, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strByFinish, "43", serverDeviceValue, context.getUserType(), token);
				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<OrderUser>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<OrderUser>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					lstOrderUser = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException | ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return lstOrderUser;
	}

	public List<Product> getProductsDeliverySearchTag(String strDeliveryTypeID, String strTag, String strRestaurantId, String strByFinish) throws IOException, TimeOutException, ServerDataException {
		List<Product> lstProductsSearch = null;
		if (gContext != null) {
			ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
			try {
				String token = TokenHelper.getToken(this);
				// The search tag and finish flag are forwarded unchanged. An empty tag goes to the
				// server as-is.
				String resultJson = proxy.getServerDeliverySearchMemberAction(strDeliveryTypeID, strRestaurantId, context.getCurrentIdClub(),
						context.getKeyParamWSUserId(), strTag, strByFinish, "43", serverDeviceValue, context.getUserType(), token);

				if (resultJson != null && !TextUtils.isEmpty(resultJson) && mMapper != null) {
					ClubServerResponse<List<Product>> serverResponse = mMapper.readValue(resultJson,
							new TypeReference<ClubServerResponse<List<Product>>>() {
							});
					if (!serverResponse.status) {
						throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
					}
					lstProductsSearch = serverResponse.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException | ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return lstProductsSearch;
	}

}
