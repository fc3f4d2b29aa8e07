/*
 * Maps one row of the ORMLite table ActionSportDB, with each field stored in the column of the
 * same name and every value held as a String, including the score and the timestamps. The id field
 * is the primary key. The getters and setters only read and write the fields and do no checking or
 * conversion.
 */
package elledor.zsw.smartsport.database.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ActionSportDB")
public class ActionSportDB implements Serializable{
    /**
     * Declared with id = true rather than generatedId, so the database does not create this value:
     * it must be set before the row is created, and a second row with the same id clashes with the
     * first.
     */
    @DatabaseField(id = true, columnName = "id")//设置数据库对应的主键
    private String id;
    @DatabaseField(columnName = "actionType")
    private String actionType;
    @DatabaseField(columnName = "sporterId")
    private String sporterId;
    @DatabaseField(columnName = "trainingData")
    private String trainingData;
    /**
     * Stored as text, so ordering by this column in SQL compares characters, which puts "9" after
     * "10".
     */
    @DatabaseField(columnName = "trainingScore")
    private String   trainingScore;
    @DatabaseField(columnName = "status")
    private String  status;
    /**
     * Both timestamps are plain Strings, and no format is enforced on them here.
     */
    @DatabaseField(columnName = "createTime")
    private String createTime;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;

    public String getActionType() {
        return actionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getSporterId() {
        return sporterId;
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

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSporterId(String sporterId) {
        this.sporterId = sporterId;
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
