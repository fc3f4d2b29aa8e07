/*
 * Gathers the settings of one HTTP call and turns them into an OkGo request. The constructors fill
 * the parameter map from a model, setters adjust the rest, and build() picks the verb from the
 * type code before attaching parameters or a JSON body, headers, any string body, the tag and the
 * cache mode.
 */
package app.network.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import elledor.zsw.baselibrary.util.common.JsonUtil;
import elledor.zsw.baselibrary.util.string.StringUtils;
import elledor.zsw.smartsport.entitys.request.BaseModel;

public class ApiRequest implements Serializable {
    private String url;
    /**
     * Stays DEFAULT unless setCacheMode is called before build.
     */
    private CacheMode cacheMode= CacheMode.DEFAULT;
    public Request build() {
        Request mRequest=null;
        // type codes: 1048576 GET, 1048577 POST, 1048578 PUT, 1048579 DELETE, 1048580 HEAD, anything else OPTIONS
        if (type== 1048576){
            mRequest= OkGo.get(url);
        }else if (type== 1048577){
            mRequest= OkGo.post(url);
        }else if (type== 1048578){
            mRequest= OkGo.put(url);
        }else if (type== 1048579){
            mRequest= OkGo.delete(url);
        }else if (type== 1048580){
            mRequest= OkGo.head(url);
        }else {
            mRequest= OkGo.options(url);
        }


        // A null map skips both paths; otherwise JSON mode decides whether the map becomes the
        // body or ordinary parameters.
        if (params!=null){
            // JSON mode casts to BodyRequest, so the type must give an OkGo request with a body,
            // such as POST, or the cast throws.
            if (isJsonBody){
                Map<String, String> tempMap = params;
                // The field is cleared before upload, so a second build() of this object attaches
                // no parameters.
                params=null;
                ((BodyRequest) mRequest).upJson(JsonUtil.getJsonString(tempMap));
            }else{
                mRequest.params(params);
            }

        }
        if (heads!=null){
            // Each header pair is added with its own headers() call.
            Set<Entry<String, String>> entries = heads.entrySet();
            Iterator<Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()){
                Entry<String, String> next = iterator.next();
                mRequest.headers(next.getKey(),next.getValue());
            }
        }
        // Only a non-blank body is uploaded, with the same BodyRequest cast as the JSON path.
        if (!StringUtils.isBlank(body)){
            ((BodyRequest) mRequest).upString(body);
        }
        mRequest.tag(tag);
        mRequest.cacheMode(cacheMode);
        return mRequest;
    }
    public Object getTag() {
        return tag;
    }
    public String getUrl() {
        return url;
    }
    public boolean isSilence() {
        return silence;
    }
    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }
    public CacheMode getCacheMode() {
        return cacheMode;
    }
    private boolean silence;
    private String method;
    private  BaseModel model;
    private Map<String,String> params;
    /**
     * Defaults to 1048577, so build() makes a POST unless setType changes it.
     */
    private int type =1048577;
    private boolean isJsonBody;

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    private Map<String,String> heads;
    private String body;
    private Object tag;
    public void setJsonBody(boolean isJsonBody){
        this.isJsonBody =isJsonBody;
    }

    public ApiRequest(String url, String method, BaseModel model ,boolean silence) {
        this.url = url;
        this.silence = silence;
        this.method = method;
        this.model = model;
        params = new HashMap<>();
        // Parameters are the model's fields as mapped by JsonUtil.getMapForObj, replacing the
        // HashMap made just before.
        params = JsonUtil.getMapForObj(model);
    }
    public ApiRequest(String url,String method,BaseModel model){
        // Requests made this way are not silent.
        this(url,method,model,false);
    }
    public void setType(int type){
        this.type=type;
    }
    public int getType() {
        return type;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
