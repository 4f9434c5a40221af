/*
 * Draws a rounded rectangle filled with a sweep gradient that turns one degree per frame.
 * onMeasure rebuilds the path and the gradient for the measured size. onDraw rotates the gradient
 * about the view center and invalidates, so the view redraws without pause. onDraw needs a measure
 * pass first, because the shader is created only there.
 */
package net.ixrovio.loto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class SweepView extends View {

    public final int[] colors = new int[] {Color.RED,
            Color.MAGENTA, Color.YELLOW, Color.MAGENTA,
            Color.RED, Color.YELLOW, Color.RED
    };

    /**
     * Seven stops at even sixths. Red sits at both 0 and 1, so the seam where the sweep wraps has
     * no visible edge.
     */
    public final float[] positions = new float[] {
            0.f, 0.166666666666667f, 0.33333333333333f,
            0.5f, 0.666666666666667f, 0.833333333333333f, 1.0f};

    public final Rect bounds = new Rect();
    public final RectF boundsF = new RectF();
    public SweepGradient shader;
    public final Matrix matrix = new Matrix();
    public float rotation = 0.f;
    public final Path path = new Path();
    /**
     * Eight values give the x and y radius of each of the four corners, all 20.
     */
    public final float[] radii = new float[8];
    public final Paint paint = new Paint();

    public SweepView(Context context, AttributeSet attrs) {

        super(context, attrs, 0);

        Arrays.fill(radii, 20);

        // shader is still null at this point; the paint gets a real shader in onDraw.
        paint.setShader(shader);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // Uses the current angle, then increments it: 0 on the first frame, 1 on the next.
        matrix.postRotate(this.rotation++, bounds.width() / 2.f, bounds.height() / 2.f);

        this.shader.setLocalMatrix(matrix);

        paint.setShader(this.shader);

        canvas.drawPath(path, paint);

        // Reset so the next frame rotates from identity by the absolute angle, instead of adding
        // to this frame's turn.
        matrix.reset();

        invalidate();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        boundsF.set(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight());
        path.reset();
        path.addRoundRect(boundsF, radii, Path.Direction.CW);

        // Created on every measure, so the gradient center follows the measured size.
        shader = new SweepGradient(bounds.centerX(), bounds.centerY(), colors, positions);

    }

}
