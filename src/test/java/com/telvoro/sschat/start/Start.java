package com.telvoro.sschat.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.BackendServer;

/**
 * The program's start. Robolectric is the host: it creates the application from the manifest; this
 * class starts the backend stand-in, points the app at it through the BASEURL preference, launches
 * the launcher activity as a phone does and follows the user actions of a script, one a line (it also runs the app's own
 * services and decodes the media it plays, as the phone does; see Services):
 * <pre>
 *   open CLASS [KEY=VALUE ...]   start an activity with string extras
 *   click ID-NAME|TEXT           click a view of the top window, by id name or by its text, or a link of its web page
 *   type ID-NAME TEXT            type into a view; TEXT sms:PHONE types the SMS code last sent to PHONE
 *   hold ID-NAME|TEXT            long-press a view
 *   pick FILE                    pick a file in the gallery the screen opened (typed by its name, a video or audio a minute long)
 *   scroll ID-NAME|TEXT          scroll the lists and pages around a view until it is on screen (a list's
 *                                rows not laid out yet are paged to)
 *   drag ID-NAME|TEXT ID-NAME|TEXT   hold a row of a list until it is picked up, move it onto another's place, let go
 *   back | wait MS | screen [NAME]
 * </pre>
 * `screen` prints the visible texts of the top screen with their view id names and writes a PNG
 * under target/screens/. Run: mvn -q test -Dtest=Start -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    /** One backend for all starts in this JVM: the app keeps the base URL it first read (AppUrls.baseUrl). */
    private static BackendServer shared;
    public final BackendServer backend = shared == null ? (shared = BackendServer.start()) : shared;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private int screens;
    /** The last intent that left the app (a share sheet, a dialer). */
    public Intent left;
    /** The screen waiting for the result of an app outside this one (the system gallery), and its request. */
    private Activity outside;
    private int outsideRequest;
    private final Picture frame = new Picture();
    private final Services services;

    /** The length of any source the phone's decoder reads (ms): a minute. */
    static final int LENGTH = 60000;

    /** The phone's clock as the last start left it: it never goes back, though each test resets it. */
    private static long clock;

    public Start() {
        if (SystemClock.uptimeMillis() < clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clock - SystemClock.uptimeMillis()));
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("BASEURL", backend.baseUrl()).commit();
        // the app's own services run as on a phone (see Services), once for all starts of a test
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Object table = ReflectionHelpers.getField(instrumentation, "serviceConnectionDataForIntent");
        services = table instanceof Services ? (Services) table : new Services();
        ReflectionHelpers.setField(instrumentation, "serviceConnectionDataForIntent", services);
        // the phone's decoder reads any source the app plays: a minute long, ready at once (and gives any video's frames, see
        // Decoder)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
    }

    @Test
    public void main() throws Exception {
        String script = System.getProperty("script", "start/example.script");
        run(Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8));
    }

    /** Launches the launcher activity (unless the app runs already), then does each action of the script. */
    public Start run(List<String> lines) {
        if (stack.isEmpty()) launch();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            do_(line);
        }
        return this;
    }

    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        start(main.setClassName(app, launcher.activityInfo.name), -1);
        settle();
    }

    public void do_(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "open":
                Intent intent = new Intent().setClassName(app, words[1]);
                if (words.length > 2) {
                    for (String pair : words[2].split("\\s+")) {
                        String[] kv = pair.split("=", 2);
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
                start(intent, -1);
                break;
            case "click":
                View view = find(line.substring(6).trim());
                if (view == null && tapLink(line.substring(6).trim())) break;
                if (view == null) throw new AssertionError("no view to click: " + line);
                // a tap reaches the nearest clickable view around the one found; a row of a list or grid is
                // clicked through its list
                View row = view;
                while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
                if (!row.isEnabled()) {
                    // a tap on a disabled control does nothing
                    System.out.println("  (not enabled: " + line + ")");
                } else if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    row.performClick();
                }
                break;
            case "hold":
                // a long press on the view, or on the nearest long-clickable view around it
                View held = find(line.substring(5).trim());
                if (held == null) throw new AssertionError("no view to hold: " + line);
                while (!held.isLongClickable() && held.getParent() instanceof View) held = (View) held.getParent();
                held.performLongClick();
                break;
            case "pick":
                // the user picks a file in the gallery the screen opened: the system's, which answers the
                // screen's request, or the app's picture selector
                if (outside != null) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, outside, "onActivityResult",
                            ClassParameter.from(int.class, outsideRequest), ClassParameter.from(int.class, Activity.RESULT_OK),
                            ClassParameter.from(Intent.class, new Intent().setData(android.net.Uri.fromFile(new File(words[1])))));
                    outside = null;
                    break;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(words[1]);
                media.setRealPath(words[1]);
                // the gallery types the file by its name (a picture of no known type as a PNG) and gives a video's or audio's
                // length as the decoder reads it
                String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(words[1].substring(words[1].lastIndexOf('.') + 1).toLowerCase());
                media.setMimeType(type == null ? "image/png" : type);
                if (media.getMimeType().startsWith("video/") || media.getMimeType().startsWith("audio/")) media.setDuration(LENGTH);
                // a picker asked to compress hands on the picture as its compressed copy too
                if (PictureSelectionConfig.getInstance().isCompress) {
                    media.setCompressed(true);
                    media.setCompressPath(words[1]);
                }
                // a picker with a listener answers it (and forgets it, as the picker does when it closes); one
                // started for a result hands the pick back as its result
                if (PictureSelectionConfig.listener != null) {
                    PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
                    PictureSelectionConfig.listener = null;
                } else {
                    top().setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
                }
                if (top().getClass().getName().startsWith("com.luck.picture")) top().finish();
                break;
            case "type":
                View field = find(words[1]);
                // a composite input (a code view) takes the typing in its edit field
                if (field instanceof ViewGroup) field = firstEditText((ViewGroup) field);
                if (!(field instanceof TextView)) throw new AssertionError("no field to type into: " + line);
                String text = words.length > 2 ? words[2] : "";
                // sms:PHONE is the code the backend stand-in last sent to that phone
                if (text.startsWith("sms:")) text = backend.lastSmsCode(text.substring(4));
                ((TextView) field).setText(text);
                // the cursor stays after what was typed
                if (field instanceof android.widget.EditText) ((android.widget.EditText) field).setSelection(((TextView) field).length());
                break;
            case "scroll":
                View target = null;
                int targetId = app.getResources().getIdentifier(words[1], "id", app.getPackageName());
                // a row that a list has not laid out yet: the lists on screen page on until it is
                for (int page = 0; target == null; page++) {
                    for (View root : windows()) if (target == null) target = findView(root, words[1], targetId, false);
                    boolean moved = false;
                    if (target == null && page < 50) for (View root : windows()) moved |= pageOn(root);
                    if (target == null && !moved) throw new AssertionError("no view to scroll to: " + line);
                }
                target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
                break;
            case "drag":
                View from = find(words[1]), onto = words.length > 2 ? find(words[2]) : null;
                if (from == null || onto == null) throw new AssertionError("no views to drag between: " + line);
                View window = from.getRootView();
                int[] at = new int[2], to = new int[2], origin = new int[2];
                from.getLocationOnScreen(at);
                onto.getLocationOnScreen(to);
                window.getLocationOnScreen(origin);
                float x = at[0] - origin[0] + from.getWidth() / 2f, y = at[1] - origin[1] + from.getHeight() / 2f;
                // the finger goes a little past the other row's edge, so that the row held passes it (a row held past
                // the list's own edge would keep the list scrolling)
                float dy = to[1] - at[1] + Math.signum(to[1] - at[1]) * 4;
                long down = SystemClock.uptimeMillis();
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                for (int step = 1; step <= 10; step++) {
                    window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                            android.view.MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
                break;
            case "back":
                Activity shown = top();
                shown.onBackPressed();
                // Robolectric's Activity.onBackPressed marks the screen finished without calling its finish(), which
                // on a phone it does: a screen's own finish() (one that sets its result) runs
                if (shown.isFinishing() && finishOf(shown.getClass()) != Activity.class) shown.finish();
                break;
            case "wait":
                long until = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < until) settle();
                break;
            case "screen":
                System.out.print(screen(words.length > 1 ? words[1] : null));
                break;
            default:
                throw new AssertionError("unknown action: " + line);
        }
        settle();
    }

    /** Runs what is due on the main thread, lets the backend answer, and follows started and finished activities. */
    public void settle() {
        for (int round = 0; round < 8; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            clock = SystemClock.uptimeMillis();
            // a frame: drawing lets scrolls and page changes move on, as the screen's refresh does
            List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (View root : new ArrayList<>(roots)) {
                root.draw(frame.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
                frame.endRecording();
            }
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) services.start(started);
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) start(next.intent, next.requestCode);
            finishDone();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The phone's part for the app's own services, which Robolectric neither creates when started nor asks for a binder when
     * bound. Put in place of the instrumentation's table of binders for bindService, it answers a bind of one of the app's
     * services with that service's onBind(intent); settle hands a started one its onStartCommand(intent). A service is created
     * when the app first starts or binds it, and kept: later starts and binds reach the same one.
     */
    private static class Services extends HashMap<Intent.FilterComparison, Object> {
        private final Application app = RuntimeEnvironment.getApplication();
        private final Map<String, Service> running = new HashMap<>();
        /** The intents of binds: Robolectric lists them with the started services too. */
        private final List<Intent> bound = new ArrayList<>();
        private int startId;

        private Service of(Intent intent) {
            return running.computeIfAbsent(intent.getComponent().getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
        }

        private boolean own(Intent intent) {
            return intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName());
        }

        @Override
        public Object getOrDefault(Object key, Object other) {
            Intent intent = ((Intent.FilterComparison) key).getIntent();
            if (containsKey(key) || !own(intent)) return super.getOrDefault(key, other);
            bound.add(intent);
            // the binder is handed over in Robolectric's own form, for this bind only
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), of(intent).onBind(intent));
            return remove(key);
        }

        void start(Intent intent) {
            if (own(intent) && !bound.remove(intent)) of(intent).onStartCommand(intent, 0, ++startId);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("  (leaves the app: " + intent + ")");
            left = intent;
            if (requestCode >= 0 && (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())
                    || Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()))) {
                outside = top();
                outsideRequest = requestCode;
            }
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the screen below goes to the background, as on a phone, and comes back when this one finishes
            if (!stack.isEmpty() && stopped.add(stack.get(stack.size() - 1))) stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Class<?> finishOf(Class<?> cls) {
        try {
            return cls.getMethod("finish").getDeclaringClass();
        } catch (NoSuchMethodException e) {
            return Activity.class;
        }
    }

    /** Pops finished activities and hands their results to the screens that asked for them. */
    private void finishDone() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) continue;
            ActivityController<? extends Activity> done = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (requestCode >= 0 && i > 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, stack.get(i - 1).get(), "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, shadowOf(activity).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(activity).getResultIntent()));
            }
            if (stopped.remove(done)) done.destroy();
            else done.pause().stop().destroy();
            if (i > 0 && i == stack.size() && stopped.remove(stack.get(i - 1))) stack.get(i - 1).restart().resume();
        }
    }

    /** The windows of the top activity (its own, then its dialogs and popups), topmost first. */
    public List<View> windows() {
        List<View> result = new ArrayList<>();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            // an activity's decor view has the application's context; dialogs and popups have the activity's
            boolean ofTop = root == top().getWindow().getDecorView() || activityOf(root.getContext()) == top();
            if (root.isShown() && ofTop) result.add(root);
        }
        Collections.reverse(result);
        return result;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The first view on screen in the top windows whose id name or text is the given one. */
    public View find(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (View root : windows()) {
            View view = findView(root, key, id, true);
            if (view != null) return view;
        }
        return null;
    }

    /** The view of find(key), once it shows: settles until it does, up to 20 s (a busy machine answers late). */
    public View await(String key) {
        long until = System.currentTimeMillis() + 20000;
        while (find(key) == null && System.currentTimeMillis() < until) settle();
        return find(key);
    }

    /**
     * Taps a link of the page the top screen's web view shows. Robolectric's web view fetches and runs nothing, so
     * the start fetches the page as the web view would (with its headers) and makes the link's call of the app's
     * bridge, onclick="NAME.method('argument', ...)", on the object the screen handed the web view under NAME.
     */
    private boolean tapLink(String text) {
        WebView web = null;
        for (View root : windows()) if (web == null) web = webView(root);
        if (web == null || shadowOf(web).getLastLoadedUrl() == null) return false;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl().split("#")[0]).openConnection();
            if (shadowOf(web).getLastAdditionalHttpHeaders() != null) shadowOf(web).getLastAdditionalHttpHeaders().forEach(http::setRequestProperty);
            String page = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            Matcher link = Pattern.compile("<a onclick=\"(\\w+)\\.(\\w+)\\(([^\"]*)\\)\">([^<]*)</a>").matcher(page);
            while (link.find()) {
                if (!link.group(4).equals(text)) continue;
                List<Object> args = new ArrayList<>();
                Matcher arg = Pattern.compile("'([^']*)'").matcher(link.group(3));
                while (arg.find()) args.add(arg.group(1).replace("&quot;", "\"").replace("&amp;", "&"));
                Object bridge = shadowOf(web).getJavascriptInterface(link.group(1));
                for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods())
                    if (m.getName().equals(link.group(2)) && m.getParameterCount() == args.size() && m.isAnnotationPresent(JavascriptInterface.class)) {
                        m.invoke(bridge, args.toArray());
                        return true;
                    }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.EditText) return child;
            if (child instanceof ViewGroup && (child = firstEditText((ViewGroup) child)) != null) return child;
        }
        return null;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Scrolls each list on screen that can go further down by half its height; false when none could. */
    private static boolean pageOn(View view) {
        boolean moved = false;
        if (view instanceof androidx.recyclerview.widget.RecyclerView && onScreen(view) && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
            moved = true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= pageOn(((ViewGroup) view).getChildAt(i));
        }
        return moved;
    }

    private static View findView(View view, String text, int id, boolean visible) {
        if (visible ? !onScreen(view) : !view.isShown()) return null;
        if (id != 0 && view.getId() == id) return view;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), text, id, visible);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the top screen's texts with their id names, and writes it to target/screens/. */
    public String screen(String name) {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        List<View> windows = windows();
        Collections.reverse(windows);
        for (View root : windows) texts(root, out);
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens,
                name != null ? name : top().getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out.append("   (").append(file).append(")\n").toString();
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                String id = "";
                try {
                    if (view.getId() > 0) id = app.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException generatedId) {
                }
                out.append("  [").append(id).append("] ").append(text.length() > 0 ? text : "(" + hint + ")").append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
