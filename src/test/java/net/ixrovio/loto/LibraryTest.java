/*
 * Checks, one public call at a time, pieces that no screen uses: PathSegment building a Path from
 * path-data commands, ThemeOverlays wrapping a context in a material overlay theme, LambdaBase's
 * toString, the drawing of CustomTextView, SweepView and LotoView, and CompatHelper's WindowInsets
 * builders. The drawing tests go through draw, which measures and lays out a view at an exact size
 * and paints it into a fresh bitmap. The pixels are then read back directly or tallied by count.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.lambda.LambdaBase;
import app.theme.ThemeOverlays;
import compat.CompatHelper;
import compat.PathSegment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** The library pieces that no screen calls, each through its own public call. */
@RunWith(RobolectricTestRunner.class)
// Real drawing into bitmaps; Robolectric's default (legacy) graphics draws nothing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    /**
     * Shorthand for one segment: a path-data command letter and its numbers.
     */
    private static PathSegment seg(char type, float... points) {
        return new PathSegment(type, points);
    }

    /**
     * Builds a Path from the segments and compares its exact bounds, within 0.01, to the expected
     * box; the first check also puts the whole expected box in its failure message.
     */
    private static void assertBounds(float left, float top, float right, float bottom, PathSegment... segments) {
        Path path = new Path();
        PathSegment.toPath(segments, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(left, top, right, bottom).toShortString(), left, bounds.left, 0.01f);
        assertEquals(top, bounds.top, 0.01f);
        assertEquals(right, bounds.right, 0.01f);
        assertEquals(bottom, bounds.bottom, 0.01f);
    }

    @Test
    public void pathDataBecomesPathOfRightBounds() {
        // Lines; after Z the pen is back at the subpath start, so the relative l or v ends at (10, 60).
        assertBounds(10, 10, 50, 60, seg('M', 10, 10), seg('L', 30, 10), seg('H', 50), seg('V', 40), seg('Z'), seg('l', 0, 50));
        // The relative forms of the same shape: m with four numbers moves to (10, 10) and then
        // draws a line by (20, 0) to (30, 10); h 20 goes to (50, 10), v 30 to (50, 40), z back to
        // (10, 10), and v 50 ends at (10, 60).
        assertBounds(10, 10, 50, 60, seg('m', 10, 10, 20, 0), seg('h', 20), seg('v', 30), seg('z'), seg('v', 50));
        // S reflects the cubic's last control point (20, 0) through (20, 20) to (20, 40).
        assertBounds(0, 0, 40, 40, seg('M', 0, 20), seg('C', 0, 0, 20, 0, 20, 20), seg('S', 40, 20, 40, 20));
        // c's points are offsets from the pen at (0, 20), giving the same controls (0, 0) and (20,
        // 0) and the end (20, 20); s 20,0 20,0 then ends at (40, 20), as S does.
        assertBounds(0, 0, 40, 40, seg('m', 0, 20), seg('c', 0, -20, 20, -20, 20, 0), seg('s', 20, 0, 20, 0));
        // T reflects the quad's control point (10, 0) through (20, 20) to (30, 40).
        assertBounds(0, 0, 40, 40, seg('M', 0, 20), seg('Q', 10, 0, 20, 20), seg('T', 40, 20));
        // q's offsets from (0, 20) give control (10, 0) and end (20, 20); t by (20, 0) then ends
        // at (40, 20), as T does.
        assertBounds(0, 0, 40, 40, seg('m', 0, 20), seg('q', 10, -20, 20, 0), seg('t', 20, 0));
        // A half circle of radius 50 from (0, 50) to (100, 50): the sweep flag picks the upper half.
        assertBounds(0, 0, 100, 50, seg('M', 0, 50), seg('A', 50, 50, 0, 0, 1, 100, 50));
        // A relative arc from (0, 50) by (100, 0) to (100, 50) with sweep flag 0 takes the lower
        // half, so the bounds run from y 50 to 100.
        assertBounds(0, 50, 100, 100, seg('m', 0, 50), seg('a', 50, 50, 0, 0, 0, 100, 0));
    }

    @Test
    public void overlayWrapsOnceAndNotTwice() {
        // The base already carries the app's theme, through a framework ContextThemeWrapper.
        Context base = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Loto);
        int overlay = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark;
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build();

        // With attrs naming materialThemeOverlay, wrapWithOverlay returns an appcompat
        // ContextThemeWrapper around the base, with that overlay as its theme.
        Context wrapped = ThemeOverlays.wrapWithOverlay(base, attrs, 0, 0);
        assertNotSame(base, wrapped);
        assertEquals(overlay, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(base, ((ContextThemeWrapper) wrapped).getBaseContext());
        // A context that is already that wrapper comes back as it is, so the overlay is not
        // applied twice; attrs without the attribute leave the base unwrapped.
        assertSame(wrapped, ThemeOverlays.wrapWithOverlay(wrapped, attrs, 0, 0));
        assertSame(base, ThemeOverlays.wrapWithOverlay(base, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    /** A two-argument suspend lambda as the compiler would make it. */
    static class Sum extends LambdaBase implements Function2<Object, Object, Object> {
        /**
         * completion may be null; the test builds one Sum with a completion and one without.
         */
        Sum(Continuation<Object> completion) {
            super(completion);
        }

        @Override
        public Object invoke(Object first, Object second) {
            // Never called here; only toString is checked.
            return null;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            return result;
        }
    }

    @Test
    public void lambdaWithoutCompletionIsNamedByItsFunctionType() {
        // With no completion, toString names the Function2 type from the class's generic
        // interface, with its three Object type arguments.
        assertEquals("Function2<java.lang.Object, java.lang.Object, java.lang.Object>", new Sum(null).toString());
        // A minimal completion in the empty coroutine context; with one, toString starts with
        // Continuation at instead.
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        assertTrue(new Sum(completion).toString().startsWith("Continuation at "));
    }

    /**
     * The EXACTLY specs force the given size, and layout at (0, 0) gives the view those bounds
     * before it paints into the ARGB_8888 bitmap, which starts fully transparent.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts the pixels whose ARGB value equals color exactly, so blended edge pixels are left
     * out.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void customTextViewOutlinesItsText() {
        // An opaque red stroke 4 px wide with round joins, set through the view's own attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeColor, "#FFFF0000")
                .addAttribute(R.attr.strokeWidth, "4px")
                .addAttribute(R.attr.strokeJoinStyle, "round")
                .build();
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication(), attrs);
        view.setTextColor(Color.BLACK);
        view.setTextSize(80);
        view.setText("88");

        Bitmap bitmap = draw(view, 200, 120);
        // Red pixels show that the outline was drawn and black ones show the fill; the text color
        // is still black after drawing, so the outline pass leaves the set color in place.
        assertTrue(count(bitmap, Color.RED) > 20);
        assertTrue(count(bitmap, Color.BLACK) > 0);
        assertEquals(Color.BLACK, view.getCurrentTextColor());
    }

    @Test
    public void sweepViewFillsARoundedRectangle() {
        Bitmap bitmap = draw(new SweepView(RuntimeEnvironment.getApplication(), null), 100, 60);
        // Corner (0, 0) lies outside the rounded rectangle and stays clear, while the center and
        // the middle of the left edge are fully opaque.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(0xFF, Color.alpha(bitmap.getPixel(50, 30)));
        assertEquals(0xFF, Color.alpha(bitmap.getPixel(0, 30)));
    }

    @Test
    public void sweepViewFollowsANewSize() {
        SweepView view = new SweepView(RuntimeEnvironment.getApplication(), null);
        // A first draw at 200 by 200 comes before the redraw at 60 by 60, so the shape has to be
        // rebuilt for the new size.
        draw(view, 200, 200);
        Bitmap bitmap = draw(view, 60, 60);
        // The rounded corner of the new size stays clear: the old outline is gone.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(59, 59));
        // Left of the new center the sweep is half way round: magenta.
        int left = bitmap.getPixel(10, 30);
        assertTrue(Color.green(left) < 20 && Color.blue(left) > 200);
    }

    @Test
    public void lotoViewDrawsMarkedCellsRedWithoutNumberAndBotBoardsGrey() {
        LotoView view = new LotoView(RuntimeEnvironment.getApplication(), null);
        // Fills all 25 cells with 8, row by row through i / 5 and i % 5; 108 in the top-left cell
        // is 8 marked, since a mark adds 100.
        for (int i = 0; i < 25; i++) {
            view.numbers[i / 5][i % 5] = 8;
        }
        view.numbers[0][0] = 108;
        // enabled true is how the human's board is drawn; false is how a bot board is drawn.
        view.enabled = true;
        // At 250 by 250 the test treats each cell as 50 pixels: the marked top-left cell is filled
        // 0xFFE53935 with no DKGRAY number pixels, while the next cell has a white background with
        // a drawn 8.
        Bitmap bitmap = draw(view, 250, 250);
        assertEquals(0xFFE53935, bitmap.getPixel(3, 3));
        assertEquals(0, count(Bitmap.createBitmap(bitmap, 0, 0, 50, 50), Color.DKGRAY));
        assertEquals(Color.WHITE, bitmap.getPixel(53, 3));
        assertTrue(count(Bitmap.createBitmap(bitmap, 50, 0, 50, 50), Color.DKGRAY) > 10);
        // Redrawing into the same bitmap with enabled false turns the unmarked cell's background
        // to 0xFFE0E0E0.
        view.enabled = false;
        view.draw(new Canvas(bitmap));
        assertEquals(0xFFE0E0E0, bitmap.getPixel(53, 3));
    }

    @Test
    public void compatHelperSetsEachInsetsKindItNames() {
        // Each setter gets a different left inset, 1 to 5, so every read-back below traces to
        // exactly one setter.
        WindowInsets.Builder builder = CompatHelper.createBuilder();
        CompatHelper.setSystemWindowInsets(builder, Insets.of(1, 0, 0, 0));
        CompatHelper.setSystemGestureInsets(builder, Insets.of(2, 0, 0, 0));
        CompatHelper.setMandatorySystemGestureInsets(builder, Insets.of(3, 0, 0, 0));
        CompatHelper.setTappableElementInsets(builder, Insets.of(4, 0, 0, 0));
        CompatHelper.setStableInsets(builder, Insets.of(5, 0, 0, 0));
        // createBuilderFrom starts a new builder from the built insets, and building that again
        // keeps all five kinds.
        WindowInsets insets = CompatHelper.createBuilderFrom(builder.build()).build();
        assertEquals(1, insets.getSystemWindowInsetLeft());
        assertEquals(2, insets.getSystemGestureInsets().left);
        assertEquals(3, insets.getMandatorySystemGestureInsets().left);
        assertEquals(4, insets.getTappableElementInsets().left);
        assertEquals(5, insets.getStableInsetLeft());
    }
}
