/*
 * Draws a toggle switch by hand: a pill-shaped track, a white inner pill that scales in or out,
 * and a round knob with a radial shadow. onSizeChanged derives all geometry from the view size.
 * onDraw lowers sAnim and bAnim each frame and keeps invalidating until both reach zero. State
 * moves among four values: OFF and ON are resting states, and OFF2 and ON2 are reached on touch
 * release, where the listener is called. The default listener moves straight on to ON or OFF. A
 * replacement listener must call toggleSwitch(boolean) or setOpened, or the view stays in
 * OFF2/ON2, where taps are ignored. Only isOpened survives instance-state saving.
 */
package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 开关控件
 *
 */
public class SwitchView extends View {
    private final Paint paint = new Paint();
    //视图的宽高
    private int mWidth;
    private int mHeight;

    /**
     * Outline of the track, rebuilt on each size change and reused both for the coloured track and
     * for the scaled white pill.
     */
    private final Path sPath = new Path();
    //开关关闭时的底边框到view顶边的高度
    private float sBottom;
    //开关边框的中心点
    private float sCenterX;
    private float sCenterY;
    //开关边框的上、左、右位置
    private float sTop;
    private float sLeft;
    private float sRight;
    //开关开启时的宽高,高度不变
    private float sWidth;
    private float sHeight;
    //in-(0,1),开关边框进出动画的百分比
    private float sAnim;
    //关闭状态的开关边框长宽与开启时的比值(缩放比例)
    private float sScale;

    //移动小圆的边界移动路径
    private final Path bPath = new Path();
    //移动小圆颜色边框的属性
    private float bStrokeWidth;
    //移动小圆的半径
    private float bRadius;
    //移动小圆的宽高
    private float bWidth;
    //移动小圆阴影大小
    private float shadowHeight;
    //移动小圆开启时在X轴上的位置-左边界相对于view左边界移动的距离
    private float bOnLeftX;
    //移动小圆关闭时在X轴上的位置
    private float bOffLeftX;
    //移动小圆触摸模糊状态时的位置
    private float bOn2LeftX;
    private float bOff2LeftX;
    //用于画出移动小圆边框位置的相对坐标
    private final RectF bRectF = new RectF();
    //in-(0,1),移动小圆宽高进出动画的百分比
    private float bAnim;
    //移动小圆的top指定与view顶边的距离
    private float bTop;
    //移动小圆的left制定与view左边的距离
    private float bLeft;
    //移动小圆的right指定与view左边的距离
    private float bRight;
    //移动小圆的bottom指定与view顶边的距离
    private float bBottom;
    //为了方便设置移动时x轴上的偏移量
    private float bOffset;

    /**
     * Black at its centre, fading to transparent at radius bWidth/2. It is centred in the knob's
     * own coordinates, which onDraw moves into place with translate.
     */
    private RadialGradient shadowGradient;

    /**
     * With factor 2 the output is t to the fourth power, e.g. 0.5 gives 0.0625. Because sAnim and
     * bAnim count down from 1, motion starts slowly and finishes quickly.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2.0f);

    /**
     * The values are chosen so that each state - lastState difference in calcBTranslate identifies
     * one transition; note that ON2 (3) sits below ON (4).
     */
    public final static int STATE_SWITCH_OFF = 1;
    public final static int STATE_SWITCH_OFF2 = 2;
    public final static int STATE_SWITCH_ON = 4;
    public final static int STATE_SWITCH_ON2 = 3;

    /**
     * Holds the state that came before the last refreshState, so the pair (lastState, state)
     * chooses the knob's path.
     */
    private int state = STATE_SWITCH_OFF;
    private int lastState = state;

    /**
     * Changes only through refreshState reaching ON or OFF, through toggleSwitch(boolean), or on
     * restore; the intermediate states leave it as it is.
     */
    private boolean isOpened = false;

