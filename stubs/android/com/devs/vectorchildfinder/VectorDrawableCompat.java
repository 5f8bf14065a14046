package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for VectorChildFinder's VectorDrawableCompat (com.github.devendroid:vectorchildfinder is
 * not in the build): a drawable inflated from a {@code <vector>} resource whose named paths can be
 * looked up and recoloured. It draws {@code <group>} transforms and the fill and stroke of each
 * {@code <path>}; clip paths, gradients and trimming are not drawn.
 */
public class VectorDrawableCompat extends Drawable {
    /**
     * This stub never applies a tint, so the mode is not used when drawing; the library's
     * VectorDrawableCompat tints its paths with a tint list in this mode.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private final VGroup root = new VGroup();
    private final Map<String, Object> targetsByName = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth;
    private float viewportHeight;
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private float baseAlpha = 1f;
    private int alpha = 255;
    private ColorFilter colorFilter;
    private boolean allowCaching = true;

    public VectorDrawableCompat() {
    }

    /** Reads the {@code <vector>} element the parser stands on, with its groups and paths. */
    public void inflate(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // The theme argument is not read here, so attribute values that refer into the theme do
        // not resolve, while the library resolves them through the theme. The library also throws
        // unless android:width, android:height and both viewport sizes are above zero; this stub
        // accepts a missing width or height, leaving the intrinsic size at -1, and takes a missing
        // viewport size from the pixel size.
        Attrs vector = new Attrs(res, attrs, android.R.attr.width, android.R.attr.height,
                android.R.attr.viewportWidth, android.R.attr.viewportHeight, android.R.attr.alpha);
        intrinsicWidth = vector.dimensionPixelSize(android.R.attr.width, -1);
        intrinsicHeight = vector.dimensionPixelSize(android.R.attr.height, -1);
        viewportWidth = vector.number(android.R.attr.viewportWidth, intrinsicWidth);
        viewportHeight = vector.number(android.R.attr.viewportHeight, intrinsicHeight);
        baseAlpha = vector.number(android.R.attr.alpha, 1f);
        vector.recycle();
        if (viewportWidth <= 0 || viewportHeight <= 0) {
            throw new XmlPullParserException(parser.getPositionDescription() + " <vector> needs a viewport size");
        }

        ArrayDeque<VGroup> groups = new ArrayDeque<>();
        groups.push(root);
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("group".equals(tag)) {
                    VGroup group = new VGroup();
                    group.read(res, attrs);
                    groups.peek().children.add(group);
                    groups.push(group);
                    if (group.name != null) {
                        targetsByName.put(group.name, group);
                    }
                } else if ("path".equals(tag)) {
                    VFullPath path = new VFullPath();
                    path.read(res, attrs);
                    groups.peek().children.add(path);
                    if (path.name != null) {
                        targetsByName.put(path.name, path);
                    }
                }
            } else if (type == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                groups.pop();
            }
        }
    }

    /** The group or path with this android:name, or null. */
    public Object getTargetByName(String name) {
        return targetsByName.get(name);
    }

    /**
     * This stub stores the flag, but drawing never reads it and always paints the paths straight
     * onto the canvas; in the library the flag decides whether a cached bitmap of the drawing is
     * reused.
     */
    public void setAllowCaching(boolean allowCaching) {
        this.allowCaching = allowCaching;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        drawGroup(canvas, root);
        canvas.restoreToCount(save);
    }

    private void drawGroup(Canvas canvas, VGroup group) {
        int save = canvas.save();
        canvas.concat(group.matrix());
        for (Object child : group.children) {
            if (child instanceof VGroup) {
                drawGroup(canvas, (VGroup) child);
            } else {
                drawPath(canvas, (VFullPath) child);
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawPath(Canvas canvas, VFullPath path) {
        if (path.path == null) {
            return;
        }
        paint.setColorFilter(colorFilter);
        if (path.fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(path.fillColor);
            paint.setAlpha(scaledAlpha(path.fillColor, path.fillAlpha));
            canvas.drawPath(path.path, paint);
        }
        if (path.strokeColor != 0 && path.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(path.strokeWidth);
            paint.setColor(path.strokeColor);
            paint.setAlpha(scaledAlpha(path.strokeColor, path.strokeAlpha));
            canvas.drawPath(path.path, paint);
        }
    }

    private int scaledAlpha(int color, float pathAlpha) {
        return Math.round((color >>> 24) * pathAlpha * baseAlpha * alpha / 255f);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    /** A {@code <group>}: a transform applied to its children. */
    static class VGroup {
        final List<Object> children = new ArrayList<>();
        String name;
        float rotation;
        float pivotX;
        float pivotY;
        float scaleX = 1f;
        float scaleY = 1f;
        float translateX;
        float translateY;

        void read(Resources res, AttributeSet attrs) {
            Attrs a = new Attrs(res, attrs, android.R.attr.name, android.R.attr.rotation,
                    android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
                    android.R.attr.scaleY, android.R.attr.translateX, android.R.attr.translateY);
            name = a.string(android.R.attr.name);
            rotation = a.number(android.R.attr.rotation, 0f);
            pivotX = a.number(android.R.attr.pivotX, 0f);
            pivotY = a.number(android.R.attr.pivotY, 0f);
            scaleX = a.number(android.R.attr.scaleX, 1f);
            scaleY = a.number(android.R.attr.scaleY, 1f);
            translateX = a.number(android.R.attr.translateX, 0f);
            translateY = a.number(android.R.attr.translateY, 0f);
            a.recycle();
        }

        Matrix matrix() {
            Matrix matrix = new Matrix();
            matrix.postTranslate(-pivotX, -pivotY);
            matrix.postScale(scaleX, scaleY);
            matrix.postRotate(rotation, 0, 0);
            matrix.postTranslate(translateX + pivotX, translateY + pivotY);
            return matrix;
        }
    }

    /** A {@code <path>} with its fill and stroke. */
    public static class VFullPath {
        String name;
        Path path;
        int fillColor;
        int strokeColor;
        float strokeWidth;
        float fillAlpha = 1f;
        float strokeAlpha = 1f;

        void read(Resources res, AttributeSet attrs) {
            Attrs a = new Attrs(res, attrs, android.R.attr.name, android.R.attr.pathData,
                    android.R.attr.fillColor, android.R.attr.strokeColor, android.R.attr.strokeWidth,
                    android.R.attr.fillAlpha, android.R.attr.strokeAlpha);
            name = a.string(android.R.attr.name);
            String pathData = a.string(android.R.attr.pathData);
            path = pathData == null ? null : PathParser.createPathFromPathData(pathData);
            fillColor = a.color(android.R.attr.fillColor);
            strokeColor = a.color(android.R.attr.strokeColor);
            strokeWidth = a.number(android.R.attr.strokeWidth, 0f);
            fillAlpha = a.number(android.R.attr.fillAlpha, 1f);
            strokeAlpha = a.number(android.R.attr.strokeAlpha, 1f);
            a.recycle();
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }
    }

    /** The framework attributes of one element, looked up by attribute id. */
    private static final class Attrs {
        private final int[] ids;
        private final TypedArray values;

        Attrs(Resources res, AttributeSet attrs, int... ids) {
            this.ids = ids.clone();
            // obtainAttributes matches the ids in ascending order
            Arrays.sort(this.ids);
            this.values = res.obtainAttributes(attrs, this.ids);
        }

        private int index(int id) {
            return Arrays.binarySearch(ids, id);
        }

        String string(int id) {
            return values.getString(index(id));
        }

        float number(int id, float fallback) {
            return values.getFloat(index(id), fallback);
        }

        int dimensionPixelSize(int id, int fallback) {
            return values.getDimensionPixelSize(index(id), fallback);
        }

        int color(int id) {
            return values.getColor(index(id), 0);
        }

        void recycle() {
            values.recycle();
        }
    }
}
