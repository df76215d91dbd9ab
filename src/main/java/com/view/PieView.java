/*
 * A wheel view drawn as count equal pie slices, each with its label laid along its arc and an icon
 * at the middle of its bisector, spun by animating the view's rotation property and reporting the
 * label of the chosen slot. onMeasure forces a square and sets center and radius; onDraw walks the
 * slices from -54 degrees clockwise, storing each start angle, and sets startAngle and sweepAngle
 * as it goes, which drawLabel and drawIcon read for the slice being drawn. setItems replaces
 * labels and arrays and fills bitmaps asynchronously through Glide, redrawing as each one arrives.
 */
package com.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.yuan.basemodule.R;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PieView extends View {
    private static final String TAG = PieView.class.getSimpleName();
    private Paint circlePaint;
    private Paint arcPaint;
    /**
     * center and radius are set in onMeasure; drawing reads them, so they are zero before the
     * first measure.
     */
    private int center;
    private int radius;
    /**
     * Scratch state for the slice currently drawn in onDraw; drawLabel and drawIcon are only
     * meaningful inside that loop.
     */
    private int startAngle;
    private int sweepAngle;
    private RectF bounds;
    private Paint textPaint;
    private int[] colors;
    private Bitmap[] bitmaps;
    private PieView.PieListener listener;
    private ObjectAnimator animator;
    private String[] labels = new String[]{"", "", "", "", ""};
    /**
     * Initialised after labels in declaration order, so the default count is 5.
     */
    private int count = labels.length;
    /**
     * Start angle of each slice as of the last onDraw.
     */
    private int[] angles;
    private int[] iconIds;
    private float textSize;
    /**
     * Written by rotateTo and remapped when the animation ends.
     */
    private int targetAngle;


    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Five ids to match the default count; initPaints picks them with i % 5.
        iconIds = new int[]{R.drawable.transparent_bg, R.drawable.transparent_bg, R.drawable.transparent_bg, R.drawable.transparent_bg, R.drawable.transparent_bg};
        colors = new int[]{Color.parseColor("#00FCDE91"), Color.parseColor("#00FAF2CE"), Color.parseColor("#00FFFCEF")};
        bitmaps = new Bitmap[labels.length];
        angles = new int[count];
        // The dimension is already in pixels and COMPLEX_UNIT_PX passes it through unchanged,
        // apart from the int truncation.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (int) getContext().getResources().getDimension(R.dimen.dp_13), getResources().getDisplayMetrics());
        initPaints();
    }


    private void drawIcon(Canvas canvas, Bitmap bitmap) {
        // Icon square has half-side radius/7 and sits halfway out along the slice bisector.
        // Example: radius 350, slice from -54 sweeping 72, so the bisector is -18 degrees, the
        // centre is 175 px out and the icon is 100 by 100.
        int iconsize = radius / 7;
        float angle = (float) Math.toRadians(startAngle + sweepAngle / 2);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float x = center + (radius / 2) * cos;
        float y = center + (radius / 2) * sin;
        RectF rectF = new RectF(x - iconsize, y - iconsize, x + iconsize, y + iconsize);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rectF, null);
        }

    }

    private void drawLabel(Canvas canvas, String label) {
        Path path = new Path();
        //在指定圆心、半径、起始角和扫过角的范围内添加弧形
        path.addArc(bounds, startAngle, sweepAngle);
        float textWidth = textPaint.measureText(label);
        //弧长C=nπr/180(n是圆心角，r是半径)
        int hOffset = (int) (Math.PI * radius * 2 / count / 2 - textWidth / 2);
        // Four fifths of this slice's arc length in int arithmetic: radius 350 and sweep 72 give
        // 439 * 4 / 5 = 351.
        float arcLength = (int) (Math.PI * radius * sweepAngle / 180) * 4 / 5;
        if (textWidth > arcLength) {
            //文字过长时分两行绘制
            int half = label.length() / 2;
            String top = label.substring(0, half);
            String bottom = label.substring(half, label.length());
            float topWidth = textPaint.measureText(top);

            float bottomWidth = textPaint.measureText(bottom);
            hOffset = (int) (Math.PI * radius * 2 / count / 2 - topWidth / 2);
            // ascent is negative, so desc is normally negative and subtracting 1.5 times it moves
            // the bottom half further from the arc than the top half.
            float desc = textPaint.descent() + textPaint.ascent();
            int desc2 = (int) (desc * 1.5);
            canvas.drawTextOnPath(top, path, hOffset, radius / 4, textPaint);
            hOffset = (int) (Math.PI * radius * 2 / count / 2 - bottomWidth / 2);
            canvas.drawTextOnPath(bottom, path, hOffset, radius / 4 - desc2, textPaint);
        } else {
            char[] chars = label.toCharArray();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                if (stringBuffer.length() > 0) {
                    //在每个文字中间设置空格
                    stringBuffer.append(" ");
                }
                stringBuffer.append(chars[i]);
            }
            // The spaced-out text starts 4 px earlier per original character.
            canvas.drawTextOnPath(stringBuffer.toString(), path, hOffset - chars.length * 4, radius / 4, textPaint);
        }
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#00FF4500"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFF34422);
        textPaint.setTextSize(textSize);
        //初始化图标
        for (int i = 0; i < count; i++) {
            // Default icons for the default five slots; setItems later replaces this array.
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), iconIds[(i % 5)]);
        }
    }

    public void rotateTo(int targetPosition) {
        // targetPosition must lie in 0..count-1 because labels[targetPosition] is read at the end.
        // Example: count 5, position 1 gives 72 * 4 = 288, so the rotation runs to 1800 + 288 - 90
        // = 1998 degrees, five full turns plus 198.
        targetAngle = 360 / count * (count - targetPosition);
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 1800f + targetAngle - 90f);
        animator.setDuration(5000);
        animator.setRepeatCount(0);//设置动画重复的次数
        animator.setInterpolator(new DecelerateInterpolator()); //减速
        // Starting this animator cancels other ObjectAnimators running on the same target and
        // property.
        animator.setAutoCancel(true);
        animator.start();
        //旋转结束回调
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    //默认转完停在270°
                    targetAngle = 270 - targetAngle;
                    if (targetAngle < 0) {
                        targetAngle = targetAngle + 360;
                    } else if (targetAngle == 0) {
                        targetAngle = 270;
                    }
                    // Reached only if a listener is set when the spin ends.
                    listener.onItemSelected(labels[targetPosition]);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public void setItems(List<PieItem> items, int[] color) {
        // Colors are replaced only when the item count is not 5; for five items the defaults stay.
        if (items.size() != 5) {
            this.colors = color;
        }
        count = items.size();
        angles = new int[count];
        bitmaps = new Bitmap[count];
        // Captures this call's array, so a late load from an earlier setItems writes into that
        // call's array and not the current one.
        final Bitmap[] loadBitmaps = bitmaps;
        labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = items.get(i).getLabel();
            int finalI1 = i;
            Glide.with(getContext()).asBitmap().load(items.get(i).getUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    loadBitmaps[finalI1] = resource;
                    // Each arriving bitmap schedules its own redraw.
                    post(() -> invalidate());
                }
            });
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(center, center, center - getPaddingLeft() / 2, circlePaint);
        //计算每个item的角度
        sweepAngle = 360 / count;
        // With five slices of 72 degrees, the first spans -54 to 18, so its bisector is at -18.
        startAngle = -54;
        // Inset by paddingLeft on every side to match radius from onMeasure.
        bounds = new RectF(getPaddingLeft(), getPaddingLeft(), center * 2 - getPaddingLeft(), center * 2 - getPaddingLeft());
        for (int i = 0; i < count; i++) {
            //设置弧形画笔颜色
            arcPaint.setColor(colors[(i % colors.length)]);
            //绘制弧形
            canvas.drawArc(bounds, startAngle, sweepAngle, true, arcPaint);
            //绘制文字
            drawLabel(canvas, labels[i]);
            //绘制图标
            drawIcon(canvas, bitmaps[i]);
            angles[i] = startAngle;
            Log.e(TAG, "====angles[i]" + angles[i] + "     " + i);
            //累加计算下一个range的起始角度
            //因为是顺时针旋转，所以角度递增
            startAngle = startAngle + sweepAngle;
        }

        super.onDraw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two spec sizes whatever the mode. Example: 700 by 800 with
        // padding 20 gives center 350 and radius 330.
        int mSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        center = mSize / 2;
        radius = (mSize - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a down, the touch is classified by quadrant around the center (screen y grows
        // downward, so y < 0 is above) and its angle is computed. Returning true claims the
        // gesture so its later events come here; other actions go to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isTop = true;//象限
            boolean isRight = true;//x象限取值
            float x = event.getX() - center;//x距中心的距离
            float y = event.getY() - center;//y距中心的距离
            //如果x距原点小于0
            if (x < 0) {
                //并且y距原点大于0，则为第三象限
                if (y > 0) {
                    isTop = false;
                    isRight = false;
                    //否则为第二象限
                } else {
                    isTop = true;
                    isRight = false;
                }
                //如果x距原点大于0
            } else if (x > 0) {
                //并且y距原点小于0，则为第一象限
                if (y < 0) {
                    isTop = true;
                    isRight = true;
                    //y距原点大于0，则为第四象限
                } else if (y > 0) {
                    isTop = false;
                    isRight = true;
                    //y距原点等于0，则在x轴上
                } else {
                    isTop = false;
                    isRight = true;
                }
                //x距原点等于0的情况，只可能在y轴上
            } else {
                //并且y距原点小于0，则在y轴正半轴
                if (y < 0) {
                    isTop = true;
                    isRight = true;
                    //否则在y轴负半轴上
                } else {
                    isTop = false;
                    isRight = true;
                }
            }
            int mRotate = 0;
            //计算触点所在象限内锐角的度数
            float mAngle = (float) Math.toDegrees((Math.atan(y / x)));


            if (isTop) {
                //处于第一、二象限
                if (isRight) {
                    //处于第一象限
                    mRotate = (int) (0 - mAngle);
                } else {
                    //处于第二象限
                    mRotate = (int) (180 - mAngle);
                }
            } else {
                //处于第三、四象限
                if (isRight) {
                    //处于第四象限
                    mRotate = (int) (180 - mAngle);
                } else {
                    //处于第三象限
                    mRotate = (int) (0 - mAngle);
                }
            }
            double touchRadius = Math.sqrt((x * x) + (y * y));

            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(PieView.PieListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the label at the position passed to rotateTo.
     */
    public interface PieListener {
        public void onItemSelected(String item);
    }

    /**
     * Item instance which could specify Icon and Label
     */
    public static class PieItem {
        private String label;
        private String url;

        public PieItem(String label, String url, String icon) {
            this.label = label;
            this.url = url;
        }

        /**
         * Loaded by Glide in setItems as the slice's icon.
         */
        public String getUrl() {
            return url;
        }

        public String getLabel() {
            return label;
        }


    }

}
