/*
 * Fragment screen for changing the member's first password, second password or both, optionally
 * together with an email. onCreate reads three flags from the arguments and asks the context
 * whether an email is required. init then shows only the matching sections and, when the old
 * password is to be shown, fills the current-password field with the stored one. changePassword
 * validates the email and the visible sections, then calls requestChangePassword. That method
 * picks a server action, posts the values through the service client and, on success, stores the
 * new first password and sets the changed flags before a dialog leads back to the main navigation
 * activity.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubChangePasswordFragment extends ClubBaseFragment{

    /**
     * Argument keys shared by newInstance and onCreate; a key written by one must match the key
     * read by the other.
     */
    private static final String SHOW_OLD_PASSWORD = "SHOW_OLD_PASSWORD";
    private static final String SHOW_FIRST_PASSWORD = "SHOW_FIRST_PASSWORD";
    private static final String SHOW_SECOND_PASSWORD = "SHOW_SECOND_PASSWORD";

    LinearLayout firstPassword;
    EditText currentPassword;
    EditText newPassword;
    EditText confirmPassword;

    LinearLayout secondPassword;
    EditText eSecondPassword;
    EditText eConfirmSecondPwd;

    LinearLayout emailPassword;
    EditText eEmail;

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ImageView logoClub;

    ClubServiceClient service;

    /**
     * Section visibility flags; the first two come from the arguments and bShowEmail from the
     * context.
     */
    boolean bShowFirstPassword;
    boolean bShowSecondPassword;
    boolean bShowEmail;
    private boolean bShowOldPwd;

    ClubMember mMember;

    /**
     * Values captured by the validators; requestChangePassword reads them, so validation must run
     * first for every section it sends.
     */
    String sCurrentPwd;
    String sNewPwd;
    String sConfirmNewPwd;
    String sSndPwd;
    String sSndConfirmPwd;
    String sEmail;
    String savedPassword;

    @Override
    protected void init() {
        super.init();
        // Points the base fragment's shared layout and progress fields at this screen's views
        // before setupClubInfo runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;

        parentClubLogo = logoClub;
        setupClubInfo();

        // Loaded each time init runs; validateFields compares the typed current password against
        // it.
        savedPassword= mContext.getaz(getActivity());
        if(bShowOldPwd){
            mMember =  mContext.getMemberInfo(null);
            // The current-password field is prefilled only when member info exists.
            if(mMember != null)
            currentPassword.setText(savedPassword);
        }

        // Read again here as well as in onCreate, so the email section follows the context's
        // setting when the view is built.
        bShowEmail = mContext.isEmailRequiredChangePassword();

        firstPassword.setVisibility(bShowFirstPassword ? View.VISIBLE : View.GONE);
        secondPassword.setVisibility(bShowSecondPassword ? View.VISIBLE : View.GONE);
        emailPassword.setVisibility(bShowEmail ? View.VISIBLE : View.GONE);
    }

    public void changePassword(){
        // Each validator shows its own error and returns false, so the first failure stops the
        // request; with neither password section shown, nothing is sent.
        if(mContext==null)return;
        if(!validateEmail())return;

        if(bShowFirstPassword && bShowSecondPassword){
            if(!validateFields())return;
            if(!valideSecondFileds())return;
            requestChangePassword();
        }else if(bShowFirstPassword){
            if(!validateFields())return;
            requestChangePassword();
        }else if(bShowSecondPassword){
            if(!valideSecondFileds())return;
            requestChangePassword();
        }
    }

    /**
     * Checks current, new and confirm fields in that order, marking the first empty one with an
     * error and focus; then the current value must equal savedPassword and the new value its
     * confirmation. For example, current matching the saved one, new abc and confirm abd fails at
     * the last check with the mismatch dialog.
     */
    private boolean validateFields(){
         sCurrentPwd = currentPassword.getText().toString();
        if(TextUtils.isEmpty(sCurrentPwd)){
            currentPassword.setError(getString(R.string.invalid_field));
            currentPassword.requestFocus();
            return false;
        }

         sNewPwd = newPassword.getText().toString();
        if(TextUtils.isEmpty(sNewPwd)){
            newPassword.setError(getString(R.string.invalid_field));
            newPassword.requestFocus();
            return false;
        }

         sConfirmNewPwd = confirmPassword.getText().toString();
        if(TextUtils.isEmpty(sConfirmNewPwd)){
            confirmPassword.setError(getString(R.string.invalid_field));
            confirmPassword.requestFocus();
            return false;
        }
        // Exact, case-sensitive comparison; a null savedPassword makes this fail for any input.
        if(!sCurrentPwd.equals(savedPassword)){
            showDialogResponse(getString(R.string.fragment_change_password_error_dialog2));
            return false;
        }

        if(!sNewPwd.equals(sConfirmNewPwd)){
            showDialogResponse(getString(R.string.fragment_change_password_error_dialog));
            return false;
        }
        return true;
    }

    /**
     * Same pattern for the second password: both fields must be non-empty and equal, and no stored
     * value is compared.
     */
    private boolean valideSecondFileds(){

         sSndPwd = eSecondPassword.getText().toString();
        if(TextUtils.isEmpty(sSndPwd)){
            eSecondPassword.setError(getString(R.string.invalid_field));
            eSecondPassword.requestFocus();
            return false;
        }

         sSndConfirmPwd = eConfirmSecondPwd.getText().toString();
        if(TextUtils.isEmpty(sSndConfirmPwd)){
            eConfirmSecondPwd.setError(getString(R.string.invalid_field));
            eConfirmSecondPwd.requestFocus();
            return false;
        }

        if(!sSndPwd.equals(sSndConfirmPwd)){
            showDialogResponse(getString(R.string.fragment_change_password_error_second));
            return false;
        }

        return true;
    }

    private boolean validateEmail(){
        if(bShowEmail){
            // Clears an earlier error before checking again, so a corrected field loses its mark.
            eEmail.setError(null);
            sEmail = eEmail.getText().toString();
            if(TextUtils.isEmpty(sEmail)){
                eEmail.setError(getString(R.string.invalid_field));
                eEmail.requestFocus();
                return false;
            }
        }
        return true;
    }



    public void requestChangePassword(){
        showProgressDialog(true);

        String actionChange= "";

        // The first-password action wins whenever that section is shown, with the employee variant
        // chosen by a case-insensitive match of the user type; the second-password action is used
        // only when the second section is shown alone, and with neither flag the action stays
        // empty.
        if(bShowFirstPassword && bShowSecondPassword){
            actionChange = mContext.getUserType().equalsIgnoreCase("Empleado") ? "setcambiarclaveempleado" : "setcambiarclave";
        }else if(bShowFirstPassword){
                actionChange = mContext.getUserType().equalsIgnoreCase("Empleado") ? "setcambiarclaveempleado" : "setcambiarclave";
        }else{
            if(bShowSecondPassword){
                actionChange = "setcambiarsegundaclave";
            }
        }

        MultiValueMap<String, String> aParams = new LinkedMultiValueMap<>();
        aParams.add("action", actionChange);
        // getMemberInfo(null) is dereferenced directly, so member info must exist whenever a
        // request is made.
        aParams.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
        // With both sections, the new first password goes in Clave and the second in SegundaClave;
        // with one section, that section's value goes in Clave.
        if(bShowFirstPassword && bShowSecondPassword){
            aParams.add("Clave", sNewPwd);
            aParams.add("SegundaClave", sSndPwd);
        }else if(bShowSecondPassword){
            aParams.add("Clave", sSndPwd);
        }else if(bShowFirstPassword){
            aParams.add("Clave", sNewPwd);
        }
        if(bShowEmail)
            aParams.add("Correo", sEmail);

        try{

            // The post runs on the calling thread; after any of the handled outcomes control
            // reaches the final call that hides the progress view.
            ClubServerResponse response =  service.sendPostAction(getActivity(), aParams);
            if(response != null){
                String sMessage = response.message;
                if(response.status){
                    if(bShowFirstPassword){
                        // Only the first password is kept locally: it is passed with
                        // mContext.getax to SCManager.createDatAndEnc, and the result is saved
                        // with logaxz for the current club.
                        String  sPass = SCManager.getInstance().createDatAndEnc(mContext.getax(getActivity()), sNewPwd);
                        mContext.logaxz(getActivity(), sPass, mContext.getCurrentIdClub());
                        // The changed flags are recorded before the dialog appears, so they hold
                        // even if the user never taps OK.
                        if(bShowOldPwd){
                            mContext.setChangedPassword(true);
                        }
                        if(bShowSecondPassword)
                            mContext.setChangedSecondPassword(true);

                        // Tapping OK opens the main navigation activity; the negative action does
                        // nothing.
                        showMessageOneButton(sMessage, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goMainActivity();
                            }

                            @Override
                            public void doButtonNegative() {

                            }
                        });
                    }else if (bShowSecondPassword){
                        // When only the second section is shown, only its flag is set and no
                        // password is stored locally.
                        mContext.setChangedSecondPassword(true);
                        showMessageOneButton(sMessage, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                goMainActivity();
                            }

                            @Override
                            public void doButtonNegative() {

                            }
                        });
                    }
                }else{
                    // The server's own message is appended to the generic error text.
                    showDialogResponse(getString(R.string.server_error) + sMessage);
                }
            }else {
                showDialogResponse(getString(R.string.server_error_response));
            }

        }catch (IOException |  ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    private void goMainActivity(){
        Intent intent = new Intent(getActivity(), ClubMainNavigationActivity.class);
        // CLEAR_TOP with NEW_TASK removes activities above an existing main navigation instance,
        // and finishing the current activity drops it from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment ClubChangePasswordFragment.
	 */
	public static ClubChangePasswordFragment_ newInstance(boolean bShowOldPwd, boolean bShowFirstPassword, boolean bShowSecondPassword) {
		// Returns the subclass so its view wiring applies; the three flags go into the arguments
		// bundle so onCreate can read them back.
		ClubChangePasswordFragment_ fragment = new ClubChangePasswordFragment_();
		Bundle args = new Bundle();
        args.putBoolean(SHOW_OLD_PASSWORD, bShowOldPwd);
        args.putBoolean(SHOW_FIRST_PASSWORD, bShowFirstPassword);
        args.putBoolean(SHOW_SECOND_PASSWORD, bShowSecondPassword);
		fragment.setArguments(args);
		return fragment;
	}
	public ClubChangePasswordFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments all three flags stay false, so no section is shown and changePassword
		// sends nothing.
		if (getArguments() != null) {
			bShowOldPwd = getArguments().getBoolean(SHOW_OLD_PASSWORD);
			bShowFirstPassword = getArguments().getBoolean(SHOW_FIRST_PASSWORD);
            bShowSecondPassword = getArguments().getBoolean(SHOW_SECOND_PASSWORD);
		}
        // mContext is dereferenced here; its setting decides whether validateEmail checks the
        // field and whether Correo is sent.
        bShowEmail = mContext.isEmailRequiredChangePassword();

	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
