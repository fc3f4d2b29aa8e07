/* Stand-in for ZXingLite's scan screen (its camera stack is not buildable here, and the camera is a device):
 * the code's text is typed or pasted instead of filmed; confirming hands it to the screen's analyzer
 * (createAnalyzer) and its result to onScanResultCallback, as a scan would. */
package com.king.zxing;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity {
    private final CameraScan<Result> cameraScan = new CameraScan<>();
    private Analyzer<Result> analyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("输入或粘贴条码内容");
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> onCodeEntered(input.getText().toString().trim()));
        layout.addView(input);
        layout.addView(confirm);
        setContentView(layout);
        analyzer = createAnalyzer();
        initCameraScan(cameraScan);
    }

    private void onCodeEntered(String text) {
        Result result = analyzer == null || !cameraScan.isAnalyzeImage() ? null : analyzer.analyze(text);
        if (result == null) {
            return;
        }
        if (cameraScan.isPlayBeep()) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            getWindow().getDecorView().postDelayed(tone::release, 200);
        }
        onScanResultCallback(new AnalyzeResult<>(result));
    }

    /** What reads the codes; null reads none. */
    public abstract Analyzer<Result> createAnalyzer();

    /** Sets up the scan session before the first scan. */
    public void initCameraScan(CameraScan<Result> cameraScan) {
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    /** One scanned code. */
    public abstract void onScanResultCallback(AnalyzeResult<Result> result);
}
