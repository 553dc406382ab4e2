package com.bravavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换状态并通知 OnSwitchChangedListener，status 1 为开、0 为关；setClickable(false) 后不能切换。
 * setStatus 只改显示的状态，不通知监听。开时滑块在右、底色为绿色，关时滑块在左、底色为灰色。
 */
public class SlideSwitch extends View {
    private static final int SWITCH_OFF = 0;
    private static final int SWITCH_ON = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStatus = SWITCH_OFF;
    private OnSwitchChangedListener mOnSwitchChangedListener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStatus(boolean on) {
        mStatus = on ? SWITCH_ON : SWITCH_OFF;
        invalidate();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        mOnSwitchChangedListener = listener;
    }

    @Override
    public boolean performClick() {
        mStatus = mStatus == SWITCH_ON ? SWITCH_OFF : SWITCH_ON;
        invalidate();
        if (mOnSwitchChangedListener != null) {
            mOnSwitchChangedListener.onSwitchChanged(this, mStatus);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        boolean on = mStatus == SWITCH_ON;
        mRect.set(0, 0, w, h);
        mPaint.setColor(on ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, mPaint);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SlideSwitch obj, int status);
    }
}
