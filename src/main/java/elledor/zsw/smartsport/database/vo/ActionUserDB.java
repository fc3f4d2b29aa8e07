/*
 * Maps one row of the ORMLite table ActionUserDB, tying an account to an action type, its training
 * data and score, a status, and create and update times, all as Strings. Two members are stored
 * under column names that differ from their field names, so queries written by column name must
 * use the names on the annotations.
 */
package elledor.zsw.smartsport.database.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ActionUserDB")
public class ActionUserDB implements Serializable{
    /**
     * The Java field id is stored in column actionId and is not the key, so many rows may share
     * the same value.
     */
    @DatabaseField(columnName = "actionId")
    private String id;
    /**
     * 用户的id
     */
    @DatabaseField(columnName = "accountId")
    private String accountId;
    /**
     * The primary key is the holdType field, kept in column id. A lookup by id therefore takes a
     * holdType value, and each holdType can occupy only one row.
     */
    @DatabaseField(id = true, columnName = "id")//设置数据库对应的主键
    private String holdType;
    /**
     * 用户设为的动作类型
     */
    @DatabaseField(columnName = "actionType")
    private String actionType;
    /**
     * 训练的数据结果
     */
    @DatabaseField(columnName = "trainingData")
    private String trainingData;
    /**
     * Held as text like the other numeric-looking fields. Parse it before doing arithmetic, and
     * expect null when it is unset.
     */
    @DatabaseField(columnName = "trainingScore")
    private String trainingScore;
    @DatabaseField(columnName = "status")
    private String status;
    @DatabaseField(columnName = "createTime")
    private String createTime;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;

    public String getAccountId() {
        return accountId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTrainingData() {
        return trainingData;
    }

    public String getTrainingScore() {
        return trainingScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHoldType(String holdType) {
        this.holdType = holdType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrainingData(String trainingData) {
        this.trainingData = trainingData;
    }

    public void setTrainingScore(String trainingScore) {
        this.trainingScore = trainingScore;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
