package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.WebDialog;

/**
 * Link taps in a text (the register panel's consent line): a tapped link opens its page in a
 * WebDialog, the privacy policy (type 0) for a link whose address names the policy, else the
 * terms of use (type 1).
 */
public class LegalLinkMovementMethod extends LinkMovementMethod {

    /** The owner of the text whose links are handled. */
    public interface Owner {
    }

    public final Owner listener;
    public final Context context;

    public LegalLinkMovementMethod(Owner listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                new WebDialog(context, links[0].getURL().contains("polic") ? 0 : 1).show();
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
