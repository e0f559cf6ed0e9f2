/*
 * Shared base for the alarm, sharing and 4G card tests. It prepares the world before login, runs
 * each test in GMT, and registers a gallery provider for tests that save files. It also provides
 * helpers that read screens: rows of a RecyclerView bound through its adapter, device cards,
 * pop-up lists and the confirm dialog. world() runs a block under the World instance's lock.
 * sharedWith, rules and ruleOf keep and read share rows in the shape the backend uses. lteCard
 * must run before login, because the app reads the card with the device properties.
 */
package com.ml.yunmonitord.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AlarmFragment;
import com.ml.yunmonitord.ui.fragment.DeviceListFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

import standin.World;

/** Helpers of the alarm, sharing and 4G card tests. */
public abstract class AlarmTestBase extends AppTestBase {

    /**
     * Ids used throughout the tests: the camera, the recorder, and the user ids that receive
     * shares.
     */
    static final String IPC = "ipc-0001", NVR = "nvr-0001", FRIEND_ID = "10002", SITE_ID = "10003";
    /**
     * The card numbers lteCard puts into a device.
     */
    static final String EAST_CARD = "89860000000000000011", TIANJI_CARD = "89860000000000000029";
    /** Every day, all day, every right. */
    static final String RULE_ALWAYS = "{\"power\":0,\"rule\":{\"week\":127,\"time\":[{\"start\":\"00:00\",\"end\":\"00:00\"}]}}";

    /**
     * The default zone found before the test, restored afterwards.
     */
    private TimeZone zone;

