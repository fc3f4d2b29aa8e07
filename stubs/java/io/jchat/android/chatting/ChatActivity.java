/* Stand-in for JChat's chat screen (not served; the IM service is not rebuilt): a one-to-one chat with the user
 * named by the "targetId" extra ("title" names the screen when given). No message reaches the other side: what
 * is sent is listed and kept for that chat while the app runs. */
package io.jchat.android.chatting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends AppCompatActivity {
    /** Sent messages per chat partner, for this run of the app. */
    private static final Map<String, List<String>> SENT = new HashMap<>();

    private List<String> messages;
    private TextView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetId = getIntent().getStringExtra("targetId");
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? targetId : title);
        synchronized (SENT) {
            messages = SENT.get(targetId);
            if (messages == null) {
                messages = new ArrayList<>();
                SENT.put(targetId, messages);
            }
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        messageList = new TextView(this);
        scroll.addView(messageList);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(this);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                synchronized (SENT) {
                    messages.add(text);
                }
                input.setText("");
                showMessages();
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        layout.addView(inputRow);
        setContentView(layout);
        showMessages();
    }

    private void showMessages() {
        synchronized (SENT) {
            messageList.setText(TextUtils.join("\n", messages));
        }
    }
}
