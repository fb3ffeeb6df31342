/*
 * Backs a list whose rows are guest-entry forms. For a FORM row it inflates a form layout, labels
 * its name, document and date inputs from LabelManager strings, starts an ad header when the guest
 * config carries ads, and renders one extra control per configured ClubField into a container.
 * User actions on the date input, the previous-guest button, each picker-style field and the add
 * button are forwarded to a ClubAddGuestListener. The add button first runs checkFields, which
 * copies typed text from the dynamic editors into each ClubField.valueSelected and stops at the
 * first required field still empty, then validateFields on the three fixed inputs, and only then
 * calls onClickAddGuest.
 */
package clubs.zerotwo.com.miclubapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.adapters.access.ClubListAdHolder;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableGuestType;
import clubs.zerotwo.com.miclubapp.wrappers.ads.AdsManager;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;

import java.util.ArrayList;
import java.util.List;

public class NOUSEDClubListMyGuestAdapter extends ClubAdapter {
    /**
     * Backing rows; when null, getCount returns 0 and getView hands back convertView without
     * binding anything.
     */
    List <ClubListable> mListables;
    LabelManager labelManager;
    private ClubAddGuestListener mListener;
    /**
     * Supplies the dynamic field list and the optional ads block read in getView.
     */
    ConfigGuestV1 configGuestV1;
    Context context;
    /**
     * Same list object as configGuestV1.fields, not a copy, so the valueSelected values written by
     * checkFields are also visible through the config.
     */
    public List<ClubField> fields;
    /**
     * Shown in title1 only when non-empty; otherwise the layout's own text stays.
     */
    String labelGuest;

    /**
     * Callbacks implemented by the host screen; the adapter calls them only from click handlers
     * and from checkFields. onClickSetDate receives the fixed date input so the host can write the
     * chosen date into it, while onDateSelected, onHourSelected and onMultipleOptionSelected
     * receive the TextView beside the field's button for showing the choice.
     */
    public static interface ClubAddGuestListener {
        public void onClickAddGuest(String name, String dni, String date);
        public void onClickAddOldGuest();
        public void onClickSetDate(EditText editText);

        public void onListSelected(ClubField clubfield);
        public void onDateSelected(ClubField clubfield, TextView view);
        public void onHourSelected(ClubField clubfield, TextView view);
        void onMultipleOptionSelected(ClubField clubfield, TextView view);

        void showErrorMessage(ClubField clubfield);
    }

    /**
     * The raw List is assigned to List<ClubListable>, so its elements must implement ClubListable
     * or getItemViewType fails with a ClassCastException. configGuestV1 must be non-null because
     * its fields are read immediately.
     */
    public NOUSEDClubListMyGuestAdapter(Context context, List listables, String colorClub, ClubAddGuestListener listener, String labelGuest, ConfigGuestV1 configGuestV1) {
        super(context, colorClub);
        mListables = listables;
        mListener = listener;
        this.labelGuest = labelGuest;
        this.context = context;

        fields = configGuestV1.fields;

        this.configGuestV1 = configGuestV1;

        labelManager = LabelManager.getInstance();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty so the list view shows no rows.
        return mListables != null ? mListables.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListables != null ? mListables.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The type count comes from ClubListableGuestType so recycled views are only reused for
        // rows of the same cell type.
        return ClubListableGuestType.getTypes();
    }

