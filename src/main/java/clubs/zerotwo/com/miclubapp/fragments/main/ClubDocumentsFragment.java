/*
 * Shows the logged-in member's document types as a grid of cells and opens a detail screen when a
 * cell is tapped. onCreate reads the submodule from the arguments and the member from the club
 * context, and takes the action names from the DocumentsModuleContext singleton. When actions
 * exist, it starts the fetch: getServices calls the service with the employee or user action, then
 * always ends in setGridAdapter. That method hides progress, optionally filters the list to the
 * submodule's file types and installs the adapter. mFiles is shared between loading, filtering and
 * the click handler, so tap positions index the same list the adapter shows.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubDocumentDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubGridImageAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.DocumentsAction;
import clubs.zerotwo.com.miclubapp.wrappers.documents.DocumentsModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubSec;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClubDocumentsFragment extends ClubBaseFragment {

    ClubServiceClient service;
    ClubGridImageAdapter mAdapter;
    DocumentsAction actions;
    DocumentsModuleContext moduleContext;

    GridView gridView;
    RelativeLayout parentLayout;
    View mServiceProgressView;
    ClubSubmoduleInfo submoduleInfo;
    ClubMember member;

    List<ClubFile> mFiles;

    /**
     * Delegates with a null submodule, so no filtering is applied in setGridAdapter and the
     * submodule id sent to the service stays empty.
     */
    public static ClubDocumentsFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Returns the underscore subclass so view binding exists; the "submodule" entry is read back
     * in onCreate.
     */
    public static ClubDocumentsFragment_ newInstance(ClubSubmoduleInfo submoduleInfo) {
        ClubDocumentsFragment_ fragment = new ClubDocumentsFragment_();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDetail", false);
        bundle.putParcelable("submodule", submoduleInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        super.init();
        // Hands this layout's root and progress view to the base-class fields used by
        // ClubBaseFragment's shared helpers.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps before any list is loaded or on a null entry.
                if(mFiles == null || mFiles.get(position) == null)
                    return;
                Intent i = new Intent(getActivity(), ClubDocumentDetailActivity_.class);

                // Passes the tapped ClubFile to the detail activity under "PARAM_DOCUMENT".
                i.putExtra("PARAM_DOCUMENT", mFiles.get(position));

                startActivity(i);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the arguments bundle that newInstance sets; a fragment built without
        // arguments would throw here.
        submoduleInfo = (ClubSubmoduleInfo) getArguments().getParcelable("submodule");
        member = mContext.getMemberInfo(null);
        moduleContext = DocumentsModuleContext.getInstance();
        actions = moduleContext.getDocumentsAction();
        // Loading starts only when the module context supplies actions; getServices checks this
        // again before doing any work.
        if(actions != null)
            getUIDocuments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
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

    public void getUIDocuments() {
        getServices();
    }

    public void getServices() {
        // Returns before showing progress when detached, when there is no member or when there are
        // no actions, so no spinner is left showing.
        if(getActivity() == null)
            return;
        if(member == null)
            return;
        if(actions == null)
            return;
        showProgressDialog(true);
        try{
            ClubApplication clubApplication = (ClubApplication) getActivity().getApplicationContext();
            // Stays empty when there is no submodule or its idModule is blank.
            String idSubmodule = "";
            if (submoduleInfo != null && !TextUtils.isEmpty(submoduleInfo.idModule))
                idSubmodule = submoduleInfo.idModule;

            ClubContext context = clubApplication.getContext();
            String actionGetFiles;
            // A case-insensitive "Empleado" user type, e.g. "EMPLEADO", selects the employee
            // action; any other type uses the user action.
            if (context.getUserType().equalsIgnoreCase("Empleado"))
                actionGetFiles = actions.actionGetFilesEmployee;
            else
                actionGetFiles = actions.actionGetFilesUser;

            mFiles = service.getTypeDocuments(member.idMember, idSubmodule, actionGetFiles, moduleContext.getIdModuleSelected());

            // A null result shows the server error. setGridAdapter then returns early, leaving the
            // previous grid unchanged.
            if(mFiles == null)
                showDialogResponse(getString(R.string.server_error));
        }catch(ClubServiceClient.TimeOutException e){
            //Enviar mensaje error!
            showDialogResponse(getString(R.string.conection_error));
        }catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }catch (IOException e) {
            showDialogResponse(getString(R.string.conection_error));
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs after every outcome of the try, including caught errors, so the progress indicator
        // is always hidden.
        setGridAdapter();
    }

    public void setGridAdapter() {
        showProgressDialog(false);

        if(mFiles == null)
            return;
        if(gridView == null) {
            return;
        }else {
            // The same width is used for the grid columns and passed to the adapter, so cells
            // match the column size.
            int size = getSizeColumn(0.5f);
            gridView.setColumnWidth(size);
            if(submoduleInfo != null && submoduleInfo.secFile != null) {
                List<ClubFile> files = new ArrayList<>();
                // Keeps files whose id equals a section's idFileType, in section order: sections
                // [B, A] over files [A, B, C] give [B, A]. A file matching two sections appears
                // twice, and an empty secFile list empties the grid.
                for(ClubSubSec subSection : submoduleInfo.secFile) {
                    for(ClubFile file : mFiles) {
                        if(file.id.equals(subSection.idFileType))
                            files.add(file);
                    }
                }
                // Replacing mFiles keeps click positions aligned with the filtered list the
                // adapter shows.
                mFiles = files;
            }
            mAdapter = new ClubGridImageAdapter(getActivity(), mFiles, colorClub, size, R.layout.item_grid_reservation_cell);
            gridView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

}
