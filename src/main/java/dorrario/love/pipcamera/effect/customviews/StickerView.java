/*
 * Shows one draggable bitmap over the picture. setWaterMark stores the bitmap and an optional
 * matrix, and the first draw or touch builds a centring matrix if none was given. Each move event
 * shifts that matrix by the finger's travel since the last event, so the position lives only in
 * the matrix.
 */
package dorrario.love.pipcamera.effect.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one sticker over the picture; dragging moves it. A new sticker replaces the old one.
 */
public class StickerView extends View {

    private Bitmap waterMark;
    private Matrix matrix;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the sticker where the matrix places it; a null matrix centres it.
     */
    public void setWaterMark(Bitmap waterMark, Matrix matrix) {
        this.waterMark = waterMark;
        this.matrix = matrix;
        invalidate();
    }

    /**
     * Built lazily because the view's size is known only after layout. Example: a 400 x 300 view
     * and a 100 x 50 sticker give a translation of 150, 125.
     */
    private Matrix placement() {
        if (matrix == null) {
            matrix = new Matrix();
            matrix.setTranslate((getWidth() - waterMark.getWidth()) / 2f, (getHeight() - waterMark.getHeight()) / 2f);
        }
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waterMark != null) {
            canvas.drawBitmap(waterMark, placement(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (waterMark == null) {
            return false;
        }
        // A down event only records the finger; the first move is then measured from where it
        // landed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            placement().postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event keeps the following move events coming to this view.
        return true;
    }
}
