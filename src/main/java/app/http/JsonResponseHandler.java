/*
 * Receives each request's ApiResult and its parsed JSON body, or null.
 */
package app.http;

import org.json.JSONObject;

public interface JsonResponseHandler {
    void onJsonResponse(ApiResult result, JSONObject response);
}
