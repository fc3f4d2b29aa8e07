package elledor.zsw.baselibrary.widget.text;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for HTML content (rich text from the server): tags are rendered, links can be tapped.
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows html rendered; null shows nothing. */
    @SuppressWarnings("deprecation")
    public void setRichText(String html) {
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(html == null ? "" : Html.fromHtml(html));
    }
}