    /** Share rules are kept in GMT and shown in local time: the tests run in GMT. */
    @Before
    public void gmt() {
        // The default TimeZone is shared across the JVM, so it is saved here and restored in
        // localZone; otherwise GMT would carry over into later tests.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    }

    @After
    public void localZone() {
        TimeZone.setDefault(zone);
    }

    // ---- the stand-in world ----

    /** The world, locked while the block reads or writes it. */
    static <T> T world(Function<World, T> read) {
        // Holds the World instance's monitor for the whole block, so other code that locks the
        // same instance cannot change it partway through.
        World w = World.get();
        synchronized (w) {
            return read.apply(w);
        }
    }

    static String identity(String userId) {
        return World.get().accountByUserId(userId).identityId;
    }

    /** The demo user shares device with receiver under rule (cloud binding, backend device and rule). */
    static void sharedWith(String iotId, String receiver, String rule) {
        World w = World.get();
        w.bind(iotId, identity(receiver), 0);
        // Adds the backend device row only once per device, so sharing one device with several
        // receivers leaves a single row.
        if (w.userDevices.stream().noneMatch(d -> World.str(d, "iotId").equals(iotId))) {
            // registered with the backend as binding it in the app does
            JsonObject d = new JsonObject();
            d.addProperty("userId", DEMO_ID);
            d.addProperty("iotId", iotId);
            w.userDevices.add(d);
        }
        // One share row per call, keyed by mainId and shareId with chNum 1; the rule string is
        // stored as given.
        JsonObject s = new JsonObject();
        s.addProperty("mainId", iotId);
        s.addProperty("iotId", iotId);
        s.addProperty("deviceName", World.str(w.device(iotId), "deviceName"));
        s.addProperty("chNum", 1);
        s.addProperty("userId", DEMO_ID);
        s.addProperty("userIdentity", identity(DEMO_ID));
        s.addProperty("shareId", receiver);
        s.addProperty("shareIdentity", identity(receiver));
        s.addProperty("rule", rule);
        w.shareRules.add(s);
    }

    /** The backend's share rows of device, as "shareId=rule". */
    static List<String> rules(String iotId) {
        return world(w -> {
            List<String> list = new ArrayList<>();
            for (JsonObject s : w.shareRules) {
                if (World.str(s, "mainId").equals(iotId)) list.add(World.str(s, "shareId") + "=" + World.str(s, "rule"));
            }
            return list;
        });
    }

    /** The backend's rule of device for the user shareId, or null. */
    static JsonObject ruleOf(String iotId, String shareId) {
        for (String r : rules(iotId)) {
            // Matches on "shareId=" so that a longer id with the same prefix is not matched. It
            // parses the text after the "=" and returns the first row found, or null when the
            // device has no row for that user.
            if (r.startsWith(shareId + "=")) return JsonParser.parseString(r.substring(shareId.length() + 1)).getAsJsonObject();
        }
        return null;
    }

    /** Puts a 4G module with this card into device (before login: the app reads it with the properties). */
    static void lteCard(String iotId, String ccid) {
        // The property is stored under NetLteConfig with a fixed time value; the device must
        // already have a property object in the world.
        JsonObject value = new JsonObject();
        value.addProperty("CCID", ccid);
        value.addProperty("SignalStrength", 80);
        JsonObject p = new JsonObject();
        p.add("value", value);
        p.addProperty("time", 1700000000000L);
        world(w -> {
            w.properties.get(iotId).add("NetLteConfig", p);
            return null;
        });
    }

    // ---- the phone ----

    /** The phone's media store (Robolectric has none): rows the app inserts, with their bytes. */
    static class MediaStoreStandIn extends ContentProvider {
        /** {relative path, display name, mime type, file} by row id. */
        final Map<Long, Object[]> rows = new LinkedHashMap<>();
        /**
         * Folder that holds each row's file, the app's cache dir.
         */
        private final File dir;

        MediaStoreStandIn(File dir) {
            this.dir = dir;
        }

        /** Registers it as the media store of this test. */
        static MediaStoreStandIn install() {
            // Row files go into the application's cache dir.
            MediaStoreStandIn store = new MediaStoreStandIn(RuntimeEnvironment.getApplication().getCacheDir());
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            store.attachInfo(RuntimeEnvironment.getApplication(), info);
            // Registering under MediaStore.AUTHORITY routes the app's media store calls to this
            // instance; each install registers a fresh store.
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
            return store;
        }

        /** The bytes saved under relative path + name, or null. */
        byte[] saved(String relativePath, String name) throws IOException {
            for (Object[] r : rows.values()) {
                // Returns the first row with that path and name. A row whose file was never
                // written through openFile throws an IOException.
                if (r[0].equals(relativePath) && r[1].equals(name)) return Files.readAllBytes(((File) r[3]).toPath());
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1 and grow with the row count; delete never removes rows, so ids stay
            // unique.
            long id = rows.size() + 1;
            String path = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            // as the platform's provider does, a relative path ends with '/'
            File file = new File(dir, "media-" + id);
            // The row keeps the path, name and type; its file does not exist until the app opens
            // it for writing.
            rows.put(id, new Object[]{path.endsWith("/") ? path : path + "/", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                    values.getAsString(MediaStore.MediaColumns.MIME_TYPE), file});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the column before the first '=' in a selection is read, so a selection must
            // contain '='. A RELATIVE_PATH selection keeps the rows matching args[0]; any other
            // selection returns every row.
            String column = selection == null ? null : selection.substring(0, selection.indexOf('=')).trim();
            MatrixCursor c = new MatrixCursor(projection);
            for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
                Object[] r = e.getValue();
                if (MediaStore.MediaColumns.RELATIVE_PATH.equals(column) && !r[0].equals(args[0])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String p = projection[i];
                    // _ID, RELATIVE_PATH, DISPLAY_NAME and MIME_TYPE are served; any other
                    // requested column is null.
                    values[i] = p.equals(MediaStore.MediaColumns._ID) ? e.getKey() : p.equals(MediaStore.MediaColumns.RELATIVE_PATH) ? r[0]
                            : p.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? r[1] : p.equals(MediaStore.MediaColumns.MIME_TYPE) ? r[2] : null;
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The row is found by the id at the end of the URI; an unknown id throws
            // FileNotFoundException.
            Object[] r = rows.get(ContentUris.parseId(uri));
            if (r == null) throw new FileNotFoundException(uri.toString());
            // parseMode turns the app's mode string into open flags, so opening in a write mode
            // creates the row's file.
            return ParcelFileDescriptor.open((File) r[3], ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // No type is reported for any URI.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates nothing and reports zero rows.
            return 0;
        }
    }

    // ---- screens ----

    /** Logged in, on the alarm tab with the list loaded. */
    protected AlarmFragment alarmTab(HomeAcitivty home) {
        // Waits until the spinner stops and at least one row exists, so a tab with no alarms waits
        // until the wait gives up.
        tap(home, R.id.homepage_layout_alarm);
        AlarmFragment alarms = fragment(home, AlarmFragment.class);
        waitFor(() -> !((SwipeRefreshLayout) view(alarms, R.id.alarm_layout_sl)).isRefreshing()
                && alarmList(alarms).getAdapter().getItemCount() > 0);
        return alarms;
    }

    static RecyclerView alarmList(AlarmFragment alarms) {
        return view(alarms, R.id.alarm_layout_rv);
    }

    /** Each row of a list as its texts ("a|b|"), bound the way the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // A list without an adapter yields an empty list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a fresh holder on every call instead of using the row on screen.
        // Changes to it do not show on screen, but clicks reach the listeners that binding sets.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the view id inside row position of the list. */
    static void tapIn(RecyclerView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    /** The device list card showing name. */
    static View card(HomeAcitivty home, String name) {
        RecyclerView[] rv = new RecyclerView[1];
        // Retries until the device list fragment has a view, an adapter and a card with that name;
        // the array lets the lambda hand the list out.
        waitFor(() -> {
            DeviceListFragment f = fragment(home, DeviceListFragment.class);
            rv[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.devicelist_layout_device_list);
            return rv[0] != null && rv[0].getAdapter() != null && position(rv[0], name) >= 0;
        });
        return row(rv[0], position(rv[0], name));
    }

    private static int position(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows without a name view are skipped.
            TextView t = row(rv, i).findViewById(R.id.device_item_name);
            if (t != null && name.equals(t.getText().toString())) return i;
        }
        return -1;
    }

    /** The choices of the pop-up list shown last, joined by "|". */
    static String popupChoices() {
        // Each row's texts already end with "|", so joining them with "" gives "a|b|".
        return String.join("", rows(dialog().findViewById(R.id.dialog_pop_list_title_list)));
    }

    /** Picks text in the pop-up list shown last. */
    static void pick(String text) {
        RecyclerView list = dialog().findViewById(R.id.dialog_pop_list_title_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            // Matches only a row whose sole text is exactly this text.
            if (texts(r).equals(text + "|")) {
                tap(r);
                return;
            }
        }
        throw new AssertionError("no choice " + text + " in " + popupChoices());
    }

    /** The dialog fragment shown under tag anywhere below fragment f, or null. */
    static DialogFragment dialogFragment(FragmentManager m, String tag) {
        // A fragment with this tag counts only if its dialog is showing. Otherwise the search goes
        // depth first through the child managers of added fragments, and the first match wins.
        Fragment d = m.findFragmentByTag(tag);
        if (d instanceof DialogFragment && ((DialogFragment) d).getDialog() != null && ((DialogFragment) d).getDialog().isShowing()) {
            return (DialogFragment) d;
        }
        for (Fragment child : m.getFragments()) {
            DialogFragment found = child.isAdded() ? dialogFragment(child.getChildFragmentManager(), tag) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the yes/no dialog (SureCancleDialogFragment) shown anywhere in home. */
    static void sure(HomeAcitivty home) {
        // Waits for the dialog to show, then taps its sure button through its view.
        waitFor(() -> dialogFragment(home.getSupportFragmentManager(), "SureCancleDialogFragment") != null);
        tap(dialogFragment(home.getSupportFragmentManager(), "SureCancleDialogFragment").getView()
                .findViewById(R.id.sure_cancle_dialog_layout_sure));
    }
}
