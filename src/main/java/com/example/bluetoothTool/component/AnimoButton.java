/*
 * MaterialButton that turns into a grey circle with a spinning arc while busy and back into a
 * button afterwards. startAnim swaps in a grey rounded GradientDrawable, shrinks its bounds to a
 * centred square while raising its corner radius, and starts an endless arc animator whose angle
 * onDraw reads. closeAnimo stops the arc, runs the reverse shape animation and, 500 ms later,
 * restores the original background and the given text; deleteAnimo only stops the arc. width and
 * heigh, set by onMeasure or taken from the view's size, are shared by all the animations, and
 * isMorphing decides whether onDraw paints the arc.
 */
package com.example.bluetoothTool.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

public class AnimoButton extends MaterialButton {
    /**
     * Set by onMeasure only when the width spec is exact; otherwise startAnim fills it from
     * getWidth while it is still 0.
     */
    private int width;
    private int heigh;
    private GradientDrawable backDrawable;
    private static final String TAG = "AnimoButton";
    /**
     * Created on the constructing thread; used to delay the restore step in closeAnimo.
     */
    private Handler mhandler;
    /**
     * True from startAnim until closeAnimo or deleteAnimo; while true, onDraw paints the arc and a
     * repeated startAnim does not reapply the grey background.
     */
    private boolean isMorphing;
    /**
     * Captured in init, before any background swap, so closeAnimo can put it back.
     */
    private Drawable originalBackground;
    private Paint paint;
    /**
     * Current arc start angle in degrees, written by the arc animator and read by onDraw.
     */
    private int startAngle;

    private ValueAnimator arcValueAnimator;


    public AnimoButton(final Context context) {
        this(context,null);
    }
    public AnimoButton(final Context context, final AttributeSet attrs) {
        // Uses the Material button style attribute as the default style.
        this(context, attrs,R.attr.materialButtonStyle);
    }
    public AnimoButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mhandler = new Handler(); //主线程的handler
        isMorphing = false;
        backDrawable = new GradientDrawable();
        backDrawable.setColor(Color.parseColor("#d3d3d3"));
        backDrawable.setCornerRadius(10F);
        originalBackground = getBackground();
        //画旋转箭头的paint
        paint = new Paint();
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setTextSize(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 1 << 30 is MeasureSpec.EXACTLY; under AT_MOST or UNSPECIFIED the stored size keeps its
        // previous value.
        if(widthMode == 1 << 30)
            width = widthSize;
        if(heightMode == 1 << 30)
            heigh = heightSize;
    }

    public void startAnim(){
        if(!isMorphing){
            setBackground(backDrawable); //变成灰色
        }

        isMorphing = true;
        //未测量到尺寸时取实际尺寸
        width = width==0 ? getWidth():width;
        heigh = heigh==0 ? getHeight():heigh;
        setText("");
        //定义长度变化动画
        ValueAnimator widthoFAnim = ValueAnimator.ofInt(width, heigh);
        widthoFAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                // Centres the shrinking bounds: with width 300 and value 100, left is 100 and
                // right is 200, a 100-wide square in the middle.
                int left = (width - value)/2;
                int right = width - left;
                backDrawable.setBounds(left,0,right,heigh);
            }
        });
        //变圆动画
        PropertyValuesHolder cornerroundPVH = PropertyValuesHolder.ofFloat("cornerRadius",
                10F, 80F);
        // ObjectAnimator drives GradientDrawable.setCornerRadius by the property name, growing
        // corners from 10 to 80 so the square reads as a circle.
        ObjectAnimator morphToCircle = ObjectAnimator.ofPropertyValuesHolder(backDrawable,
                cornerroundPVH);
        // 把上面组装成一个动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        // Both parts run for 500 ms; closeAnimo's restore delay matches this length.
        animatorSet.setDuration(500);
        animatorSet.playTogether(widthoFAnim, morphToCircle);
        animatorSet.start();

        showArc();
    }

    /**
     * 停止动画
     * @param msg
     */
    public void closeAnimo(final String msg){
        isMorphing = false;
        if(arcValueAnimator != null){ arcValueAnimator.end();   } //永远不停的旋转箭头
        setVisibility(View.VISIBLE);
        stopAnimo();  //步骤1：变成长方形
        // Waits out the 500 ms reverse shape animation before swapping the background back, so the
        // morph stays visible until it finishes.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {  //步骤2：恢复按钮初始状态
                setBackground(originalBackground);
                setText(msg);
            }
        },500);
    }

    /**
     * Stops only the spinner: the grey background, the empty text and the current shape stay as
     * they are.
     */
    public void deleteAnimo(){
        isMorphing = false;
        if(arcValueAnimator != null){  arcValueAnimator.end();   }//永远不停的旋转箭头
    }


    /**
     * 变回长方形动画
     */
    private void stopAnimo(){
        // Reverse of startAnim: the width grows from the height back to the full width, and left +
        // value equals width - left, so the bounds stay centred.
        ValueAnimator widthoFAnim = ValueAnimator.ofInt(heigh, width);
        widthoFAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                int left = (width - value)/2;
                int right = left + value;
                backDrawable.setBounds(left,0,right,heigh);
            }
        });
        //圆角还原动画
        PropertyValuesHolder cornerroundPVH = PropertyValuesHolder.ofFloat("cornerRadius",
                80F, 10F);
        ObjectAnimator morphToCircle = ObjectAnimator.ofPropertyValuesHolder(backDrawable,
                cornerroundPVH);
        // 把上面组装成一个动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.play(morphToCircle).with(widthoFAnim);
        animatorSet.start();
    }

    private void showArc() {
        if(arcValueAnimator != null){ arcValueAnimator.end(); }
        // 0 to 1080 over 3000 ms is three turns in three seconds, one full turn per second,
        // repeated until the animator is ended.
        arcValueAnimator = ValueAnimator.ofInt(0, 1080);
        arcValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                // Each angle change forces a redraw so onDraw paints the arc at the new start
                // angle.
                invalidate();
            }
        });
        arcValueAnimator.setInterpolator(new LinearInterpolator());//线性匀速变化
        arcValueAnimator.setRepeatCount(ValueAnimator.INFINITE); // 循环次数
        arcValueAnimator.setDuration(3000);
        arcValueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isMorphing){
            // Fixed 40-pixel radius around the centre given by width and heigh, so the arc sits in
            // the middle of the circle.
            int radius = 40;
            RectF oval = new RectF(width/2-radius, heigh/2-radius,
                    width/2+radius, heigh/2+radius);
            canvas.drawArc(oval, startAngle, 270, false, paint); //绘制270°的弧
        }
    }
}