    /**
     * Default behaviour: it finishes a tap by driving straight to the resting state, ON after OFF2
     * and OFF after ON2.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {

        @Override
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores its measure spec and is always 65% of the width, e.g. a width of 100
        // gives a height of 65.
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% and the rest is the shadow band, e.g. 65 gives sBottom 59.15
        // and shadowHeight 5.85.
        sBottom = 0.91f * mHeight;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        bBottom = sBottom;
        // The knob is a square as tall as the track, starting at the left edge.
        bRight = bBottom;
        bWidth = bRight - bLeft;
        bRadius = bWidth / 2;
        // Shrinking the radius to 95% leaves a ring, so bStrokeWidth works out to 5% of bWidth.
        // For bWidth 59.15 this gives a radius of about 28.10, a stroke of about 2.96 and an
        // offset of about 5.62.
        bRadius *= (0.95f);
        bOffset = bRadius * 0.2f;
        bStrokeWidth = (bWidth / 2 - bRadius) * 2;
        // When on, the knob sits flush right, e.g. 100 - 59.15 = 40.85, and bOn2LeftX = 40.85 -
        // 5.62 = 35.23.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;
        // Full size of the white inner pill, leaving a border of about one stroke width, e.g. 1 -
        // 2.96 / 59.15 ≈ 0.95.
        sScale = 1 - bStrokeWidth / sHeight;

        // Two half circles of diameter sBottom, one at each end, are closed into a pill shape; the
        // outline of an earlier size is dropped first.
        sPath.reset();
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.arcTo(sRectF, 90, 180);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;
        sPath.arcTo(sRectF, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, 0xff000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    /**
     * 移动小圆时的移动阴影的边框path
     */
    private void calcBPath(float distance) {
        // The left half circle stays at the knob's left, and the right half is shifted by bOffset
        // * distance. A distance of 0 gives a circle and 1 gives a pill that is bOffset wider.
        // bRectF is overwritten here on every frame.
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * distance + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * distance - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * 计算移动小圆在X轴上的位移量
     */
    private float calcBTranslate(float fraction) {
        // The cases below are constant differences. For example, OFF (1) to OFF2 (2) gives 1, and
        // the default listener's OFF2 to ON (4) gives 2. That second case moves x from 0 to
        // bOnLeftX while the fraction falls from 1 to 0.
        float which = state - lastState;
        float x = 0;
        switch ((int) which) {
            case STATE_SWITCH_OFF - STATE_SWITCH_ON:
                x = bOffLeftX + (bOnLeftX - bOffLeftX) * fraction;
                break;
            case STATE_SWITCH_OFF - STATE_SWITCH_ON2:
                if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOn2LeftX - bOffLeftX) * fraction;
                } else if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX + (bOnLeftX - bOff2LeftX) * fraction;
                }
                break;
            case STATE_SWITCH_ON2 - STATE_SWITCH_ON:
                if (state == STATE_SWITCH_ON2) {
                    x = bOn2LeftX + (bOnLeftX - bOn2LeftX) * fraction;
                } else if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOff2LeftX - bOffLeftX) * fraction;
                }
                break;
            case STATE_SWITCH_OFF2 - STATE_SWITCH_OFF:
                if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX - (bOff2LeftX - bOffLeftX) * fraction;
                } else if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOn2LeftX) * fraction;
                }
                break;
            case STATE_SWITCH_ON - STATE_SWITCH_OFF2:
                if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOff2LeftX) * fraction;
                } else if (state == STATE_SWITCH_ON) {
                    x = bOn2LeftX - (bOn2LeftX - bOffLeftX) * fraction;
                }
                break;
            case STATE_SWITCH_ON - STATE_SWITCH_OFF:
                x = bOnLeftX - (bOnLeftX - bOffLeftX) * fraction;
                break;
            // A difference that matches no case, including 0, leaves x at 0, which is the off
            // position.
            default:
                break;
        }

        // bOffLeftX is 0, so the result is the knob's left edge in view coordinates.
        return x - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        boolean isOn = (state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2);
        //开关边框底色
        paint.setStyle(Paint.Style.FILL);
        // Orange when on, light grey when off; the white pill drawn next covers this colour to
        // whatever extent it is scaled.
        paint.setColor(isOn ? 0xFFFF9832 : 0xffe3e3e3);
        canvas.drawPath(sPath, paint);

        // Each frame removes 0.1, clamped at 0, so an animation started at 1 lasts about ten
        // frames.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        float interploatorS = aInterpolator.getInterpolation(sAnim);
        float interploatorB = aInterpolator.getInterpolation(bAnim);
        // When on, the white pill shrinks from sScale to 0 and reveals the orange track; when off,
        // it grows back to sScale. At rest it is hidden (on) or at full sScale (off).
        float sFraction = (isOn ? interploatorS : (1 - interploatorS)) * sScale;
        // Moves the scaling pivot toward the knob's on-position centre, e.g. 40.85 + 28.10 - 50 =
        // 18.95 when fully on.
        float sTranslateX = (bOnLeftX + bRadius - sCenterX) * (isOn ? (1 - interploatorS) : interploatorS);

        //以sCenterY为圆心进行动画缩放
        canvas.save();
        canvas.scale(sFraction, sFraction, sCenterX + sTranslateX, sCenterY);
        paint.setColor(0xffffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        //画出移动阴影边框
        canvas.save();
        // The shadow is drawn first, shifted down by shadowHeight so that it shows below the knob.
        canvas.translate(calcBTranslate(interploatorB), shadowHeight);
        boolean isState2 = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2);
        // In OFF2/ON2 the stretch is inverted, so the knob widens as the animation runs; in
        // resting states it narrows back into a circle.
        interploatorB = isState2 ? 1.0f - interploatorB : interploatorB;
        calcBPath(interploatorB);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        //画出移动小圆
        canvas.translate(0, -shadowHeight);
        // Scaling to 98% about the knob centre keeps the white fill and ring slightly inside the
        // shadow.
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isOn ? 0xFFFF9832 : 0xffbfbfbf);
        canvas.drawPath(bPath, paint);
        canvas.restore();

        // Clears the shader, style, stroke and colour set above; anti-aliasing is set again at the
        // top of the next frame.
        paint.reset();

        // Keeps requesting frames until both animation values reach 0.
        if (sAnim > 0 || bAnim > 0)
            invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        // Taps are handled only in a resting state and when at least one animation value is 0.
        // Every other event goes straight to super.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0)
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on down is what delivers the rest of the gesture, including
                    // the up event, to this view.
                    return flag;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }
                    // Only the knob stretch starts here; sAnim is untouched, so the track colour
                    // stays as it is until the final ON/OFF change.
                    bAnim = 1.0f;
                    invalidate();
                    // Checked after refreshState, so state is already OFF2 or ON2 when the
                    // listener runs.
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(SwitchView.this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(SwitchView.this);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                default:
                    break;
            }

        // The up event also reaches super, so click listeners set on the view can still fire.
        flag = super.onTouchEvent(event);
        return flag;
    }

    /**
     * 刷新开关状态
     *
     * @param state
     */
    private void refreshState(int state) {
        // isOpened flips only when the target is ON or OFF, so passing through OFF2/ON2 does not
        // change it.
        if (!isOpened && state == STATE_SWITCH_ON) {
            //当从关到开
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            //当从开到关
            isOpened = false;
        }

        this.lastState = this.state;
        this.state = state;
        // postInvalidate also works when the call comes from a thread other than the UI thread.
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        // Sets no animation values, so unless an animation is already running, the next frame
        // shows the final position straight away.
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * 切换当前视图状态
     *
     * @param isOpened
     */
    public void toggleSwitch(final boolean isOpened) {
        // The flag changes at once, while the visual change follows 300 ms later. When
        // refreshState runs then, isOpened already matches the target, so it leaves the flag
        // unchanged.
        this.isOpened = isOpened;
        postDelayed(new Runnable() {

            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);//延时300毫秒
    }

    /**
     * @param which
     */
    private synchronized void toggleSwitch(int which) {
        // Intermediate targets are ignored. The track animation starts only when coming from the
        // opposite side, while the knob animation always starts.
        if (which == STATE_SWITCH_ON || which == STATE_SWITCH_OFF) {
            if ((which == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)) ||
                    (which == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
                sAnim = 1.0f;
            }
            bAnim = 1.0f;
            refreshState(which);
        }
    }


    /**
     * 状态改变监听
     */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * 设置状态监听
     *
     * @param listener
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // A null listener is rejected, so the default listener is replaced only by a real one.
        if (null == listener) {
            throw new IllegalArgumentException("empty listener");
        }

        this.listener = listener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState ss = new SavedState(parcelable);
        // Only the on/off flag is saved; animation progress and intermediate states are dropped.
        ss.isOpened = isOpened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        try {

            // Any other state object goes to super, and an IllegalArgumentException from it is
            // only printed.
            if (!(state instanceof SavedState)) {
                try {
                    super.onRestoreInstanceState(state);
                } catch (IllegalArgumentException i) {
                    i.printStackTrace();
                }
            } else {

                SavedState ss = (SavedState) state;
                if (ss != null) {
                    super.onRestoreInstanceState(ss.getSuperState());
                    isOpened = ss.isOpened;
                    // lastState is not restored, so the next frame takes its knob path from the
                    // previous lastState and the restored state.
                    this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    static final class SavedState extends BaseSavedState {
        private boolean isOpened;

        private SavedState(Parcel in) {
            super(in);
            // Reads the flag after super's data, in the same order writeToParcel writes it, with 1
            // meaning opened.
            isOpened = 1 == in.readInt();
        }

        SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

        /**
         * Parcel uses this to rebuild SavedState when restoring the view.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
