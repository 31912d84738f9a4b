/*
 * A pull-to-refresh header that switches its arrow, text and progress bar among three states and
 * exposes its top margin so a containing view can pull it into sight. setState applies the look
 * for normal, ready and refreshing, plays an arrow rotation only on the relevant changes and
 * records the new state. updateMargin moves the header by writing the top margin into its
 * LinearLayout parameters. The public mHandler takes a REFRESHFINISH message to show the finished
 * look.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

public class ScrollViewHeader extends RelativeLayout {

    /**
     * Duration in milliseconds for both arrow rotations.
     */
    private final int ROTATE_ANIM_DURATION = 180;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    /**
     * Message codes for mHandler's what field, numbered after the state values.
     */
    public static final int REFRESHFINISH = 3;
    public static final int REFRESHFINISHGONE = 4;
    /**
     * Kept so getTopMargin does not have to read the layout parameters.
     */
    private int topMargin = 0;
    private int state = STATE_NORMAL;
    private TextView refreshTv = null;
    private TextView refreshTimeTv = null;
    private ProgressBar refreshProgress = null;
    private ImageView refreshArrow = null,right_arrow = null;

    private Animation animationUp = null, animationDown = null;

    public ScrollViewHeader(Context context) {
        super(context);
        // In the layout editor initView is skipped, so the child views and animations stay null
        // there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public void initView(Context context) {
        // animationDown turns the arrow from −180° back to 0 about its centre, and animationUp
        // turns it from 0 to −180°. Because fill-after holds the end angle, the arrow stays
        // flipped while ready.
        animationDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animationDown.setDuration(ROTATE_ANIM_DURATION);
        animationDown.setFillAfter(true);
        animationUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animationUp.setDuration(ROTATE_ANIM_DURATION);
        animationUp.setFillAfter(true);
        // These are raw pixel paddings, not density-scaled values.
        setPadding(10, 25, 10, 25);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this layout adds the inflated children to the header itself, so v is this
        // view.
        View v = inflater.inflate(R.layout.scrollview_header, this, true);
        refreshTv = (TextView) v.findViewById(R.id.refresh_text);
        refreshTimeTv = (TextView) v.findViewById(R.id.refresh_time);
        refreshProgress = (ProgressBar) v.findViewById(R.id.refresh_progress);
        refreshArrow = (ImageView) v.findViewById(R.id.refresh_arrow);
        right_arrow = (ImageView) v.findViewById(R.id.right_arrow);
    }

    public void setState(int s) {
        // A repeated call with the current state is ignored, so calling setState(STATE_READY)
        // again during a drag does not restart the flip.
        if (state != s) {
            switch (s) {
                case STATE_NORMAL:
                    refreshArrow.setImageResource(R.drawable.refresh_icon_arrow);
                    refreshTv.setVisibility(View.VISIBLE);
                    refreshTv.setText("下拉刷新...");
                    refreshArrow.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    // Only a change from ready plays the flip back. A change from refreshing
                    // clears the animation, so the arrow shows unrotated.
                    if (state == STATE_READY) {
                        refreshArrow.startAnimation(animationDown);
                    } else if (state == STATE_REFRESHING) {
                        refreshArrow.clearAnimation();
                    }
                    break;
                case STATE_READY:
                    refreshArrow.setImageResource(R.drawable.refresh_icon_arrow);
                    refreshTv.setVisibility(View.VISIBLE);
                    refreshTv.setText("松开刷新...");
                    right_arrow.setVisibility(View.GONE);
                    refreshArrow.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    // Every entry into ready plays the upward flip.
                    refreshArrow.startAnimation(animationUp);
                    break;
                case STATE_REFRESHING:
                    refreshTv.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.GONE);
                    // The arrow's rotation is cleared and the arrow hidden while the progress bar
                    // takes the place of the text.
                    refreshArrow.clearAnimation();
                    refreshArrow.setVisibility(View.INVISIBLE);
                    break;
                // Unknown values change nothing on screen but are still stored below. For example,
                // setState(5) leaves state at 5.
                default:break;
            }
            // The state is stored after the switch because the normal case reads the previous
            // state to choose its animation.
            state = s;
        }
    }

    public void updateMargin(int topMargin) {
        // The cast requires the header's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.topMargin = topMargin;
        this.topMargin = topMargin;
        setLayoutParams(lp);
    }

    public int getTopMargin() {
        return this.topMargin;
    }

    /**
     * A Handler made with no arguments runs its messages on the looper of the thread that created
     * it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the success icon and the right arrow without changing state. A later
                // setState(STATE_NORMAL) restores the arrow image, but setState(STATE_REFRESHING)
                // is ignored while state is still refreshing.
                case REFRESHFINISH:
                    refreshTv.setVisibility(View.GONE);
                    refreshArrow.setVisibility(View.GONE);
                    right_arrow.setVisibility(View.VISIBLE);
                    refreshArrow.setImageResource(R.drawable.refresh_icon_success);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    refreshArrow.clearAnimation();
                    break;

            }
        }

    };

}