    @Override
    public int getItemViewType(int position) {
        // The list asks for this only for positions below getCount, which is zero when mListables
        // is null.
        return mListables.get(position).getListCellType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =  convertView;
        ClubListAdHolder holder = null;
        String hintName ;
        String hintDoc ;
        String hintBirth;

        if ( mListables != null) {
            final ClubListAdHolder holderFinal;
            // The cell type is read before inflation because it decides which layout to inflate.
            int type = mListables.get(position).getListCellType();
            // The holder is built once per inflated view and stored as its tag, so recycled rows
            // skip the findViewById lookups. Ids absent from the inflated layout give null, which
            // is why title1, editText3, both buttons and parentFields are null-checked below.
            if (view == null) {

                if (ClubListableGuestType.FORM.equals(type)) {
                    view = inflater.inflate(R.layout.item_guest_member_fragment_form_cell, parent, false);
                }

                holder = new ClubListAdHolder();

                holder.parentLayout = (ViewGroup) view.findViewById(R.id.parentLayout);
                setColor(holder.parentLayout, colorClub);

                holder.imageView = (ImageView) view.findViewById(R.id.image);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);

                holder.title1 = (TextView) view.findViewById(R.id.title1);
                holder.title2 = (TextView) view.findViewById(R.id.title2);
                holder.title3 = (TextView) view.findViewById(R.id.title3);
                holder.title4 = (TextView) view.findViewById(R.id.title4);

                holder.tag = (TextView) view.findViewById(R.id.tag);

                holder.imageButton = (ImageButton) view.findViewById(R.id.imageButton);

                holder.editText1 = (EditText) view.findViewById(R.id.editText1);
                holder.editText2 = (EditText) view.findViewById(R.id.editText2);
                holder.editText3 = (EditText) view.findViewById(R.id.editText3);

                holder.button1 = (Button) view.findViewById(R.id.button1);
                holder.button2 = (Button) view.findViewById(R.id.button2);

                holder.parentFields = (ViewGroup) view.findViewById(R.id.parentFieldsLayout);

                holder.adImageHeader = (ImageView) view.findViewById(R.id.adHeaderImage);
                holder.progressAdImageHeader = (ProgressBar) view.findViewById(R.id.progressAdHeaderImage);
                holder.adImageParentHeader = (ViewGroup) view.findViewById(R.id.adHeaderImageParent);

                view.setTag(holder);
            } else {
                holder = (ClubListAdHolder) view.getTag();
            }

            // Binding runs on every call, not only after inflation, so labels, listeners and
            // dynamic fields are refreshed for recycled views. Every handler set here calls
            // mListener, hence the non-null requirement.
            if (ClubListableGuestType.FORM.equals(type) && mListener != null) {
                hintName = labelManager.getStringKey(context, "Invitados","HintNombreInvitado");
                hintDoc = labelManager.getStringKey(context, "Invitados","HintDocumentoInvitado");
                hintBirth = labelManager.getStringKey(context, "Invitados","HintFechaInvitado");

                // A new AdsManager is created on each bind of a form row, using options inherited
                // from ClubAdapter. context is cast to Activity, so the adapter must be built with
                // an Activity context whenever the config has ads.
                if (configGuestV1 != null && configGuestV1.ads != null) {
                    AdsManager adsManager = new AdsManager((Activity) context, holder.adImageHeader, holder.progressAdImageHeader, options, configGuestV1.ads.adsList, configGuestV1.ads.time, holder.adImageParentHeader);
                    adsManager.setupAds(0);
                }

                // Each label replaces both the caption and the input hint only when LabelManager
                // returns text; an empty result leaves the layout defaults in place.
                if (!TextUtils.isEmpty(hintName)) {
                    holder.title2.setText(hintName);
                    holder.editText1.setHint(hintName);
                }

                if (!TextUtils.isEmpty(hintDoc)) {
                    holder.title3.setText(hintDoc);
                    holder.editText2.setHint(hintDoc);
                }

                if (!TextUtils.isEmpty(hintBirth)) {
                    holder.title4.setText(hintBirth);
                    holder.editText3.setHint(hintBirth);
                }

                if (holder.title1 != null && !TextUtils.isEmpty(labelGuest)) {
                    holder.title1.setText(labelGuest);
                }

                // The holder is copied into a final local because the anonymous listener captures
                // it. The click passes the fixed date input itself to the host.
                if (holder.editText3 != null) {
                    holderFinal = holder;
                    holder.editText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onClickSetDate(holderFinal.editText3);
                        }
                    });
                }

                if (holder.button1 != null) {
                    String addOldGuestButton = labelManager.getStringKey(context ,"Invitados","TextoInvitadoAnterior");
                    if (!TextUtils.isEmpty(addOldGuestButton)) {
                        holder.button1.setText(addOldGuestButton);
                    }
                    holder.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mListener.onClickAddOldGuest();
                        }
                    });
                }

                if (holder.button2 != null) {
                    String addGuestButton = labelManager.getStringKey(context ,"Invitados","TextoBotonAgregar");
                    if (!TextUtils.isEmpty(addGuestButton)) {
                        holder.button2.setText(addGuestButton);
                    }

                    // Local copy captured by the add button's listener below.
                    ClubListAdHolder finalHolder = holder;
                    holder.button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passing true both syncs the dynamic editors into their ClubFields
                            // and reports the first empty required field. So the host can read
                            // every field's valueSelected when onClickAddGuest runs, and the three
                            // fixed inputs are only checked once the dynamic fields pass.
                            if (!checkFields(finalHolder, true))
                                return;

                            if(validateFields(finalHolder.editText1, finalHolder.editText2, finalHolder.editText3)) {
                                mListener.onClickAddGuest(finalHolder.editText1.getText().toString(), finalHolder.editText2.getText().toString(), finalHolder.editText3.getText().toString());
                            }
                        }
                    });
                }

                // Dynamic fields are rebuilt on every bind, so their editors are repopulated from
                // each ClubField.valueSelected rather than kept from the previous view.
                if (holder.parentFields != null ) {
                    repaintFields(holder);
                }
            }
        }
        return view;
    }

    /**
     * Clears the container, then adds one view per field in list order. mResultViews is replaced
     * with a fresh list so it holds only the controls created in this pass. A field whose type
     * createView does not handle yields null and is skipped. When fields is null the container
     * stays empty and mResultViews keeps its previous list.
     */
    public void repaintFields (ClubListHolder holder) {
        if (holder == null)
            return;

        holder.parentFields.removeAllViews();

        if (fields != null) {
            holder.mResultViews = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                View view = createView(fields.get(i), holder);
                if (view != null) {
                    holder.parentFields.addView(view);
                }
            }
        }
    }

    /**
     * Maps a field's type, compared case-insensitively, to a row. TEXT, TEXTAREA, NUMBER and EMAIL
     * give an editable input tagged with the field id and prefilled from valueSelected. DATE,
     * TIME, SELECT/RADIO and CHECKBOX give a button tagged with the id, plus a TextView showing
     * the current value through the value_selected format string. Each control is appended to
     * holder.mResultViews, which getFieldViewById later searches. Returns null for any other type
     * or when inflater or holder is null.
     */
    private View createView(ClubField clubField, final ClubListHolder holder) {
        if (inflater == null || holder == null)
            return null;

        if (clubField.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())) {
            // Inflating with a null root means the layout_* attributes on the layout's root
            // element are not applied until the view is added to the container.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_text_cell, null);
            setColor(relativeLayout, colorClub);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) relativeLayout.findViewById(R.id.editText);
            editText.setHint(clubField.name);
            // The field id stored as the tag is the key getFieldViewById matches to find this
            // editor again.
            editText.setTag(clubField.id);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            textView.setText(clubField.name);
            if (!TextUtils.isEmpty(clubField.valueSelected))
                editText.setText(clubField.valueSelected);
            holder.mResultViews.add(editText);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_textarea_cell, null);
            setColor(relativeLayout, colorClub);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) relativeLayout.findViewById(R.id.editText);
            editText.setHint(clubField.name);
            editText.setTag(clubField.id);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            textView.setText(clubField.name);
            if (!TextUtils.isEmpty(clubField.valueSelected))
                editText.setText(clubField.valueSelected);
            holder.mResultViews.add(editText);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_text_cell, null);
            setColor(relativeLayout, colorClub);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) relativeLayout.findViewById(R.id.editText);
            editText.setHint(clubField.name);
            editText.setTag(clubField.id);
            // Number keyboard that also accepts a decimal point and a sign.
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            textView.setText(clubField.name);
            if (!TextUtils.isEmpty(clubField.valueSelected))
                editText.setText(clubField.valueSelected);
            holder.mResultViews.add(editText);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_text_cell, null);
            setColor(relativeLayout, colorClub);
            EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) relativeLayout.findViewById(R.id.editText);
            editText.setHint(clubField.name);
            editText.setTag(clubField.id);
            // Requests the email-address keyboard variation for this input.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            textView.setText(clubField.name);
            if (!TextUtils.isEmpty(clubField.valueSelected))
                editText.setText(clubField.valueSelected);
            holder.mResultViews.add(editText);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.DATE.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_button, null);
            setColor(relativeLayout, colorClub);
            final Button button = (Button) relativeLayout.findViewById(R.id.sendButton);
            final TextView textView = (TextView) relativeLayout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(clubField.valueSelected)) {
                textView.setText(String.format(context.getString(R.string.value_selected), clubField.valueSelected));
            }
            button.setTag(clubField.id);
            button.setText(clubField.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing false saves any typed text into the model without reporting errors
                    // before the picker opens. The editors are refilled from valueSelected when
                    // the row is bound again, so typed text is not lost.
                    checkFields(holder, false);
                    mListener.onDateSelected(clubField, textView);
                }
            });
            holder.mResultViews.add(button);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.TIME.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_button, null);
            setColor(relativeLayout, colorClub);
            final Button button = (Button) relativeLayout.findViewById(R.id.sendButton);
            final TextView textView = (TextView) relativeLayout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(clubField.valueSelected)) {
                textView.setText(String.format(context.getString(R.string.value_selected), clubField.valueSelected));
            }
            button.setTag(clubField.id);
            button.setText(clubField.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkFields(holder, false);
                    mListener.onHourSelected(clubField, textView);
                }
            });
            holder.mResultViews.add(button);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || clubField.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_button, null);
            setColor(relativeLayout, colorClub);
            final Button button = (Button) relativeLayout.findViewById(R.id.sendButton);
            button.setTag(clubField.id);
            button.setText(clubField.name);

            final TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(clubField.valueSelected)) {
                textView.setText(String.format(context.getString(R.string.value_selected), clubField.valueSelected));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkFields(holder, false);
                    mListener.onListSelected(clubField);
                }
            });

            holder.mResultViews.add(button);
            return relativeLayout;
        } else if (clubField.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_res_button, null);
            setColor(relativeLayout, colorClub);
            final Button button = (Button) relativeLayout.findViewById(R.id.sendButton);
            button.setTag(clubField.id);
            button.setText(clubField.name);

            final TextViewSFUIDisplayThin textView = (TextViewSFUIDisplayThin) relativeLayout.findViewById(R.id.textView);
            if (!TextUtils.isEmpty(clubField.valueSelected)) {
                textView.setText(String.format(context.getString(R.string.value_selected), clubField.valueSelected));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkFields(holder, false);
                    mListener.onMultipleOptionSelected(clubField, textView);
                }
            });

            holder.mResultViews.add(button);
            return relativeLayout;
        }
        return null;
    }

    /**
     * Case-insensitive membership test of code in options; a null or empty array returns false.
     * Example: code "b" with options {"A","B"} matches at index 1 and returns true.
     */
    public boolean findOption(String code, String[] options) {
        if (options == null || options.length == 0)
            return false;

        for (int j = 0; j < options.length; j++) {
            if (options[j].equalsIgnoreCase(code)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks fields in order. For each editable type it finds the matching editor, clears its error
     * and copies its text into valueSelected. If that editor is not in mResultViews, for example
     * before repaintFields has run, it returns false without calling showErrorMessage. With
     * showError set, the first required field whose value is empty triggers showErrorMessage and
     * ends the loop, so later fields are not synced. Picker-type fields are judged only by the
     * value already stored in them.
     */
    public boolean checkFields(ClubListHolder holder, boolean showError) {
        if (fields == null)
            return true;

        for (ClubField clubField : fields) {

            // Copy the typed text of editable fields into their selected value
            if (clubField.type.equalsIgnoreCase(ClubFieldType.TEXT.toString()) ||
                    clubField.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())
                    || clubField.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())
                    || clubField.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
                // The cast holds because getFieldViewById returns only EditViewSFUIDisplayThin
                // views.
                EditViewSFUIDisplayThin editText = (EditViewSFUIDisplayThin) getFieldViewById(clubField.id, holder);
                if (editText == null) {
                    return false;
                }
                // Clears any error left on the editor by an earlier validation.
                editText.setError(null);
                clubField.valueSelected = editText.getText().toString();
            }

            if (showError) {
                if (clubField.isRequired() && TextUtils.isEmpty(clubField.valueSelected)) {
                    mListener.showErrorMessage(clubField);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Linear search over the controls built by createView, comparing each view's tag to id with
     * equals. Only EditViewSFUIDisplayThin views are considered, so the buttons of picker fields
     * never match. Returns null when mResultViews is null or no tag matches.
     */
    public View getFieldViewById(String id, ClubListHolder holder) {
        if (holder.mResultViews != null) {
            for (View v : holder.mResultViews) {
                if (v instanceof EditViewSFUIDisplayThin) {
                    if (((EditViewSFUIDisplayThin)v).getTag().equals(id)) {
                        return v;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Checks name, document and date in that order. The first empty input gets the invalid_field
     * error and focus, and the method returns false. Example: name filled and document empty puts
     * the error on the document input, and the date is not checked.
     */
    public boolean validateFields(EditText view1, EditText view2, EditText view3) {
        if (TextUtils.isEmpty(view1.getText().toString())) {
            view1.setError(context.getString(R.string.invalid_field));
            view1.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(view2.getText().toString())) {
            view2.setError(context.getString(R.string.invalid_field));
            view2.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(view3.getText().toString())) {
            view3.setError(context.getString(R.string.invalid_field));
            view3.requestFocus();
            return false;
        }
        return true;
    }
}
