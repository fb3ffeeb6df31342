/*
 * Lists a golf player's games and opens a game's detail as text. init takes the player code from
 * the intent and calls getGames. When the code is absent, getGames first looks up the member's
 * golf card and stores its code, so later detail requests use the same player. Each game gets a
 * one-line summary before the list is filled. A tap calls getDetail, which passes the club, date
 * and detail text to ClubTextDetailActivity_.
 */
package clubs.zerotwo.com.miclubapp.activities.fedegolf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.activities.web.ClubTextDetailActivity_;
import clubs.zerotwo.com.miclubapp.adapters.ClubListAdapter;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;

import java.io.IOException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The scores of a golf player: the games of the player whose code comes in
 * PARAM_USER_CODE_FEDEGOLF or, without it, of the member's own golf card; a game opens its detail.
 */
public class ClubFedegolfListHandicapActivity extends ClubesActivity {

    RelativeLayout parentLayout;
    View mServiceProgressView;
    ListView listView;

    ClubServiceClient service;

    /**
     * When null or empty, the member's own card is used instead. Once found, the code is kept for
     * getDetail.
     */
    String codePlayer;
    /**
     * Null until the games load. The click handler checks it, so taps before then do nothing.
     */
    List<ClubFedegolfHandicapGame> games;

    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        codePlayer = getIntent().getStringExtra("PARAM_USER_CODE_FEDEGOLF");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (games != null) {
                    getDetail(games.get(position));
                }
            }
        });
        getGames();
    }

    public void getGames() {
        showProgressDialog(true);
        try {
            // Runs only when no code came in the intent. A null member or a null card leaves the
            // code null, and the next check reports that as not found.
            if (TextUtils.isEmpty(codePlayer)) {
                ClubMember member = mContext.getMemberInfo(null);
                ClubFedegolfUser card = member == null ? null : service.getFedegolfCard(member.idMember);
                codePlayer = card == null ? null : card.codePlayer;
            }
            if (TextUtils.isEmpty(codePlayer)) {
                showDialogResponse(getString(R.string.server_not_found));
                return;
            }
            // The second argument is always sent empty.
            games = service.getHandicapGames(codePlayer, "");
            if (games == null) {
                showDialogResponse(getString(R.string.server_not_found));
                return;
            }
            for (ClubFedegolfHandicapGame game : games) {
                // Builds the third text line as "date · club · course". For example, date D, club
                // Norte and course A give "D · Norte · A".
                game.setText3(game.date + " · " + game.club + " · " + game.course);
            }
            setAdapter();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void setAdapter() {
        // Rows use the club color and the cell layout named in this call.
        listView.setAdapter(new ClubListAdapter(this, games, colorClub, R.layout.item_diagnosic_history_cell));
    }

    public void getDetail(ClubFedegolfHandicapGame game) {
        showProgressDialog(true);
        try {
            ClubFedegolfHandicapDetail detail = service.getHandicapDetail(codePlayer, "", game.id);
            // A missing detail or an empty detail text is reported as not found instead of opening
            // an empty page.
            if (detail == null || TextUtils.isEmpty(detail.detail)) {
                showDialogResponse(getString(R.string.server_not_found));
                return;
            }
            showDetail(game, detail);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void showDetail(ClubFedegolfHandicapGame game, ClubFedegolfHandicapDetail detail) {
        Intent intent = new Intent(this, ClubTextDetailActivity_.class);
        // The title is the game's club followed by its date, separated by a space.
        intent.putExtra("TITLE_PARAM", game.club + " " + game.date);
        intent.putExtra("TEXT_PARAM", detail.detail);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the background tasks registered under these ids, interrupting any that are
        // running.
        BackgroundExecutor.cancelAll("getGames", true);
        BackgroundExecutor.cancelAll("getDetail", true);
    }
}
