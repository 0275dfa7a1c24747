/*
 * Scans installed apps on its own thread and hands three lists back to a Handler. run asks
 * PackageManager for every installed package with its requested permissions. For non-system apps
 * only, it records the combined received and sent bytes of the app's uid, an AppCode with code 1
 * when the installer name is null, and one PermissionEntry per requested permission. The lists are
 * put in a map under fixed keys and sent as message.obj, with the caller's messageWhat and status
 * 0 in arg2. logPermissions is separate and only writes every permission group and its permissions
 * to the log.
 */
package com.elvoro.lib.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageScanner extends Thread {
    /**
     * Stays -1 until run finishes; sendResult copies it into arg2.
     */
    private int status = -1;
    private int messageWhat;
    private Handler handler;
    private HashMap<String, Object> resultMap = new HashMap<>();
    private Context context;
    private ArrayList<PermissionEntry> permissionList = new ArrayList<>();
    private ArrayList<PackageTraffic> trafficList = new ArrayList<>();
    /**
     * The lists are fields, so they are filled in place and handed out by reference in the result
     * map.
     */
    private ArrayList<AppCode> appCodeList = new ArrayList<>();
    
    public PackageScanner(Context context, Handler handler, int messageWhat) {
        this.context = context;
        this.handler = handler;
        this.messageWhat = messageWhat;
    }
    
    public void logPermissions() {
        PackageManager pm = context.getPackageManager();

        List<PermissionGroupInfo> grpInfo =
                pm.getAllPermissionGroups(0);
        CharSequence grpLabel;
        for (PermissionGroupInfo grp : grpInfo) {
            grpLabel = grp.loadLabel(pm);
            Log.e("perm", grp.name + ": " + grpLabel.toString());

            // The try sits inside the loop, so a group whose permissions cannot be queried skips
            // only that group.
            try {
                List<PermissionInfo> permInfo =
                        pm.queryPermissionsByGroup(grp.name, 0);
                CharSequence label;

                for (PermissionInfo perm : permInfo) {
                    label = perm.loadLabel(pm);
                    perm.loadDescription(pm);
                    perm.loadIcon(pm);
                    Log.e("perm", "   " + perm.name + ": " + label.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Message.obtain takes a pooled message; sendMessage queues it, so the handler receives the
     * result on its own looper thread rather than on the scanning thread.
     */
    public void sendResult(Object obj) {
        Message message = Message.obtain();
        message.what = messageWhat;
        message.arg2 = status;
        message.obj = obj;
        handler.sendMessage(message);
    }
    
    @Override
    public void run() {
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> pkgInfo = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        String installerPackageName;
        for (PackageInfo pkg : pkgInfo) {
            /* get application traffic */
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                // TrafficStats counts by uid, so packages that share a uid report the same total.
                PackageTraffic traffic = new PackageTraffic(pkg.packageName,
                        TrafficStats.getUidRxBytes(pkg.applicationInfo.uid) + TrafficStats.getUidTxBytes(pkg.applicationInfo.uid));
                trafficList.add(traffic);
            }

            /* get application code */
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                // A non-null placeholder, so a package whose installer lookup throws is not
                // counted as having no installer.
                installerPackageName = "";
                try {
                    installerPackageName = pm.getInstallerPackageName(pkg.packageName);
                } catch (Exception e) {}
                if (installerPackageName == null) {
                    AppCode code = new AppCode(pkg.packageName, 1);
                    appCodeList.add(code);
                }
            }

            /* get application permissions */
            String[] permissions = pkg.requestedPermissions;
            // This skip comes after the traffic and code steps, so packages with no requested
            // permissions still get those entries.
            if(permissions == null) continue;
            for(int j = 0; j < permissions.length; j++) {
                if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    PermissionEntry permissionEntry =
                            new PermissionEntry(pkg.packageName, permissions[j]);
                    permissionList.add(permissionEntry);
                }
            }
        }
        
        resultMap.put("mPermissionList", permissionList);
        resultMap.put("mTrafficList", trafficList);
        resultMap.put("mCodeList", appCodeList);
        
        status = 0;
        sendResult(resultMap);
        // Thread.run does nothing here, since no Runnable was passed to the thread.
        super.run();
    }
}
