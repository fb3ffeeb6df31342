/*
 * Lets a member look up a golf handicap player by name or by code. onCreate loads the member,
 * fetches a configuration through the service client and relabels the form from it. The send
 * button validates the fields and searches by name when a name is given, otherwise by code. A
 * single result opens the handicap activity, while several name matches go through a list picker
 * whose choice is searched again by its code. ClubHandicapFragment_, which newInstance returns,
 * runs getFedegolfConfig and getUsers in the background and the label and result methods on the
 * main thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.fedegolf.ClubFedeGolfHandicapActivity_;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class ClubHandicapFragment
        extends ClubBaseFragment
{
    /**
     * Set in onCreate; while it is null, getFedegolfConfig sends no request.
     */
    ClubMember mMember;

    EditText   name;

    EditText   code;

    TextView   labelcode;

    TextView   labelhelp;

    TextView   labelname;

    ImageView  logoClub;

    Button     sendButton;

    View mServiceProgressView;

    RelativeLayout parentLayout;

    ClubServiceClient service;

    ClubFedegolfConfiguration configuration;

    /**
     * Filled by checkFields; sCode is also overwritten with the player code picked from the list.
     */
    String                    sName, sCode;

    /**
     * Holds the last search result, and the index returned by the picker points into this list.
     */
    List<ClubFedegolfUser>    users;

    ClubFedegolfUser          selectedUser;

    /**
     * Request code that marks the list picker's result in onActivityResult.
     */
    private int               REQUEST_CODE_USER = 2;

    public static ClubHandicapFragment newInstance()
    {
        return ClubHandicapFragment_.builder().build();
    }

    @Override
    public void init()
    {
        super.init();

        // The base-class fields are pointed at this layout's views before setupClubInfo is called.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;

        setupClubInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The member is read before getUIConfig because the config request is skipped when it is
        // null.
        mMember = mContext.getMemberInfo(null);

        getUIConfig();
    }

    public void getUIConfig()
    {
        getFedegolfConfig();
    }

    public void getFedegolfConfig()
    {
        if(mMember == null)
            return;

        showProgressDialog(true);

        try
        {
            // If one of the caught exceptions is thrown, configuration keeps its old value (null
            // on first load) and nothing is saved, so setupLabels then returns early.
            configuration = service.getConfigFedegolf();

            // save config
            mContext.saveConfigFedegolf(configuration);
        }
        catch (IllegalStateException e1)
        {
            e1.printStackTrace();
        }
        catch (IOException e)
        {

        }
        catch (ClubServiceClient.TimeOutException e)
        {

        }
        catch (ClubServiceClient.ServerDataException e)
        {

        }

        // The progress indicator is hidden whether or not the request succeeded.
        showProgressDialog(false);

        setupLabels();
    }

    public void setupLabels()
    {
        // the configuration stays null when it could not be loaded
        if(configuration == null)
            return;

        String sLabelHandicapCode = Utils.getStringText(getString(R.string.fragment_handicap_code), configuration.labelHandicapCode);
        String sLabelHandicapCodeText = Utils.getStringText(getString(R.string.fragment_handicap_text), configuration.labelHandicapCodeText);
        String sLabelHandicapName = Utils.getStringText(getString(R.string.fragment_handicap_name), configuration.labelHandicapName);
        String sLabelHandicapNameText = Utils.getStringText(getString(R.string.fragment_handicap_name_text), configuration.labelHandicapNameText);
        String sLabelHandicapHelp = Utils.getStringText("", configuration.labelHandicapHelp);

        // An empty label is hidden instead of shown blank, whereas the hints and the button text
        // below are set even when empty.
        if(!TextUtils.isEmpty(sLabelHandicapCode))
            labelcode.setText(sLabelHandicapCode);
        else
            labelcode.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(sLabelHandicapName))
            labelname.setText(sLabelHandicapName);
        else
            labelname.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(sLabelHandicapHelp))
            labelhelp.setText(sLabelHandicapHelp);
        else
            labelhelp.setVisibility(View.GONE);

        code.setHint(sLabelHandicapCodeText);
        name.setHint(sLabelHandicapNameText);
        sendButton.setText(Utils.getStringText(getString(R.string.search_button), configuration.otherHandicasSearchButton));
    }

    public void sendButton()
    {
        // A name takes precedence: with name "Perez" and code "123" only the name search runs.
        if(checkFields())
        {
            if(!TextUtils.isEmpty(sName))
                getUsers(true);
            else if(!TextUtils.isEmpty(sCode))
                getUsers(false);
        }
    }

    public void getUsers(boolean byName)
    {
        showProgressDialog(true);

        try
        {
            if(byName)
                users = service.getHandicapUserName(sName);
            else
                users = service.getHandicapUserCode(sCode);

            // A null list is reported in the same way as an empty name search.
            if(users == null)
                showDialogResponse(getString(R.string.server_not_found));
            else
            {
                if(byName)
                {
                    // For a name search, 1 result opens the player, 0 shows not found and 2 or
                    // more open the picker. A code search goes straight to showUser, which ignores
                    // an empty list.
                    if(users.size() == 1)
                        showUser();
                    else if(users.size() == 0)
                        showDialogResponse(getString(R.string.server_not_found));
                    else
                        showUsers();
                }
                else
                {
                    showUser();
                }
            }
        }
        catch (IOException e)
        {
            // Network errors and timeouts share one message, while server data errors show the
            // server's own message.
            showDialogResponse(getString(R.string.conection_error));
        }
        catch (ClubServiceClient.TimeOutException e)
        {
            showDialogResponse(getString(R.string.conection_error));
        }
        catch (ClubServiceClient.ServerDataException e)
        {
            showDialogResponse(e.getMessage());
        }
    }

    public void showUser()
    {
        // The spinner is hidden here, so a successful search ends its progress through this call.
        showProgressDialog(false);

        if(users == null)
            return;

        if(users.size() == 0)
            return;

        if(users.get(0) == null)
            return;

        // Only users.get(0) is passed to the activity, even if the list holds more entries.
        Intent intent = new Intent(getActivity(), ClubFedeGolfHandicapActivity_.class);
        intent.putExtra("ARG_PAR_FEDEGOLF_USER", users.get(0));
        startActivity(intent);
    }

    public boolean checkFields()
    {
        //Reset errors.
        name.setError(null);
        // The field values are read into sName and sCode here, so sendButton relies on this call
        // before it reads them.
        sName = name.getText().toString();
        code.setError(null);
        sCode = code.getText().toString();

        // When both fields are empty, both are marked invalid; code requests focus last, so the
        // focus ends up on it.
        if(TextUtils.isEmpty(sName) && TextUtils.isEmpty(sCode))
        {
            name.setError(getString(R.string.invalid_field));
            name.requestFocus();
            code.setError(getString(R.string.invalid_field));
            code.requestFocus();

            return false;
        }

        return true;
    }

    public void showUsers()
    {
        if(users != null && users.size() > 0)
        {
            String[] items = new String[users.size()];
            for(int i=0;i<users.size(); i++)
            {
                // Each label is "name lastName", and its position i matches the user's index in
                // users, which is the value onActivityResult reads back.
                items[i] = users.get(i).name + " " + users.get(i).lastName;
            }

            showIntentList(getActivity(), items, null, REQUEST_CODE_USER);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The progress indicator is hidden for every result, including a cancelled picker.
        showProgressDialog(false);

        getActivity();

        if (resultCode == Activity.RESULT_OK)
        {
            if(requestCode == REQUEST_CODE_USER)
            {
                if(users != null)
                {
                    // The extra is a string index into users: for example, "2" selects
                    // users.get(2), whose codePlayer starts a code search that opens the activity
                    // through showUser.
                    int id = Integer.parseInt(data.getStringExtra("PARAM_ID_FOR_RESULT"));
                    selectedUser = users.get(id);

                    if(selectedUser != null)
                    {
                        sCode = selectedUser.codePlayer;
                        getUsers(false);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Cancels search tasks still pending or running under the id "getUsers", interrupting
        // running ones, so no result arrives for a destroyed fragment.
        BackgroundExecutor.cancelAll("getUsers", true);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        BackgroundExecutor.cancelAll("getUsers", true);
    }
}
