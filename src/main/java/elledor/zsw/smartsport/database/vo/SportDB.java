/*
 * Maps one row of the ORMLite table SportDB: a String id used as the primary key, a real name and
 * an update time, with plain getters and setters.
 */
package elledor.zsw.smartsport.database.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SportDB")
public class SportDB implements Serializable{
    /**
     * Not generated by the database. Set it before creating the row; rows that share an id clash.
     */
    @DatabaseField(id = true, columnName = "id")//设置数据库对应的主键
    private String id;
    @DatabaseField(columnName = "realName")
    private String realName;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
