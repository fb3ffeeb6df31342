/*
 * Lists the member's PaGo cards and starts the code step for the one tapped. onCreate loads the
 * cards in a background task, and showCards then fills the list with their names on the UI thread.
 * A tap asks for the code in the background and opens the auth screen with the card id and the
 * masked address. onActivityResult then passes an approved result back. The background helper
 * wraps each task in the progress overlay, and uiDialog posts the error dialogs to the UI thread.
 */
package clubs.zerotwo.com.miclubapp.paGo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.paGo.model.PGCard;
import clubs.zerotwo.com.miclubapp.paGo.net.IAPaGoServiceClient;
import clubs.zerotwo.com.miclubapp.paGo.net.IAPaGoServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The member's cards enrolled with the PaGo gateway; picking one has the gateway e-mail a code and
 * opens PGAuthActivity_ for it. An approved charge returns RESULT_OK; back returns without one.
 */
public class PGCardsListActivity extends ClubesActivity {

    /**
     * Matched in onActivityResult to recognise the auth screen's answer.
     */
    private static final int REQUEST_AUTH = 1;

    private IAPaGoServiceClient service;
    /**
     * Stays null until the first load returns. It is written on the background thread and read on
     * the UI thread.
     */
    private List<PGCard> cards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_pay_list);
        parentClubLayout = findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        setupClubInfo(true, null);
        setTitle(R.string.pago_cards_title);
        service = IAPaGoServiceClient_.getInstance_(this, null);
        ((ListView) findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cards directly, because showCards builds the names in the
                // same order as cards.
                sendCode(cards.get(position));
            }
        });
        background(new Runnable() {
            @Override
            public void run() {
                try {
                    cards = service.getCards();
                    // The list view may only be touched on the UI thread, so the result is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCards();
                        }
                    });
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    uiDialog(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    uiDialog(e.getMessage());
                }
            }
        });
    }

    private void showCards() {
        List<String> names = new ArrayList<>();
        for (PGCard card : cards) {
            names.add(card.name);
        }
        // An empty list shows a dialog but still gets an empty adapter, so the screen stays open
        // with nothing to pick.
        if (names.isEmpty()) {
            showDialogResponse(getString(R.string.pago_no_cards));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void sendCode(final PGCard card) {
        background(new Runnable() {
            @Override
            public void run() {
                try {
                    // PayManager must already hold the PaGo response with IDObject set, or this
                    // line throws before any request is sent.
                    final String email = service.sendCode(card.id, PayManager.getInstance().getPaGoResponse().IDObject);
                    Intent intent = new Intent(PGCardsListActivity.this, PGAuthActivity_.class);
                    intent.putExtra(PGAuthActivity.EXTRA_CARD, card.id);
                    intent.putExtra(PGAuthActivity.EXTRA_EMAIL, email);
                    // Reached only when the code request did not raise an error.
                    startActivityForResult(intent, REQUEST_AUTH);
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    uiDialog(getString(R.string.conection_error));
                } catch (ClubServiceClient.ServerDataException e) {
                    uiDialog(e.getMessage());
                }
            }
        });
    }

    private void background(final Runnable work) {
        showProgressDialog(true);
        // The task is queued with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Each work item catches its own checked errors, so control comes back here after
                // success or failure.
                work.run();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because this runs on the executor's thread.
                        showProgressDialog(false);
                    }
                });
            }
        });
    }

    /**
     * The catch blocks run on the background thread, so the dialog is posted to the UI thread.
     */
    private void uiDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialogResponse(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as leaving the auth screen with back, keeps the list open so
        // another card can be tried.
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
