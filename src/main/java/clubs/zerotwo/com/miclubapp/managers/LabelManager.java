package clubs.zerotwo.com.miclubapp.managers;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The club's texts for the screens (the getlabels answer), kept as the raw response in a private
 * file: data is {"section": {"key": "text", ...}, ...}.
 */
public class LabelManager {

    /**
     * This name is inside the app's private files directory, and each save replaces the whole
     * file.
     */
    private static final String FILE_NAME = "labels.json";

    private static final LabelManager instance = new LabelManager();

    /**
     * The data object of the saved file, read on first use and again after each save.
     */
    private JsonNode labels;

    public static LabelManager getInstance() {
        return instance;
    }

    /**
     * If the write fails, labels is left as it was and later reads keep answering from the copy
     * already parsed.
     */
    public synchronized void saveFile(Context context, String response) {
        try (OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
            out.write(response.getBytes(StandardCharsets.UTF_8));
            // This is cleared only after a successful write, so the next lookup parses the new
            // file.
            labels = null;
        } catch (IOException e) {
            Log.d("labels_Error", e.toString());
        }
    }

    /**
     * The text under data[section][key]; null when there is no saved file or no such text.
     */
    public synchronized String getStringKey(Context context, String section, String key) {
        // The file is parsed once, and later lookups use that tree until saveFile clears it.
        if (labels == null) {
            // Nothing is cached here, so a later call that has a context can still load the file.
            if (context == null) {
                return null;
            }
            try (InputStream in = context.openFileInput(FILE_NAME)) {
                // path("data") gives a missing node rather than null when there is no data object,
                // so the path calls below never throw and every lookup answers null.
                labels = new ObjectMapper().readTree(in).path("data");
            } catch (IOException e) {
                // This covers a missing file and invalid JSON, because Jackson's parse errors are
                // IOExceptions. labels stays null, so the next call tries the file again.
                return null;
            }
        }
        JsonNode value = labels.path(section).path(key);
        // A JSON null counts as absent. Numbers and booleans come back as their text, so 12
        // becomes "12".
        return value.isMissingNode() || value.isNull() ? null : value.asText();
    }
}
