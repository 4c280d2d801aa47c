/*
 * Draws a square radar-style scan animation: two crossing lines, two circles around the centre,
 * two centred background bitmaps, three decoration bitmaps, and a sweep bitmap that turns about
 * the centre, topped by a filled dot. All positions come from viewSize, which onMeasure forces as
 * both width and height; initBitmap recomputes them whenever setViewSize changes it. start
 * launches a ScanThread that posts a step to the UI thread every few milliseconds while isstart
 * stays true. Each step adds one degree to the sweep angle and invalidates, and onDraw applies
 * that angle only while scanning is on. stop just clears the flag, and the thread ends on its next
 * check.
 */
package com.lorvivik.eddictcontrol.gui.scan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.lorvivik.eddictcontrol.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ScanView extends FrameLayout {
    private Context mContext;
    /**
     * The thread currently allowed to drive the sweep; volatile so the worker sees a replacement
     * made by start.
     */
    private volatile ScanThread mThread;
    private Paint mPaintLine;
    private Paint mPaintLine2;
    private Paint mPaintLine3;
    private Paint mPaintPoint;

    //View尺寸
    private int viewSize = 608;
    //默认没有开启线程
    public volatile boolean isstart = false;
    /**
     * Sweep angle in degrees, raised by one per posted step and reset by start; it is not wrapped,
     * since setRotate accepts any angle.
     */
    private int start = 0;
    //雷达表盘路径半径
    private int mRadius1 = 50;
    /**
     * Outer circle radius, also the reference point for placing the three decoration bitmaps.
     */
    private int mRadius2 = 100;
    /**
     * Rotation applied to the sweep bitmap; each step rebuilds it with setRotate instead of adding
     * to it.
     */
    private Matrix matrix;

    public static final int CLOCK_WISE = 1;
    public static final int ANTI_CLOCK_WISE = -1;
    private static final int DEFAULT_DIERCTION = CLOCK_WISE;
    private int direction = DEFAULT_DIERCTION;

    //tab1
    private Bitmap bitmapBg1;
    private Rect girlSrcRect1;
    private Rect girlDesRect1;
    //tab2
    private Bitmap bitmapBg2;
    private Rect girlSrcRect2;
    private Rect girlDesRect2;
    private Bitmap bitmapDecor1;
    private Matrix decorMatrix1;

    private Bitmap bitmapDecor2;
    private Matrix decorMatrix2;

    private Bitmap bitmapDecor3;
    private Matrix decorMatrix3;

    //tab3
    private Bitmap bitmapRotat;
    private Rect girlSrcRect3;
    private Rect girlDesRect3;


    public ScanView(Context context) {
        super(context);
        this.mContext = context;
        initPaint();
    }


    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initPaint();
    }


    private void initPaint() {
        // Giving the layout a background, even a transparent one, clears FrameLayout's skip-draw
        // state, so onDraw gets called.
        setBackgroundColor(Color.TRANSPARENT);//背景需要设置为透明
        // Runs with the default viewSize of 608 until setViewSize places the bitmaps again.
        initBitmap();
        mPaintLine = new Paint();
        mPaintLine.setStrokeWidth(2);
        //设置画笔是否开启反锯齿
        mPaintLine.setAntiAlias(true);
        //设置填充样式
        mPaintLine.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaintLine.setColor(mContext.getColor(R.color.color_D8D8D8_1A));

        mPaintPoint = new Paint();
        //设置画笔是否开启反锯齿
        mPaintPoint.setAntiAlias(true);
        //设置填充样式
        mPaintPoint.setStyle(Paint.Style.FILL);
        //设置画笔颜色
        mPaintPoint.setColor(mContext.getColor(R.color.color_F6E094));

        mPaintLine2 = new Paint();
        mPaintLine2.setStrokeWidth(3);
        //设置画笔是否开启反锯齿
        mPaintLine2.setAntiAlias(true);
        //设置填充样式
        mPaintLine2.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaintLine2.setColor(mContext.getColor(R.color.theme));

        mPaintLine3 = new Paint();
        mPaintLine3.setStrokeWidth(2);
        //设置画笔是否开启反锯齿
        mPaintLine3.setAntiAlias(true);
        //设置填充样式
        mPaintLine3.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaintLine3.setColor(mContext.getColor(R.color.borderColor));
    }


    private void initBitmap() {
        //显示区域
        bitmapBg1 = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_scan1)).getBitmap();
        // The same offset on both axes centres the bitmap in the square view. For example,
        // viewSize 608 and a bitmap 400 pixels wide give an offset of 104, so a 400-high bitmap is
        // drawn from (104, 104) to (504, 504).
        int vectorX1 = (viewSize - bitmapBg1.getWidth()) / 2;
        girlSrcRect1 = new Rect(0, 0, bitmapBg1.getWidth(), bitmapBg1.getHeight());
        girlDesRect1 = new Rect(vectorX1, vectorX1, vectorX1 + bitmapBg1.getWidth(), vectorX1 + bitmapBg1.getHeight());

        //显示区域
        bitmapBg2 = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.bg_scan2)).getBitmap();
        int vectorX2 = (viewSize - bitmapBg2.getWidth()) / 2;
        girlSrcRect2 = new Rect(0, 0, bitmapBg2.getWidth(), bitmapBg2.getHeight());
        girlDesRect2 = new Rect(vectorX2, vectorX2, vectorX2 + bitmapBg2.getWidth(), vectorX2 + bitmapBg2.getHeight());

        bitmapRotat = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_scan_rotat)).getBitmap();
        girlSrcRect3 = new Rect(0, 0, bitmapRotat.getWidth(), bitmapRotat.getHeight());
        // The sweep's bottom-left corner sits on the centre, so unrotated it lies in the
        // upper-right quadrant, and the matrix swings it round that corner.
        girlDesRect3 = new Rect(viewSize / 2, viewSize / 2 - bitmapRotat.getHeight(), viewSize / 2 + bitmapRotat.getWidth(), viewSize / 2);
        matrix = new Matrix();

        bitmapDecor1 = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_scan_decor1)).getBitmap();
        decorMatrix1 = new Matrix();
        // Placed just right of the vertical line and 8 pixels above the outer circle; with
        // viewSize 608 its left edge is at 309 and its bottom at 196.
        decorMatrix1.postTranslate(viewSize / 2 + 5, viewSize / 2 - mRadius2 - 8 - bitmapDecor1.getHeight());

        bitmapDecor2 = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_scan_decor2)).getBitmap();
        decorMatrix2 = new Matrix();
        // With viewSize 608 its left edge is at 304 + 100 - 5 = 399, and its bottom is 5 pixels
        // below the top of the outer circle.
        decorMatrix2.postTranslate(viewSize / 2 + mRadius2 - 5, viewSize / 2 - mRadius2 - bitmapDecor2.getHeight() + 5);

        bitmapDecor3 = ((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_scan_decor3)).getBitmap();
        decorMatrix3 = new Matrix();
        // Sits 20 pixels past the outer circle's right edge, with its bottom 10 pixels above the
        // horizontal line.
        decorMatrix3.postTranslate(viewSize / 2 + mRadius2 + 20, viewSize / 2 - 10 - bitmapDecor3.getHeight());
    }


    /**
     * 设置View的尺寸
     *
     * @param size
     */
    public void setViewSize(int size) {
        viewSize = size;
        // The image positions depend on the size, so they are placed again and the view relaid.
        setMeasuredDimension(viewSize, viewSize);
        initBitmap();
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always viewSize square, whatever
        // layout size it is given.
        setMeasuredDimension(viewSize, viewSize);
    }


    public boolean isStart() {
        // False until a thread has been created, then simply the running flag.
        return mThread != null ? isstart : false;
    }


    /**
     * 开始扫描
     */
    public void start() {
        if (!isstart) {
            mThread = new ScanThread(this);
            mThread.setName("scan");
            // Set before the thread runs, so its loop doesn't see the flag still false and leave.
            isstart = true;
            mThread.start();
            // Reset after the thread starts. The worker only posts steps, which run later on the
            // UI thread, so when start is called there, the first step still begins from 0.
            start = 0;
        }
    }

    /**
     * 停止扫描
     */
    public void stop() {
        // Only clears the flag: the thread ends on its next loop check, and a step already posted
        // may still advance the angle once.
        if (isstart) {
            isstart = false;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //前期准备 绘制横线和竖线
        // 参数：Start X ， Start Y ， End X ，End Y，画笔。
        canvas.drawLine(viewSize / 2, 0, viewSize / 2, viewSize,
                mPaintLine);
        canvas.drawLine(0, viewSize / 2, viewSize, viewSize / 2,
                mPaintLine);

        ////画圆圈 参数:圆心X，圆心Y，半径，画笔。
        canvas.drawCircle(viewSize / 2, viewSize / 2, mRadius1, mPaintLine2);
        canvas.drawCircle(viewSize / 2, viewSize / 2, mRadius2, mPaintLine3);

        canvas.drawBitmap(bitmapBg1, girlSrcRect1, girlDesRect1, null);
        canvas.drawBitmap(bitmapBg2, girlSrcRect2, girlDesRect2, null);
        canvas.drawBitmap(bitmapDecor1, decorMatrix1, null);
        canvas.drawBitmap(bitmapDecor2, decorMatrix2, null);
        canvas.drawBitmap(bitmapDecor3, decorMatrix3, null);
        // While scanning, the canvas takes the sweep rotation before the sweep is drawn. When
        // stopped, the sweep is drawn unrotated, so it returns to its rest position.
        if (isstart) {
            canvas.concat(matrix);
            canvas.drawBitmap(bitmapRotat, girlSrcRect3, girlDesRect3, null);
        } else {
            canvas.drawBitmap(bitmapRotat, girlSrcRect3, girlDesRect3, null);
        }
        // Drawn after the rotation, but the pivot is this same centre, so the dot stays in place.
        canvas.drawCircle(viewSize / 2, viewSize / 2, 14, mPaintPoint);

        super.onDraw(canvas);
    }

    protected class ScanThread extends Thread {
        private ScanView view;

        public ScanThread(ScanView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // A stop clears isstart; a start that follows at once replaces mThread, so this
            // thread leaves and only the new one turns the sweep.
            while (isstart && mThread == this) {

                // The matrix, the angle and invalidate are touched only inside the posted step,
                // which runs on the UI thread alongside onDraw.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        start++;
                        // For example, with direction -1 and start 90, the sweep turns 90 degrees
                        // anticlockwise. Direction is read on each step, so changing it mid-scan
                        // mirrors the current angle at once.
                        matrix.setRotate(direction * start, viewSize / 2, viewSize / 2);
                        view.invalidate();
                    }
                });

                try {
                    // About 3 ms between posts, so one full turn takes at least 360 × 3 ms, a
                    // little over a second. An interrupt is only logged, and the loop keeps going.
                    sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void setDirection(@RADAR_DIRECTION int pDirection) {
        // The IntDef has source retention and only helps lint, so this runtime check is what
        // rejects other values.
        if (pDirection != 1 && pDirection != -1) {
            throw new IllegalArgumentException("Use @RADAR_DIRECTION constants only!");
        }
        direction = pDirection;
    }

    @IntDef({CLOCK_WISE, ANTI_CLOCK_WISE})
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RADAR_DIRECTION {
    }
}
