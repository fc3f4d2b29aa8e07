/*
 * Request fields for ApiClient.postFile; bytes, when set, take precedence over file.
 */
package app.http;

import java.io.File;
import java.util.Map;

public final class RequestParams {
    public Map<String, String> params;
    public String name;
    public File file;
    public byte[] bytes;
    public String contentType;
}
