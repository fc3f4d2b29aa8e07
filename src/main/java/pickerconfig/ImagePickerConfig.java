package pickerconfig;

/**
 * How ImageLoader.openPicker lets the user choose pictures. The picker is the system's: it takes
 * the title, showCamera, multiSelect and maxCount; it has its own colours and does not crop, so
 * the colour and crop settings are accepted and not applied.
 */
public class ImagePickerConfig {

    private final String title;
    private final boolean showCamera;
    private final boolean multiSelect;
    private final int maxCount;

    private ImagePickerConfig(Builder builder) {
        title = builder.title;
        showCamera = builder.showCamera;
        multiSelect = builder.multiSelect;
        maxCount = builder.maxCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * The most pictures returned; 1 unless multiSelect is on.
     */
    public int getMaxCount() {
        return multiSelect ? Math.max(1, maxCount) : 1;
    }

    public static class Builder {
        private String title;
        private boolean showCamera;
        private boolean multiSelect;
        private int maxCount = 1;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Also offers taking a photo with the camera.
         */
        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setCropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder setFreeStyleCrop(boolean freeStyleCrop) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setNavigationBarColor(int color) {
            return this;
        }

        public Builder setTitleBarColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public Builder setButtonColor(int color) {
            return this;
        }

        public ImagePickerConfig build() {
            return new ImagePickerConfig(this);
        }
    }
}
