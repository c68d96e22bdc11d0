// Stand-in for UnionPay's UPPayAssistEx (billing): no payment is made, the order stays unpaid. It
// logs under "UPPay" what it got.
package com.unionpay;

import android.app.Activity;
import android.util.Log;

public class UPPayAssistEx {
    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Log.i("UPPay", "startPay " + activity + " " + orderInfo + " " + mode + ": unpaid");
    }

    public static void startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        Log.i("UPPay", "startSEPay " + activity + " " + orderInfo + " " + mode + " " + seType + ": unpaid");
    }
}
