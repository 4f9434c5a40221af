/*
 * Represents one path command as a letter plus its float arguments, and turns arrays of these into
 * an android.graphics.Path. toPath walks the segments in order, dispatching on the letter, and
 * carries the current point, last control point and subpath start from one segment to the next in
 * a six-float array; uppercase letters take absolute coordinates and lowercase letters take
 * offsets from the current point. Arc letters go through addArc, which shrinks nothing but
 * enlarges the radii when the ellipse cannot reach both endpoints, then emits one cubic curve for
 * each 45 degrees of sweep or part of it.
 */
package compat;

import android.graphics.Path;
import android.util.Log;

import util.ViewUtils;

public final class PathSegment {
    /**
     * Arguments for the command in type, read in groups of a fixed size per letter (see toPath).
     * The array reference is final but its elements are not, and the first constructor keeps the
     * caller's array as given, so later writes by the caller show up here.
     */
    public final float[] points;
    /**
     * Command letter; uppercase letters are handled as absolute coordinates and lowercase letters
     * as offsets from the current point. A letter that toPath does not list draws nothing.
     */
    public char type;

    /**
     * Stores the given array itself, not a copy.
     */
    public PathSegment(char type, float[] points) {
        this.type = type;
        this.points = points;
    }

    /**
     * Takes other's type and the array that ViewUtils.copyOf returns for the full length of
     * other.points; a null other, or a null other.points, throws NullPointerException.
     */
    public PathSegment(PathSegment other) {
        this.type = other.type;
        float[] sourcePoints = other.points;
        this.points = ViewUtils.copyOf(sourcePoints, sourcePoints.length);
    }

