/*
 * Holds one page of BlackVo items with pageNow and pageSize as a plain serializable bean. Setters
 * store values unchecked, so data may be null or hold more or fewer items than pageSize.
 */
package elledor.zsw.smartsport.entitys.response;

import java.io.Serializable;
import java.util.List;

public class BlackListVo implements Serializable {


    private int pageNow;
    private int pageSize;

    private List<BlackVo> data;

    public int getPageNow() {
        return pageNow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<BlackVo> getData() {
        return data;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setData(List<BlackVo> data) {
        this.data = data;
    }
}
