/*
 * Runs in an extra-large landscape configuration with native graphics, so the shared screenshot
 * holds real drawn pixels. It opens the sales overview dashboard and draws a stroke through the
 * overlay from (100,100) to (300,200). It then shares, decodes the PNG and searches it for a pixel
 * in the error colour; after the share, the overlay is gone. Next it starts Notes, checks that the
 * note is centred and that the hint hides, and drags the note's bottom-right grip 40 px down.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.DashboardDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.NoteModel;
import infor.OverlayManager;
import infor.ResizeHandleView;
import infor.ShapeList;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Job 64 on a tablet: the toolbar's Notes puts a note on the dashboard and Drawings lets the finger draw on it; the
 * screenshot that the annotation mode shares carries them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Job64NotesDrawingsTest {
    @Test
    public void job64_notesAndDrawingsGoWithTheScreenshot() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        // Drawings: a stroke becomes a drawing once the finger rests.
        DashboardDriver.tapToolbarItem(workspace, R.id.action_drawings);
        // The overlay is a singleton field and is read again after each toolbar tap: the share
        // clears it, and Notes sets a new one.
        ShapeList overlay = OverlayManager.getInstance().overlay;
        // All four events share one down time, and their event times step by 10 ms.
        long time = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        // The UP event ends the stroke; settling runs pending work before the annotation type is
        // read.
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 300, 200, 0));
        AppDriver.settle();
        assertEquals(ShapeList.AnnotationType.DRAWING_ONLY, overlay.getAnnotationType());

        // The annotation mode's Share: the screenshot shows the stroke.
        AppDriver.tap(workspace, "Share");
        // The started activity carries the send intent as its EXTRA_INTENT, as a chooser does, so
        // the PNG's URI is read from that inner intent.
        Intent image = Shadows.shadowOf(workspace).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap screenshot;
        try (InputStream png = workspace.getContentResolver().openInputStream((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM))) {
            screenshot = BitmapFactory.decodeStream(png);
        }
        // The stroke is expected in the error colour, and a pixel must match that colour exactly.
        int stroke = workspace.getColor(R.color.inforErrorColor);
        boolean drawn = false;
        // Searches x from 100 to 300 and y from 80 to 250, a box around the stroke's points. Both
        // loops stop at the first match because of the drawn check.
        for (int x = 100; x <= 300 && !drawn; x++) {
            for (int y = 80; y <= 250 && !drawn; y++) {
                drawn = screenshot.getPixel(x, y) == stroke;
            }
        }
        assertTrue(drawn);
        // Sharing ends the annotation mode, which clears the overlay singleton.
        assertNull(OverlayManager.getInstance().overlay);

        // Notes: a note in the middle of the dashboard.
        DashboardDriver.tapToolbarItem(workspace, R.id.action_notes);
        overlay = OverlayManager.getInstance().overlay;
        assertEquals(ShapeList.AnnotationType.TEXT_ONLY, overlay.getAnnotationType());
        // The first annotation is the note that Notes adds.
        NoteModel note = (NoteModel) overlay.annotations.get(0);
        assertTrue(note.menuLayout.isShown());
        // The note must be centred horizontally. For example, an overlay 1280 wide puts the note's
        // centre, posX plus half its content width, at 640; both sides use integer division.
        assertEquals(overlay.getWidth() / 2, note.posX + note.contentWidth / 2);
        // The hint shows, then goes after a while.
        assertTrue(workspace.findViewById(R.id.annotation_hint_layout).isShown());
        // Settling for 3500 ms must outlast the hint's display time.
        AppDriver.settle(3500);
        assertFalse(workspace.findViewById(R.id.annotation_hint_layout).isShown());

        ResizeHandleView frame = note.menuLayout.frame;
        int height = frame.getCurrentHeight();
        // Notes: the note's bottom right grip dragged 40 px down makes it taller, and it is laid out at its new height.
        float x = note.posX + frame.getX() + frame.getCurrentWidth();
        float y = note.posY + frame.getY() + height;
        time = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, y + 20, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, y + 40, 0));
        AppDriver.settle();
        // Both the tracked height and the laid-out height must grow by exactly the 40 px drag, for
        // example from 200 to 240.
        assertEquals(height + 40, frame.getCurrentHeight());
        assertEquals(height + 40, frame.getHeight());
    }
}
