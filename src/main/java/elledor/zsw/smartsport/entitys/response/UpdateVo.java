/*
 * Carries one update record as a plain serializable bean: id, version and file strings, isForce
 * and status ints, two timestamp strings and a separate code int. It holds no logic, so fields
 * that are never set stay null or 0.
 */
package elledor.zsw.smartsport.entitys.response;

import java.io.Serializable;

public class UpdateVo implements Serializable {

    private String id;
    private String version;
    private String file;
    /**
     * isForce and status are bare ints that nothing here maps to meanings, so every reader of this
     * bean must agree on which numbers count.
     */
    private int isForce;
    private int status;
    private String createTime;
    private String updateTime;
    /**
     * code is independent of the other fields and stays 0 unless setCode is called.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
