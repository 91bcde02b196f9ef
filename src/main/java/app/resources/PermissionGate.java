/*
 * Decides which onboarding screens and Android permissions to ask for, based on three boolean
 * resource flags, and keeps onboarding choices in the "settings" shared preferences. The
 * constructor turns the flags into a flat list of required permissions and an ordered list of
 * sections that group them into screens. getMissingPermissions drops what the user skipped, and
 * groupPermissions splits a permission list into those sections. needsPermissionRequest passes the
 * remaining list to a helper. The "event" key stands for an onboarding screen rather than a
 * permission and is handled as an exempt key.
 */
package app.resources;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ArrayUtils;

import com.selrodor.live.CUEBools;
import com.selrodor.live.broadcast.CUEBroadcastLifecycle;
import com.selrodor.live.utils.SupportFragmentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionGate {
    /**
     * Keys in this set get their own group even when they are not in the list passed to
     * groupPermissions.
     */
    public static final HashSet<String> exemptKeys;
    static {
        exemptKeys = new HashSet<>(1);
        exemptKeys.add("event");
    }

    /**
     * These are the flags anyGranted reads. They are set from resources and constants, not from
     * runtime grant checks.
     */
    private final Map<String, Boolean> permissionStates;
    private final SharedPreferences prefs;
    private final String[] requiredPermissions;
    private final List<String[]> sectionGroups;
    private final Context context;

    private PermissionGate(@NonNull Context context) {
        permissionStates = new HashMap<>();
        this.context = context;
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Resources res = context.getResources();
        boolean cue_show_microphone_screen = res.getBoolean(CUEBools.cue_show_microphone_screen);
        boolean cue_show_onboarding_event_screen = res.getBoolean(CUEBools.cue_show_onboarding_event_screen);
        boolean cue_ble_notifications = res.getBoolean(CUEBools.cue_ble_notifications);
        permissionStates.put("event", cue_show_onboarding_event_screen);
        permissionStates.put(Manifest.permission.RECORD_AUDIO, cue_show_microphone_screen);
        permissionStates.put(Manifest.permission.CAMERA, Boolean.TRUE);
        permissionStates.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Boolean.TRUE);
        permissionStates.put(Manifest.permission.ACCESS_FINE_LOCATION, false);

        // This is the order the permissions are requested in. Microphone and location are included
        // only when their flags are on.
        List<String> tmp1 = new ArrayList<>();
        if ( cue_show_microphone_screen )
            tmp1.add(Manifest.permission.RECORD_AUDIO);
        tmp1.add(Manifest.permission.CAMERA);
        tmp1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ( cue_ble_notifications )
            tmp1.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions = new String[tmp1.size()];
        tmp1.toArray(requiredPermissions);

        // Sections run in screen order: event, microphone, camera with storage, then location,
        // each only when enabled.
        sectionGroups = new ArrayList<>();
        if ( cue_show_onboarding_event_screen )
            sectionGroups.add(new String[] { "event" });
        if ( cue_show_microphone_screen )
            sectionGroups.add(new String[] { Manifest.permission.RECORD_AUDIO });
        sectionGroups.add(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });
        if ( cue_ble_notifications )
            sectionGroups.add(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
    }

    /**
     * put with a primitive boolean boxes through Boolean.valueOf, which yields the shared
     * Boolean.TRUE, so the identity check works. A key missing from the map gives null and counts
     * as not granted.
     */
    private boolean anyGranted(@NonNull String[] perms) {
        for ( String perm : perms ) {
            if ( permissionStates.get(perm) == Boolean.TRUE )
                return true;
        }
        return false;
    }

    @NonNull
    private Set<String> getSkippedPermissions() {
        return prefs.getStringSet("pref:skipped_permissions", Collections.emptySet());
    }

    @Nullable
    public String getSection() {
        return prefs.getString("pref:section", null);
    }

    /**
     * A null or empty value clears both the section and its timestamp; otherwise both are written
     * together.
     */
    public void setSection(@Nullable String value) {
        if ( TextUtils.isEmpty(value) ) {
            prefs.edit()
                 .remove("pref:section")
                 .remove("pref:section_timestamp")
                 .apply();
        } else {
            prefs.edit()
                 .putString("pref:section", value)
                 .putLong("pref:section_timestamp", System.currentTimeMillis())
                 .apply();
        }
    }

    /**
     * Adds the broadcast permissions when BLE notifications are on, then drops anything the user
     * chose to skip. No duplicates are removed and no grant check is made here.
     */
    public String[] getMissingPermissions(@NonNull Context context) {
        Resources res = context.getResources();
        boolean cue_ble_notifications = res.getBoolean(CUEBools.cue_ble_notifications);
        String[] broadcastRequiredPermissions = cue_ble_notifications ?
                new CUEBroadcastLifecycle(context).requiredPermissions() :
                new String[0];
        String[] output = ArrayUtils.concat(requiredPermissions, broadcastRequiredPermissions);
        Set<String> skipped = getSkippedPermissions();
        if ( skipped.isEmpty() )
            return output;

        List<String> missed = new ArrayList<>(output.length);
        for ( String row : output ) {
            if ( skipped.contains(row) )
                continue;
            missed.add(row);
        }

        output = new String[missed.size()];
        missed.toArray(output);
        return output;
    }

    /**
     * An empty or null input gives no groups at all, not even the event group. Otherwise the
     * sections are walked in order, and a section is added once if any of its members is in the
     * input. All of that section's members are then removed from the pool. Leftovers that belong
     * to no section join the last group, or form the only group. For example, input {CAMERA, X}
     * with only the camera section enabled gives one group {CAMERA, WRITE_EXTERNAL_STORAGE, X}.
     */
    public PermissionGroup[] groupPermissions(@Nullable String[] permissions) {
        if ( permissions == null || permissions.length == 0 )
            return new PermissionGroup[0];

        Set<String> remained = new HashSet<>(Arrays.asList(permissions));
        List<PermissionGroup> groups = new ArrayList<>(sectionGroups.size());

        for ( String[] group : sectionGroups ) {
            boolean added = false;
            for ( String item : group ) {
                if ( exemptKeys.contains(item) ) {
                    // Exempt keys are always grouped separately
                    groups.add(new PermissionGroup(group));
                    // The exempt key is not removed from the pool and does not set added.
                    continue;
                }

                if ( !added && remained.contains(item) ) {
                    added = true;
                    groups.add(new PermissionGroup(group));
                }
                // Remove permission from remained set, because already grouped
                remained.remove(item);
            }
        }

        // Leftovers come out in HashSet order, so their order is not fixed.
        if ( !remained.isEmpty() ) {
            String[] remainedArray = new String[remained.size()];
            remained.toArray(remainedArray);

            if ( groups.isEmpty() ) {
                groups.add(new PermissionGroup(remainedArray));
            } else {
                // Add remaining to the latest group
                PermissionGroup latest = groups.remove(groups.size() - 1);
                // The group is rebuilt, so granted is computed again over the longer list.
                String[] group = ArrayUtils.concat(latest.permissions, remainedArray);
                groups.add(new PermissionGroup(group));
            }
        }

        PermissionGroup[] output = new PermissionGroup[groups.size()];
        groups.toArray(output);

        return output;
    }

    /**
     * Replaces the whole stored set, so an empty array clears every skip.
     */
    public void setSkippedPermissions(@NonNull String[] value) {
        Set<String> data = new HashSet<>(Arrays.asList(value));
        prefs.edit()
             .putStringSet("pref:skipped_permissions", data)
             .apply();
    }

    /**
     * Uses the context given at creation and is true when checkPermissions returns non-null for
     * the remaining list.
     */
    public boolean needsPermissionRequest() {
        String[] permissions = getMissingPermissions(context);
        boolean status = SupportFragmentUtils.checkPermissions(context, permissions) != null;
        return status;
    }

    /**
     * Only read here, and false until something stores pref:terms.
     */
    public boolean hasAcceptedTerms() {
        return prefs.getBoolean("pref:terms", false);
    }

    /**
     * As an inner class, each group calls its gate's anyGranted. granted is true when any member
     * is marked true in permissionStates.
     */
    public class PermissionGroup {
        public final boolean granted;
        @NonNull
        public final String[] permissions;

        private PermissionGroup(@NonNull String[] permissions) {
            this.granted = anyGranted(permissions);
            this.permissions = permissions;
        }
    }

    /**
     * Each call builds a new gate and reads the resource flags again.
     */
    public static PermissionGate create(@NonNull Context context) {
        return new PermissionGate(context);
    }
}
