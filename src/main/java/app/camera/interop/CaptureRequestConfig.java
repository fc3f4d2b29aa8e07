/*
 * Wraps a camera Config so it can be read through ReadableConfig, and offers a nested Builder that
 * collects capture-request options in a MutableOptionsBundle. Options come in one at a time
 * through setCaptureRequestOption, which turns a CaptureRequest.Key into a Config option via
 * Camera2Options. They can also come in bulk through fromConfig, which copies every option
 * findOptions reports under the capture-request prefix and keeps each option's priority. build
 * snapshots the bundle into an OptionsBundle and wraps it in a new instance.
 */
package app.camera.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.camera.camera2.interop.ExperimentalCamera2Interop;
import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import camera2.Camera2Options;

/**
 * Holds the Config that getConfig() returns; instances normally come from Builder.build.
 */
@RequiresApi(21)
@ExperimentalCamera2Interop
public class CaptureRequestConfig implements ReadableConfig {

    /**
     * Fixed at construction; getConfig hands back this same object.
     */
    private final Config config;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public CaptureRequestConfig(@NonNull Config config) {
        this.config = config;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Config getConfig() {
        return config;
    }

    @RequiresApi(21)
    public static final class Builder implements ExtendableBuilder<CaptureRequestConfig> {

        /**
         * Made once per builder and returned as is by getMutableConfig, so anything written
         * through that reference changes what later build calls produce.
         */
        private final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        @NonNull
        @SuppressWarnings("rawtypes")
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static CaptureRequestConfig.Builder fromConfig(@NonNull final Config config) {
            // The new builder starts with its own empty bundle, and fromConfig only adds to it.
            CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
            // Hands findOptions the capture-request prefix and a callback that copies each reported option
            // into the new builder.
            config.findOptions(
                    "camera2.captureRequest.option.",
                    optionName -> copyOption(builder, config, optionName));
            // Options whose names fall outside the prefix are not copied into the builder.
            return builder;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static boolean copyOption(
                CaptureRequestConfig.Builder builder,
                Config config,
                Config.Option<?> optionName) {
            // Copies each option with both the getOptionPriority and the retrieveOption results from the source config.
            builder.getMutableConfig().insertOption((Config.Option) optionName, config.getOptionPriority(optionName),
                    config.retrieveOption(optionName));
            // Returns true for every option, which under CameraX's OptionMatcher contract tells
            // findOptions to keep searching rather than stop after the first match.
            return true;
        }

        @Override
        @NonNull
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public MutableConfig getMutableConfig() {
            return mutableConfig;
        }

        @NonNull
        public CaptureRequestConfig build() {
            // Each call makes a new instance from mutableConfig through OptionsBundle.from, so one builder can
            // produce several configs.
            return new CaptureRequestConfig(OptionsBundle.from(mutableConfig));
        }

        @NonNull
        public <ValueT> CaptureRequestConfig.Builder setCaptureRequestOption(
                @NonNull CaptureRequest.Key<ValueT> key,
                @NonNull ValueT value) {
            // No priority is passed here, unlike copyOption, so the bundle applies its own default
            // priority to the option.
            Config.Option<ValueT> ans = Camera2Options.createCaptureRequestOption(key);
            mutableConfig.insertOption(ans, value);
            // Returning this lets calls chain, e.g. builder.setCaptureRequestOption(k1,
            // v1).setCaptureRequestOption(k2, v2).build().
            return this;
        }
    }


}
