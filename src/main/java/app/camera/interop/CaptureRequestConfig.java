package app.camera.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.camera.camera2.interop.ExperimentalCamera2Interop;
import androidx.camera.core.d0_2;
import androidx.camera.core.impl.j1_2;
import androidx.camera.core.impl.k1_2;
import androidx.camera.core.impl.l0_2;
import androidx.camera.core.impl.o1_2;
import androidx.camera.core.impl.t1_2;

import camera2.Camera2Options;

/**
 * Holds the l0_2 that l() returns; instances normally come from Builder.build.
 */
@RequiresApi(21)
@ExperimentalCamera2Interop
public class CaptureRequestConfig implements t1_2 {

    private final l0_2 config;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public CaptureRequestConfig(@NonNull l0_2 config) {
        this.config = config;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public l0_2 l() {
        return config;
    }

    @RequiresApi(21)
    public static final class Builder implements d0_2<CaptureRequestConfig> {

        private final k1_2 mutableConfig = k1_2.P();

        @NonNull
        @SuppressWarnings("rawtypes")
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static CaptureRequestConfig.Builder fromConfig(@NonNull final l0_2 config) {
            CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
            // Hands c the capture-request prefix and a callback that copies each reported option
            // into the new builder.
            config.c(
                    "camera2.captureRequest.option.",
                    optionName -> copyOption(builder, config, optionName));
            return builder;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static boolean copyOption(
                CaptureRequestConfig.Builder builder,
                l0_2 config,
                l0_2.a_2<?> optionName) {
            // Copies each option with both the g and the a results from the source config.
            builder.a().o((l0_2.a_2) optionName, config.g(optionName),
                    config.a(optionName));
            return true;
        }

        @Override
        @NonNull
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public j1_2 a() {
            return mutableConfig;
        }

        @NonNull
        public CaptureRequestConfig build() {
            // Each call makes a new instance from mutableConfig through o1_2.N, so one builder can
            // produce several configs.
            return new CaptureRequestConfig(o1_2.N(mutableConfig));
        }

        @NonNull
        public <ValueT> CaptureRequestConfig.Builder setCaptureRequestOption(
                @NonNull CaptureRequest.Key<ValueT> key,
                @NonNull ValueT value) {
            // Converts the key to an option through Camera2Options; returns this so calls can
            // chain.
            l0_2.a_2<ValueT> ans = Camera2Options.createCaptureRequestOption(key);
            mutableConfig.s(ans, value);
            return this;
        }
    }


}
