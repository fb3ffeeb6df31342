package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Envelope of every server answer: {"status", "message", "data", "date"}. The type of data depends
 * on the request, so callers read it through the TypeReference they parse with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServerResponse<T> {

    /**
     * A primitive, so a missing status key reads as false.
     */
    public boolean status;

    public String message;

    public T data;

    /**
     * Server time of the answer, "yyyy-MM-dd HH:mm:ss".
     */
    public String date;

}
