/*
 * Maps one training record to the ORMLite table TrainingDB, with every value stored as a String in
 * the column of the same name. A row holds the owning account and token, the raw training data,
 * and the overall hit count, score and frequency. It then holds two groups of seven summary
 * figures, best and mean, over the same measures: velocityMax, trajectorySweet, velocityStrike,
 * strikeSweet, strikePower, rangeMax and frequency. Nothing here computes or checks these figures;
 * callers fill them through the setters before saving.
 */
package elledor.zsw.smartsport.database.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TrainingDB")
public class TrainingDB implements Serializable{
    /**
     * The trainingId field is the primary key. It is kept in column id and not generated, so it
     * must be set before create and is the value queryForId expects.
     */
    @DatabaseField(id = true, columnName = "id")//设置数据库对应的主键
    private String trainingId;
    /**
     * A plain column with no foreign key declared, so the database does not check that the account
     * exists.
     */
    @DatabaseField(columnName = "accountId")
    private String accountId;
    /**
     * Stored in plain text with every training row.
     */
    @DatabaseField(columnName = "token")
    private String token;
    /**
     * Kept as one text column; its format is left to the code that writes and reads it.
     */
    @DatabaseField(columnName = "trainingData")
    private String trainingData;

    /**
     * Counts and scores are text, so parse them before arithmetic and expect null for unset
     * columns. SQL ordering on them compares characters, placing "9" after "10".
     */
    @DatabaseField(columnName = "hitCount")
    private String  hitCount;
    @DatabaseField(columnName = "score")
    private String   score;
    /**
     * Separate from bestFrequency and meanFrequency below; setting one leaves the others
     * unchanged.
     */
    @DatabaseField(columnName = "frequency")
    private String  frequency;


    /**
     * Start of the best group. Each best column pairs by suffix with a mean column further down,
     * for example bestRangeMax with meanRangeMax.
     */
    @DatabaseField(columnName = "bestVelocityMax")
    private String bestVelocityMax;
    @DatabaseField(columnName = "bestTrajectorySweet")
    private String  bestTrajectorySweet;
    @DatabaseField(columnName = "bestVelocityStrike")
    private String bestVelocityStrike;
    @DatabaseField(columnName = "bestStrikeSweet")
    private String  bestStrikeSweet;
    @DatabaseField(columnName = "bestStrikePower")
    private String  bestStrikePower;//最佳击球力量
    @DatabaseField(columnName = "bestRangeMax")
    private String bestRangeMax;//最大距离
    @DatabaseField(columnName = "bestFrequency")
    private String bestFrequency;
    /**
     * First of the mean group, matching bestVelocityMax above. Like the best values, these are
     * stored as given and not derived from trainingData here.
     */
    @DatabaseField(columnName = "meanVelocityMax")
    private String    meanVelocityMax;
    @DatabaseField(columnName = "meanTrajectorySweet")
    private String  meanTrajectorySweet;
    @DatabaseField(columnName = "meanVelocityStrike")
    private String  meanVelocityStrike;
    @DatabaseField(columnName = "meanStrikeSweet")
    private String  meanStrikeSweet;
    @DatabaseField(columnName = "meanStrikePower")
    private String  meanStrikePower;
    @DatabaseField(columnName = "meanRangeMax")
    private String  meanRangeMax;
    @DatabaseField(columnName = "meanFrequency")
    private String   meanFrequency;
    /**
     * ORMLite builds each row object by reflection through a no-argument constructor, so this
     * constructor must stay if other constructors are added.
     */
    public TrainingDB() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBestFrequency() {
        return bestFrequency;
    }

    public String getBestRangeMax() {
        return bestRangeMax;
    }

    public String getBestStrikePower() {
        return bestStrikePower;
    }

    public String getBestStrikeSweet() {
        return bestStrikeSweet;
    }

    public String getBestTrajectorySweet() {
        return bestTrajectorySweet;
    }

    public String getBestVelocityMax() {
        return bestVelocityMax;
    }

    public String getBestVelocityStrike() {
        return bestVelocityStrike;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getMeanFrequency() {
        return meanFrequency;
    }

    public String getMeanRangeMax() {
        return meanRangeMax;
    }

    public String getMeanStrikePower() {
        return meanStrikePower;
    }

    public String getMeanStrikeSweet() {
        return meanStrikeSweet;
    }

    public String getMeanTrajectorySweet() {
        return meanTrajectorySweet;
    }

    public String getMeanVelocityMax() {
        return meanVelocityMax;
    }

    public String getMeanVelocityStrike() {
        return meanVelocityStrike;
    }

    public String getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public String getTrainingData() {
        return trainingData;
    }

    /**
     * Returns the primary key value held in column id.
     */
    public String getTrainingId() {
        return trainingId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBestFrequency(String bestFrequency) {
        this.bestFrequency = bestFrequency;
    }

    public void setBestRangeMax(String bestRangeMax) {
        this.bestRangeMax = bestRangeMax;
    }

    public void setBestStrikePower(String bestStrikePower) {
        this.bestStrikePower = bestStrikePower;
    }

    public void setBestStrikeSweet(String bestStrikeSweet) {
        this.bestStrikeSweet = bestStrikeSweet;
    }

    public void setBestTrajectorySweet(String bestTrajectorySweet) {
        this.bestTrajectorySweet = bestTrajectorySweet;
    }

    public void setBestVelocityMax(String bestVelocityMax) {
        this.bestVelocityMax = bestVelocityMax;
    }

    public void setBestVelocityStrike(String bestVelocityStrike) {
        this.bestVelocityStrike = bestVelocityStrike;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setMeanFrequency(String meanFrequency) {
        this.meanFrequency = meanFrequency;
    }

    public void setMeanRangeMax(String meanRangeMax) {
        this.meanRangeMax = meanRangeMax;
    }

    public void setMeanStrikePower(String meanStrikePower) {
        this.meanStrikePower = meanStrikePower;
    }

    public void setMeanStrikeSweet(String meanStrikeSweet) {
        this.meanStrikeSweet = meanStrikeSweet;
    }

    public void setMeanTrajectorySweet(String meanTrajectorySweet) {
        this.meanTrajectorySweet = meanTrajectorySweet;
    }

    public void setMeanVelocityMax(String meanVelocityMax) {
        this.meanVelocityMax = meanVelocityMax;
    }

    public void setMeanVelocityStrike(String meanVelocityStrike) {
        this.meanVelocityStrike = meanVelocityStrike;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainingData(String trainingData) {
        this.trainingData = trainingData;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }
}
