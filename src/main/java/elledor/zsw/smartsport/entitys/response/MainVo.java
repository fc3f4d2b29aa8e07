/*
 * Bundles a list of carousel items, one paged game listing and one training record into a single
 * serializable bean, each modelled by a nested static class. Values enter only through setters and
 * leave through getters. No member sorts, filters or derives anything, so any field that is never
 * set stays null or 0.
 */
package elledor.zsw.smartsport.entitys.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a MainVo succeeds only if every object it reaches is serializable. The
 * nested types implement Serializable, but the List instances passed to the setters must also be a
 * serializable implementation such as ArrayList.
 */
public class MainVo implements Serializable {

    /**
     * The list keeps the order given to setCarousel; orderNum on each item is not used here to
     * sort it.
     */
    private List<CarouselEntity> carousel;

    private GameEntity game;

    private TrainingEntity training;

    public List<CarouselEntity> getCarousel() {
        return carousel;
    }

    public GameEntity getGame() {
        return game;
    }

    public TrainingEntity getTraining() {
        return training;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getCarousel.
     */
    public void setCarousel(List<CarouselEntity> carousel) {
        this.carousel = carousel;
    }

    public void setGame(GameEntity game) {
        this.game = game;
    }

    public void setTraining(TrainingEntity training) {
        this.training = training;
    }

    /**
     * Being static, an item holds no hidden reference to an enclosing MainVo and can be built and
     * serialized on its own.
     */
    public static class CarouselEntity implements Serializable {
        private String id;
        private String image;
        /**
         * dataKey and dataValue are free-form strings, and nothing here checks that both are set
         * together.
         */
        private String dataValue;
        private String dataKey;
        private int orderNum;
        private int status;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getDataKey() {
            return dataKey;
        }

        public int getOrderNum() {
            return orderNum;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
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

    /**
     * Follows the same page shape as BlackListVo, with pageNow and pageSize beside a list, and no
     * check that the list length matches pageSize.
     */
    public static class GameEntity implements Serializable {
        private int pageNow;
        private int pageSize;

        private List<DataEntity> data;

        public int getPageNow() {
            return pageNow;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setPageNow(int pageNow) {
            this.pageNow = pageNow;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * Code outside refers to this class as MainVo.GameEntity.DataEntity because of its double
         * nesting.
         */
        public static class DataEntity implements Serializable {
            private String id;
            private String shortInfo;
            private String image;

            public String getId() {
                return id;
            }

            public String getShortInfo() {
                return shortInfo;
            }

            public String getImage() {
                return image;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setShortInfo(String shortInfo) {
                this.shortInfo = shortInfo;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * Holds a single training record, not a list. Its score is a double, unlike the int score in
     * BestVo, so moving a value between the two needs an explicit conversion.
     */
    public static class TrainingEntity implements Serializable {
        private String id;
        private String accountId;
        private String actionType;
        private double score;
        /**
         * status, here and in CarouselEntity, is a bare int; nothing in this file gives particular
         * values a meaning.
         */
        private int status;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getActionType() {
            return actionType;
        }

        public double getScore() {
            return score;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setScore(double score) {
            this.score = score;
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
}
