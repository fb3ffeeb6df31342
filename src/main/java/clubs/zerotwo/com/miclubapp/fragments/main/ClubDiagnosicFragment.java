/*
 * Shows the club's self-diagnosis form and sends the answers for the member or for a chosen
 * beneficiary. init loads the questions and the people who may answer. getUIDiagnosicField shows
 * the first question alone through repaintFirstField. sendFirst either sends that single answer or
 * replaces it with the remaining questions through repaintFields, after which sendButton sends all
 * of them. Both paths go through setAnswerDiagnosic, which builds the Respuestas list, posts it
 * and reloads the form. Each repaint sets fields and parentFields before it calls the parent's
 * repaintFields.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubServicesConstants;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.forms.ClubIDPointFormFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubPointField;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Self-diagnosis (module 99): the club's questions (getdiagnostico), the first one alone, then the
 * rest unless its answer ends the form; answered for the member or one of the member's
 * beneficiaries (getbeneficiarios) and sent with setrespuestadiagnostico. The history
 * (getmisdiagnosticos) is fetched with the questions and after each sending.
 */
public class ClubDiagnosicFragment extends ClubIDPointFormFragment {

    LinearLayout parentFieldsLayout;
    LinearLayout parentFirstQuestion;
    View sendFirst;
    TextView title;
    View sendButton;
    RelativeLayout parentLayout;
    View mServiceProgressView;
    TextView nameParticipant;
    ViewGroup parentPartners;

    ClubServiceClient service;

    /**
     * Logged member, who is the sender of every request; participant starts as the same member and
     * changes when someone else is picked.
     */
    ClubMember member;
    ClubMember participant;
    List<ClubMember> partners;
    /**
     * Questions on screen; null when none came back or the load failed.
     */
    ClubDiagnosic diagnosic;
    /**
     * The questions whose answers setAnswerDiagnosic sends: either the first one alone or the
     * whole form.
     */
    List<ClubPointField> answers;

    @Override
    protected void init() {
        super.init();
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        member = mContext.getMemberInfo(null);
        // Until another person is picked, the answers are sent for the member.
        participant = member;
        nameParticipant.setText(member.memberName);
        getDiagnosicField();
        getBeneficiaries();
    }

