package start;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The phone's side of activities, as shadows in robolectric.properties: back, starting an activity and a picture's bitmap. */
public final class Phone {

    private Phone() {
    }

    /** Back finishes the activity through its own finishAfterTransition() and finish(), as Android does. */
    @Implements(Activity.class)
    public static class Back extends ShadowActivity {
        @Implementation
        @Override
        protected void onBackPressed() {
            realActivity.finishAfterTransition();
        }
    }

    /** Notes each started activity with the activity that started it; one of this app that the manifest doesn't declare fails to start. */
    @Implements(Instrumentation.class)
    public static class Starts extends ShadowInstrumentation {
        /** The starts so far, oldest first: caller activity (or null), intent, request code. */
        static final List<Object[]> started = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target,
                Intent intent, int requestCode, Bundle options) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(who.getPackageName())
                    && who.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new ActivityNotFoundException("Unable to find explicit activity class " + intent.getComponent().getClassName());
            }
            Context c = target != null ? target : who;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            started.add(new Object[] {c instanceof Activity ? c : null, intent, requestCode});
            return super.execStartActivity(who, thread, token, target, intent, requestCode, options);
        }
    }

    /** A picture behind a Uri is decoded from its content, as Android does (Robolectric's own answers a blank 100 x 100 one for any Uri). */
    @Implements(MediaStore.Images.Media.class)
    public static class Pictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
