/*
 * Starts the system uninstall flow for the shown package with a package: URI and ACTION_DELETE.
 * Nothing happens when the package name is null or empty. The detail screen reloads on resume, so
 * its state is read again when the user returns.
 */
package com.elvoro.antispy.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UninstallClickListener implements View.OnClickListener {

    final AppDetailAct activity;

    UninstallClickListener(AppDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.packageName != null && activity.packageName.length() != 0) {
            Uri uri = Uri.fromParts("package", activity.packageName, null);
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            activity.startActivity(intent);
        }
    }

}
