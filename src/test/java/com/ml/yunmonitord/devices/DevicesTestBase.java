/*
 * Helpers for the device tests that read the device list through its RecyclerView adapter, and
 * read or seed the World object behind the cloud and backend. Card lookups bind a fresh view
 * holder for each position, so they see every item, even one that is not laid out. shownCard is
 * the exception: it reads only the rows the list has drawn. World is read under its own lock
 * through world(), while setup helpers such as shareWithDemo write to it directly.
 */
package com.ml.yunmonitord.devices;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ml.yunmonitord.AppTestBase;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceListFragment;

import java.util.ArrayList;
import java.util.List;

import standin.World;

/** Helpers of the devices tests: the device list's cards as the user sees them. */
public abstract class DevicesTestBase extends AppTestBase {

    static final String IPC = "ipc-0001", NVR = "nvr-0001";
    /** A share rule that allows everything every day. */
    static final String RULE_ALWAYS = "{\"power\":0,\"rule\":{\"week\":127,\"time\":[{\"start\":\"00:00\",\"end\":\"00:00\"}]}}";

    /** Logged in, the device list filled from the cloud and the backend. */
    protected HomeAcitivty onList() {
        HomeAcitivty home = loggedIn();
        // Two names are needed because the tests expect both IPC and NVR; with fewer, the list has
        // not been filled yet.
        waitFor(() -> names(home).size() >= 2);
        return home;
    }

    protected static DeviceListFragment list(HomeAcitivty home) {
        return fragment(home, DeviceListFragment.class);
    }

    protected static RecyclerView cards(HomeAcitivty home) {
        return view(list(home), R.id.devicelist_layout_device_list);
    }

    /** The card of each position, bound the way the list binds it. */
    @SuppressWarnings("unchecked")
    protected static View card(HomeAcitivty home, int position) {
        RecyclerView rv = cards(home);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // A new holder is made on every call, so the returned view is bound by the adapter but is
        // not one of rv's children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The card showing this name. */
    protected static View card(HomeAcitivty home, String name) {
        List<String> names = names(home);
        // indexOf takes the first match, so if two cards share a name the upper one is returned.
        int i = names.indexOf(name);
        if (i < 0) throw new AssertionError("no card " + name + " in " + names);
        return card(home, i);
    }

    /** The card the list itself draws with this name (its rows as last laid out), or null. */
    protected static View shownCard(HomeAcitivty home, String name) {
        RecyclerView rv = cards(home);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Only attached children are checked, so a card whose item exists but is not laid out
            // still gives null.
            if (name.equals(((TextView) row.findViewById(R.id.device_item_name)).getText().toString())) return row;
        }
        return null;
    }

    /** The names on the cards, top to bottom. */
    protected static List<String> names(HomeAcitivty home) {
        List<String> names = new ArrayList<>();
        DeviceListFragment f = list(home);
        // Returns an empty list until the fragment, its view and the adapter all exist, so waitFor
        // can poll this before the list is ready instead of throwing.
        if (f == null || f.getView() == null || cards(home).getAdapter() == null) return names;
        for (int i = 0; i < cards(home).getAdapter().getItemCount(); i++) {
            // Each name costs one fresh bind through card, so every poll rebinds every item.
            names.add(((TextView) card(home, i).findViewById(R.id.device_item_name)).getText().toString());
        }
        return names;
    }

    protected static String count(HomeAcitivty home) {
        return text(list(home), R.id.devicelist_layout_device_num);
    }

    /** The stand-in world, locked while the block reads or writes it. */
    protected static <T> T world(java.util.function.Function<World, T> read) {
        World w = World.get();
        // Locks the World instance itself, so any other code synchronizing on it is held off while
        // read runs.
        synchronized (w) {
            return read.apply(w);
        }
    }

    static String identity(String userId) {
        return World.get().accountByUserId(userId).identityId;
    }

    /** A backend share row: owner shares device with receiver under rule. */
    static JsonObject rule(String iotId, String owner, String receiver, String rule) {
        JsonObject s = new JsonObject();
        s.addProperty("mainId", iotId);
        s.addProperty("iotId", iotId);
        s.addProperty("userId", owner);
        s.addProperty("userIdentity", identity(owner));
        s.addProperty("shareId", receiver);
        s.addProperty("shareIdentity", identity(receiver));
        s.addProperty("rule", rule);
        return s;
    }

    /** The friend owns the device and has shared it with the demo user (cloud and backend). */
    static void shareWithDemo(String iotId, String rule) {
        World w = World.get();
        // User 10002 is bound with owned 1 and the demo user with 0, which is how demoBinding
        // reports a shared device.
        w.bind(iotId, identity("10002"), 1);
        w.bind(iotId, identity(DEMO_ID), 0);
        JsonObject d = new JsonObject();
        d.addProperty("userId", "10002");
        d.addProperty("iotId", iotId);
        // The backend row is filed under 10002, not DEMO_ID, so vendorDevices leaves this device
        // out.
        w.userDevices.add(d);
        w.shareRules.add(rule(iotId, "10002", DEMO_ID, rule));
    }

    /** The devices the backend holds for the demo user, sorted. */
    static List<String> vendorDevices() {
        return world(w -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject d : w.userDevices) {
                if (DEMO_ID.equals(World.str(d, "userId"))) ids.add(World.str(d, "iotId"));
            }
            // Sorting lets tests compare against a fixed list whatever order the rows were added
            // in.
            java.util.Collections.sort(ids);
            return ids;
        });
    }

    /** Who holds the device in the cloud under the demo account (owned 1/0), or null. */
    protected static Integer demoBinding(String iotId) {
        return world(w -> {
            World.Binding b = w.binding(iotId, w.accountByUserId(DEMO_ID).identityId);
            // Null means there is no binding at all; otherwise this is the owned flag, for example
            // 1 for a device the demo user added.
            return b == null ? null : b.owned;
        });
    }
}
