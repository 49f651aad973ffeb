package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.R;
import standin.camera.QrCamera;

/** The permission screen asks for the camera, and goes on to the scanner when it is granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void permissionScreenAsksAndGoesOnWhenGranted() {
        QrCamera.install(RuntimeEnvironment.getApplication());
        App app = App.start().tap(RuntimeEnvironment.getApplication().getString(R.string.mainscreen_button_title_qrscanner));
        Activity asking = app.top();
        assertTrue(Shadows.shadowOf(asking).getLastRequestedPermission().requestedPermissions[0].contains("CAMERA"));
        app.allowPermissions();
        assertTrue(app.top() != asking);
        assertNotNull(app.find(RuntimeEnvironment.getApplication().getString(R.string.qrscanner_button_flashlight_enable)));
    }
}
