/*
 * Lets a member upload a vaccination certificate PDF. The screen reads the URL encoded in the
 * certificate's QR code and posts it to the server. After a file is picked, setCurrentFile renders
 * the PDF's first page into mBitmap and imageFromBitmap scans it with ML Kit. If no code is found,
 * it re-renders at a larger scale until a code appears or the width limit is passed. A URL-type
 * code sets url and shows the page. send then requires url and calls setGovCard, which posts url,
 * file and the vaccinated member's id. The response dialog's OK button finishes the screen with
 * RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ClubVaccinePDFFromActivity extends ClubesActivity {


    ProgressBar progress;
    RelativeLayout parentLayout;
    ClubServiceClient service;
    TextView textDigitalPdfSample;
    TextView textvaccine;
    ClubVaccineUserInformation mInformation;
    ImageView image;
    Button loadPdf;
    TextView memberName;
    Bitmap mBitmap;
    ImageView body;
    ViewGroup parentDigitalCertifiedSample;
    /**
     * Sent as the "action" form value that selects the server operation in setGovCard.
     */
    String saveVaccineCardGovUserAction = "setcarnegobierno";
    ClubVaccineConfiguration configuration;
    View mServiceProgressView;
    ClubMember mMember;
    ChosenFile file;


    /**
     * Upper bound in pixels on the rendered page width; it stops the ever-growing retries in
     * generateBitmap.
     */
    private int MAX_WIDTH_GENERATOR = 3000;
    /**
     * The QR URL read from the current file. It stays null until a URL barcode is decoded and is
     * cleared on each new file.
     */
    String url;


    void init() {
        // The inherited layout and progress fields are assigned before setupClubInfo so they point
        // at this screen's views when it runs.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true, null);
        mMember = mContext.getMemberInfo(null);
        configuration = VaccineModuleContext.getInstance().getVaccineConfig();
        mInformation = VaccineModuleContext.getInstance().getUserInformation();
        // Without a configuration the text and sample image keep their layout defaults.
        if (configuration != null) {
            textvaccine.setText(Utils.getStringText(getString(R.string.text_card_gov_vaccine), configuration.introRegisterGovCard));
            textDigitalPdfSample.setText(Utils.getStringText(getString(R.string.show_pdf_certified_vaccine_sample), configuration.textSampleDigital));
            if (!TextUtils.isEmpty(configuration.imageSampleDigital)) {
                ImageLoader.getInstance().displayImage(configuration.imageSampleDigital, image, options, new ClubSimpleImageLoadingListener(progress));
            } else {
                // With no sample URL there is no loading listener to hide the spinner, so it is
                // hidden here.
                image.setImageResource(R.drawable.thumbail_empty);
                progress.setVisibility(View.GONE);
            }
        }
        if (mInformation != null && mInformation.data != null) {
            memberName.setVisibility(View.VISIBLE);
            memberName.setText(mInformation.data.name);
        }
    }

    public void loadPdf() {
        if (mMember == null) return;
        loadFile();
    }

    public void send() {
        if (mMember == null) return;
        // An empty url means no URL QR code was decoded from the current file, or no file was
        // picked yet, so nothing is sent.
        if (TextUtils.isEmpty(url)) {
            showDialogResponse(getString(R.string.load_file_pdf_error_qr));
            return;
        }

        setGovCard();
    }

    @Override
    protected void setCurrentFile(ChosenFile file) {
        super.setCurrentFile(file);
        this.file = file;
        // Clearing url stops a link read from an earlier file from being sent with this one.
        this.url = null;
        // The previous page may still be shown in the body view, so it is left to the view.
        mBitmap = null;
        File raw = new File(this.file.getOriginalPath());
        renderPdf(raw);
    }

    private void renderPdf(File file) {
        generateBitmap(1.0f, file);
    }


    /**
     * Renders page 0 at width = page width × scaleFactor. Take a page 600 wide: scale 1.0 gives
     * 600, and each failed scan adds 0.25. At scale 5.0 the width is 3000, still allowed; at 5.25
     * it is 3150, above MAX_WIDTH_GENERATOR, so the error dialog ends the retries.
     */
    private void generateBitmap(float scaleFactor, File file) {
        try {
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor);

            renderer.getPageCount();

            //Get the Page instance of the first page in the PDF file
            PdfRenderer.Page page = renderer.openPage(0);
            // Frees the bitmap from the previous scale before allocating the larger one.
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }

            float newSize = page.getWidth() * scaleFactor;

            if (newSize <= MAX_WIDTH_GENERATOR) {
                mBitmap = Bitmap.createBitmap((int) newSize, (int) (page.getHeight() * scaleFactor), Bitmap.Config.ARGB_8888);
                page.render(mBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Scanning is asynchronous, so the page and renderer below close while it runs;
                // the bitmap already holds the rendered pixels.
                imageFromBitmap(scaleFactor, file);
            } else {
                showDialogResponse(getString(R.string.load_file_pdf_error_qr));
            }
            //Make sure the opened page has been closed before you open another one
            page.close();
            renderer.close();
            parcelFileDescriptor.close();
        } catch (Exception e) {
            // Any failure opening or rendering the file shows the same dialog, and url stays null.
            showDialogResponse(getString(R.string.load_file_pdf_error_qr));
        }
    }

    private void imageFromBitmap(float scaleFactor, File pdfFile) {
        if (mBitmap == null) {
            return;
        }

        // The bitmap is passed with rotation 0, as rendered upright.
        InputImage image = InputImage.fromBitmap(mBitmap, 0);
        BarcodeScanning.getClient().process(image)
                .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                    @Override
                    public void onSuccess(List<Barcode> barcodes) {
                        // If several URL codes are found, the last one's URL is kept. If codes are
                        // found but none is a URL, nothing is shown and no retry happens, so send
                        // later reports the error.
                        if (barcodes.size() > 0) {
                            //Handle decoded barcodes
                            for (Barcode barcode : barcodes) {
                                if (barcode.getValueType() == Barcode.TYPE_URL) {
                                    ClubVaccinePDFFromActivity.this.url = barcode.getUrl().getUrl();
                                    body.setImageBitmap(mBitmap);
                                    parentDigitalCertifiedSample.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // No code found yet: retry with a larger rendering
                            generateBitmap(scaleFactor + 0.25f, pdfFile);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showDialogResponse(getString(R.string.load_file_pdf_error_qr));
            }
        });
    }


    /**
     * Needs the member, the configuration and the vaccinated person's information; without any of
     * them it returns silently. The request is built as a multi-value form so the chosen file can
     * go as a part named "Archivo" next to the text fields.
     */
    public void setGovCard() {
        if (mMember == null) return;
        if (configuration == null) return;
        if (mInformation == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
            map.add("action", saveVaccineCardGovUserAction);
            map.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            map.add("URLQR", url);
            if (file != null) {
                createParamFile(map, file, "Archivo");
            }
            map.add("IDSocioBeneficiario", mInformation.idMemberVaccine);
            // Waits for the server response. Timeouts and I/O errors show a connection message,
            // and server data errors show the server's own text.
            ClubServerResponse response = service.sendPostAction(this, map);
            // A null response or an empty message shows no dialog, so the screen stays open
            // without a result.
            if (response != null && !TextUtils.isEmpty(response.message)) {
                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {
                    @Override
                    public void doButtonPositive() {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });
            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success or any of the caught errors, hiding the progress shown above.
        showProgressDialog(false);
    }

}
