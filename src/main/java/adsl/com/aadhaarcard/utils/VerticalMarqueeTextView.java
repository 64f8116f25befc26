package adsl.com.aadhaarcard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text scrolls upward by itself while it runs, and starts again from below once
 * it has passed.
 */
public class VerticalMarqueeTextView extends TextView implements Runnable {

    private static final int STEP_DELAY_MS = 50;
    private boolean mPaused = true;

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void run() {
        int textHeight = getLayout() == null ? 0 : getLayout().getHeight();
        scrollTo(0, getScrollY() >= textHeight ? -getHeight() : getScrollY() + 1);
        postDelayed(this, STEP_DELAY_MS);
    }

    public void pauseMarquee() {
        mPaused = true;
        removeCallbacks(this);
    }

    public void resumeMarquee() {
        pauseMarquee();
        mPaused = false;
        postDelayed(this, STEP_DELAY_MS);
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Puts the text back at its start; a paused marquee stays still. TextView itself calls this
     * whenever it makes a new layout, so it must not end a running marquee.
     */
    public void stopMarquee() {
        scrollTo(0, 0);
    }
}
