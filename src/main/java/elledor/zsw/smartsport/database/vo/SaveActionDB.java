/*
 * Maps one row of the ORMLite table SaveActionDB, holding an account's action type, hold type,
 * training data and token as Strings.
 */
package elledor.zsw.smartsport.database.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The key is the dataVersion field in column id, so each data version value can be stored in only
 * one row and must be set before the row is created.
 */
@DatabaseTable(tableName = "SaveActionDB")
public class SaveActionDB implements Serializable {
    /**数据版本的id */
    @DatabaseField(id = true, columnName = "id")//设置数据库对应的主键
    private String dataVersion;
    /**
     * 用户的id
     */
    @DatabaseField(columnName = "accountId")
    private String accountId;
    /**
     * An ordinary column here, whereas ActionUserDB uses holdType as its primary key.
     */
    @DatabaseField(columnName = "holdType")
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
     * Saved in plain text alongside the training data in the same row.
     */
    @DatabaseField(columnName = "token")
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getToken() {
        return token;
    }

    public String getTrainingData() {
        return trainingData;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setHoldType(String holdType) {
        this.holdType = holdType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingData(String trainingData) {
        this.trainingData = trainingData;
    }
}
