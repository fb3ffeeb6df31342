/*
 * Shows the member's personal documents in a list and opens a tapped document's URL, first asking
 * the member to accept its terms when the document requires it. init hands the bound views to the
 * base class, reads the member and starts getUIDocuments, which calls getDocuments; that fetch
 * runs on a background thread and always ends in setListAdapter on the UI thread. Tapping a row
 * stores it in document, the state that showFile, setAcceptTermsDocument and openFile share. The
 * threading set by the @Background and @UiThread annotations applies to instances built through
 * newInstance.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EFragment(R.layout.fragment_personal_documents)
public class ClubPersonalDocumentsFragment extends ClubBaseFragment {

    @ViewById
    ListView listView;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById(R.id.mServiceProgressView)
    View mServiceProgressView;


    @Bean
    ClubServiceClient service;

    /**
     * Stays null until a fetch succeeds, and keeps its previous value when a later fetch fails.
     */
    List<ClubFilePersonalDocument> mFiles;

    ClubMember mMember;

    ClubListAdapter mListAdapter;

    /**
     * The most recently tapped row. setAcceptTermsDocument reads it on a background thread and
     * openFile reads it after the confirmation dialog, so both act on whichever row is current at
     * that time.
     */
    ClubFilePersonalDocument document;

    /**
     * Value of the "action" form field sent when the member accepts a document.
     */
    String serverActionSetDocumentReaded = "setaceptadocumentopersonal";

    @AfterViews
    @Override
    protected void init(){
        super.init();

        // The base class is given the layout and the progress view through its own fields
        // parentClubLayout and mProgressView.
        parentClubLayout = parentLayout;

        mProgressView = mServiceProgressView;

        setupClubInfo();
        // mMember supplies the id sent in both the list fetch and the acceptance request.
        mMember = mContext.getMemberInfo(null);

        getUIDocuments();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes mFiles directly, and null entries are ignored so that a tap on
                // them does nothing.
                if (mFiles != null && mFiles.get(position) != null){
                    document = mFiles.get(position);
                    showFile();
                }
            }
        });
    }

    /***
     * Este método se encarga de mostrar el archivo en el navegador del
     * dispositivo. El archivo solo se podra visualizar siempre y cuando este
     * tenga la validación del usuario para el archivo.
     */
    private void showFile(){

        if (document == null)
            return;

        // Skips a document whose URL is empty, since there is nothing to open.
        if (TextUtils.isEmpty(document.fileUrl) ){
            return;
        }

        // The terms dialog appears only when mustAcceptTerms passes Utils.checkShowServiceField
        // and userAcceptedTerms does not; in every other case the file opens directly.
        if (Utils.checkShowServiceField(document.mustAcceptTerms)
                && !Utils.checkShowServiceField(document.userAcceptedTerms)) {

            // The button label combines the default accept_go_document string with the document's
            // own acceptTermsButton text.
            String btnText = Utils.getStringText(getString(R.string.accept_go_document), document.acceptTermsButton);
            showHtmlTextDialog(document.textTermsHtml, btnText,getString(R.string.dialog_cancel), new AlertMessageDialogFragmentListener() {
                @Override
                public void doButtonPositive() {
                    // Confirming starts the background acceptance request; cancelling leaves the
                    // document unopened.
                    setAcceptTermsDocument();
                }

                @Override
                public void doButtonNegative() {

                }
            });

        } else {
            openFile();
        }

    }

    private void openFile(){

        // Logs a select_content analytics event with the document id and title before leaving the
        // app.
        setAnalyticsViewItem(document.idDocument, document.title,"","documents","select_content");

        // ACTION_VIEW with the parsed URL lets the system pick an app able to show it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(document.fileUrl));
        startActivity(browserIntent);
    }

    /**
     * Este método es invocado para obtener la lista de los documentos personales
     * de socio
     */
    @UiThread
    public void getUIDocuments(){
        getDocuments();
    }

    /***
     * Se invoca para aceptar el documento seleccionado
     */
    @Background
    public void setAcceptTermsDocument(){
        if (document == null)
            return;

        if (mMember == null)
            return;

        // The progress view is shown here and hidden at the end, after either a response or one of
        // the caught exceptions.
        showProgressDialog(true);
        try {
            // Form fields: the member id under the key the context provides, the action name, and
            // the document id under IDDocumentoPersonal.
            MultiValueMap<String, String> req = new LinkedMultiValueMap<>();
            req.add(mContext.getKeyParamWSUserId(), mMember.idMember);
            req.add("action",serverActionSetDocumentReaded );
            req.add("IDDocumentoPersonal",document.idDocument);
            ClubServerResponse serverResponse = service.sendPostAction(getActivity(),req);

            // A null response, or one with status false, shows no message; only the progress view
            // is hidden.
            if (serverResponse != null){

                if (serverResponse.status){
                    showMessageOneButton(serverResponse.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            // getDocuments refreshes the list asynchronously, so openFile runs
                            // without waiting for it.
                            getDocuments();
                            openFile();
                        }

                        @Override
                        public void doButtonNegative() {

                        }
                    });
                }


            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and timeouts show a generic connection error, while server data
            // errors show the server's own message.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);


    }

    /**
     * Este método es invocado para obtener la lista de documentos del usuario
     * del server.
     */
    @Background
    public void getDocuments(){
        // setListAdapter always runs after the try, even after a caught exception, so the progress
        // shown here is always hidden.
        showProgressDialog(true);

        try {
            mFiles = service.getPersonalDocuments(getActivity(), mMember.idMember);
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            showDialogResponse(e.getMessage());
        }

        setListAdapter();
    }


    /**
     * Este método se encarga de poblar la lista de los documentos del usuario.
     */
    @UiThread
    public void setListAdapter(){
        // The progress view is hidden before the null check so that a failed first fetch does not
        // leave it showing.
        showProgressDialog(false);

        //Vista de lista
        if (mFiles == null)
            return;

        listView.setVisibility(View.VISIBLE);

        // A new adapter is built on every refresh, using the club color and the personal-document
        // row layout.
        mListAdapter = new ClubListAdapter(getActivity(), mFiles, colorClub, R.layout.item_personal_document_cell);

        listView.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();


    }

    /**
     * Return new instance of {ClubPersonalDocumentsFragment}
     */
    public static ClubPersonalDocumentsFragment newInstance() {
        // Builds the subclass so that view binding, the service bean and the thread hand-offs are
        // in place.
        ClubPersonalDocumentsFragment fragment = ClubPersonalDocumentsFragment_.builder()
                .build();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPause() {
        super.onPause();

    }



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
