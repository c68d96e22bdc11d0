// Stand-in for Mob's MobSDK (sign-in and share services): logs under "MobSDK" what it was asked.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    public static void init(Context context) {
        Log.i("MobSDK", "init " + context.getPackageName());
    }

    public static void submitPolicyGrantResult(boolean granted) {
        Log.i("MobSDK", "submitPolicyGrantResult " + granted);
    }
}
