/*
 * Reports an INSTALL statistic for the advert whose package was just added. Adverts are looked up
 * by package name; when several match, only the one whose id ApkService saved under
 * latest_pre_install_adv before launching the installer is counted.
 */
package com.elvavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavik.model.Adv;
import com.elvavik.utils.AdvUtils;
import com.elvavik.utils.PrefUtils;

import java.util.List;

/**
 * apk安装成功之后，接受到INSTALL广播
 */
public class InstallReceiver extends BroadcastReceiver {

    private static final String TAG = InstallReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // For package broadcasts the data URI has the form package:<name>, so the
            // scheme-specific part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();

            List<Adv> advs = AdvUtils.getAdvsBy(context, packageName);

            // A single match is counted without checking the saved id; with no match nothing is
            // reported.
            if (advs.size() == 1) {
                AdvUtils.stat(context, advs.get(0), AdvUtils.Action.INSTALL);

            } else if (advs.size() > 1) {
                for (Adv adv : advs) {
                    if (adv.id != null && adv.id.equals(PrefUtils.getString(context, "latest_pre_install_adv"))) {
                        AdvUtils.stat(context, adv, AdvUtils.Action.INSTALL);
                    }
                }

            }

        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {

        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {

        }
    }

}
