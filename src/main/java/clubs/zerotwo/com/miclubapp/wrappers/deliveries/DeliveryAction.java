package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

/**
 * The server action names of one delivery module that payments call.
 */
public class DeliveryAction {
    /**
     * Both names are set by the constructor; DeliveryModuleContext builds one per module.
     */
    public String actionDeleteDelivery;
    public String actionSetValidateDeliveryPay;

    public DeliveryAction(String actionDeleteDelivery, String actionSetValidateDeliveryPay) {
        this.actionDeleteDelivery = actionDeleteDelivery;
        this.actionSetValidateDeliveryPay = actionSetValidateDeliveryPay;
    }
}
