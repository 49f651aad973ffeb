package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): runs the app from MainActivity under Robolectric, with the cloud
 * stand-in, and carries out the steps given in -Dsteps, printing the screen after each (texts and id
 * names): "tap:ID_NAME_OR_TEXT", "type:ID_NAME=TEXT", "wait:TEXT", "back", "shot:FILE.png", separated
 * by ';'. At the end it saves a PNG of the screen (-Dshot, default screen.png).
 * Not a test: surefire runs it only when asked for by name (mvn test -Dtest=Start -Dsteps=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        App app = App.start();
        System.out.println(app.dump());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int c = step.indexOf(':');
            String verb = c < 0 ? step : step.substring(0, c), arg = c < 0 ? "" : step.substring(c + 1);
            System.out.println("> " + step);
            switch (verb) {
                case "tap": app.tapNamed(arg); break;
                case "type": app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "wait": app.waitForText(arg); break;
                case "back": app.back(); break;
                case "shot": app.screenshot(new File(arg)); System.out.println("saved " + arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println(app.dump());
        }
        File shot = new File(System.getProperty("shot", "screen.png"));
        app.screenshot(shot);
        System.out.println("saved " + shot.getAbsolutePath());
    }
}
