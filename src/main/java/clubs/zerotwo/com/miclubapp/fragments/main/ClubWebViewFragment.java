package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;

import java.io.IOException;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EFragment(R.layout.fragment_club_webview)
public class ClubWebViewFragment extends ClubBaseFragment {


    /**
     * Argument keys read in onCreate; each newInstance factory below sets only one of them.
     */
    public static String PARAM_BILLING= "PARAM_BILLING";
    public static String PARAM_MODULE_APP= "PARAM_MODULE_APP";

    private OnFragmentInteractionListener mListener;

    /**
     * True only in bill mode; setDataWeb uses it to show or hide inputParent, which holds the code
     * field.
     */
    private boolean bShowCodeInput;

    @ViewById
    LinearLayout parentLayout;
    @ViewById
    LinearLayout inputParent;
    @ViewById
    WebView body;
    @ViewById
    TextView comments;
    @ViewById
    TextView textWebWait;
    @ViewById
    EditText code;
    @ViewById
    WebView header;

    @ViewById
    ViewGroup webViewControls;

    @ViewById
    View mServiceProgressView;


    /**
     * These three values feed setDataWeb. They come from the bill in onCreate or from webViewData
     * in getWebInfo; commentsWeb is set only from the bill.
     */
    String commentsWeb;

    String headerWeb;
    String urlWeb;
    private String moduleApp;
    ClubBilling billing;

    @Bean
    ClubServiceClient service;
    /**
     * Assigned only by getWebInfo, so it stays null in bill mode.
     */
    ClubWebView webViewData;

    /**
     * Sent as the "action" field by setPayCode.
     */
    String setCode = "setcodigopago";
    String serverKey = "YOUR_SERVER_KEY";
    /**
     * Code typed by the user; finishButton reads it and setPayCode posts it.
     */
    String sCode;