    public void getDiagnosicField() {
        if (getActivity() == null) return;
        showProgressDialog(true);
        // Stays null on any caught error, so a failed load ends in the empty-form message.
        ClubDiagnosic found = null;
        try {
            List<ClubDiagnosic> diagnosics = service.getDiagnosic(getActivity(), member.idMember);
            if (diagnosics != null && diagnosics.size() > 0) {
                // Only the first diagnosis in the returned list is used.
                found = diagnosics.get(0);
            }
            // The returned history is not stored here; showHistory reads its list from mContext.
            service.getDiagnosicHistory(member.idMember);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
        diagnosic = found;
        getUIDiagnosicField();
    }

    public void getUIDiagnosicField() {
        if (getActivity() == null) return;
        // With no questions, the title says so and the first send button is hidden, so nothing can
        // be answered.
        if (diagnosic == null || diagnosic.fields == null || diagnosic.fields.size() == 0) {
            title.setText(R.string.diagnosic_empty);
            sendFirst.setVisibility(View.GONE);
            return;
        }
        title.setText(diagnosic.name);
        repaintFirstField();
    }

    public void repaintFirstField() {
        parentFieldsLayout.removeAllViews();
        sendButton.setVisibility(View.GONE);
        sendFirst.setVisibility(View.VISIBLE);
        // The first question is drawn into its own container, apart from the rest.
        parentFields = parentFirstQuestion;
        // A one-element copy; subList(0, 1) needs at least one question, which getUIDiagnosicField
        // has already checked. The element is the same object as in diagnosic.fields.
        fields = new ArrayList<>(diagnosic.fields.subList(0, 1));
        super.repaintFields();
    }

    /**
     * The questions after the first one, in place of it.
     */
    @Override
    public void repaintFields() {
        // The first question's views are removed, and its send button gives way to the final one.
        parentFirstQuestion.removeAllViews();
        sendFirst.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        parentFields = parentFieldsLayout;
        // With 4 questions this takes indexes 1 to 3; the first question stays in
        // diagnosic.fields, and sendButton sends it again with the rest.
        fields = new ArrayList<>(diagnosic.fields.subList(1, diagnosic.fields.size()));
        super.repaintFields();
    }

    public void sendFirst() {
        if (!checkFieldsForm(true)) return;
        // Sends at once when this answer ends the form or when there is no second question;
        // otherwise it shows the remaining questions.
        if (fields.get(0).checkHasFinishAnswer() || diagnosic.fields.size() == 1) {
            answers = fields;
            setAnswerDiagnosic();
        } else {
            repaintFields();
        }
    }

    public void sendButton() {
        if (!checkFieldsForm(true)) return;
        // Every question, the first included, goes out with the final sending.
        answers = diagnosic.fields;
        setAnswerDiagnosic();
    }

    /**
     * Sends the answers for the participant; on success shows the server's word, then loads the
     * questions afresh with the new history.
     */
    public void setAnswerDiagnosic() {
        if (getActivity() == null) return;
        showProgressDialog(true);
        try {
            String values = "";
            for (ClubPointField field : answers) {
                // Joins each field's post text with commas: answers x, y and z give "x,y,z", which
                // is sent below as "[x,y,z]"; no answers give "[]".
                values += (values.isEmpty() ? "" : ",") + field.getDataDiagnosicPost();
            }
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
            params.add("action", ClubServicesConstants.SERVER_SET_DIAGNOSTIC);
            params.add(mContext.getKeyParamWSUserId(), member.idMember);
            // The member remains the sender, while IDBeneficiario names who answered, which is the
            // member itself by default.
            params.add("IDBeneficiario", participant.idMember);
            params.add("IDDiagnostico", diagnosic.id);
            params.add("Respuestas", "[" + values + "]");
            ClubServerResponse response = service.sendPostAction(getActivity(), params);
            if (response != null) {
                showDialogResponse(response.message);
                // Reloading repaints the first question, so the form goes back to its first step.
                getDiagnosicField();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    public void getBeneficiaries() {
        if (getActivity() == null) return;
        List<ClubMember> found = new ArrayList<>();
        // The member is always first, so even a failed request leaves one person to choose.
        found.add(member);
        try {
            ClubReservationMember result = service.getBeneficiaries(member.idMember, mContext.getCurrentIdClub(), "", "");
            if (result != null && result.beneficiaries != null) {
                found.addAll(result.beneficiaries);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Assigned even after an error, and it always holds at least the member.
        partners = found;
        showBeneficiaries();
    }

    /**
     * One row per person who can answer; picking one makes it the participant.
     */
    public void showBeneficiaries() {
        if (getActivity() == null) return;
        // Rows from an earlier call are removed first so that no one is listed twice.
        parentPartners.removeAllViews();
        for (final ClubMember partner : partners) {
            TextView row = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_list_result, parentPartners, false);
            row.setText(partner.memberName);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    participant = partner;
                    nameParticipant.setText(partner.memberName);
                    // Picking a person closes the list; changeParticipant opens it again.
                    parentPartners.setVisibility(View.GONE);
                }
            });
            parentPartners.addView(row);
        }
    }

    void changeParticipant() {
        parentPartners.setVisibility(parentPartners.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void showHistory() {
        List<ClubHistoryDiagnosic> history = mContext.getDiagnosic();
        // An empty history gives a toast instead of a dialog.
        if (history.size() == 0) {
            showToastMesagge(getString(R.string.diagnosic_no_history));
            return;
        }
        String text = getString(R.string.diagnosic_history);
        for (ClubHistoryDiagnosic item : history) {
            // Example: an entry with date d, name n and result r adds the line "d - n: r" under
            // the diagnosic_history heading.
            text += "\n" + item.date + " - " + item.name + ": " + item.result;
        }
        showMessageOneButton(text, R.string.dialog_ok, null);
    }
}
