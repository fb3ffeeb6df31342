/*
 * Holds the data for one payment flow in a single shared instance, so screens reached later in the
 * flow read the same values. initPay stores the pay options, texts, amount and request parameters
 * given by the caller, and the getters return them unchanged. The chosen PayType and the action
 * are the only values set afterwards through their own setters, and initPay leaves them as they
 * were. The instance is created on the first getInstance call and kept for the life of the
 * process.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import clubs.zerotwo.com.miclubapp.paGo.model.PGMCResponse;

import java.util.HashMap;
import java.util.List;

import org.springframework.util.MultiValueMap;

public class PayManager {

    private PGMCResponse paGoResponse;
    private List<PayType> payTypes;
    private String message;
    private String value;
    private String descriptionValue;
    /**
     * Not touched by initPay, so a choice made in an earlier flow stays here until
     * setPayTypeSelected is called again.
     */
    private PayType payTypeSelected;
    private MultiValueMap<String, Object> postPayParams;
    private HashMap<String, String> postWebParams;
    private int paramGoTo;
    /**
     * Like payTypeSelected, this is set only through setAction and survives a new initPay.
     */
    private String action;
    private MultiValueMap<String, Object> aditionalParams;
    private boolean showConfirmScreen;
    private static PayManager instance;

    /**
     * Protected, so code outside the package and its subclasses must go through getInstance to get
     * an instance.
     */
    protected PayManager() {
    }

    /**
     * Lazily creates the instance on the first call; every later call returns that same object, so
     * any caller sees the values stored by the last initPay.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Same as the full overload with showConfirmScreen passed as true.
     */
    public void initPay(List<PayType> payTypes, String message, String value, String descriptionValue, MultiValueMap<String, Object> postPayParams, HashMap<String, String> postWebParams, int paramGoTo, PGMCResponse paGoResponse, MultiValueMap<String, Object> aditionalParams) {
        initPay(payTypes, message, value, descriptionValue, postPayParams, postWebParams, paramGoTo, paGoResponse, true, aditionalParams);
    }

    /**
     * Replaces every stored input with the arguments, nulls included; payTypeSelected and action
     * keep their previous values.
     */
    public void initPay(List<PayType> payTypes, String message, String value, String descriptionValue, MultiValueMap<String, Object> postPayParams, HashMap<String, String> postWebParams, int paramGoTo, PGMCResponse paGoResponse, boolean showConfirmScreen, MultiValueMap<String, Object> aditionalParams) {
        this.payTypes = payTypes;
        this.message = message;
        this.value = value;
        this.postPayParams = postPayParams;
        this.postWebParams = postWebParams;
        this.paramGoTo = paramGoTo;
        this.showConfirmScreen = showConfirmScreen;
        this.paGoResponse = paGoResponse;
        this.aditionalParams = aditionalParams;
        this.descriptionValue = descriptionValue;
    }

    public boolean isShowConfirmScreen() {
        return showConfirmScreen;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }

    public String getDescriptionValue() {
        return descriptionValue;
    }

    public PayType getPayTypeSelected() {
        return payTypeSelected;
    }

    public void setPayTypeSelected(PayType payTypeSelected) {
        this.payTypeSelected = payTypeSelected;
    }

    /**
     * Returns the stored map itself, so changes made by one caller are seen by every later reader
     * until the next initPay.
     */
    public MultiValueMap<String, Object> getPostPayParams() {
        return postPayParams;
    }

    public HashMap<String, String> getPostWebParams() {
        return postWebParams;
    }

    public String getAction() {
        return action;
    }

    public int getParamGoTo() {
        return paramGoTo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public MultiValueMap<String, Object> getAditionalParams() {
        return aditionalParams;
    }

    public void setAditionalParams(MultiValueMap<String, Object> aditionalParams) {
        this.aditionalParams = aditionalParams;
    }

    public PGMCResponse getPaGoResponse() {
        return paGoResponse;
    }
}
