// Stand-in for the FaceUnity beauty renderer: no renderer here; it only keeps whether its
// items are loaded.
package com.faceunity;

import android.content.Context;

public class FUManager {
    private static FUManager instance;
    private boolean itemsLoaded;

    public static synchronized FUManager getInstance(Context context) {
        if (instance == null) {
            instance = new FUManager();
        }
        return instance;
    }

    public void loadItems() {
        itemsLoaded = true;
    }

    public void destroyItems() {
        itemsLoaded = false;
    }
}
