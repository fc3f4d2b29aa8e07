/*
 * Holds one account's best and mean results as a plain serializable bean. Each best field has a
 * mean counterpart, alongside score, hit count and total fields, an id and a creation time. No
 * member computes or validates anything: each getter returns the stored field and each setter
 * overwrites it. Numbers that are never set read as 0 or 0.0, and strings read as null.
 */
package elledor.zsw.smartsport.entitys.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class BestVo implements Serializable {

    private String accountId;
    private double bestVelocityMax;
    private double bestRangeMax;
    private double bestVelocityStrike;
    /**
     * bestFrequency is a double but frequency is an int, so a caller moving a value from one to
     * the other must convert it explicitly; for example, (int) 3.8 gives 3.
     */
    private double bestFrequency;
    private int frequency;
    private int bestStrikeSweet;
    private int bestTrajectorySweet;
    private int bestStrikePower;
    /**
     * hitCount and totalHitCount are set independently, as are score and totalScore. Nothing here
     * keeps a total at or above its single value.
     */
    private int hitCount;
    private int score;
    private int totalScore;
    private int totalMeanScore;
    private String id;
    /**
     * createTime is kept as text rather than a date type, so its format is whatever the setter
     * receives, and nothing here parses or orders it.
     */
    private String createTime;
    private double meanVelocityMax;
    private double meanRangeMax;
    private double meanVelocityStrike;
    private double meanFrequency;
    /**
     * The sweet and power means are ints, unlike the double means above. A fractional average must
     * be converted before its setter is called: a cast stores 7.9 as 7, while Math.round gives 8.
     */
    private int meanStrikeSweet;
    private int meanTrajectorySweet;
    private int meanStrikePower;
    private int totalHitCount;

    public String getAccountId() {
        return accountId;
    }

    public double getBestVelocityMax() {
        return bestVelocityMax;
    }

    public double getBestRangeMax() {
        return bestRangeMax;
    }

    public double getBestVelocityStrike() {
        return bestVelocityStrike;
    }

    public double getBestFrequency() {
        return bestFrequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getBestStrikeSweet() {
        return bestStrikeSweet;
    }

    public int getBestTrajectorySweet() {
        return bestTrajectorySweet;
    }

    public int getBestStrikePower() {
        return bestStrikePower;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalMeanScore() {
        return totalMeanScore;
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getMeanVelocityMax() {
        return meanVelocityMax;
    }

    public double getMeanRangeMax() {
        return meanRangeMax;
    }

    public double getMeanVelocityStrike() {
        return meanVelocityStrike;
    }

    public double getMeanFrequency() {
        return meanFrequency;
    }

    public int getMeanStrikeSweet() {
        return meanStrikeSweet;
    }

    public int getMeanTrajectorySweet() {
        return meanTrajectorySweet;
    }

    public int getMeanStrikePower() {
        return meanStrikePower;
    }

    public int getTotalHitCount() {
        return totalHitCount;
    }

    /**
     * The setters assign without checks, so negative, zero or overflowed numbers and null strings
     * are stored exactly as passed.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBestVelocityMax(double bestVelocityMax) {
        this.bestVelocityMax = bestVelocityMax;
    }

    public void setBestRangeMax(double bestRangeMax) {
        this.bestRangeMax = bestRangeMax;
    }

    public void setBestVelocityStrike(double bestVelocityStrike) {
        this.bestVelocityStrike = bestVelocityStrike;
    }

    public void setBestFrequency(double bestFrequency) {
        this.bestFrequency = bestFrequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setBestStrikeSweet(int bestStrikeSweet) {
        this.bestStrikeSweet = bestStrikeSweet;
    }

    public void setBestTrajectorySweet(int bestTrajectorySweet) {
        this.bestTrajectorySweet = bestTrajectorySweet;
    }

    public void setBestStrikePower(int bestStrikePower) {
        this.bestStrikePower = bestStrikePower;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalMeanScore(int totalMeanScore) {
        this.totalMeanScore = totalMeanScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMeanVelocityMax(double meanVelocityMax) {
        this.meanVelocityMax = meanVelocityMax;
    }

    public void setMeanRangeMax(double meanRangeMax) {
        this.meanRangeMax = meanRangeMax;
    }

    public void setMeanVelocityStrike(double meanVelocityStrike) {
        this.meanVelocityStrike = meanVelocityStrike;
    }

    public void setMeanFrequency(double meanFrequency) {
        this.meanFrequency = meanFrequency;
    }

    public void setMeanStrikeSweet(int meanStrikeSweet) {
        this.meanStrikeSweet = meanStrikeSweet;
    }

    public void setMeanTrajectorySweet(int meanTrajectorySweet) {
        this.meanTrajectorySweet = meanTrajectorySweet;
    }

    public void setMeanStrikePower(int meanStrikePower) {
        this.meanStrikePower = meanStrikePower;
    }

    public void setTotalHitCount(int totalHitCount) {
        this.totalHitCount = totalHitCount;
    }
}