    /** Approximates an elliptical arc with cubic Bézier segments appended to the path. */
    public static void addArc(Path path, float startX, float startY, float endX, float endY, float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep) {
        // The endpoints are first moved into a frame where the ellipse is a unit circle: rotated
        // by minus the rotation angle, then x divided by radiusX and y by radiusY. The path's
        // current point must already be at (startX, startY), because the curves below begin there
        // and their first control point is computed from it.
        double radians = Math.toRadians(rotation);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x0 = startX;
        double y0 = startY;
        double rx = radiusX;
        double x0p = (y0 * sin + x0 * cos) / rx;
        double ry = radiusY;
        double y0p = (y0 * cos + -startX * sin) / ry;
        double y1 = endY;
        double x1p = (y1 * sin + endX * cos) / rx;
        double y1p = (y1 * cos + -endX * sin) / ry;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2.0d;
        double ym = (y0p + y1p) / 2.0d;
        // dsq is the squared chord length in unit-circle space. Zero means both endpoints
        // coincide, so nothing is appended and the path is left unchanged.
        double dsq = (dy * dy) + (dx * dx);
        if (dsq == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // For a unit circle the center lies sqrt(1 - dsq/4) from the chord midpoint; disc is that
        // squared distance divided by dsq, so root times (dx, dy) gives a perpendicular offset of
        // the right length. A negative disc means the chord is longer than the diameter 2.
        double disc = (1.0d / dsq) - 0.25d;
        if (disc < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + dsq);
            // Scaling both radii by chord/1.99999 puts the chord just under the new diameter, so
            // the single recursive call sees a small positive disc rather than one that rounding
            // might push below zero. Example: endpoints (0,0) and (4,0) with radii 1 give dsq 16
            // and disc -0.1875; the radii become about 2.00001 and the retried chord is about
            // 1.99999.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999d);
            addArc(path, startX, startY, endX, endY, radiusX * adjust, radiusY * adjust, rotation, largeArc, sweep);
            return;
        }
        double root = Math.sqrt(disc);
        double sdx = dx * root;
        double sdy = root * dy;
        double cx;
        double cy;
        // Of the two centers that fit both endpoints, the flags pick one: when largeArc equals
        // sweep the offset (-sdy, sdx) is used, otherwise its opposite.
        if (largeArc == sweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        // eta1 is the start angle on the unit circle and sweepAngle the raw turn to the end angle.
        // If its sign disagrees with the sweep flag (true wants a positive turn), a full turn is
        // added or taken away; for example -pi/2 with sweep true becomes 3pi/2.
        double eta1 = Math.atan2(y0p - cy, x0p - cx);
        double sweepAngle = Math.atan2(y1p - cy, x1p - cx) - eta1;
        if (sweep != (sweepAngle >= 0.0d)) {
            sweepAngle = sweepAngle > 0.0d ? sweepAngle - 2 * Math.PI : sweepAngle + 2 * Math.PI;
        }
        // The center is mapped back to path space by undoing the scaling and then rotating by
        // +rotation.
        double scaledCx = cx * rx;
        double scaledCy = cy * ry;
        double centerX = (scaledCx * cos) - (scaledCy * sin);
        double centerY = (scaledCy * cos) + (scaledCx * sin);
        // One cubic for each 45 degrees of sweep or part of it: a sweep of 3pi/2 gives ceil(6) = 6
        // segments of pi/4 each.
        int segmentCount = (int) Math.ceil(Math.abs((sweepAngle * 4.0d) / Math.PI));
        double cosTheta = Math.cos(radians);
        double sinTheta = Math.sin(radians);
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        double negRx = -rx;
        double negRxCosTheta = negRx * cosTheta;
        double rySinTheta = ry * sinTheta;
        // (ep1x, ep1y) is the derivative of the rotated ellipse point (rx cos eta, ry sin eta) at
        // eta1; it sets the direction of the first control point.
        double ep1x = (negRxCosTheta * sinEta1) - (rySinTheta * cosEta1);
        double negRxSinTheta = negRx * sinTheta;
        double ryCosTheta = ry * cosTheta;
        double ep1y = (cosEta1 * ryCosTheta) + (sinEta1 * negRxSinTheta);
        double anglePerSegment = sweepAngle / segmentCount;
        int i = 0;
        while (i < segmentCount) {
            // Each pass finds the end point e2 and the derivative ep2 at eta2 from the same
            // parametric ellipse, shifted to (centerX, centerY).
            double eta2 = eta1 + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double e2x = (rx * cosTheta * cosEta2) + centerX - (rySinTheta * sinEta2);
            double e2y = (ryCosTheta * sinEta2) + ((rx * sinTheta * cosEta2) + centerY);
            double ep2x = (negRxCosTheta * sinEta2) - (rySinTheta * cosEta2);
            double ep2y = (cosEta2 * ryCosTheta) + (sinEta2 * negRxSinTheta);
            double delta = eta2 - eta1;
            double tan = Math.tan(delta / 2.0d);
            // alpha scales the derivatives into control-point offsets for a cubic that follows an
            // arc of angle delta; for delta = pi/4 it comes to about 0.265.
            double alpha = (Math.sqrt((tan * 3.0d * tan) + 4.0d) - 1.0d) * Math.sin(delta) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            // The first control point is pushed from the segment start along ep1, and the second
            // is pulled back from e2 along ep2.
            path.cubicTo((float) ((ep1x * alpha) + x0), (float) ((ep1y * alpha) + y0), (float) (e2x - (alpha * ep2x)), (float) (e2y - (alpha * ep2y)), (float) e2x, (float) e2y);
            i++;
            // The end values become the next segment's start so the cubics join; after the first
            // pass x0 and y0 no longer hold the original start.
            eta1 = eta2;
            ep1y = ep2y;
            ep1x = ep2x;
            x0 = e2x;
            y0 = e2y;
        }
    }

    /** Replays the segments onto the path, tracking current, control and subpath start points. */
    public static void toPath(PathSegment[] segments, Path path) {
        // current holds currentX, currentY, ctrlX, ctrlY and the subpath start X and Y, and
        // carries them from one segment to the next; it starts at zero, so the first segment works
        // from the origin. previousCmd starts as 'm', which is in no curve family, so a leading S,
        // s, T or t takes the current point as its first control point.
        float[] current = new float[6];
        char previousCmd = 'm';
        for (PathSegment segment : segments) {
            char cmd = segment.type;
            float currentX = current[0];
            float currentY = current[1];
            float ctrlX = current[2];
            float ctrlY = current[3];
            float startX = current[4];
            float startY = current[5];
            // incr is how many floats one repetition of the command uses, and a segment may hold
            // several repetitions back to back; 'L' with four floats draws two lines. Unless
            // points.length is a multiple of incr, the last group reads past the array and throws
            // ArrayIndexOutOfBoundsException.
            int incr;
            switch (cmd) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    // Z closes the subpath and moves back to its start so later relative commands
                    // measure from there, and resets the current and control points to that start.
                    // It then falls through to take incr 2; because the inner switch has no Z
                    // case, any floats it carries are skipped.
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    ctrlX = currentX;
                    currentY = startY;
                    ctrlY = currentY;
                    // fall through
                default:
                    incr = 2;
                    break;
            }
            int k = 0;
            // Each pass handles the group that starts at k; once k reaches the end, the local
            // values are written back to current for the next segment.
            while (true) {
                float[] points = segment.points;
                if (k < points.length) {
                    switch (cmd) {
                        case 'A':
                            int endXIndex = k + 5;
                            int endYIndex = k + 6;
                            // An arc group is rx, ry, rotation, large-arc flag, sweep flag, end x,
                            // end y, and any nonzero float counts as true for a flag.
                            addArc(path, currentX, currentY, points[endXIndex], points[endYIndex], points[k], points[k + 1], points[k + 2], points[k + 3] != 0.0f, points[k + 4] != 0.0f);
                            currentX = points[endXIndex];
                            currentY = points[endYIndex];
                            ctrlX = currentX;
                            ctrlY = currentY;
                            break;
                        case 'C':
                            path.cubicTo(points[k], points[k + 1], points[k + 2], points[k + 3], points[k + 4], points[k + 5]);
                            currentX = points[k + 4];
                            currentY = points[k + 5];
                            ctrlX = points[k + 2];
                            ctrlY = points[k + 3];
                            break;
                        case 'H':
                            path.lineTo(points[k], currentY);
                            currentX = points[k];
                            break;
                        case 'L':
                            path.lineTo(points[k], points[k + 1]);
                            currentX = points[k];
                            currentY = points[k + 1];
                            break;
                        case 'M':
                            currentX = points[k];
                            currentY = points[k + 1];
                            // Only the first pair of an M group moves and sets the subpath start;
                            // later pairs in the same segment become lines, so M with (0,0,5,5)
                            // moves to (0,0) and then draws to (5,5).
                            if (k > 0) {
                                path.lineTo(currentX, currentY);
                            } else {
                                path.moveTo(currentX, currentY);
                                startY = currentY;
                                startX = currentX;
                            }
                            break;
                        case 'Q':
                            path.quadTo(points[k], points[k + 1], points[k + 2], points[k + 3]);
                            ctrlX = points[k];
                            ctrlY = points[k + 1];
                            currentX = points[k + 2];
                            currentY = points[k + 3];
                            break;
                        case 'S':
                            float reflectedX = currentX;
                            float reflectedY = currentY;
                            // The first control point mirrors the previous cubic's second control
                            // point around the current point when the previous command was C, c, S
                            // or s; otherwise it is the current point. Example: current (10,10)
                            // and previous control (8,6) give (12,14).
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                reflectedX = (currentX * 2.0f) - ctrlX;
                                reflectedY = (currentY * 2.0f) - ctrlY;
                            }
                            path.cubicTo(reflectedX, reflectedY, points[k], points[k + 1], points[k + 2], points[k + 3]);
                            ctrlX = points[k];
                            ctrlY = points[k + 1];
                            currentX = points[k + 2];
                            currentY = points[k + 3];
                            break;
                        case 'T':
                            float quadCtrlX = currentX;
                            float quadCtrlY = currentY;
                            // The same reflection applies to quadratics after Q, q, T or t. The
                            // computed control is kept in ctrlX and ctrlY, so a chain of T
                            // commands keeps reflecting.
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                quadCtrlX = (currentX * 2.0f) - ctrlX;
                                quadCtrlY = (currentY * 2.0f) - ctrlY;
                            }
                            path.quadTo(quadCtrlX, quadCtrlY, points[k], points[k + 1]);
                            ctrlY = quadCtrlY;
                            ctrlX = quadCtrlX;
                            currentX = points[k];
                            currentY = points[k + 1];
                            break;
                        case 'V':
                            path.lineTo(currentX, points[k]);
                            currentY = points[k];
                            break;
                        case 'a':
                            int relEndXIndex = k + 5;
                            int relEndYIndex = k + 6;
                            // In a relative arc only the end point is offset by the current point;
                            // the radii, rotation and flags are used as given.
                            addArc(path, currentX, currentY, points[relEndXIndex] + currentX, points[relEndYIndex] + currentY, points[k], points[k + 1], points[k + 2], points[k + 3] != 0.0f, points[k + 4] != 0.0f);
                            currentX += points[relEndXIndex];
                            currentY += points[relEndYIndex];
                            ctrlY = currentY;
                            ctrlX = currentX;
                            break;
                        case 'c':
                            path.rCubicTo(points[k], points[k + 1], points[k + 2], points[k + 3], points[k + 4], points[k + 5]);
                            // The control point is made absolute from currentX and currentY before
                            // these are advanced, so the order of these lines matters; q and s
                            // rely on the same order.
                            ctrlX = currentX + points[k + 2];
                            ctrlY = currentY + points[k + 3];
                            currentX += points[k + 4];
                            currentY = points[k + 5] + currentY;
                            break;
                        case 'h':
                            path.rLineTo(points[k], 0.0f);
                            currentX += points[k];
                            break;
                        case 'l':
                            path.rLineTo(points[k], points[k + 1]);
                            currentX += points[k];
                            currentY += points[k + 1];
                            break;
                        case 'm':
                            float moveX = points[k];
                            currentX += moveX;
                            float moveY = points[k + 1];
                            currentY += moveY;
                            if (k > 0) {
                                path.rLineTo(moveX, moveY);
                            } else {
                                // On a first relative move the offset is added to the current
                                // point, and that sum becomes the subpath start.
                                path.rMoveTo(moveX, moveY);
                                startY = currentY;
                                startX = currentX;
                            }
                            break;
                        case 'q':
                            path.rQuadTo(points[k], points[k + 1], points[k + 2], points[k + 3]);
                            ctrlX = currentX + points[k];
                            ctrlY = points[k + 1] + currentY;
                            currentX += points[k + 2];
                            currentY += points[k + 3];
                            break;
                        case 's':
                            float relCtrlX = 0.0f;
                            float relCtrlY = 0.0f;
                            // Relative form of the reflection: current minus control, the same
                            // mirrored point taken as an offset. With current (10,10) and control
                            // (8,6) the offset is (2,4).
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                relCtrlY = currentY - ctrlY;
                                relCtrlX = currentX - ctrlX;
                            }
                            path.rCubicTo(relCtrlX, relCtrlY, points[k], points[k + 1], points[k + 2], points[k + 3]);
                            ctrlX = currentX + points[k];
                            ctrlY = currentY + points[k + 1];
                            currentX += points[k + 2];
                            currentY = points[k + 3] + currentY;
                            break;
                        case 't':
                            float relQuadX = 0.0f;
                            float relQuadY = 0.0f;
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                relQuadX = currentX - ctrlX;
                                relQuadY = currentY - ctrlY;
                            }
                            path.rQuadTo(relQuadX, relQuadY, points[k], points[k + 1]);
                            ctrlX = relQuadX + currentX;
                            ctrlY = relQuadY + currentY;
                            currentX += points[k];
                            currentY += points[k + 1];
                            break;
                        case 'v':
                            path.rLineTo(0.0f, points[k]);
                            currentY += points[k];
                            break;
                    }
                    // Set after each group, so the next group or segment sees this letter when it
                    // decides whether to reflect a control point.
                    previousCmd = cmd;
                    k += incr;
                } else {
                    current[0] = currentX;
                    current[1] = currentY;
                    current[2] = ctrlX;
                    current[3] = ctrlY;
                    current[4] = startX;
                    current[5] = startY;
                    // Also set here, so a segment with no floats, such as Z, still updates the
                    // letter that the next segment checks.
                    previousCmd = segment.type;
                    break;
                }
            }
        }
    }
}
