/*
 * Drives the game screen under Robolectric to check how it handles the camera permission. With the
 * permission granted, the preview opens on resume and closes on pause. Without it, the screen
 * either asks directly or first shows an explanation dialog, and denied or malformed permission
 * results are checked too. It also checks that a chosen aspect ratio is reported as a toast.
 */
package com.ixletra.balloon_smasher.AR_BalloonSmasher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.ixletra.balloon_smasher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs 3 and 7: the camera with its permission, and the aspect ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Sets the camera grant before the activity is built, because setup runs create, start and
     * resume, where the screen checks the permission. The choreographer is paused so that
     * animation frames come only when a test advances the clock.
     */
    private ActivityController<BalloonSmasherActivity> open(boolean granted) {
        ShadowChoreographer.setPaused(true);
        if (granted) {
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(application).denyPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(BalloonSmasherActivity.class).setup();
    }

    /**
     * The screen is expected to ask for the camera alone, under request code 1, which is the code
     * the result tests pass back.
     */
    private static void assertCameraRequested(BalloonSmasherActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
    }

    @Test
    public void grantedCameraStartsOnResumeAndStopsOnPause() {
        ActivityController<BalloonSmasherActivity> controller = open(true);
        CameraView camera = controller.get().findViewById(R.id.camera);
        assertTrue(camera.isCameraOpened());
        // With the permission already held, no request may be made.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        controller.pause();
        assertFalse(camera.isCameraOpened());
    }

    @Test
    public void withoutPermissionOrRationaleTheCameraIsRequestedDirectly() {
        BalloonSmasherActivity activity = open(false).get();
        assertFalse(((CameraView) activity.findViewById(R.id.camera)).isCameraOpened());
        assertCameraRequested(activity);
    }

    @Test
    public void withRationaleTheDialogExplainsThenOkAsksAndCancelToasts() {
        // Sends the screen down the rationale path, so it shows the dialog instead of requesting
        // at once.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ActivityController<BalloonSmasherActivity> controller = open(false);
        BalloonSmasherActivity activity = controller.get();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The dialog is a support DialogFragment added under the tag "dialog".
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(activity.getString(R.string.camera_permission_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // OK should lead to the request; idling 100 ms lets the work posted by the click run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertCameraRequested(activity);

        // Pausing and resuming runs the permission check again and shows a fresh dialog, whose
        // Cancel is expected to toast the denial text.
        controller.pause().resume();
        fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDenialToastsAndAResultOfOtherThanOnePermissionThrows() {
        BalloonSmasherActivity activity = open(false).get();
        String[] camera = {Manifest.permission.CAMERA};
        // A grant posts no toast and a denial posts the denial text, while a result listing two
        // permissions is expected to throw.
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertThrows(RuntimeException.class, () -> activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void aChosenAspectRatioIsToasted() {
        BalloonSmasherActivity activity = open(true).get();
        activity.onAspectRatioSelected(AspectRatio.of(4, 3));
        // AspectRatio.toString gives "x:y", so a 4 by 3 ratio shows as "4:3".
        assertEquals("4:3", ShadowToast.getTextOfLatestToast());
    }
}
