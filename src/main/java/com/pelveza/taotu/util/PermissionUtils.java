/*
 * Checks a list of runtime permissions. If any are missing, it requests only those, first showing
 * a rationale dialog when the system asks for one. The outcome arrives later in the activity's
 * onRequestPermissionsResult with the given request code, so callers should proceed at once only
 * on true and otherwise wait for that callback.
 */
package com.pelveza.taotu.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelveza.taotu.R;
import com.pelveza.taotu.widget.Dialog.ShouldShowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    /**
     * @param permissions 需要的权限
     * @param message     用户曾拒绝过时, 再次申请前向用户说明的话
     * @return 全部已授权时为 true; 否则申请未授权的权限(结果回到 activity 的 onRequestPermissionsResult,
     * 请求码为 requestCode)并返回 false
     */
    public static boolean checkPermision(final Activity activity, List<String> permissions, String message,
                                         final int requestCode) {
        final List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // A single permission that needs an explanation is enough to show the dialog for
                // the whole request.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        final String[] request = denied.toArray(new String[denied.size()]);
        if (showRationale) {
            ShouldShowDialog.showPermisionDialog(activity, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any button closes the dialog, but only the OK button goes on to request.
                    // Declining therefore produces no result callback at all.
                    ShouldShowDialog.close();
                    if (v.getId() == R.id.bt_permision_ok) {
                        ActivityCompat.requestPermissions(activity, request, requestCode);
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, request, requestCode);
        }
        return false;
    }
}
