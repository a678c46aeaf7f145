package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Maps a payload and its result to the JSON answer of a request. */
public final class RequestMapper {
    public JSONObject map(String payload, Object value) throws JSONException {
        return new JSONObject().put("payload", payload).put("result", value);
    }
}