    /**
     * Module-mode factory: only PARAM_MODULE_APP is set, so onCreate reads a null billing.
     */
    public static ClubWebViewFragment_ newInstance(String moduleApp){
        ClubWebViewFragment_ fragment = new ClubWebViewFragment_();
        Bundle args = new Bundle();
        args.putString(PARAM_MODULE_APP, moduleApp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bill-mode factory: with no module name, onCreate takes the bill branch.
     */
    public static ClubWebViewFragment_ newInstance(ClubBilling billing){
        ClubWebViewFragment_ fragment = new ClubWebViewFragment_();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BILLING, billing);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            moduleApp = getArguments().getString(PARAM_MODULE_APP);
            billing = getArguments().getParcelable(PARAM_BILLING);
            // A non-empty module name wins: the bill is ignored and the data is fetched in the
            // background. Otherwise billing must be non-null, since its fields are read at once.
            if(!TextUtils.isEmpty(moduleApp)){
                bShowCodeInput = false;
                 getUIWebInfo();
            }else{
                bShowCodeInput = true;
                urlWeb = billing.webviewUrl;
                headerWeb = billing.webviewHeader;
                commentsWeb = billing.comments;
                setDataWeb();
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        // Hands the root layout and progress view to the base-class fields before setupClubInfo
        // runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
    }

    /**
     * Called from onCreate; runs on the UI thread and then starts getWebInfo on a background
     * thread.
     */
    @UiThread
    public void getUIWebInfo(){
        getWebInfo();
    }

    @Background
    public void getWebInfo(){
        showProgressDialog(true);
        try {

            // On any of the caught exceptions the assignment is skipped, so webViewData stays null
            // on a first load and the check below returns before setDataWeb.
            webViewData = service.getWebViewModuleInfo(getActivity(),moduleApp,mContext.getMemberInfo(null).idMember);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            showDialogResponse(getString(R.string.server_not_found));
        }
        catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        }
        // The progress view is hidden before the null check, so a failed load does not leave it
        // showing.
        showProgressDialog(false);

        if(webViewData==null){
           return;
        }
        urlWeb = webViewData.url;
        headerWeb = webViewData.header;
        bShowCodeInput = false;
        setDataWeb();
    }

    @Background
    public void setPayCode(){
        // Returns quietly when there is no member info, before any progress is shown.
        if(mContext ==null || mContext.getMemberInfo(null) ==null){
            return;
        }
        showProgressDialog(true);
        try {
            // Fields in insertion order: action, member id, bill id and code. sCode may still be
            // null when the bill does not require a code, because finishButton then never reads
            // the field.
            MultiValueMap<String, Object> sendDataPost = new LinkedMultiValueMap<String, Object>();
            sendDataPost.add("action", setCode);
            sendDataPost.add("IDSocio", mContext.getMemberInfo(null).idMember);
            sendDataPost.add("IDFactura", billing.id);
            sendDataPost.add("Codigo", sCode);
            ClubServerResponse response = service.sendPostAction(getActivity(),sendDataPost);
            // A null response shows nothing. Otherwise the server message is shown; OK returns the
            // activity's own intent with RESULT_OK and finishes it, and the negative button does
            // nothing.
            if(response!=null){
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        Intent data = getActivity().getIntent();
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
            }
        } catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }


    /**
     * In bill mode webViewData is null: no navigation controls, and the bill's header shows.
     */
    @UiThread
    public void setDataWeb(){
        // Shown here and hidden again in onPageFinished below.
        showProgressDialog(true);
        comments.setText(commentsWeb);
        inputParent.setVisibility(bShowCodeInput?View.VISIBLE:View.GONE);
        webViewControls.setVisibility(webViewData!=null && webViewData.showNavigationController()?View.VISIBLE:View.GONE);
        header.setVisibility(webViewData==null || webViewData.showHeader()?View.VISIBLE:View.GONE);

        body.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings webSettings = body.getSettings();

        //enable javascript
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the view; DOM storage lets pages use localStorage.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);


        //onTrack links validator
        body.setWebViewClient(new WebViewClient(){
            @Override
            public boolean  shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("ot://")) {
                    showMessageTwoButton(getString(R.string.ontrack_open), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            if (mListener != null)
                                mListener.onOpenOnTrackURL(url);
                        }

                        @Override
                        public void doButtonNegative() {

                        }

                    });
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for each finished page, including later navigations, so the body becomes
                // visible and the wait text is hidden after the first load.
                body.setVisibility(View.VISIBLE);
                showProgressDialog(false);
                textWebWait.setVisibility(View.GONE);
            }

        });

        if(!TextUtils.isEmpty(urlWeb)) {
            body.loadUrl(urlWeb);
        }
        // An empty URL or header leaves the matching WebView without content.
        if(!TextUtils.isEmpty(headerWeb)){
            header.getSettings().setJavaScriptEnabled(true);
            // The header is loaded from the HTML string rather than from a URL, with JavaScript
            // enabled for it as well.
            header.loadDataWithBaseURL("", headerWeb, "text/html", "UTF-8", "");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Click
    public void goBackWebView(){
        // body becomes null once the view is destroyed, hence the check.
        if(body!=null) {
            body.goBack();
        }
    }

    @Click
    public void goForwardWebView(){
        if(body!=null) {
            body.goForward();
        }
    }

    @Click
    public void finishButton(){
        // When a code is mandatory, a blank field shows billing.codeText as the error and stops,
        // so setPayCode is never called. When it is not mandatory, sCode is left as it was and the
        // post goes ahead.
        if(billing.isMandatoryCodeInput()) {
            code.setError(null);
            sCode = code.getText().toString();
            if(TextUtils.isEmpty(sCode)){
                code.setError(billing.codeText);
                return;
            }
        }
        setPayCode();
    }

    public interface OnFragmentInteractionListener {
        void onOpenOnTrackURL(String url);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails with a RuntimeException when the activity lacks the listener, so mListener is
            // non-null after attach.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

}
